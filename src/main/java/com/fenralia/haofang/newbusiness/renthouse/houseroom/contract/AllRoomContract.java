/*
 * Defines the roles for a paged list of one rental house's rooms: the model fetches a page, and
 * the presenter turns each result into view callbacks.
 */
package com.fenralia.haofang.newbusiness.renthouse.houseroom.contract;

import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * 租房可选房间列表接口
 * */
public interface AllRoomContract {

    interface IAllRoomModel {

        Flowable<RoomInfoBean> fetchAllRooms(int houseId, int pageIndex, int rows);
    }

    interface IAllRoomPresenter {

        void loadRooms(int houseId, int pageIndex, int rows);
    }

    interface IAllRoomView extends IBaseView {

        void showEmpty();
        /**
         * firstPage means replace the list rather than append to it; hasMore says whether another
         * page may be requested.
         */
        void showRooms(ArrayList<RoomInfoBean.SingleRoomBean> rooms, boolean firstPage, boolean hasMore);
        void showLoadError(int errorCode, String error, boolean firstPage);

    }
}
