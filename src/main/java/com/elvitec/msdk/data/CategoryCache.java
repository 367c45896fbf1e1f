/*
 * Holds one process-wide category and category list behind a lazily created singleton; getInstance
 * is synchronized so concurrent first calls share one instance, but the setters and getter take no
 * lock.
 */
package com.elvitec.msdk.data;

import com.elvitec.msdk.model.entity.Category;

import java.util.List;

public class CategoryCache<C extends Category> {
    private static CategoryCache instance;
    private C category;
    private List<C> categories;

    private CategoryCache() {}

    public static synchronized CategoryCache getInstance() {
        if (instance == null) {
            instance = new CategoryCache();
        }
        return instance;
    }

    public void setCategory(C value) {
        category = value;
    }

    public void setCategories(List<C> value) {
        categories = value;
    }

    public C getCategory() {
        return category;
    }
}
