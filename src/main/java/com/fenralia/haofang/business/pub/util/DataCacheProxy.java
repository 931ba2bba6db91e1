/*
 * Static helpers that refresh the search-filter data for new, second-hand and rental listings for
 * the stored city, and that read and purge rows of the t_cache_data table through the app's
 * DbUtils. Every refresh method locks the class monitor, so they run one at a time, and the rental
 * refresh is handed to a new thread. A cache read returns a DataCacheBean, whose
 * isCacheDataOutOfDate applies a six-hour window to its timestamp in seconds. Each database method
 * logs and swallows exceptions instead of throwing them.
 */
package com.fenralia.haofang.business.pub.util;

import android.database.Cursor;

import com.android.xutils.DbUtils;
import com.android.xutils.db.annotation.Table;
import com.android.xutils.db.sqlite.SqlInfo;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.base.BaseDbEntity;

/**
 * 缓存操作代理类
 */
public class DataCacheProxy {

    private DataCacheProxy() {
    }

    /** 刷新数据缓存 **/
    synchronized public static void refreshAll(final App app) {
        // The new-house and second-hand filters are requested on the calling thread. The rental
        // filter goes to a new thread, whose synchronized refreshZfFilter call waits on the class
        // lock until this method returns.
        refreshLpFilter(app);
        refreshEsfFilter(app);
        refreshZfFilterAsync(app);
        initCache(app);
    }

    /** 获取数据缓存 **/
    synchronized public static void initCache(final App app) {
        onCacheReady(app);
    }


    /**
     * Reached through initCache. The body has no statements, so initCache does nothing beyond this
     * call.
     */
    synchronized public static void onCacheReady(final App app) {

    }

    /** 刷新二手房搜索条件 **/
    synchronized public static void refreshEsfFilter(final App app) {
        final int cityId = SpProxy.getCityId(app);
        app.getHaofangApi().esfFilter(cityId, null);
    }

    /** 刷新新房搜索条件 **/
    synchronized public static void refreshLpFilter(final App app) {
        final int cityId = SpProxy.getCityId(app);
        app.getHaofangApi().lpFilter(cityId, null);
    }

    synchronized public static void refreshZfFilterAsync(final App app) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                refreshZfFilter(app);
            }
        });
        thread.start();

    }

    /** 刷新租房搜索条件 **/
    synchronized public static void refreshZfFilter(final App app) {
        final int cityId = SpProxy.getCityId(app);
        HaofangApi.getInstance().zfFilter(cityId, null);
    }

    /**
     * 查询缓存数据
     *
     * @param type     缓存数据类型
     * @param cacheTag 缓存标签
     */
    public static DataCacheBean queryCache(App app, int type, String cacheTag) {
        Cursor c = null;
        DataCacheBean cacheBean = null;
        if (app == null) {
            DevUtil.v("zj", "-->cacheData()  app is null !!!");
        } else {
            DbUtils dbUtils = app.getDbUtils();
            try {
                // The table is created first so that the query does not fail on a missing table.
                dbUtils.createTableIfNotExist(DataCacheBean.class);
                c = dbUtils.execQuery(new SqlInfo("select " +
                        "id,type,cacheData,cacheTag,timeStamp" +
                        " from t_cache_data where type = ? and cacheTag = ? limit 1", type, cacheTag));
                // With limit 1 the cursor holds at most one row, so moveToLast lands on it. When
                // there is no row, cacheBean stays null, which is also the result for a null app
                // or any exception.
                if (c != null && c.moveToLast()) {
                    cacheBean = new DataCacheBean();
                    // Columns are read by position, so this order must match the select list: id,
                    // type, cacheData, cacheTag, timeStamp. dataFlag is not read and stays 0.
                    int i = 0;
                    cacheBean.id = c.getInt(i++);
                    cacheBean.type = c.getInt(i++);
                    cacheBean.cacheData = c.getString(i++);
                    cacheBean.cacheTag = c.getString(i++);
                    cacheBean.timeStamp = c.getString(i++);

                }
            } catch (Exception e) {
                DevUtil.v("zj", e.getMessage());
            } finally {
                if (c != null) c.close();
            }
        }


        return cacheBean;
    }

    /**
     * 清空缓存数据（类型1除外）
     */
    public static void cleanExpiredCache(App app) {
        if (app == null) {
            DevUtil.v("zj", "-->cacheData()  app is null !!!");
        } else {
            try {
                DbUtils dbUtils = app.getDbUtils();
                // Together, the two statements delete every row of a type other than 1 whose flag
                // was 1, plus any row already flagged 0 whatever its type. Type 1 rows flagged 1
                // survive.
                dbUtils.createTableIfNotExist(DataCacheBean.class);
                //标记缓存数据，表示为过时数据
                dbUtils.execNonQuery(new SqlInfo("update t_cache_data set dataFlag =? " +
                        "where dataFlag = ? and" +
                        " type <> 1", "0", "1"));
                //删除过时的缓存数据
                dbUtils.execNonQuery(new SqlInfo("delete from t_cache_data where dataFlag=?", "0"));
            } catch (Exception e) {
                DevUtil.v("zj", e.getMessage());
            }
        }
    }

    public static void clearCityListCache(App app) {
        DbUtils dbUtils;
        try {
            dbUtils = app.getDbUtils();
            dbUtils.createTableIfNotExist(DataCacheBean.class);
            // The lookup only decides whether to delete. When a city_list row exists, every type 1
            // row is removed, not only that tag. A null app fails at getDbUtils and lands in the
            // catch.
            DataCacheBean cacheBean = queryCache(app, 1, "city_list");
            if (cacheBean != null) {
                dbUtils.execNonQuery(new SqlInfo("delete from t_cache_data where type=?", "1"));
            }
        } catch (Exception e) {
            DevUtil.v("zj", e.getMessage());
        }
    }

    /**
     * app数据缓存表
     */
    @Table(name = "t_cache_data")
    public static class DataCacheBean extends BaseDbEntity {
        int id;
        int type;//数据类型
        String cacheData;
        String cacheTag;
        String timeStamp;//缓存时间（秒）
        int dataFlag;//数据标记 0:不可用 1:可用

        /**
         * Returns false only when timeStamp parses as seconds and is less than 21600 s old. For
         * example, a gap of 19000 s is fresh and a gap of 21600 s is stale. A timestamp in the
         * future gives a negative gap and also counts as fresh, while a null or non-numeric
         * timeStamp counts as stale.
         */
        public boolean isCacheDataOutOfDate() {
            boolean flag = true;
            try {
                long cacheTimestamp = Long.parseLong(timeStamp);
                long timeMillis = System.currentTimeMillis() / 1000; //秒
                long gap = timeMillis - cacheTimestamp;
                if (gap < 6 * 3600) {//6*hours
                    flag = false;
                }
            } catch (Exception e) {
            }
            return flag;
        }
    }
}
