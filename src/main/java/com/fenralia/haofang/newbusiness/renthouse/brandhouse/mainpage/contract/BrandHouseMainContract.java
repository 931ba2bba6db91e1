package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.contract;

import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.zf.brand.ZfHouseListBaseDataPage;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface BrandHouseMainContract {

    //主页面的view
    interface MainPageView extends BaseBrandView<BrandHouseMainContract.MainPageModel> {
        /**
         * 显示房源列表
         *
         * @param total              房源总数
         * @param brandHouseBeanList 房源列表
         */
        void showHouseList(int total, List<BrandHouseBeanPage> brandHouseBeanList);

        /**
         * 显示筛选参数
         *
         * @param res 筛选数据实体
         */
        void showFilters(Map<String, ConditionItem> res);

        /**
         * isFirst is true when page 1 was loaded; more is true while fewer than total houses have
         * been shown.
         */
        void setLoadMoreState(boolean isFirst, boolean more);

        /**
         * Called after showHouseList with a null list, when a page comes back empty or the request
         * fails.
         */
        void showEmptyState();
    }

    //主页面的presenter
    interface MainPagePresenter {

        /**
         * @param type     类型
         * @param page     分页页数
         * @param pageSize 分页页数大小
         * @param param    筛选条件
         */
        void loadHouseList(int type, int page, int pageSize, Map<String, String> param);

        /**
         * 筛选接口
         */
        void loadFilters(int type, String wordKey);


    }

    /**
     * Both requests return Flowables; the presenter picks their threads and binds them to the view
     * lifecycle.
     */
    interface MainPageModel extends BaseBrandModel {
        /**
         * 获取房源列表
         *
         * @param type     类型
         * @param page     页码
         * @param pageSize 页面大小
         * @param filter   筛选条件
         */
        Flowable<ZfHouseListBaseDataPage<BrandHouseBeanPage>> requestHouseList(int type, int page, int pageSize, Map<String, String> filter);

        /**
         * 获取屏幕头部筛选值
         * 不同的筛选值的解析是不同的 需要进行fromfilterBean进行converter
         *
         * @param type        类型
         * @param filterItems params data
         */
        Flowable<Map<String, ConditionItem>> requestFilters(int type, String[] filterItems, String keyword);
    }


}
