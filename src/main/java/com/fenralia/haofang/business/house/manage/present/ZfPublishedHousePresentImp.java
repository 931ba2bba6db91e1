/*
 * Drives the published rental house list for a ZfPublishedView and deletes single houses. Both
 * requests go through ZfPublishModelImp with only the user token. Page 1 results go to
 * showPublishedHousesPage along with the total, and later pages go to showPublishedHouses. A
 * delete shows a loading state first, reports its outcome through showEmptyState, and closes
 * loading in onFinal. Callbacks skip their work only when the view reference is null.
 */
package com.fenralia.haofang.business.house.manage.present;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerBean;
import com.fenralia.haofang.business.house.manage.model.ZfPublishModelImp;
import com.fenralia.haofang.business.house.manage.view.zf.ZfPublishedView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

public class ZfPublishedHousePresentImp implements ZfPublishHousePresent {

    ZfPublishedView view;
    ZfPublishModelImp model;
    public ZfPublishedHousePresentImp(ZfPublishedView view) {
        this.view = view;
        model=new ZfPublishModelImp();
    }

    /**
     * For example, pageIndex 1 shows the page with getTotal, while pageIndex 2 passes only that
     * page's list.
     */
    public void loadHouseList(final String pingAnUserToken, final int pageIndex, final int pageSize) {
        fetchHouseList(pingAnUserToken, pageIndex, pageSize,new PaJsonResponseCallback<AnanzuHouseManagerBean>() {
            @Override
            public void onSuccess(int i, String s, AnanzuHouseManagerBean ananzuHouseManagerBean, PaHttpResponse paHttpResponse) {
                onHouseList(i,s,ananzuHouseManagerBean,paHttpResponse);
            }

            public void onHouseList(int i, String s, AnanzuHouseManagerBean ananzuHouseManagerBean, PaHttpResponse paHttpResponse) {
                // A null body updates nothing. This request overrides no onFinal, so no loading
                // state is opened or closed around it.
                if (ananzuHouseManagerBean == null || view == null) {
                    return;
                } else {
                    if(pageIndex ==1 ) {
                        view.showPublishedHousesPage(ananzuHouseManagerBean.getList(), ananzuHouseManagerBean.getTotal());
                    } else {
                        view.showPublishedHouses(ananzuHouseManagerBean.getList());
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                if (view == null) {
                    return;
                } else {
                    // A failed list request only shows the message, and the current list stays as
                    // it was.
                    view.showMessage(s);
                }
            }


        });
    }

    private void fetchHouseList(final String pingAnUserToken, final int page, final int pageSize, final PaJsonResponseCallback<AnanzuHouseManagerBean> callBack) {
      model.getHouseList(pingAnUserToken, page, pageSize,callBack);
    }

    /**
     * view is used before any null check, so it must be set when this is called.
     */
    public void deleteHouse(String pingAnUserToken, String house_id) {
        view.showLoading();
        model.deleteHouse2(pingAnUserToken,house_id,new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int i, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                onDeleteResult(i,s,baseBean,paHttpResponse);
            }

            public void onDeleteResult(int i, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                if (view == null) {
                    return;
                } else {
                    // Success is reported as showEmptyState(true) rather than by removing a
                    // particular item, so the view decides how to refresh.
                    view.showEmptyState(true);
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                if (view == null) {
                    return;
                } else {
                    view.showMessage(s);
                    // After the message, showEmptyState(false) signals that the delete failed.
                    view.showEmptyState(false);
                }
            }

            @Override
            public void onFinal() {
                if (view == null) {
                    return;
                } else {
                    view.closeLoading();
                }
            }
        });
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


}
