/*
 * Stores categories in the CATEGORIES table for one concrete category type, which subclasses name
 * through getEntityClass. Reads run raw SQL and map each cursor row to a new entity by reflection;
 * replaceAll swaps all children of one parent inside a transaction, then notifies a registered
 * loader observer. Subclasses can store extra fields by overriding extraValues alongside the
 * helper's extra-column hooks.
 */
package com.elvitec.msdk.data.db.category;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.Loader;
import android.util.Log;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.model.entity.Category;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryRepository<C extends Category> implements CategoryStore<C> {
    private Loader.ForceLoadContentObserver observer;

    protected C readCategory(Cursor c) {
        C category = null;

        try {
            // Needs an accessible no-argument constructor; on a reflection failure the stack trace
            // is printed and null is returned, which queryCategories adds to its list as is.
            category = getEntityClass().newInstance();

            category.setId(c.getInt(c.getColumnIndex("_id")));
            category.setTitle(c.getString(c.getColumnIndex("name")));
            category.setParentId(c.getInt(c.getColumnIndex("parentId")));
            category.setSortOrder(c.getInt(c.getColumnIndex("orderIndex")));
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return category;
    }

    protected List<C> queryCategories(String query) {
        List<C> categories = new ArrayList<>();

        SQLiteDatabase database = AppContainer.getInstance().getDatabaseHelper().getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list comes back.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            C category = readCategory(cursor);
            categories.add(category);
            cursor.moveToNext();
        }

        cursor.close();

        return categories;
    }

    protected void notifyChanged() {
        if (observer != null) {
            // Before Jelly Bean only the one-argument dispatchChange exists; later versions get
            // the empty Uri.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                observer.dispatchChange(false);
            } else {
                observer.dispatchChange(false, Uri.EMPTY);
            }
        }
    }

    protected void deleteChildren(int parentId) {
        SQLiteDatabase database = AppContainer.getInstance().getDatabaseHelper().getWritableDatabase();
        // Removes every category whose parentId matches, so only direct children are replaced.
        database.delete("CATEGORIES", "parentId=" + parentId, null);
    }

    protected void writeValues(ContentValues values, C category) {
        values.put("_id", category.getId());
        values.put("name", category.getTitle());
        values.put("parentId", category.getParentId());
        values.put("orderIndex", category.getSortOrder());
    }

    @Override
    public void setObserver(Loader.ForceLoadContentObserver value) {
        observer = value;
    }

    @Override
    public synchronized void replaceAll(List<C> categories, int parentId) {
        SQLiteDatabase database = AppContainer.getInstance().getDatabaseHelper().getWritableDatabase();

        try {
            database.beginTransaction();
            // Delete and inserts share one transaction, and an SQLException ends it without
            // setTransactionSuccessful, so the old children stay; the observer is notified before
            // the transaction ends.
            deleteChildren(parentId);
            insertAll(categories, database);

            database.setTransactionSuccessful();
            notifyChanged();
        } catch (SQLException e) {
            Log.e("CategoryRepository", String.format("Categories haven't been reinserted due to error: %s", e.getMessage()), e);
        } finally {
            database.endTransaction();
        }
    }

    protected void insertAll(List<C> categories, SQLiteDatabase database) {
        // One ContentValues serves every row; each category overwrites the four base keys, and any
        // key extraValues puts stays set for later rows unless overwritten.
        ContentValues values = new ContentValues();

        for (C category : categories) {
            writeValues(values, category);
            extraValues(values, category);
            database.insert("CATEGORIES", null, values);
        }
    }

    protected abstract Class<C> getEntityClass();

    @Override
    public List<C> findByParent(int parentId) {
        // Children come back in ascending orderIndex order.
        String query = "select * from CATEGORIES where parentId = " + parentId + " " +
                "order by orderIndex asc";
        return queryCategories(query);
    }

    protected void extraValues(ContentValues values, C category) {

    }

    @Override
    public C findById(int id) {
        String query = "select * from CATEGORIES where _id = " + id;
        List<C> categories = queryCategories(query);

        // The id is the primary key, so at most one row matches, and none gives null.
        if (categories.size() > 0) {
            return categories.get(0);
        } else {
            return null;
        }
    }
}
