/*
 * Implements ConfigDataCacheDAO on a RoomDatabase: writes run prebuilt adapters or a shared
 * statement inside a transaction that commits only if no exception escapes, while reads acquire a
 * pooled query, map each cursor row field by field into ConfigDataCache, and close the cursor and
 * release the query in a finally block. The adapters are built once in the constructor and bind
 * fields in the column order uid, data_flag, server_ver, local_ver, cache_data.
 */
package com.fenralia.haofang.api.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ConfigDataCacheDAO_Impl implements ConfigDataCacheDAO {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfConfigDataCache;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConfigDataCache;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfConfigDataCache;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ConfigDataCacheDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigDataCache = new EntityInsertionAdapter<ConfigDataCache>(__db) {
            public String createQuery() {
                // nullif(?, 0) turns a uid of 0 into NULL so SQLite picks the next AUTOINCREMENT
                // id, e.g. 6 when 5 is the highest used; OR ABORT makes a duplicate explicit uid
                // fail the statement.
                return "INSERT OR ABORT INTO `ConfigDataCache`(`uid`,`data_flag`,`server_ver`,`local_ver`,`cache_data`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            // bindString is only given non-null values; a null field becomes SQL NULL, and the int
            // versions are widened to long for bindLong.
            public void bind(SupportSQLiteStatement stmt, ConfigDataCache value) {
                stmt.bindLong(1, value.getUid());
                if (value.getData_flag() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getData_flag());
                }

                stmt.bindLong(3, (long) value.getServer_ver());
                stmt.bindLong(4, (long) value.getLocal_ver());
                if (value.getCache_data() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCache_data());
                }

            }
        };
        this.__deletionAdapterOfConfigDataCache = new EntityDeletionOrUpdateAdapter<ConfigDataCache>(__db) {
            public String createQuery() {
                // Deletion matches on uid alone, so the object's other fields do not affect which
                // row is removed.
                return "DELETE FROM `ConfigDataCache` WHERE `uid` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, ConfigDataCache value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        this.__updateAdapterOfConfigDataCache = new EntityDeletionOrUpdateAdapter<ConfigDataCache>(__db) {
            public String createQuery() {
                // Every column, uid included, is rewritten for the row whose uid equals the
                // object's, so uid is bound twice: as the new value at index 1 and as the key at
                // index 6.
                return "UPDATE OR ABORT `ConfigDataCache` SET `uid` = ?,`data_flag` = ?,`server_ver` = ?,`local_ver` = ?,`cache_data` = ? WHERE `uid` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, ConfigDataCache value) {
                stmt.bindLong(1, value.getUid());
                if (value.getData_flag() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getData_flag());
                }

                stmt.bindLong(3, (long) value.getServer_ver());
                stmt.bindLong(4, (long) value.getLocal_ver());
                if (value.getCache_data() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCache_data());
                }

                stmt.bindLong(6, value.getUid());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM configdatacache";
            }
        };
    }

    /**
     * Inserts all entities in one transaction and returns their row ids in argument order; if one
     * insert aborts, the batch rolls back and the exception propagates. Example: two entities with
     * uid 0 in an empty table yield ids [1, 2].
     */
    public List<Long> insertAll(ConfigDataCache... users) {
        this.__db.beginTransaction();

        List _result;
        try {
            _result = this.__insertionAdapterOfConfigDataCache.insertAndReturnIdsList(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    public void delete(ConfigDataCache obj) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfConfigDataCache.handle(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void update(ConfigDataCache users) {
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfConfigDataCache.handle(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void deleteAll() {
        // Acquired before the transaction and released only after endTransaction in the finally
        // block, so the shared statement returns to its slot whether or not the delete succeeds.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();

        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    public List<ConfigDataCache> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM configdatacache", 0);
        Cursor _cursor = this.__db.query(_statement);

        List _list;
        try {
            // Column positions are resolved once by name before the loop; getColumnIndexOrThrow
            // throws if a column is absent.
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfDataFlag = _cursor.getColumnIndexOrThrow("data_flag");
            int _cursorIndexOfServerVer = _cursor.getColumnIndexOrThrow("server_ver");
            int _cursorIndexOfLocalVer = _cursor.getColumnIndexOrThrow("local_ver");
            int _cursorIndexOfCacheData = _cursor.getColumnIndexOrThrow("cache_data");
            // Presized to the row count; an empty table yields an empty list, not null.
            List<ConfigDataCache> _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                ConfigDataCache _item = new ConfigDataCache();
                _item.setUid(_cursor.getLong(_cursorIndexOfUid));
                _item.setData_flag(_cursor.getString(_cursorIndexOfDataFlag));
                _item.setServer_ver(_cursor.getInt(_cursorIndexOfServerVer));
                _item.setLocal_ver(_cursor.getInt(_cursorIndexOfLocalVer));
                _item.setCache_data(_cursor.getString(_cursorIndexOfCacheData));
                _result.add(_item);
            }

            _list = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _list;
    }

    public ConfigDataCache findByTag(String data_flag) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM configdatacache WHERE data_flag = ? LIMIT 1", 1);
        // A null tag is bound as SQL NULL, and since data_flag = NULL is never true in SQL, the
        // lookup then returns null even when rows with a NULL data_flag exist.
        if (data_flag == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, data_flag);
        }

        Cursor _cursor = this.__db.query(_statement);

        ConfigDataCache _found;
        try {
            int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            int _cursorIndexOfDataFlag = _cursor.getColumnIndexOrThrow("data_flag");
            int _cursorIndexOfServerVer = _cursor.getColumnIndexOrThrow("server_ver");
            int _cursorIndexOfLocalVer = _cursor.getColumnIndexOrThrow("local_ver");
            int _cursorIndexOfCacheData = _cursor.getColumnIndexOrThrow("cache_data");
            ConfigDataCache _result;
            // Only the first row is read; when the query finds nothing, moveToFirst fails and the
            // method returns null.
            if (_cursor.moveToFirst()) {
                _result = new ConfigDataCache();
                _result.setUid(_cursor.getLong(_cursorIndexOfUid));
                _result.setData_flag(_cursor.getString(_cursorIndexOfDataFlag));
                _result.setServer_ver(_cursor.getInt(_cursorIndexOfServerVer));
                _result.setLocal_ver(_cursor.getInt(_cursorIndexOfLocalVer));
                _result.setCache_data(_cursor.getString(_cursorIndexOfCacheData));
            } else {
                _result = null;
            }

            _found = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _found;
    }
}
