/*
 * A base DAO over one SQLite table. Subclasses name the table and map a cursor row to an entity.
 * delete and query open the database through the helper, run through SQLiteInstrumentation, and
 * close everything before returning, so no connection outlives a call.
 */
package com.fenralia.http.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库基础抽象
 */
@Instrumented
public abstract class PaAbsBaseHttpDataDao<T> {

    private SQLiteOpenHelper helper;

    public PaAbsBaseHttpDataDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    protected abstract String getTableName();

    public abstract T fromCursor(Cursor cursor);

    protected final SQLiteDatabase openReadableDatabase() {
        return helper.getReadableDatabase();
    }

    protected final SQLiteDatabase openWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Safe to call with null or already-closed arguments. The cursor is closed before its
     * database.
     */
    protected final void closeResources(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Returns the count produced by SQLiteInstrumentation.delete and closes the database before
     * returning.
     */
    public final int delete(String where, String[] whereValue) {
        SQLiteDatabase database = openWritableDatabase();
        int delete=SQLiteInstrumentation.delete(database, getTableName(), where, whereValue);
        closeResources(database, null);
        return delete;
    }

    /**
     * Passing null columns selects every column, with no grouping, ordering or limit.
     */
    public final List<T> queryWhere(String where, String[] whereValue) {
        return query(null, where, whereValue, null, null, null, null);
    }

    public final List<T> query(String[] colums, String where, String[] whereValue, String group, String having, String order, String limit) {
        SQLiteDatabase database = openReadableDatabase();
        List<T> entities = new ArrayList<>();
        Cursor cursor = SQLiteInstrumentation.query(database, getTableName(), colums, where, whereValue, group, having, order, limit);
        // Each row is handed to the subclass's fromCursor. The loop also stops if the cursor has
        // been closed.
        while (!cursor.isClosed() && cursor.moveToNext()) {
            T entity = fromCursor(cursor);
            entities.add(entity);
        }
        // The database is closed after every query, so entities must copy their values out of the
        // cursor rather than keep it.
        closeResources(database, cursor);
        return entities;
    }

}
