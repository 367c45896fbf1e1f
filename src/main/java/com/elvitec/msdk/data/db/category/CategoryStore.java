package com.elvitec.msdk.data.db.category;

import android.support.v4.a.c;

import com.elvitec.msdk.model.entity.Category;

import java.util.List;

/**
 * Category table access. replaceAll swaps only the children of the given parent.
 */
public interface CategoryStore<C extends Category> {
    void setObserver(c.a_2 value);
    void replaceAll(List<C> categories, int parentId);
    List<C> findByParent(int parentId);
    C findById(int id);
}
