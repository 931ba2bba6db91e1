package com.fenralia.haofang.api.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class ConfigDataCache {
    /**
     * A uid of 0 is turned into NULL by the DAO insert so SQLite assigns the id; a non-zero uid is
     * inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    private long uid;
    private String data_flag;
    private int server_ver;
    private int local_ver;
    private String cache_data;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getData_flag() {
        return data_flag;
    }

    public void setData_flag(String data_flag) {
        this.data_flag = data_flag;
    }

    public int getServer_ver() {
        return server_ver;
    }

    public void setServer_ver(int server_ver) {
        this.server_ver = server_ver;
    }

    public int getLocal_ver() {
        return local_ver;
    }

    public void setLocal_ver(int local_ver) {
        this.local_ver = local_ver;
    }

    public String getCache_data() {
        return cache_data;
    }

    public void setCache_data(String cache_data) {
        this.cache_data = cache_data;
    }
}
