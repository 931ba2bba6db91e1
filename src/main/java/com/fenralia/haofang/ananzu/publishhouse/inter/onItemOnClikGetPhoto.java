package com.fenralia.haofang.ananzu.publishhouse.inter;

import com.fenralia.haofang.ananzu.publishhouse.model.bean.PubHousePicEntity;

/**
 * 房源照片格子的点击回调，position 区分点击的是添加/拍照格子还是某张已有照片，entity 为该照片（没有时为 null）
 */
public interface onItemOnClikGetPhoto {
    void onItemClickGetPhoto(int position, PubHousePicEntity entity);
}
