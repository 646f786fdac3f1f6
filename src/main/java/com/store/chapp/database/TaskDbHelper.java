/*
 * Creates the task table with an integer id key and four text columns, and empties it on an
 * upgrade from version 1 to 2.
 */
package com.store.chapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "tasksmanager.db";
    /**
     * Raising this number makes Android call onUpgrade with the old and new versions on devices
     * that already have the database; onCreate runs only when no database exists.
     */
    public static final int DB_VERSION = 2;

    public TaskDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        builder.append(TaskDao.TABLE_NAME);
        builder.append(String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR )", "id", "taskid", "name", "url", "path"));
        db.execSQL(builder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from version 1 discards all stored tasks
        if (oldVersion == 1 && newVersion == 2) {
            db.delete(TaskDao.TABLE_NAME, null, null);
        }
    }
}
