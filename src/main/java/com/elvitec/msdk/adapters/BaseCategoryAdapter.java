/*
 * An ArrayAdapter of categories whose getView hands every row to the subclass's getItemView,
 * passing position, recycled view and parent unchanged. The constructor passes only a resource id,
 * so rows come from ArrayAdapter's own item list.
 */
package com.elvitec.msdk.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elvitec.msdk.model.entity.Category;

/**
 * Category list of the navigation drawer; subclasses build each row.
 */
public abstract class BaseCategoryAdapter<C extends Category> extends ArrayAdapter<C> {

    public BaseCategoryAdapter(Context context, int resource) {
        super(context, resource);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
