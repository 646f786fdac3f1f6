/*
 * Reads and writes download task rows in the tasksmanger table and maps rows to DownloadBean
 * objects by column name. It works through a database that is opened once, when the object is
 * built.
 */
package com.store.chapp.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.store.chapp.App;
import com.store.chapp.bean.DownloadBean;

public class TaskDao {

    public static final String TABLE_NAME = "tasksmanger";

    private final SQLiteDatabase database;

    public TaskDao() {
        // The first getWritableDatabase call creates the database or runs its upgrade, so
        // construction can do disk work.
        database = new TaskDbHelper(App.appContext).getWritableDatabase();
    }

    public DownloadBean findTask(int taskId) {
        DownloadBean download = null;
        // Only the first matching row is read, and null is returned when no row matches. taskid is
        // a VARCHAR column, so SQLite compares it as text against the number.
        Cursor cursor = database.rawQuery("SELECT * FROM tasksmanger where taskid=" + taskId, null);
        if (cursor.moveToFirst()) {
            download = new DownloadBean();
            download.setId(cursor.getInt(cursor.getColumnIndex("id")));
            download.setTaskId(cursor.getInt(cursor.getColumnIndex("taskid")));
            download.setName(cursor.getString(cursor.getColumnIndex("name")));
            download.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            download.setPath(cursor.getString(cursor.getColumnIndex("path")));
        }
        cursor.close();
        return download;
    }

    public boolean insertTask(DownloadBean task) {

        // replace inserts the row or overwrites the row with the same id primary key. It returns
        // -1 on error, which becomes false.
        long ret = database.replace(TABLE_NAME, null, task.toContentValues());

        if (ret != -1) {
            return true;
        }

        return false;
    }
}
