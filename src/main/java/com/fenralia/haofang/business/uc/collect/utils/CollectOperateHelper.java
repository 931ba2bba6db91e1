/*
 * Routes favorite (collect) operations to either the remote HaofangApi or a local collectdata
 * table read and written through DbUtils as CollectDataEntity rows keyed by type and dataId. The
 * check, count and single-item delete choose their backend with app.isLogin(): logged-in users go
 * through API calls carrying the user id and sToken, and guests go through the local table. Adding
 * or cancelling always uses the API, while listing, id joining and bulk delete always use the
 * local table. Local rows keep each item as a JSON string plus a timeMils stamp, which
 * getCollectList parses back into a caller-chosen class. Local database failures are caught and
 * reported as false, 0, null or a BaseEntity with code -1 instead of being thrown.
 */
package com.fenralia.haofang.business.uc.collect.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.xutils.DbUtils;
import com.android.xutils.db.sqlite.Selector;
import com.android.xutils.db.sqlite.SqlInfo;
import com.android.xutils.db.sqlite.WhereBuilder;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectIsCollectedEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏操作工具类
 */
public class CollectOperateHelper {

    /**
     * 收藏或取消收藏
     */
    public static BaseEntity collectOrCancel(int dataId, int type, App app, int source, int status) {
        UserInfo userInfo = app.getUserInfo();
        // The API is called whether or not the user is logged in, with status, source and type
        // passed through unchanged, and its entity is returned as is.
        BaseEntity baseEntity = app.getHaofangApi().userFavoriteAdd(dataId, source,
                type, userInfo.getsToken(), status);
        return baseEntity;
    }

    /**
     * 是否已收藏，已登录时通过网络查询，否则查询本地数据库
     */
    public synchronized static boolean isCollected(int dataId, App app, int type) {
        // Starts false so that a missing user, a failed response, a missing DbUtils or a query
        // error all report not collected.
        boolean isCollected = false;
        if (app.isLogin()) {
            UserInfo loginedUser = app.getUserInfo();
            if (loginedUser != null) {
                CollectIsCollectedEntity entities = app.getHaofangApi().userFavoriteCheck(loginedUser.getiUserID(), type, dataId, loginedUser.getsToken());
                if (entities != null && entities.isOk() && entities.getData() != null) {
                    // Only an iResult of exactly 1 counts as collected; any other value, a non-ok
                    // response or null data leaves false.
                    isCollected = entities.getData().getiResult() == 1;
                }
            }
        } else {
            int collectNum = 0;
            Cursor cursor = null;
            DbUtils dbUtils = app.getDbUtils();
            // Without a DbUtils the guest check cannot run, so it reports not collected.
            if (dbUtils == null) {
                if (null != cursor) {
                    cursor.close();
                }
                return isCollected;
            }
            try {
                // Creating the table first lets a guest who never saved anything get a count of 0
                // instead of a missing-table error.
                dbUtils.createTableIfNotExist(CollectDataEntity.class);
                String countSql = "select count(*) from  collectdata where type = ? and dataId =? ";
                // The bound values fill the two placeholders in order: type first, then dataId.
                SqlInfo sqlInfo = new SqlInfo(countSql, type, dataId);
                cursor = dbUtils.execQuery(sqlInfo);
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        collectNum = cursor.getInt(0);
                    }
                }

                // Any nonzero count means collected, so duplicate rows for the same type and
                // dataId still give true.
                if (collectNum != 0) {
                    isCollected = true;
                }
            } catch (Exception e) {
                DevUtil.v("JordanBlake", e.toString());
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        return isCollected;
    }

    /**
     * 获取对应类型的收藏数量
     */
    public static int getCollectNum(App app, int type) {
        int collectNum = 0;
        if (app.isLogin()) {
            UserInfo loginedUser = app.getUserInfo();
            // For a logged-in user the count is whatever userFavoriteCount returns, with no local
            // lookup.
            collectNum = app.getHaofangApi().userFavoriteCount(loginedUser.getiUserID(), type, loginedUser.getsToken());
        } else {
            Cursor cursor = null;
            DbUtils dbUtils = app.getDbUtils();
            try {
                dbUtils.createTableIfNotExist(CollectDataEntity.class);
                // Counts every local row of this type, so duplicate rows are counted separately.
                String countSql = "select count(*) from  collectdata where type = ? ";
                SqlInfo sqlInfo = new SqlInfo(countSql, type);
                cursor = dbUtils.execQuery(sqlInfo);
                if (cursor.moveToFirst()) {
                    collectNum = cursor.getInt(0);
                }
            } catch (Exception e) {
                // Any failure, including a missing DbUtils, leaves the count at 0.
                DevUtil.v("JordanBlake", e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return collectNum;
    }

    /**
     * 获取对应type的所有本地收藏数据的id，以逗号分隔
     */
    public static String getLocalaIDs(App app, int type) {
        // Stays null when no rows of this type exist or the lookup throws.
        String ids = null;
        try {
            List<CollectDataEntity> collectDataEntity = app.getDbUtils()
                    .findAll(CollectDataEntity.class, WhereBuilder.b("type", "=", type));
            if (collectDataEntity != null && collectDataEntity.size() > 0) {
                StringBuilder collectIds = new StringBuilder();
                int size = collectDataEntity.size();
                for (int i = 0; i < size; i++) {
                    collectIds.append(collectDataEntity.get(i).getDataId());
                    // The separator is skipped after the last element, e.g. ids 5, 8 and 13 give
                    // "5,8,13".
                    if (i != size - 1) {
                        collectIds.append(",");
                    }
                }
                if (collectIds.length() > 0) {
                    ids = collectIds.toString();
                }
            }
        } catch (Exception e) {
            DevUtil.v("JordanBlake", e.toString());
        }
        return ids;
    }

    /**
     * 根据type从数据库获取本地收藏的数据列表，按照时间降序排列
     */
    public static <T> ArrayList<T> getCollectList(App app, Class<T> clazz, int type) {
        List<CollectDataEntity> mListData;
        try {
            // Passing true to orderBy sorts timeMils descending, so the most recently saved item
            // comes first.
            mListData = app.getDbUtils()
                    .findAll(Selector.from(CollectDataEntity.class).where("type", "=", type).orderBy
                            ("timeMils", true));
        } catch (Exception e1) {
            DevUtil.v("JordanBlake", e1.toString());
            // A query failure returns null, which callers can tell apart from an empty list when
            // nothing is stored.
            return null;
        }

        ArrayList<T> itemList = new ArrayList<T>();
        if (mListData != null) {
            for (int i = 0; i < mListData.size(); i++) {
                String s = mListData.get(i).getData();
                // Rows with empty data are skipped, so the result can be shorter than the number
                // of stored rows.
                if (!TextUtils.isEmpty(s)) {
                    itemList.add(JsonUtil.parseObject(s, clazz));
                }
            }
        }

        return itemList;
    }

    /**
     * 删除对应type的全部本地收藏数据
     */
    public static BaseEntity deleteLocalCollectData(App app, int type) {
        BaseEntity entity = new BaseEntity();
        // Code 0 means success; only a thrown exception switches it to -1 with the localized
        // failure message. This runs regardless of login state.
        entity.setCode(0);
        try {
            app.getDbUtils().delete(CollectDataEntity.class, WhereBuilder.b("type", "=", type));
        } catch (Exception e) {
            entity.setCode(-1);
            entity.setMsg(app.getResources().getString(R.string.browse_local_fail));
        }
        return entity;
    }

    /**
     * 删除某一个收藏数据，已登录时通过网络删除，否则从本地数据库删除
     */
    public synchronized static BaseEntity deleteOneCollectItem(App app, int type, int dataId) {
        BaseEntity entity;
        if (app.isLogin()) {
            HaofangApi haofangApi = app.getHaofangApi();
            UserInfo userInfo = app.getUserInfo();
            // A logged-in delete is handed to userFavoriteOneCancel and its entity is returned
            // unchanged.
            entity = haofangApi.userFavoriteOneCancel(userInfo.getiUserID(),
                    dataId, type, 0, userInfo.getsToken());
        } else {
            entity = new BaseEntity();
            entity.setCode(0);
            try {
                // Both type and dataId must match, so a row with the same dataId under another
                // type is kept.
                app.getDbUtils().delete(CollectDataEntity.class,
                        WhereBuilder.b("type", "=", type).and("dataId", "=", dataId));
            } catch (Exception e) {
                entity.setCode(-1);
                entity.setMsg(app.getResources().getString(R.string.browse_local_fail));
                DevUtil.v("JordanBlake", e.toString());
            }
        }
        return entity;
    }
}
