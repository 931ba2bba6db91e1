/*
 * Concrete AppDatabase that builds the SQLite open helper, whose callbacks create, drop, validate
 * and open the ConfigDataCache table, and lazily supplies one shared ConfigDataCacheDAO_Impl. On
 * open it stores the database handle and starts the invalidation tracker before forwarding the
 * event to registered callbacks. validateMigration compares the live table with the expected
 * columns and throws on any mismatch. clearAllTables empties the table inside a transaction, then
 * checkpoints and compacts the file.
 */
package com.fenralia.haofang.api.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO; volatile so a thread that sees it non-null through the unlocked check in
     * configDataCacheDAO also sees a fully built object.
     */
    private volatile ConfigDataCacheDAO _configDataCacheDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version given to Delegate matches the @Database version, and the first hash string
        // after the delegate is the same value written into room_master_table below.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and nullability here must agree with validateMigration: uid and the
                // two version ints are NOT NULL, the two text columns allow NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigDataCache` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_flag` TEXT, `server_ver` INTEGER NOT NULL, `local_ver` INTEGER NOT NULL, `cache_data` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"afebcfbf0541dc7803d544c26a61d581\")");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ConfigDataCache`");
            }

            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle and invalidation tracker are set before user callbacks run, so those
                // callbacks see this database already wired up.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            // Expects five columns with uid as primary key position 1 and no foreign keys or
            // indices, reads the actual shape from the database, and throws IllegalStateException
            // listing both when they differ, for example when a migration dropped a column.
            protected void validateMigration(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsConfigDataCache = new HashMap(5);
                _columnsConfigDataCache.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
                _columnsConfigDataCache.put("data_flag", new TableInfo.Column("data_flag", "TEXT", false, 0));
                _columnsConfigDataCache.put("server_ver", new TableInfo.Column("server_ver", "INTEGER", true, 0));
                _columnsConfigDataCache.put("local_ver", new TableInfo.Column("local_ver", "INTEGER", true, 0));
                _columnsConfigDataCache.put("cache_data", new TableInfo.Column("cache_data", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysConfigDataCache = new HashSet(0);
                HashSet<TableInfo.Index> _indicesConfigDataCache = new HashSet(0);
                TableInfo _infoConfigDataCache = new TableInfo("ConfigDataCache", _columnsConfigDataCache, _foreignKeysConfigDataCache, _indicesConfigDataCache);
                TableInfo _existingConfigDataCache = TableInfo.read(_db, "ConfigDataCache");
                if (!_infoConfigDataCache.equals(_existingConfigDataCache)) {
                    throw new IllegalStateException("Migration didn't properly handle ConfigDataCache(com.fenralia.haofang.api.db.ConfigDataCache).\n Expected:\n" + _infoConfigDataCache + "\n" + " Found:\n" + _existingConfigDataCache);
                }
            }
        }, "afebcfbf0541dc7803d544c26a61d581", "6b70f9f53b773ce6706a80a17557d8bc");
        // Wraps the callback in a configuration using the context and file name from Room's
        // configuration, then lets the configured factory build the helper.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new String[]{"ConfigDataCache"});
    }

    public void clearAllTables() {
        // Throws when called on the main thread, since the delete and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ConfigDataCache`");
            super.setTransactionSuccessful();
        } finally {
            // After the transaction ends, a full WAL checkpoint moves logged pages into the main
            // file, and VACUUM runs only when no outer transaction is still open, because SQLite
            // rejects VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    /**
     * Double-checked lazy creation: the unlocked read serves the common case, and the re-check
     * under the lock stops two threads from each building a DAO.
     */
    public ConfigDataCacheDAO configDataCacheDAO() {
        if (this._configDataCacheDAO != null) {
            return this._configDataCacheDAO;
        } else {
            synchronized (this) {
                if (this._configDataCacheDAO == null) {
                    this._configDataCacheDAO = new ConfigDataCacheDAO_Impl(this);
                }

                return this._configDataCacheDAO;
            }
        }
    }
}
