/*
 * Declares the presenter calls for a rental detail screen: load the house detail, page through
 * recommended houses for a point, and load recommendations from a bean.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter;

import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RecomDetailBean;
import com.fenralia.haofang.base.BaseOldPresenter;

public interface ZuFangDeailPresenter extends BaseOldPresenter {

    void loadHouseDetail();

    void loadRecomHouses(String ct_point, int page_index);

    void loadRecommend(RecomDetailBean bean);
}
