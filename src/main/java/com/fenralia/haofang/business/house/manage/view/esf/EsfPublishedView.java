package com.fenralia.haofang.business.house.manage.view.esf;

import com.fenralia.haofang.api.entity.house.Esf.EsfAuthEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.base.BaseOldView;

import java.util.ArrayList;

/**
 * Callbacks a presenter uses to show published houses, a page with its count, messages and auth
 * info, and to signal that a refresh has ended.
 */
public interface EsfPublishedView extends BaseOldView {

    void showPublishedHouses(ArrayList<EsfPublishEntity> houses);

    void showPublishedHousesPage(ArrayList<EsfPublishEntity> houses, int pageCount);

    void showMessage(String msg);

    void showAuthInfo(EsfAuthEntity bean);

    void onRefreshFinished();
}
