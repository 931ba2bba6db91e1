/*
 * Room DAO contract for ConfigDataCache rows: batch insert returning new row ids, delete and
 * update matched by uid, clear-all, list-all, and lookup by data_flag.
 */
package com.fenralia.haofang.api.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface ConfigDataCacheDAO {
    @Insert
    List<Long> insertAll(ConfigDataCache... users);

    @Delete
    void delete(ConfigDataCache obj);

    @Update
    void update(ConfigDataCache obj);

    @Query("DELETE FROM configdatacache")
    void deleteAll();

    @Query("SELECT * FROM configdatacache")
    List<ConfigDataCache> getAll();

    /**
     * Returns at most one row, whichever SQLite yields first when several share the tag, or null
     * when none matches.
     */
    @Query("SELECT * FROM configdatacache WHERE data_flag = :data_flag LIMIT 1")
    ConfigDataCache findByTag(String data_flag);
}
