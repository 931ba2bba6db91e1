/*
 * Stores house-publishing drafts and their photos in a local database through xUtils DbUtils, and
 * reads them back per user and city. A draft's create_time string is its key: it selects the row
 * on update and delete, and every photo row carries it as parent_id. Photos of each category are
 * separate rows tagged with a pic_type code, and saving and reading must use the same code per
 * category (indoor 1, outdoor 2, apartment 3, property detail 4, property barcode 5, other 6).
 * Updating or deleting a draft removes its old photo rows first, so an update replaces the whole
 * photo set rather than adding to it.
 */
package com.fenralia.haofang.ananzu.publishhouse;

import android.text.TextUtils;
import android.util.Log;

import com.android.xutils.DbUtils;
import com.android.xutils.db.sqlite.Selector;
import com.android.xutils.db.sqlite.WhereBuilder;
import com.android.xutils.exception.DbException;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;

import java.util.ArrayList;
import java.util.List;

public class ZuFangCacheProxy {

    /**
     * A draft with no create_time yet is inserted and stamped with the current time in
     * milliseconds, which becomes its key. A draft that already has one is updated in place,
     * matched by that key. In both cases its photo rows are then written under that key. Tables
     * are created on demand, so this works on a fresh database, and a null item does nothing.
     */
    public static synchronized void saveHouseInfo(DbUtils dbUtils, EditHouseInfoDataEntity item) throws DbException {
        if(item != null) {
            dbUtils.createTableIfNotExist(EditHouseInfoDataEntity.class);
            dbUtils.createTableIfNotExist(PubHousePicEntity.class);
            if(TextUtils.isEmpty(item.getCreate_time())) {
                item.setCreate_time(String.valueOf(System.currentTimeMillis()));
                dbUtils.save(item);
            } else {
                // Old photo rows are removed first; without this, each save would add a second
                // copy of every photo.
                deleteHousePics(dbUtils, item);
                dbUtils.update(item, WhereBuilder.b("create_time", "=", item.getCreate_time()));
            }
            saveHousePics(item, dbUtils);
        }
    }

    /**
     * Removes a draft's photo rows and then the draft row, both matched by create_time. A null
     * item, or a draft never saved (empty create_time), is left alone.
     */
    public static synchronized void deleteHouseInfo(DbUtils dbUtils, EditHouseInfoDataEntity item) throws DbException {
        if(item != null) {
            dbUtils.createTableIfNotExist(EditHouseInfoDataEntity.class);
            dbUtils.createTableIfNotExist(PubHousePicEntity.class);
            if(!TextUtils.isEmpty(item.getCreate_time())) {
                deleteHousePics(dbUtils, item);
                dbUtils.delete(EditHouseInfoDataEntity.class, WhereBuilder.b("create_time", "=", item.getCreate_time()));
            }
        }
    }


    /**
     * Writes each photo list under its category code. The codes must match the ones findHousePics
     * queries with, or photos come back under the wrong list or not at all.
     */
    private static synchronized void saveHousePics(EditHouseInfoDataEntity item, DbUtils dbUtils) {
        saveHousePicList(item.getOther_pics(), dbUtils, item.getCreate_time(), "6");

        saveHousePicList(item.getApartment_pics(), dbUtils, item.getCreate_time(), "3");

        saveHousePicList(item.getIndoor_pics(), dbUtils, item.getCreate_time(), "1");

        saveHousePicList(item.getOutdoor_pics(), dbUtils, item.getCreate_time(), "2");

        saveHousePicList(item.getProperty_oc_barcode(), dbUtils, item.getCreate_time(), "5");

        saveHousePicList(item.getProperty_oc_detail(), dbUtils, item.getCreate_time(), "4");

    }

    /**
     * Errors here are printed and swallowed, so a failed photo delete does not stop the draft
     * update or delete that follows.
     */
    private static void deleteHousePics(DbUtils dbUtils, EditHouseInfoDataEntity item) {
        try {
            if(!TextUtils.isEmpty(item.getCreate_time())) {
                dbUtils.delete(PubHousePicEntity.class, WhereBuilder.b("parent_id", "=", item.getCreate_time()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Links each photo to its draft and category, then inserts it. An error is printed and ends
     * only this list: photos of it already saved stay saved, and the other lists are unaffected.
     */
    private static synchronized void saveHousePicList(List<PubHousePicEntity> pics, DbUtils dbUtils, String parentId, String picType) {
        if(pics != null && pics.size() > 0) {
            try {
                for(PubHousePicEntity pic : pics) {
                    pic.setParent_id(parentId);
                    pic.setPic_type(picType);
                    dbUtils.save(pic);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the drafts of one user in one city, sorted on id descending, each with its photo
     * lists filled in. A null DbUtils, an empty userId or any database error gives an empty list.
     */
    public static List<EditHouseInfoDataEntity> findHouseInfos(DbUtils dbUtils, String userId, int cityId) {
        List<EditHouseInfoDataEntity> data;
        try {

            if(dbUtils == null || TextUtils.isEmpty(userId)) {
                data = new ArrayList<>();
            } else {
                data = dbUtils.findAll(Selector.from(EditHouseInfoDataEntity.class).where("user_id", "=", userId)
                        .and("city_id","=", cityId).orderBy("id", true));
                findHousePics(data, dbUtils);
            }


        } catch (Exception e) {
            data = new ArrayList<>();
        }
        return data;
    }


    /**
     * For each draft, fetches photo rows by its create_time and each category code and sets them
     * on the matching list. A category whose query failed keeps whatever list the entity already
     * held.
     */
    private static void findHousePics(List<EditHouseInfoDataEntity> infos, DbUtils dbUtils) {
        Log.d("-->findHousePicsData", " findHousePicsData");
        if(infos != null && infos.size() > 0) {
            for (EditHouseInfoDataEntity info : infos) {
                List<PubHousePicEntity> indoor_pics = findPics(info.getCreate_time(), "1", dbUtils);
                Log.d("--->indoor_pics", "indoor_pics.size() " + (indoor_pics != null ? indoor_pics.size() : 0) );
                if(indoor_pics != null) {
                    info.setIndoor_pics(indoor_pics);
                }

                List<PubHousePicEntity> otPics = findPics(info.getCreate_time(), "6", dbUtils);
                if(otPics != null) {
                    info.setOther_pics(otPics);
                }


                List<PubHousePicEntity> apartmentPics = findPics(info.getCreate_time(), "3", dbUtils);
                if(apartmentPics != null) {
                    info.setApartment_pics(apartmentPics);
                }
                List<PubHousePicEntity> outdoor_pics = findPics(info.getCreate_time(), "2", dbUtils);
                if(outdoor_pics != null) {
                    info.setOutdoor_pics(outdoor_pics);
                }
                List<PubHousePicEntity> qr_code_pics = findPics(info.getCreate_time(), "5", dbUtils);
                if(qr_code_pics != null) {
                    info.setProperty_oc_barcode(qr_code_pics);
                }
                List<PubHousePicEntity> house_property_pics = findPics(info.getCreate_time(), "4", dbUtils);
                if(house_property_pics != null) {
                    info.setProperty_oc_detail(house_property_pics);
                }
            }
        }
    }

    /**
     * Returns the photo rows of one draft and category, or null if the query throws.
     */
    protected static List findPics(String parentId, String picType, DbUtils dbUtils) {
        List pics = null;
        try{
            pics = dbUtils.findAll(Selector.from(PubHousePicEntity.class)
                    .where("parent_id", "=", parentId)
                    .and("pic_type","=", picType));
        }catch (Exception e) {
            e.printStackTrace();
        }

        return pics;
    }


}
