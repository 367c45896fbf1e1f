/*
 * Creates and versions the local SQLite cache of categories, news and request stamps. The schema
 * version is the app's version code, so any change of it runs onUpgrade, which drops all three
 * tables and recreates them empty; resetDatabase does the same on demand. Subclasses can add
 * columns and constraints to the news and categories tables through the protected hooks.
 */
package com.elvitec.msdk.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.util.Utils;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "msdk.db", null, Utils.getVersionCode(AppContext.getContext()));
    }

    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS NEWS");
        db.execSQL("DROP TABLE IF EXISTS CATEGORIES");
        db.execSQL("DROP TABLE IF EXISTS REQUEST_LOG");

        onCreate(db);
    }

    protected String requestLogTableSql() {
        // requestKey is the primary key, so each request body has at most one stamp row.
        return "CREATE TABLE REQUEST_LOG" +
                "(" +
                "requestKey text PRIMARY KEY," +
                "requestDate real NOT NULL" +
                ")";
    }

    protected String newsTableSql() {
        String referenceable = "CATEGORIES";

        // Extra columns are joined with a trailing comma before the foreign key, so returning
        // "author text" yields "categoryId integer NOT NULL, author text, FOREIGN KEY(...)".
        // Constraint text follows the foreign key after a comma, so the constraint hook must not
        // return an empty string.
        String extraColumns = newsExtraColumns();
        String constraints = newsConstraintSql();

        return "CREATE TABLE NEWS" +
                "(" +
                "_id integer NOT NULL, " +
                "name text NOT NULL, " +
                "imgSmallPath text, " +
                "imgNormalPath text, " +
                "summary text, " +
                "newsDate real, " +
                "updateDate real, " +
                "categoryId integer NOT NULL, " +
                (extraColumns.isEmpty() ? "" : extraColumns + ", ") +
                "FOREIGN KEY(categoryId) REFERENCES " + referenceable + "(_id)," +
                constraints +
                ")";
    }

    protected String newsConstraintSql() {
        return "PRIMARY KEY(_id)";
    }

    protected String newsExtraColumns() {
        return "";
    }

    protected String categoriesTableSql() {
        String referenceable = "CATEGORIES";
        // Same hook pattern as the news table, with parentId referencing CATEGORIES itself.
        String extraColumns = categoriesExtraColumns();
        String constraints = categoriesConstraintSql();

        return "CREATE TABLE CATEGORIES" +
                "(" +
                "_id integer NOT NULL, " +
                "name text," +
                "orderIndex integer, " +
                "parentId integer, " +
                (extraColumns.isEmpty() ? "" : extraColumns + ", ") +
                "FOREIGN KEY(parentId) REFERENCES " + referenceable + "(_id)," +
                constraints +
                ")";
    }

    protected String categoriesExtraColumns() {
        return "";
    }

    protected String categoriesConstraintSql() {
        return "PRIMARY KEY(_id)";
    }

    public void resetDatabase() {
        SQLiteDatabase db = getReadableDatabase();
        dropAllTables(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Categories are created first, before the news table that references them.
        db.execSQL(categoriesTableSql());
        db.execSQL(newsTableSql());
        db.execSQL(requestLogTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(
                DatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion
        );

        // Any version change discards all cached rows rather than migrating them.
        dropAllTables(db);
    }
}
