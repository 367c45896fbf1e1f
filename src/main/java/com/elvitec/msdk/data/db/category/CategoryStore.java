/*
 * Category storage contract: replace or read a parent's children, read one category by id,
 * register a loader observer.
 */
package com.elvitec.msdk.data.db.category;

import android.support.v4.content.Loader;

import com.elvitec.msdk.model.entity.Category;

import java.util.List;

public interface CategoryStore<C extends Category> {
    void setObserver(Loader.ForceLoadContentObserver value);
    void replaceAll(List<C> categories, int parentId);
    List<C> findByParent(int parentId);
    C findById(int id);
}
