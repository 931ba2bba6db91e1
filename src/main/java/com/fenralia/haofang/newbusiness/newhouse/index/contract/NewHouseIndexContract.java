/*
 * Ties the index screen's three roles together: the model returns IndexInfo for a city id as a
 * Flowable, the presenter starts that load, and the view receives the result.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.contract;

import com.fenralia.haofang.api.entity.xf.index.IndexInfo;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

public interface NewHouseIndexContract {

    interface NewHouseIndexModel {
        Flowable<IndexInfo> loadNewHouseIndexInfo(int cityId);
    }

    interface NewHouseIndexPresenter {
        void loadIndexInfo(int cityId);
    }

    interface NewHouseIndexView extends IBaseView {
        void showIndexInfo(IndexInfo indexInfo);
    }
}
