/*
 * Stores news items for one category in the NEWS table and reads them back as instances of the
 * subclass's news class. The category given to the constructor scopes every listing, count, trim
 * and delete, and is attached to each item read. Writes go through saveAll in one transaction,
 * after which an optional loader observer is told the data changed. Subclasses must supply
 * getNewsClass and may add columns through prepareValues.
 */
package com.elvitec.msdk.repository.news;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.Loader;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.model.entity.Category;
import com.elvitec.msdk.model.entity.News;
import com.elvitec.msdk.data.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsRepository<N extends News<C>, C extends Category> implements NewsStore<N> {

    /**
     * Taken from AppContainer when the object is constructed, so the container must be set up
     * before any repository is created.
     */
    protected DatabaseHelper database = AppContainer.getInstance().getDatabaseHelper();

    /**
     * Every category-scoped method calls getId on it, so those need a non-null category; findById
     * and saveAll use it only for the attached category and log text.
     */
    protected C category;

    /**
     * Null until setObserver is called; while null, notifyChange does nothing.
     */
    private Loader.ForceLoadContentObserver observer;

    public NewsRepository(C category) {
        this.category = category;
    }

    private void notifyChange() {
        if (observer != null) {

            // The dispatchChange overload taking a Uri exists only from API 16, so older versions
            // use the one-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                observer.dispatchChange(false);
            else
                observer.dispatchChange(false, Uri.EMPTY);
        }
    }

    @Override
    public N findById(long id) {
        // Returns the first row read, or null when no row has this id.
        List<N> list = query("SELECT * FROM NEWS WHERE _id = " + id);
        if (list.size() > 0)
            return list.get(0);

        return null;
    }

    /**
     * Creates the item by reflection from getNewsClass, which needs an accessible no-argument
     * constructor, then copies columns by name and attaches this repository's category instead of
     * reading categoryId. If instantiation throws, the stack trace is printed and null is
     * returned.
     */
    protected N readNews(Cursor c) {
        News news = null;
        try {
            news = (News)getNewsClass().newInstance();
            news.setId(c.getLong(c.getColumnIndex("_id")));
            news.setTitle(c.getString(c.getColumnIndex("name")));
            news.setSummary(c.getString(c.getColumnIndex("imgSmallPath")));
            news.setImageUrl(c.getString(c.getColumnIndex("imgNormalPath")));
            news.setAuthor(c.getString(c.getColumnIndex("summary")));
            news.setCreatedTime(c.getLong(c.getColumnIndex("newsDate")));
            news.setUpdatedTime(c.getLong(c.getColumnIndex("updateDate")));
            news.setCategory(category);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (N)news;
    }

    @Override
    public List<N> findByCategory() {
        // Newest first by newsDate.
        return query("SELECT * FROM NEWS WHERE categoryId = " + category.getId() + " ORDER BY newsDate DESC");
    }

    protected List<N> query(String sql) {
        List<N> list = new ArrayList<>();
        Cursor c = database.getReadableDatabase().rawQuery(sql, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            N item = readNews(c);
            list.add(item);
            c.moveToNext();
        }
        c.close();
        return list;
    }

    @Override
    public void deleteOldest(int newsCountToSave) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Keeps the newsCountToSave newest rows of this category and deletes the rest of it; for
        // example 30 rows with a value of 20 lose the 10 oldest by newsDate. A value of 0 selects
        // no ids, so every row of the category is deleted.
        String ids = "SELECT _id FROM NEWS WHERE categoryId = " + category.getId() +
                " ORDER BY newsDate DESC LIMIT " + newsCountToSave;
        db.execSQL("DELETE FROM NEWS WHERE _id NOT IN (" + ids + ") AND categoryId = " + category.getId());

        AppContainer.getInstance().getLogger().debug("NewsRepository", "Redundant news deleted. %s news have been preserved for category %s",
                newsCountToSave, category);
    }

    /**
     * Called after the base columns are filled, so a subclass can add or overwrite values just
     * before the insert.
     */
    protected void prepareValues(ContentValues values, N item) {
    }

    /**
     * saveAll passes the same ContentValues for every item, and the base keys below are
     * overwritten each time. CONFLICT_REPLACE makes an item whose _id already exists replace the
     * stored row.
     */
    protected void insertNews(SQLiteDatabase db, ContentValues values, N item) {
        values.put("_id", item.getId());
        // The stored categoryId comes from the item's own category, not from this repository's.
        values.put("categoryId", item.getCategory().getId());
        values.put("name", item.getTitle());
        values.put("imgSmallPath", item.getSummary());
        values.put("imgNormalPath", item.getImageUrl());
        values.put("summary", item.getAuthor());
        values.put("newsDate", item.getCreatedTime());
        values.put("updateDate", item.getUpdatedTime());

        prepareValues(values, item);

        db.insertWithOnConflict("NEWS", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void setObserver(Loader.ForceLoadContentObserver observer) {
        this.observer = observer;
    }

    @Override
    public synchronized boolean saveAll(List<N> content) {
        SQLiteDatabase db = database.getWritableDatabase();

        try {
            // All inserts commit together: endTransaction in finally commits only if
            // setTransactionSuccessful was reached, so a SQLException partway through rolls back
            // every insert and returns false, and any other exception rolls back and propagates.
            db.beginTransaction();

            ContentValues values = new ContentValues();

            for (N item : content) {
                insertNews(db, values, item);
            }

            db.setTransactionSuccessful();

            // Reached only when the whole loop finished, so a failed save never signals the
            // observer.
            notifyChange();
        } catch (SQLException ex) {
            AppContainer.getInstance().getLogger().logException("NewsRepository", ex,
                    "News haven't been inserted for category %s due to error: %s", category, ex.getMessage());
            return false;
        } finally {
            db.endTransaction();
        }

        return true;
    }

    @Override
    public long countNews() {
        String sql = "SELECT COUNT(*) FROM NEWS WHERE categoryId = " + category.getId();
        SQLiteStatement statement = database.getReadableDatabase()
                .compileStatement(sql);
        try {
            // COUNT(*) always yields one row, so an empty category returns 0 instead of making
            // simpleQueryForLong throw.
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    @Override
    public void deleteAll() {
        SQLiteDatabase db = database.getWritableDatabase();
        // Removes only this category's rows and, unlike saveAll, does not signal the observer.
        db.execSQL("DELETE FROM NEWS WHERE categoryId = " + category.getId());
    }

    @Override
    public String toString() {
        return String.format("NewsRepository");
    }

    protected abstract Class<N> getNewsClass();
}
