/*
 * Declares the Room database, schema version 1 without schema export, whose only entity is
 * ConfigDataCache, reached through configDataCacheDAO().
 */
package com.fenralia.haofang.api.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {ConfigDataCache.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ConfigDataCacheDAO configDataCacheDAO();
}
