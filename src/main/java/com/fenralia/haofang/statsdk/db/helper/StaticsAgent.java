package com.fenralia.haofang.statsdk.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenralia.haofang.statsdk.constants.StaticsConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据本地缓存：事件先落库，上报时取出未发送的记录并标为发送中，
 * 上报成功后删除（deleteSent），失败时退回未发送（rollBack）等待下次上报。
 */
public class StaticsAgent {

    private static final String TABLE = "t_statics";
    private static final int STATE_NEW = 0;
    private static final int STATE_SENDING = 1;

    private static DbHelper dbHelper;

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, StaticsConfig.DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, state INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * 只有第一次传入的context生效
     */
    public static synchronized void init(Context context) {
        if (dbHelper == null) {
            dbHelper = new DbHelper(context.getApplicationContext());
        }
    }

    public static synchronized void storeEvent(JSONObject event) {
        if (dbHelper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("data", event.toString());
        values.put("state", STATE_NEW);
        dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 取出所有未发送的记录并标为发送中，没有记录时返回null
     */
    public static synchronized JSONArray takeUnsent() {
        if (dbHelper == null) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        JSONArray events = new JSONArray();
        Cursor cursor = db.query(TABLE, new String[]{"data"}, "state = ?",
                new String[]{String.valueOf(STATE_NEW)}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                try {
                    events.put(new JSONObject(cursor.getString(0)));
                } catch (JSONException e) {
                    // 损坏的记录随本次上报一起删除
                }
            }
        } finally {
            cursor.close();
        }
        if (events.length() == 0) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("state", STATE_SENDING);
        db.update(TABLE, values, "state = ?", new String[]{String.valueOf(STATE_NEW)});
        return events;
    }

    public static synchronized boolean hasSending() {
        if (dbHelper == null) {
            return false;
        }
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[]{"_id"}, "state = ?",
                new String[]{String.valueOf(STATE_SENDING)}, null, null, null, "1");
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public static synchronized void rollBack() {
        if (dbHelper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("state", STATE_NEW);
        dbHelper.getWritableDatabase().update(TABLE, values, "state = ?", new String[]{String.valueOf(STATE_SENDING)});
    }

    public static synchronized void deleteSent() {
        if (dbHelper == null) {
            return;
        }
        dbHelper.getWritableDatabase().delete(TABLE, "state = ?", new String[]{String.valueOf(STATE_SENDING)});
    }

    public static synchronized void clear() {
        if (dbHelper == null) {
            return;
        }
        dbHelper.getWritableDatabase().delete(TABLE, null, null);
    }
}
