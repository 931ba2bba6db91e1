/*
 * Drives the published second-hand house list for an EsfPublishedView, and checks whether a house
 * may be published. Both requests go through EsfPublishModelImp. Each list response is cached for
 * getHouseModel, then shown fresh on page 1 or appended on later pages. Callbacks check only that
 * the view reference is non-null, not whether its screen is still active. Failures show their
 * message as a toast, and onFinal hides the progress indicator.
 */
package com.fenralia.haofang.business.house.manage.present;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.Esf.EsfAuthEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfHouseModel;
import com.fenralia.haofang.business.house.manage.model.EsfPublishModelImp;
import com.fenralia.haofang.business.house.manage.view.esf.EsfPublishedView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

public class EsfPublishedHousePresentImp implements EsfPublishHousePresent {

    EsfPublishedView view;
    EsfPublishModelImp model;

    public EsfPublishedHousePresentImp(EsfPublishedView view) {
        this.view = view;
        model=new EsfPublishModelImp();
    }

    /**
     * The last list response with a non-null body, whichever page it came from. It is null until
     * one succeeds, so callers of getHouseModel must handle null.
     */
    EsfHouseModel houseModel;

    /**
     * For example, pageIndex 1 calls showPublishedHouses with the list and the total count, while
     * pageIndex 2 calls appendPublishedHouses with only the new items.
     */
    public void loadHouseList(final String pingAnUserToken, final String cookie, final int pageIndex, int pageSize) {
        fetchHouseList(pingAnUserToken, cookie, pageIndex, pageSize, new PaJsonResponseCallback<EsfHouseModel>() {
            @Override
            public void onSuccess(int i, String s, EsfHouseModel esfHouseModel, PaHttpResponse paHttpResponse) {
                onHouseList(i,s,esfHouseModel,paHttpResponse);
            }

            public void onHouseList(int i, String s, EsfHouseModel esfHouseModel, PaHttpResponse paHttpResponse) {
                // A null body skips both the cache update and the view, so the previous houseModel
                // stays in place.
                if (esfHouseModel == null || view == null) {
                    return;
                } else {
                    houseModel = esfHouseModel;
                    if (pageIndex == 1) {
                        view.showPublishedHouses(esfHouseModel.getList(), esfHouseModel.getTotal_count());
                    } else {
                        view.appendPublishedHouses(esfHouseModel.getList());
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                if (view == null) {
                    return;
                } else {
                    view.showErrorToast(s);
                }
            }

            @Override
            public void onFinal() {
                if (view == null) {
                    return;
                } else {
                    // The progress indicator is hidden here in onFinal rather than separately in
                    // the success and failure paths.
                    view.hideLoadingProgress();
                }
            }
        });
    }

    private void fetchHouseList(final String pingAnUserToken, final String cookie, final int page, final int pageSize,
                                PaJsonResponseCallback<EsfHouseModel> paJsonResponseCallback) {
       model.getHouseManagerList(pingAnUserToken,cookie,page,pageSize,paJsonResponseCallback);

    }

    public EsfHouseModel getHouseModel() {
        return houseModel;
    }

    /**
     * The lifecycle hooks from BaseOldPresenter start, stop and release nothing here.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Nothing is shown before this request, yet onFinal still calls hideLoadingProgress.
     */
    public void checkPublishable(String pingAnUserToken, String cookie, String houseId) {
        // The result reaches view.onAuthResult only when the entity is non-null. What to do with
        // it is left to the view.
        model.checkPublish(pingAnUserToken,cookie,houseId,new PaJsonResponseCallback<EsfAuthEntity>() {
            @Override
            public void onSuccess(int i, String s, EsfAuthEntity esfAuthEntity, PaHttpResponse paHttpResponse) {
                onAuthResult(i,s,esfAuthEntity,paHttpResponse);
            }

            public void onAuthResult(int i, String s, EsfAuthEntity esfAuthEntity, PaHttpResponse paHttpResponse) {
                if (esfAuthEntity == null || view == null) {
                    return;
                } else {
                    view.onAuthResult(esfAuthEntity);
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                if (view == null) {
                    return;
                } else {
                    view.showErrorToast(s);
                }
            }

            @Override
            public void onFinal() {
                // The base onFinal runs before the view is touched.
                super.onFinal();
                if (view == null) {
                    return;
                } else {
                    view.hideLoadingProgress();
                }
            }
        });
    }
}
