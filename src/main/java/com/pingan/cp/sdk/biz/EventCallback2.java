package com.pingan.cp.sdk.biz;

import com.pingan.cp.sdk.bean.AdData;

import java.util.List;

/**
 * 接收广告相关事件的回调。
 */
public interface EventCallback2 extends BaseCallback {

    /**
     * 获取到广告列表
     * @param adDataList 第一组广告列表
     * @param adgList 第二组广告列表
     */
    void onAdsReceived(List<AdData> adDataList, List<AdData> adgList);
}
