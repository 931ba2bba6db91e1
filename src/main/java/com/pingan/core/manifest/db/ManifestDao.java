/*
 * Stores and queries per-app manifest rows (url, path, folder flag, last-modified text, state,
 * version, action and isFocuse) in the manifest table that BaseDBHelper creates. Every public
 * method holds the static LOCK, opens through openDatabase and does its work inside a transaction.
 * In finally it ends the transaction and then calls closeDatabase, so the open counter returns to
 * its starting value. Except for hasVersion, the lookups keep only rows with state 0 and action 0.
 * Rows come back as string maps from cursorToMap, whose keys match the ones insertManifests reads.
 */
package com.pingan.core.manifest.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.pingan.core.manifest.db.DataBaseDefinition.Manifest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@NBSInstrumented
public class ManifestDao extends BaseDBHelper {

    private SQLiteDatabase database;
    /**
     * Counts open users of database for this instance only, while LOCK is static and shared by
     * every ManifestDao.
     */
    private AtomicInteger openCount = new AtomicInteger();
    private final static Object LOCK = new Object();
    /**
     * Column list passed to every query; cursorToMap reads each of these by name, so a column left
     * out here makes it throw.
     */
    static final String[] COLUMNS = new String[]{Manifest._ID, Manifest.APPID,
            Manifest.URL, Manifest.PATH, Manifest.ISFOLDER,
            Manifest.LASTMODIFIED, Manifest.STATE, Manifest.VERSION, Manifest.ACTION,Manifest.ISFOCUSE};

    public ManifestDao(Context paramContext) {
        super(paramContext);
    }

    /**
     * Inserts every map as one row in a single transaction. On an exception the transaction is not
     * marked successful, so endTransaction rolls back the rows inserted so far and the method
     * returns false. An empty list commits nothing and returns true.
     */
    public boolean insertManifests(List<HashMap<String, String>> list, boolean isFullText) {
        synchronized (LOCK) {
            SQLiteDatabase db = openDatabase();
            try {
                db.beginTransaction();
                // The isFocuse value comes from this flag for every row (isFullText true stores
                // 1), and any isFocuse entry in the maps is ignored.
                int isFullTextInt = isFullText ? 1 : 0;
                for (HashMap<String, String> value : list) {
                    ContentValues values = new ContentValues();
                    // A key missing from a map yields null, which ContentValues stores as SQL
                    // NULL.
                    values.put(Manifest.APPID, value.get(Manifest.APPID));
                    values.put(Manifest.URL, value.get(Manifest.URL));
                    values.put(Manifest.PATH, value.get(Manifest.PATH));
                    values.put(Manifest.ISFOLDER, value.get(Manifest.ISFOLDER));
                    values.put(Manifest.LASTMODIFIED, value.get(Manifest.LASTMODIFIED));
                    values.put(Manifest.STATE, value.get(Manifest.STATE));
                    values.put(Manifest.VERSION, value.get(Manifest.VERSION));
                    values.put(Manifest.ACTION, value.get(Manifest.ACTION));
                    values.put(Manifest.ISFOCUSE, isFullTextInt);
                    if (!(db instanceof SQLiteDatabase)) {
                        db.insert(Manifest.TABLE_NAME, null, values);
                    } else {
                        NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, Manifest.TABLE_NAME, null, values);
                    }
                }
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                // endTransaction must run before closeDatabase, because the transaction belongs to
                // the handle that closeDatabase may close.
                db.endTransaction();
                closeDatabase();
            }
        }
    }

    /**
     * Returns the url of the first row whose path and appid match and whose state and action are
     * both 0, or null when no row matches. With several matches, the row chosen follows the cursor
     * order, since no ordering is given.
     */
    public String getUrlByPath(String path, String appid) {
        synchronized (LOCK) {
            SQLiteDatabase db = openDatabase();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                String selection = Manifest.PATH + " = ?"
                        + " and " + Manifest.STATE + " = 0" + " and " + Manifest.APPID + " = ?"
                        + " and " + Manifest.ACTION + " = 0";
                // String.valueOf turns a null argument into the text "null", so a null path or
                // appid matches only rows holding that text.
                String[] selectionArgs = {String.valueOf(path), String.valueOf(appid)};
                if (!(db instanceof SQLiteDatabase)) {
                    cursor = db.query(Manifest.TABLE_NAME, COLUMNS, selection,
                            selectionArgs, null, null, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) db, Manifest.TABLE_NAME, COLUMNS, selection,
                            selectionArgs, null, null, null);
                }
                if (cursor == null) {
                    return null;
                } else {
                    // On an empty result isAfterLast is true, so url becomes null without
                    // cursorToMap being called.
                    cursor.moveToFirst();
                    String url = !cursor.isAfterLast() ? cursorToMap(cursor).get(Manifest.URL) : null;
                    db.setTransactionSuccessful();
                    return url;
                }
            } finally {
                db.endTransaction();
                closeDatabase();
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Deletes every row with this url for all apps, and returns true when at least one row was
     * removed.
     */
    public boolean deleteByUrl(String url) {
        synchronized (LOCK) {
            SQLiteDatabase db = openDatabase();
            try {
                db.beginTransaction();
                String whereClause = Manifest.URL + "=?";
                String[] whereArgs = {String.valueOf(url)};
                int count = 0;
                if (!(db instanceof SQLiteDatabase)) {
                    count = db.delete(Manifest.TABLE_NAME, whereClause, whereArgs);
                } else {
                    count = NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, Manifest.TABLE_NAME, whereClause, whereArgs);
                }
                db.setTransactionSuccessful();
                return count != 0 ? true : false;
            } finally {
                db.endTransaction();
                closeDatabase();
            }
        }
    }

    /**
     * Collects, in cursor order, every row of one app and version that has state 0 and action 0.
     * No matching rows gives an empty list, not null.
     */
    public List<HashMap<String, String>> getManifestsByVersion(String version, String appid) {
        synchronized (LOCK) {
            SQLiteDatabase db = openDatabase();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                String selection = Manifest.VERSION + " = ?"
                        + " and " + Manifest.STATE + " = 0" + " and " + Manifest.APPID + " = ?"
                        + " and " + Manifest.ACTION + " = 0";
                String[] selectionArgs = {String.valueOf(version), String.valueOf(appid)};
                List<HashMap<String, String>> list = null;
                if (!(db instanceof SQLiteDatabase)) {
                    cursor = db.query(Manifest.TABLE_NAME, COLUMNS, selection,
                            selectionArgs, null, null, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) db, Manifest.TABLE_NAME, COLUMNS, selection,
                            selectionArgs, null, null, null);
                }
                if (cursor == null) {
                    return null;
                } else {
                    list = new ArrayList<HashMap<String, String>>();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        HashMap<String, String> map = cursorToMap(cursor);
                        list.add(map);
                        cursor.moveToNext();
                    }
                    db.setTransactionSuccessful();
                    return list;
                }
            } finally {
                db.endTransaction();
                closeDatabase();
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Reports whether any row exists for this version and appid, whatever its state or action.
     */
    public boolean hasVersion(String version, String appid) {
        synchronized (LOCK) {
            SQLiteDatabase db = openDatabase();
            Cursor cursor = null;
            try {
                db.beginTransaction();
                String selection = Manifest.VERSION + " = ? "
                        + " and " + Manifest.APPID + " = ?";
                String[] selectionArgs = {version, appid};
                if (!(db instanceof SQLiteDatabase)) {
                    cursor = db.query(Manifest.TABLE_NAME, COLUMNS, selection, selectionArgs, null, null, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) db, Manifest.TABLE_NAME, COLUMNS, selection, selectionArgs, null, null, null);
                }
                db.setTransactionSuccessful();
                if (cursor != null) {
                    cursor.moveToFirst();
                    // The loop body returns on its first pass, so the loop only tests whether at
                    // least one row exists.
                    while (!cursor.isAfterLast()) {
                        return true;
                    }
                }
                return false;
            } finally {
                db.endTransaction();
                closeDatabase();
                if (cursor != null)
                    cursor.close();
            }
        }
    }

    /**
     * Copies one cursor row into a map keyed by column name. Integer columns are read with
     * getString, so a stored 0 comes back as "0" and a NULL column comes back as null.
     */
    private static HashMap<String, String> cursorToMap(Cursor cursor) {
        int indexId = cursor.getColumnIndexOrThrow(Manifest._ID);
        int id = cursor.getInt(indexId);
        int indexAppId = cursor.getColumnIndexOrThrow(Manifest.APPID);
        String appId = cursor.getString(indexAppId);
        int indexUrl = cursor.getColumnIndexOrThrow(Manifest.URL);
        String url = cursor.getString(indexUrl);
        int indexPath = cursor.getColumnIndexOrThrow(Manifest.PATH);
        String path = cursor.getString(indexPath);
        int indexIsFolder = cursor.getColumnIndexOrThrow(Manifest.ISFOLDER);
        String isFolder = cursor.getString(indexIsFolder);
        int indexLastModified = cursor
                .getColumnIndexOrThrow(Manifest.LASTMODIFIED);
        String lastModified = cursor.getString(indexLastModified);
        int indexState = cursor.getColumnIndexOrThrow(Manifest.STATE);
        String state = cursor.getString(indexState);
        int indectVersion = cursor.getColumnIndexOrThrow(Manifest.VERSION);
        String version = cursor.getString(indectVersion);
        int indexAction = cursor.getColumnIndexOrThrow(Manifest.ACTION);
        String action = cursor.getString(indexAction);
        int indexIsFocuse = cursor.getColumnIndexOrThrow(Manifest.ISFOCUSE);
        String isFocuse = cursor.getString(indexIsFocuse);
        HashMap<String, String> result = new HashMap<String, String>();
        // The key "_id" equals Manifest._ID, and the concatenation turns the int into a string
        // such as "12".
        result.put("_id", "" + id);
        result.put(Manifest.APPID, appId);
        result.put(Manifest.URL, url);
        result.put(Manifest.PATH, path);
        result.put(Manifest.ISFOLDER, isFolder);
        result.put(Manifest.LASTMODIFIED, lastModified);
        result.put(Manifest.STATE, state);
        result.put(Manifest.VERSION, version);
        result.put(Manifest.ACTION, action);
        result.put(Manifest.ISFOCUSE, isFocuse);
        return result;
    }

    /**
     * Removes every manifest row of one app; rows in manifest_list are not touched here.
     */
    public void deleteByAppId(String appId) {
        synchronized (LOCK) {
            SQLiteDatabase db = openDatabase();
            try {
                db.beginTransaction();
                // sqlEscapeString wraps the value in single quotes and doubles any quote inside
                // it, so ab'c becomes 'ab''c' and is matched as one literal.
                String sql = "delete from " + Manifest.TABLE_NAME + " where "
                        + Manifest.APPID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(appId));
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(sql);
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                closeDatabase();
            }
        }
    }


    // Opens the shared database on first use and counts concurrent users.
    private SQLiteDatabase openDatabase() {
        synchronized (LOCK) {
            // Only the step from 0 to 1 fetches the writable database; a nested open on the same
            // thread raises the count to 2 and reuses the same handle.
            if (openCount.incrementAndGet() == 1) {
                database = getWritableDatabase();
            }
        }
        return database;
    }

    // Closes the shared database once the last user releases it.
    private void closeDatabase() {
        synchronized (LOCK) {
            // Only the step from 1 to 0 closes the database, so each openDatabase needs exactly
            // one matching closeDatabase, which the finally blocks provide.
            if (openCount.decrementAndGet() == 0) {
                database.close();
            }
        }
    }
}
