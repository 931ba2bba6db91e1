/*
 * Opens the SQLite database that backs the HTTP response cache and creates its only table,
 * cache_table. Each row has an auto-increment id, a text key, a local expiry number and a blob
 * payload. A unique index on _key allows at most one row per key. Any version change, up or down,
 * drops and recreates the table, so every cached row is lost.
 */
package com.fenralia.http.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.SQLiteInstrumentation;
import com.fenralia.http.PaHttpManager;

/**
 * <p>网络数据缓存的包装</p>
 */
@Instrumented
class PaHttpCacheHelper extends SQLiteOpenHelper {

    /**
     * The context comes from PaHttpManager.getAppContext(), so it must be available before the
     * first instance is built. The schema version is 1, and raising it makes SQLiteOpenHelper call
     * onUpgrade.
     */
    public PaHttpCacheHelper() {
        super(PaHttpManager.getAppContext(), "pa_http_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Table and index are created in one transaction, so if either statement fails, neither is
        // left behind.
        db.beginTransaction();
        try {
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("CREATE TABLE cache_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR, _localExpire INTEGER, _data BLOB)");
            } else {
                SQLiteInstrumentation.execSQL(db, "CREATE TABLE cache_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR, _localExpire INTEGER, _data BLOB)");
            }
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL("CREATE UNIQUE INDEX cache_unique_index ON cache_table(\"_key\")");
            } else {
                SQLiteInstrumentation.execSQL(db, "CREATE UNIQUE INDEX cache_unique_index ON cache_table(\"_key\")");
            }
            // Without this call, endTransaction would roll back both statements.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion != oldVersion) {
            // Drop and recreate run in one transaction, so if any step fails, the old table and
            // its rows are kept.
            db.beginTransaction();
            try {
                // 删除过时的索引
                if (!(db instanceof SQLiteDatabase)) {
                    // The index is dropped before its table. DROP without IF EXISTS throws if the
                    // object is missing, which rolls the whole transaction back.
                    db.execSQL("DROP INDEX cache_unique_index");
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP INDEX cache_unique_index");
                }
                // 删除过时的表
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("DROP TABLE cache_table");
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE cache_table");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    // The schema recreated here matches onCreate, so upgraded and fresh databases
                    // end up identical.
                    db.execSQL("CREATE TABLE cache_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR, _localExpire INTEGER, _data BLOB)");
                } else {
                    SQLiteInstrumentation.execSQL(db, "CREATE TABLE cache_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, _key VARCHAR, _localExpire INTEGER, _data BLOB)");
                }
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("CREATE UNIQUE INDEX cache_unique_index ON cache_table(\"_key\")");
                } else {
                    SQLiteInstrumentation.execSQL(db, "CREATE UNIQUE INDEX cache_unique_index ON cache_table(\"_key\")");
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Downgrades reuse the same drop-and-recreate path. Without this override, SQLiteOpenHelper's
     * default onDowngrade throws.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 直接调用onUpgrade方法
        onUpgrade(db, oldVersion, newVersion);
    }

}
