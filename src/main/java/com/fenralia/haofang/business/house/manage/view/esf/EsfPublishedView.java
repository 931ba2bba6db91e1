package com.fenralia.haofang.business.house.manage.view.esf;

import com.fenralia.haofang.api.entity.house.Esf.EsfAuthEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.base.BaseOldView;

import java.util.ArrayList;

/**
 * Callbacks a presenter uses to show the first page of published houses with the total count,
 * append later pages, show errors and the publish check result, and drive the loading progress.
 */
public interface EsfPublishedView extends BaseOldView {

    void showPublishedHouses(ArrayList<EsfPublishEntity> houses, int totalCount);

    void appendPublishedHouses(ArrayList<EsfPublishEntity> houses);

    void showErrorToast(String msg);

    void onAuthResult(EsfAuthEntity bean);

    void hideLoadingProgress();

    void showLoadingProgress3();

    void closeLoading();

    void showRequestError(String msg);
}
