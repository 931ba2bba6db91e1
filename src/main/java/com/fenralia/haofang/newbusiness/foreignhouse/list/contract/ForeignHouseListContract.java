/*
 * Defines the three roles of the overseas listing screen in a model-view-presenter split. The
 * presenter reads the selected conditions and keyword from the view, asks the model to turn them
 * into request parameters, loads filter options and pages of listings as Flowables, and passes the
 * results back to the view.
 */
package com.fenralia.haofang.newbusiness.foreignhouse.list.contract;

import com.fenralia.haofang.api.entity.HouseListBaseData;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.newbusiness.base.IListingView;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.Map;

public class ForeignHouseListContract {
    public interface ForeignHouseListModel{
        Flowable<Map<String,ConditionItem>> loadFilters();

        Flowable<HouseListBaseData<HwLouPanBean>> fetchHouseList(int city ,Map<String,String> params, int page, int pageSize);

        Map<String,String> buildParams(Map<String, Map<String, String>> conditions,String keyword);
    }

    public interface ForeignHouseListPresenter {
        void loadFilters();

        void loadList(int page, int pageSize);

    }

    public interface ForeignHouseListView extends IListingView<HwLouPanBean> {
        /**
         * 当前选中的筛选条件
         */
        Map<String, Map<String, String>> getSelectedConditions();

        String getKeyword();

    }
}
