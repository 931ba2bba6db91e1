/*
 * Connects the published-listings screen to the listing model: each request goes through
 * PublishModelImp, and its callback reports back to the PublishedView given at construction.
 * Loading a list shows no progress and only reports data or an error. Deleting shows a loading
 * state, flags a refresh on success and clears it on failure, and closes the loading state in
 * onFinal. The three lifecycle hooks do nothing.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.present;

import com.fenralia.haofang.ananzu.ananzuhousemanager.model.PublishModelImp;
import com.fenralia.haofang.ananzu.ananzuhousemanager.view.PublishedView;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

public class PublishedHousePresentImp implements PublishHousePresent {
    PublishedView view;
    PublishModelImp model;

    public PublishedHousePresentImp(PublishedView view) {
        this.view = view;
        model = new PublishModelImp();
    }

    public void loadHouseList(final String session,final int page,int size) {
        requestHouseList(session,page,size,new PaJsonResponseCallback<AnanzuHouseManagerBean>(){

            @Override
            public void onSuccess(int code, String s, AnanzuHouseManagerBean ananzuHouseManagerBean, PaHttpResponse paHttpResponse) {
                handleHouseList(code,s,ananzuHouseManagerBean,paHttpResponse);
            }

            public void handleHouseList(int code, String s, AnanzuHouseManagerBean ananzuHouseManagerBean, PaHttpResponse paHttpResponse) {
                // A successful reply with no body is dropped silently, so the view receives
                // neither data nor an error.
                if (ananzuHouseManagerBean == null) {
                    return;
                }
                // Only the first page reports the total count along with its items; later pages
                // pass just their items.
                if(page == 1){
                    view.appendList(ananzuHouseManagerBean.getList(),ananzuHouseManagerBean.getTotal());
                }else{
                    view.showList(ananzuHouseManagerBean.getList());
                }
            }

            @Override
            public void onFailure(int code, String s, PaHttpException e) {
                view.showError(s);
            }
        });
    }
    private void requestHouseList(String session,int page,int size, PaJsonResponseCallback<AnanzuHouseManagerBean> callback) {
        model.getHouseList(session,page,size,callback);
    }

    public void deleteHouse(String id, String session) {
        view.showLoading();
        model.deletehouse(id, session, new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int code, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                handleDeleteResult(code,s,baseBean,paHttpResponse);
            }

            public void handleDeleteResult(int code, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                // The response body is not inspected, and any successful reply asks the view to
                // refresh.
                view.setRefreshing(true);
            }

            @Override
            public void onFailure(int code, String s, PaHttpException e) {
                view.showError(s);
                view.setRefreshing(false);
            }

            @Override
            public void onFinal() {
                // Closes the loading state that deleteHouse opened before sending the request.
                view.closeLoading();
            }
        });
    }
    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
}
