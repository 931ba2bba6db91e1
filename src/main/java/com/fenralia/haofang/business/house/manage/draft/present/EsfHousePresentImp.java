/*
 * Drives the second-hand draft list for an EsfDraftHouseFragment. It loads pages of drafts and
 * deletes single drafts through EsfDraftModelImp, then pushes the results into the fragment. Every
 * callback returns early when the fragment is null, or its activity is absent or finishing, so a
 * response that arrives late changes nothing. Page 1 replaces the list and shows the total count,
 * while later pages are appended.
 */
package com.fenralia.haofang.business.house.manage.draft.present;

import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfHouseModel;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.business.house.manage.draft.fragment.EsfDraftHouseFragment;
import com.fenralia.haofang.business.house.manage.draft.model.EsfDraftModelImp;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

public class EsfHousePresentImp implements EsfDrafPresent {

    EsfDraftHouseFragment view;
    EsfDraftModelImp  model;

    /**
     * Null until a list response with a non-null body arrives. Each later such response overwrites
     * it, so it reflects the latest page fetched.
     */
    private  String servicePhone;

    public EsfHousePresentImp(EsfDraftHouseFragment view) {
        this.view = view;
        model=new EsfDraftModelImp();
    }

    /**
     * Whether to replace or append depends only on pageIndex. For example, pageIndex 1 calls
     * onDataLoaded with the list and the total count, while pageIndex 3 calls appendData with that
     * page's items only.
     */
    public void loadHouseList(final String pingAnUserToken, final String cookie, final int pageIndex, int page_size) {
        fetchHouseList(pingAnUserToken, cookie, pageIndex, page_size,new PaJsonResponseCallback<EsfHouseModel>() {
            @Override
            public void onSuccess(int i, String s, EsfHouseModel esfHouseModel, PaHttpResponse paHttpResponse) {
                onHouseList(i,s,esfHouseModel,paHttpResponse);
            }

            public void onHouseList(int i, String s, EsfHouseModel esfHouseModel, PaHttpResponse paHttpResponse) {
                // A null body is dropped without calling onError, so the fragment gets no update
                // for that page.
                if (esfHouseModel == null || view == null || view.getActivity() == null || view.getActivity().isFinishing()) {
                    return;
                } else {
                    servicePhone = esfHouseModel.getService_phone_number();
                    if (pageIndex == 1) {
                        view.onDataLoaded(esfHouseModel.getList(), esfHouseModel.getTotal_count());
                    } else {
                        view.appendData(esfHouseModel.getList());
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                // The failure message s is passed to onError as is.
                if (view == null || view.getActivity() == null || view.getActivity().isFinishing()) {
                    return;
                } else {
                    view.onError(s);
                }
            }
        });
    }

    private void fetchHouseList(final String pingAnUserToken, final String cookie, final int page, final int pageSize,
                                final PaJsonResponseCallback<EsfHouseModel> paJsonResponseCallback) {

        model.getDraftHouseList(pingAnUserToken ,cookie, page, pageSize,paJsonResponseCallback);

    }


    /**
     * view is used here before any null check, so it must be set when this is called. closeLoading
     * in onFinal hides the loading state only while the fragment's activity is still alive.
     */
    public void deleteDraft(String pingAnUserToken, String cookie, final EsfPublishEntity draft) {
        view.showLoading();
        // Concatenation gives the string form of the draft id, whatever its type.
        model.deleteDraftHouse(pingAnUserToken,cookie,draft.getDraft_id() + "",new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int i, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                onDeleteResult(i,s,baseBean,paHttpResponse);
            }

            public void onDeleteResult(int i, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                if (view == null || view.getActivity() == null || view.getActivity().isFinishing()) {
                    return;
                } else {
                    // The same entity the caller passed in is handed back, so the fragment can
                    // tell which entry to remove.
                    view.removeDraft(draft);
                }
            }

            @Override
            public void onFailure(int i, String s, PaHttpException e) {
                if (view == null || view.getActivity() == null || view.getActivity().isFinishing()) {
                    return;
                } else {
                    view.onError(s);
                }
            }

            @Override
            public void onFinal() {
                if (view == null || view.getActivity() == null || view.getActivity().isFinishing()) {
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

    public String getServicePhone() {
        return servicePhone;
    }
}
