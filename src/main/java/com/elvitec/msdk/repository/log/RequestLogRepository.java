/*
 * Reads and writes REQUEST_LOG rows, each pairing a request key with a stored time, through the
 * app-wide DatabaseHelper taken from AppContainer on each call. A lookup returns the first row
 * with a matching key, or null when there is none. A save uses SQLite's REPLACE conflict rule, so
 * a row that clashes on a unique column is overwritten rather than rejected.
 */
package com.elvitec.msdk.repository.log;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elvitec.msdk.AppContainer;
import com.elvitec.msdk.model.entity.NamedStamp;
import com.elvitec.msdk.data.db.DatabaseHelper;

public class RequestLogRepository implements RequestLogStore {

    @Override
    public NamedStamp findByKey(String requestUrl) {
        final DatabaseHelper database = AppContainer.getInstance().getDatabaseHelper();

        NamedStamp log = null;
        Cursor c = null;

        try {
            // String.valueOf turns a null key into the text "null" before it is bound as the query
            // argument.
            c = database.getReadableDatabase().rawQuery("SELECT * FROM REQUEST_LOG WHERE requestKey=?",
                    new String[]{String.valueOf(requestUrl)});
            if (c.getCount() > 0) {
                c.moveToFirst();
                String key = c.getString(c.getColumnIndex("requestKey"));
                long date = c.getLong(c.getColumnIndex("requestDate"));
                log = new NamedStamp(key, date);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            if (c != null)
                c.close();
        }

        return log;
    }

    @Override
    public synchronized void save(NamedStamp item) {
        try {
            DatabaseHelper database = AppContainer.getInstance().getDatabaseHelper();

            ContentValues values = new ContentValues();
            values.put("requestKey", item.getName());
            values.put("requestDate", item.getTimestamp());

            database.getWritableDatabase().insertWithOnConflict("REQUEST_LOG", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException ex) {
            Log.e("RequestLogRepository",
                    String.format("Request Log hasn't been inserted due to error: %s", ex.getMessage()), ex);
        }
    }
}
