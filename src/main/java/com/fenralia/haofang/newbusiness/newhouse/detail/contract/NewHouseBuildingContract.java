/*
 * MVP contract for a building's detail screen: the model fetches BuildingDetailsData by integer id
 * as a Flowable, and the view shows that data and hides its loading indicator.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.contract;

import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsData;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

/**
 * <b>类描述</b>: 楼盘详情-楼栋 -楼栋详情
 * <p>
 * 楼栋详情-楼栋Model
 * 楼栋详情-楼栋Presenter
 * 楼栋详情-楼栋View
 */
public interface NewHouseBuildingContract {
    interface NewHouseBuildingModel {
        //获取楼栋详情data
        Flowable<BuildingDetailsData> fetchBuildingDetails(int buildingId);
    }

    interface NewHouseBuildingPresenter {

    }

    interface NewHouseBuildingView extends IBaseView {
        // View层显示楼栋详情
        void showBuildingDetails(BuildingDetailsData data);

        // View层关闭加载中
        void hideLoading();
    }
}
