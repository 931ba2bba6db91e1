// Stand-in for the any-door SDK's DBManager: the SDK's SQLite store, here only the app list table t_appinfo (no real SDK here).
package com.pingan.anydoor.sdk.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class DBManager extends SQLiteOpenHelper {
    private static DBManager instance;

    private DBManager(Context context) {
        super(context, "belvorix.db", null, 1);
    }

    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DBManager is not initialized");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists t_appinfo (id integer primary key autoincrement, appInfo text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Answers a cursor on its first row, or null when the query has no rows.
     */
    public synchronized Cursor rawQuery(String sql) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            return cursor;
        }
        cursor.close();
        return null;
    }

    public synchronized void execSQL(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public synchronized void saveValArrToDB(List<ContentValues> values, String table) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                db.insert(table, null, value);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
