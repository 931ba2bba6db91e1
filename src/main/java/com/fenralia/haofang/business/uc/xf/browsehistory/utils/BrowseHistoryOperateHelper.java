/*
 * Keeps a local browse-history table in the database behind a caller-supplied DbUtils, one row per
 * type and dataId holding the item as JSON and its save time in milliseconds. Saving looks for an
 * existing row and updates its data and timestamp, otherwise inserts, so revisiting an item moves
 * it to the front of time-ordered reads. Reads page backwards by time: the caller passes a
 * timestamp and gets up to pageCount older rows, newest first, parsed back into the caller's
 * class. Database errors are swallowed and reported as false, null, -1 or 0.
 */
package com.fenralia.haofang.business.uc.xf.browsehistory.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.xutils.DbUtils;
import com.android.xutils.db.sqlite.Selector;
import com.android.xutils.db.sqlite.SqlInfo;
import com.android.xutils.db.sqlite.WhereBuilder;
import com.android.xutils.exception.DbException;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; each method works on the DbUtils passed in.
 */
public class BrowseHistoryOperateHelper {
    /**
     * 保存浏览历史数据到本地数据库，已存在时更新数据和时间
     */
    public static boolean saveBrowseHistory(int id, Object object, DbUtils dbUtils, int type) {
        // Becomes true only after the count-then-write sequence finishes without an exception; a
        // null dbUtils or any failure returns false.
        boolean isSdcardMounted = false;
        if (dbUtils != null) {
            DevUtil.v("data_ID", "" + id);
            BrowseHistroyDataEntity dataEntity = new BrowseHistroyDataEntity();
            String dataStr = JsonUtil.toJSONString(object);
            dataEntity.setData(dataStr);
            dataEntity.setType(type);
            dataEntity.setDataId(id);
            // The save time is reset on every call, so an update also refreshes where the row
            // sorts.
            dataEntity.setTimeMils(System.currentTimeMillis());

            Cursor cursor = null;
            try {
                dbUtils.createTableIfNotExist(BrowseHistroyDataEntity.class);
                String countSql = "select count(*) from  browsehistroy where type = ? and dataId =? ";
                SqlInfo sqlInfo = new SqlInfo(countSql, type, dataEntity.getDataId());
                cursor = dbUtils.execQuery(sqlInfo);

                int count = 0;
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                }
                // Only the data and timeMils columns are rewritten on an existing row, because
                // type and dataId already match the where clause.
                if (count != 0) {
                    dbUtils.update(dataEntity, WhereBuilder.b("dataId", "=", dataEntity.getDataId()).and
                            ("type", "=", type), "data", "timeMils");
                } else {
                    dbUtils.save(dataEntity);
                }
            } catch (Exception e) {
                // Returning from the catch still runs the finally block, so the cursor is closed.
                return isSdcardMounted;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            isSdcardMounted = true;
        }

        return isSdcardMounted;
    }

    /**
     * 从本地数据库获取早于timeMils的浏览历史数据，按时间降序排列
     */
    public static <T> ArrayList<T> getBrowseHistory(DbUtils dbUtils, Class<T> clazz, long timeMils,
                                                    int pageCount, int type) {
        List<BrowseHistroyDataEntity> mListData = null;
        try {
            // The strict less-than excludes a row whose timeMils equals the passed time, e.g.
            // passing 1000 returns rows saved before 1000, newest first, capped at pageCount rows.
            mListData = dbUtils.findAll(Selector.from(BrowseHistroyDataEntity.class).where("type",
                    "=", type)
                    .and(WhereBuilder.b("timeMils", "<", timeMils)).orderBy("timeMils", true)
                    .limit(pageCount));
        } catch (DbException e1) {
            // A query failure returns null, unlike the empty list returned when nothing matches.
            return null;
        }
        ArrayList<T> itemList = new ArrayList<T>();
        if (mListData != null) {
            for (int i = 0; i < mListData.size(); i++) {
                String s = mListData.get(i).getData();
                if (!TextUtils.isEmpty(s)) {
                    itemList.add(JsonUtil.parseObject(s, clazz));
                }
            }
        }
        return itemList;
    }

    /**
     * 获取指定type和dataId的记录的保存时间，未找到时返回-1
     */
    public static long getBrowseHistroyTime(DbUtils dbUtils, int type, int id) {
        // Stays -1 when no row matches or the query throws.
        long time = -1;
        Cursor cursor = null;
        try {
            cursor = dbUtils.execQuery(new SqlInfo("select * from  browsehistroy " +
                    "where type =? and dataId =? ", type, id));
            if (cursor != null && cursor.moveToFirst()) {
                // Reads timeMils from the first matching row by column name, since the query
                // selects every column.
                time = cursor.getLong(cursor.getColumnIndex("timeMils"));
            }
        } catch (DbException e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return time;
    }

    /**
     * 删除对应类型的全部记录
     */
    public static boolean deleteAllBrowseHistroy(DbUtils dbUtils, int type) {
        boolean suc = false;
        try {
            // True means the delete raised no DbException, not that any row existed.
            dbUtils.delete(BrowseHistroyDataEntity.class, WhereBuilder.b("type", "=", type));
            suc = true;
        } catch (DbException e) {
        }
        return suc;
    }

    /**
     * 删除指定记录
     */
    public static boolean deleteOneBrowseHistroy(DbUtils dbUtils, int type, int id) {
        boolean suc = false;
        try {
            // Both type and dataId must match for a row to be removed.
            dbUtils.delete(BrowseHistroyDataEntity.class, WhereBuilder.b("type", "=", type)
                    .and("dataId", "=", id));
            suc = true;
        } catch (DbException e) {
        }
        return suc;
    }

    /**
     * 获取对应类型的数量
     */
    public static int getBrowseListCount(DbUtils dbUtils, int type) {
        int count = 0;
        Cursor cursor = null;
        // A null dbUtils gives a count of 0 without touching the database.
        if (dbUtils == null) {
            return count;
        }
        try {
            // Creating the table first makes a fresh database return 0 instead of failing the
            // count query.
            dbUtils.createTableIfNotExist(BrowseHistroyDataEntity.class);
            String countSql = "select count(*) from  browsehistroy where type = ?";
            SqlInfo sqlInfo = new SqlInfo(countSql, type);
            cursor = dbUtils.execQuery(sqlInfo);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (DbException e) {

        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count;
    }
}
