/*
 * Drives the paged list of a user's collected listings, and cancelling a follow, for one house
 * type fixed at construction. The constructor maps the type string to one of four collect models.
 * loadData and loadMore route to the matching load method, which calls the model on an io thread,
 * delivers on the main thread and binds the subscription to the view's lifecycle. The shared page
 * counter starts at 1, is reset by loadData and advanced only by a non-empty result, so loadMore
 * asks for the page after the last one that returned items. Every request reports failures through
 * one shared error handler.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycollect.presenter;

import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.contract.MyCollectContract;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.model.MyCollectCommunityModelImpl;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.model.MyCollectNewHouseModelImpl;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.model.MyCollectOldHouseModelImpl;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.model.MyCollectRentHouseModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MyCollectPresenterImpl implements MyCollectContract.CollectPresenter {

    static class State {
    }

    /**
     * Next page number to request, counted from 1. Success callbacks advance it, loadData resets
     * it and getCurrentPage reports it; errors and empty pages leave it unchanged.
     */
    private int page = 1;

    /**
     * Items requested per page, sent to the model as a string together with page.
     */
    private int pageSize = 15;
    private MyCollectContract.CollectView view;
    private String houseType;

    private MyCollectContract.CollectModel model;

    /**
     * houseType must be non-null, because switching on a null String in initModel throws
     * NullPointerException.
     */
    public MyCollectPresenterImpl(MyCollectContract.CollectView view, String houseType) {
        this.view = view;
        this.houseType = houseType;
        initModel();
    }

    /**
     * Unrecognised type strings fall back to the new-house model, matching the default in
     * requestFirstPage, so the chosen model and the chosen load method always agree.
     */
    private void initModel() {
        switch (houseType) {
            case "xf":
                model = new MyCollectNewHouseModelImpl();
                break;
            case "esf":
                 model = new MyCollectOldHouseModelImpl();
                break;
            case "zf":
                model = new MyCollectRentHouseModelImpl();
                break;
            case "xq":
                model = new MyCollectCommunityModelImpl();
                break;
            default:
                model = new MyCollectNewHouseModelImpl();
                break;
        }
    }

    /**
     * Shared by every request in this class. As a field initializer it is set before the
     * constructor body runs, so it exists before any load can start. It does not touch page, so a
     * failed load can be retried with the same page number.
     */
    private Consumer errorHandler = new Consumer() {
        @Override
        public void accept(Object throwable) throws Exception {
            onError((Throwable) throwable);
        }

        public void onError(Throwable throwable) {
            //网络异常
            view.showToast("网络异常");
            view.showLoading2();
            view.hideLoading();
        }
    };

    /**
     * The argument named city is passed straight to the model, and requestFirstPage supplies a
     * type code here. Example: page 1 returning 15 items moves page to 2, while an empty or null
     * list keeps it at 1. In both cases the view is still handed the result.
     */
    public void loadNewHouses(String city) {
        model.getNewHouseCollect(city, String.valueOf(page), String.valueOf(pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onNewHousesLoaded((CollectBean<NewHouseItem>) o);
                    }

                    public void onNewHousesLoaded(CollectBean<NewHouseItem> collectBean) {
                        // Only a non-empty list advances the page, so reaching the end does not
                        // push the counter past the last page that had data.
                        if (collectBean.getList() != null && collectBean.getList().size() > 0) {
                            setPage(page + 1);
                        }
                        view.showCollectList(collectBean);
                        view.showLoading2();
                    }
                }, errorHandler);
    }

    /**
     * Same flow as loadNewHouses but with the old-house model call; the page advances only on a
     * non-empty list.
     */
    public void loadOldHouses(String city){
        model.getOldHouseCollect(city, String.valueOf(page), String.valueOf(pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onOldHousesLoaded((CollectBean<OldHouseListItem>) o);
                    }

                    public void onOldHousesLoaded(CollectBean<OldHouseListItem> oldHousesResult) {
                        if (oldHousesResult.getList() != null && oldHousesResult.getList().size() > 0) {
                            setPage(page + 1);
                        }
                        view.showCollectList(oldHousesResult);
                        view.showLoading2();
                    }
                }, errorHandler);
    }

    /**
     * Rent-house variant of the same paging flow; page moves on only when items arrive.
     */
    public void loadRentHouses(String city){
        model.getRentHouseCollect(city, String.valueOf(page), String.valueOf(pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onRentHousesLoaded((CollectBean<RentHouseItemBean>) o);
                    }

                    public void onRentHousesLoaded(CollectBean<RentHouseItemBean> collectBean) {
                        if (collectBean.getList() != null && collectBean.getList().size() > 0) {
                            setPage(page + 1);
                        }
                        view.showCollectList(collectBean);
                        view.showLoading2();
                    }
                }, errorHandler);
    }

    /**
     * Community variant; like the others, the view receives the result even when its list is empty
     * or null.
     */
    public void loadCommunities(String city){
        model.getCommunityCollect(city, String.valueOf(page), String.valueOf(pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCommunitiesLoaded((CollectBean<CommunityItemBean>) o);
                    }

                    public void onCommunitiesLoaded(CollectBean<CommunityItemBean> communitySearchResult) {
                        if (communitySearchResult.getList() != null && communitySearchResult.getList().size() > 0) {
                            setPage(page + 1);
                        }
                        view.showCollectList(communitySearchResult);
                        view.showLoading2();
                    }
                }, errorHandler);
    }

    /**
     * Starts over: resetting page to 1 before the request makes it fetch the first page regardless
     * of earlier paging.
     */
    @Override
    public void loadData() {
        setPage(1);
        requestFirstPage();
    }

    /**
     * Does not reset the counter, so it requests the current value of page; after one non-empty
     * load that is 2.
     */
    @Override
    public void loadMore() {
        requestFirstPage();
    }

    // collect type codes: 1 new house, 2 old house, 3 rent house, 4 community
    private void requestFirstPage() {
        // The type code is picked by houseType and passed in the loader's city argument. Unknown
        // types load new houses with code 1.
        switch (houseType) {
            case "xf":
                loadNewHouses(String.valueOf(1));
                break;
            case "esf":
                loadOldHouses(String.valueOf(2));
                break;
            case "zf":
                loadRentHouses(String.valueOf(3));
                break;
            case "xq":
                loadCommunities(String.valueOf(4));
                break;
            default:
                loadNewHouses(String.valueOf(1));
                break;
        }
    }

    /**
     * The result goes to view.onFollowCancelled and the paging counter is untouched; this method
     * does not reload the list.
     */
    @Override
    public void cancelFollow(final String followId, String followType, String city) {
        model.cancelFollow(followId, followType, city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onFollowCancelled((FollowResult) o);
                    }

                    public void onFollowCancelled(FollowResult followResult) {
                        view.onFollowCancelled(followResult);
                        view.showLoading2();
                    }
                }, errorHandler);
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the next page to be requested, not the last one loaded: after loadData with a
     * non-empty result it returns 2.
     */
    @Override
    public int getCurrentPage() {
        return page;
    }
}
