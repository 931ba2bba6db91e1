/*
 * Declares the presenter side of a building detail screen: it loads detail data for a LouPanBean
 * and shows a layout popup for a list position and view position.
 */
package com.fenralia.haofang.newbusiness.loupan.presenter;

import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.base.BaseOldPresenter;
import com.fenralia.haofang.business.xf.entity.ViewPosition;

import java.util.ArrayList;

public interface DetailPresenter extends BaseOldPresenter {
    void showLayoutPopup(ArrayList<LayoutBean> layoutBeans, int position, ViewPosition itemViewPosition);

    void loadLoupanDetail(LouPanBean louPanBean);
}
