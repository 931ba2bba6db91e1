/*
 * Loads one page of a house's rooms and turns the result into view calls. loadRooms shows the
 * loading state, runs the model's Flowable on an io thread, delivers on the main thread and ties
 * the subscription to the view's lifecycle. A zero total becomes showEmpty; otherwise the page
 * goes to showRooms with a first-page flag and a has-more flag worked out from page arithmetic,
 * while failures go to showLoadError. The view is held weakly, and most callbacks re-check getView
 * and isActivityEffective before touching it.
 */
package com.fenralia.haofang.newbusiness.renthouse.houseroom.presenter;

import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.ServerException;
import com.fenralia.haofang.newbusiness.renthouse.houseroom.contract.AllRoomContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class RentHouseAllRoomPresenterImpl implements AllRoomContract.IAllRoomPresenter {

    /**
     * Weak so that a pending request does not keep a closed screen reachable; getView may
     * therefore return null at any point.
     */
    private WeakReference<AllRoomContract.IAllRoomView> viewRef;
    private AllRoomContract.IAllRoomModel model;

    public RentHouseAllRoomPresenterImpl(AllRoomContract.IAllRoomView view, AllRoomContract.IAllRoomModel model) {
        this.viewRef = new WeakReference<>(view);
        this.model = model;
    }

    private AllRoomContract.IAllRoomView getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * 请求房间列表
     * @param houseId 房源id
     * @param pageIndex 当前页
     * @param size 每页条数
     * */
    @Override
    public void loadRooms(final int houseId, final int pageIndex, final int size) {

        // Nothing is requested, and no loading is shown, if the view is gone or no longer
        // effective.
        if (getView() != null && getView().isActivityEffective() && model != null) {
            getView().showLoading();
            model.fetchAllRooms(houseId, pageIndex, size)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(getView().bindLifecycle())
                    .subscribe(new GeneralSubscriber() {
                        @Override
                        public void handleServerSuccess(Object data) {
                            handleRoomData((RoomInfoBean) data);
                        }

                        public void handleRoomData(RoomInfoBean room) {

                            if (room != null && getView() != null && getView().isActivityEffective()) {

                                // The server total, not the size of this page, decides whether the
                                // empty state is shown.
                                if (room.getTotal() == 0) {
                                    getView().showEmpty();
                                } else {
                                    int roomCount = room.getRooms() != null ? room.getRooms().size() : 0;
                                    // Adds the rooms on earlier pages to this page's rooms and
                                    // compares the sum with the total; with size 15 and total 40,
                                    // page 3 with 10 rooms gives 2*15+10 = 40, not below 40, so
                                    // hasMore is false, while page 2 with 15 rooms gives 30, so it
                                    // is true.
                                    boolean hasMore = ((pageIndex - 1) * size + roomCount) < room.getTotal();
                                    getView().showRooms(room.getRooms(), pageIndex == 1, hasMore);
                                }

                                getView().closeLoading();
                            }
                        }

                        @Override
                        public void handleServerFailure(Throwable e, int errorCode, String error) {
                            if (getView() != null && getView().isActivityEffective()) {
                                // firstPage lets the view close the header after a refresh, or
                                // step its page index back after a failed load-more.
                                getView().showLoadError(errorCode, error, pageIndex == 1);
                            }
                            super.handleServerFailure(e, errorCode, error);
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, String message) {
                            getView().closeLoading();
                            super.handleDefaultFailure(e, message);
                            // A network or parse error is shown as handleServerFailure shows a
                            // server error, so the header or footer closes and the page steps back.
                            if (!(e instanceof ServerException)
                                    && getView() != null && getView().isActivityEffective()) {
                                getView().showLoadError(0, message, pageIndex == 1);
                            }
                        }
                    });
        }
    }
}
