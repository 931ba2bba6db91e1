/*
 * Writes and deletes appid and path pairs in the manifest_list table, using the same open-count
 * pattern as ManifestDao. Each public method holds the static LOCK, opens through openDatabase and
 * works inside a transaction. In finally it ends the transaction before calling closeDatabase,
 * which keeps the per-instance counter balanced. This LOCK is a different object from
 * ManifestDao's, so the two classes do not block each other through these locks.
 */
package com.pingan.core.manifest.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.pingan.core.manifest.db.DataBaseDefinition.ManifestList;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@NBSInstrumented
public class ManifestListDao extends BaseDBHelper{

    private SQLiteDatabase database;
    private AtomicInteger openCount = new AtomicInteger();
    private final static Object LOCK = new Object();
    static final String[] COLUMNS = new String[] {
            ManifestList._ID,
            ManifestList.APPID,
            ManifestList.PATH
    };

    public ManifestListDao(Context paramContext) {
        super(paramContext);
    }

    /**
     * Inserts all pairs in one transaction. If an exception is thrown, the transaction is not
     * marked successful, so every row from this call is rolled back and false is returned. An
     * empty list writes nothing and returns true.
     */
    public boolean insertAll(List<HashMap<String, String>> list) {
        synchronized (LOCK) {
            SQLiteDatabase db = openDatabase();
            try {
                db.beginTransaction();
                for(HashMap<String, String> value :list) {
                    ContentValues values = new ContentValues();
                    values.put(ManifestList.APPID, value.get(ManifestList.APPID));
                    values.put(ManifestList.PATH, value.get(ManifestList.PATH));
                    if(!(db instanceof SQLiteDatabase)) {
                        db.insert(ManifestList.TABLE_NAME, null, values);
                    } else {
                        NBSSQLiteInstrumentation.insert((SQLiteDatabase)db,ManifestList.TABLE_NAME, null, values);
                    }
                }
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                db.endTransaction();
                closeDatabase();
            }
        }
    }

    public boolean deleteByAppId(String appId) {
        synchronized (LOCK) {
            SQLiteDatabase db = openDatabase();
            try {
                db.beginTransaction();
                // The appid is bound as an argument, so quotes in the value need no escaping; a
                // null appid becomes the text "null" through String.valueOf.
                String whereClause = ManifestList.APPID + "=?";
                String[] whereArgs = {String.valueOf(appId)};
                int count = 0;
                if (!(db instanceof SQLiteDatabase)) {
                    count = db.delete(ManifestList.TABLE_NAME, whereClause, whereArgs);
                } else {
                    count = NBSSQLiteInstrumentation.delete((SQLiteDatabase)db, ManifestList.TABLE_NAME, whereClause, whereArgs);
                }
                boolean result = false;
                // True when at least one pair for the app was removed; an unknown app gives false
                // but still commits the empty transaction.
                if(count != 0) {
                    result = true;
                }
                db.setTransactionSuccessful();
                return result;
            } finally {
                db.endTransaction();
                closeDatabase();
            }
        }
    }

    // Opens the shared database on first use and counts concurrent users.
    private SQLiteDatabase openDatabase(){
        synchronized (LOCK) {
            // Same counting as ManifestDao: only the step from 0 to 1 opens, using a counter owned
            // by this instance.
            if(openCount.incrementAndGet() == 1) {
                database = getWritableDatabase();
            }
        }
        return database;
    }

    // Closes the shared database once the last user releases it.
    public void closeDatabase(){
        synchronized (LOCK) {
            // Because closeDatabase is public, any outside call must pair with an earlier
            // openDatabase, since the database closes only when the count drops exactly to zero.
            if(openCount.decrementAndGet() == 0) {
                database.close();
            }
        }
    }
}
