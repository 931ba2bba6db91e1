/*
 * Declares the callbacks a presenter uses to fill a rental house detail screen. Each piece of the
 * house (price, floor, area, tags, agent, contact) gets its own show or set call, and further
 * calls switch between content, hidden content, error, error message and empty states. The
 * interface holds no state, so an implementing view decides how each value is rendered. A
 * presenter can push single fields, or hand over the whole bean through showHouseDetail.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter;

import android.support.annotation.Nullable;

import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RecomHouseBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangListBaseBean;
import com.fenralia.haofang.base.BaseOldView;

import java.util.ArrayList;

public interface ZuFangDetailView extends BaseOldView {
    void showFloor(String floor);

    void showCommute(String commute);

    void showRegion(String region);

    void showDescription(String description);

    void showUpdateTime(String updateTime);

    void setPhotoCount(int size);

    void showLayout(@Nullable String houseType);

    void showTitle(String title);

    void showTag(String s);

    void setViewCount(int viewCount);

    void setLayoutMode(int layoutMode);

    void setRentType(int rentType);

    void setCollectionCount(int collectionCount);

    void setFollowed(boolean isGoodHouse);

    void setPageIndex(int pageIndex);

    void setFavorite(boolean isFavorite);

    void showPrice(String price);

    void showDeposit(String deposit);

    void setStatusColor(int statusColor);

    void showArea(String area);

    void showHouseDetail(ZuFangDetailBean detailBean);

    void showFacility(String facility);

    void showAddress(String address);

    void showRecomHouse(RecomHouseBean bean);

    void showPhone(String phone_600);

    void showAgentInfo(ZuFangDetailBean.AgentInfoEntity agent_info);

    void showContactName(String real_name);

    void hideContent();

    void showContentView();

    void showOrientation(String orientation);

    void showError();

    void showErrorMessage(String message);
    void showEmpty();

    /**
     * Takes a page of list data together with the total page count, a string list, a user id and a
     * house count, all in one call.
     */
    void showHouseList(ZuFangListBaseBean<String> listBean, int pageTotal, ArrayList<String> list, String userId, int houseCount);
}
