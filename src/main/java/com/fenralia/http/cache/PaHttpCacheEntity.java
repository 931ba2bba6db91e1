/*
 * A cache row: a key, an arbitrary serializable value and a local expiry timestamp, plus the table
 * and column names the DAO uses. isExpiredAt decides freshness from the stored timestamp and a
 * caller-supplied age and time.
 */
package com.fenralia.http.cache;

import java.io.Serializable;

/**
 * 缓存数据实体
 */
public class PaHttpCacheEntity implements Serializable {
    public static final String TABLE = "cache_table";
    public static final String ID = "_id";
    public static final String Key = "_key";
    public static final String Data = "_data";
    public static final String LocalExpire = "_localExpire";


    private long id;
    private String key;
    private Object data;
    private long localExpire;
    /**
     * A separate flag, changed only through setExpired. isExpiredAt does not read or update it.
     */
    private boolean isExpire;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CacheEntity{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", data=" + data +
                ", localExpire=" + localExpire +
                ", isExpire=" + isExpire +
                '}';
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getData() {
        // Never returns null: missing data reads as an empty string.
        return data == null ? "" : data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public boolean isExpired() {
        return isExpire;
    }

    public void setExpired(boolean expired) {
        isExpire = expired;
    }

    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    /**
     * 数据缓存是否过期了
     *
     * @param maxAge      缓存时长
     * @param currentTime 需要比较的时间
     * @return 数据缓存是否过期了
     */
    public boolean isExpiredAt(long maxAge, long currentTime) {
        // A maxAge of -1 means the entry never expires.
        if (maxAge == -1) {
            return false;
        }
        // The comparison is strict. With localExpire 1000 and maxAge 500, the entry is fresh at
        // currentTime 1500 and expired at 1501. Both values must use the same time unit.
        return getLocalExpire() + maxAge < currentTime;
    }
}
