/*
 * Contract for the booking-room data layer. Server calls (booking commit, auth-code request and
 * check, login by code) return Flowables that do nothing until subscribed. Local helpers turn date
 * and time pick lists into wheel items, locate the flagged default picks, and look up a room by
 * id.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.model;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.house.zf.PickTime;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.widget.WheelViewDialog;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface BookingRoomModel {
    Flowable<GeneralEntity<BaseBean>> commitBooking(String mobile, String authCode, int subscribeHouseId, int pickedDateId,
                                                    int pickedTimeId, String tourists, String deviceType, String deviceId);

    Flowable<BaseBean> checkAuthCode(String phone, String authCode);

    ArrayList<WheelViewDialog.WheelItemBean> buildWheelItems(ArrayList<PickTime> dateEntityArrayList, ArrayList<PickTime> timeEntityArrayList);
    /**
     * Returns two indexes, the date position first and the time position second, meant to select
     * entries in the lists passed in.
     */
    int[] findDefaultPicks(ArrayList<PickTime> dateEntityArrayList, ArrayList<PickTime> timeEntityArrayList);
    Flowable<ResultData<UserInfo>> loginByAuthCode(String mobile, String authCode);
    Flowable<AuthCode> getAuthCode(String mobile, int type);
    RoomInfoBean.SingleRoomBean findRoom(ArrayList<RoomInfoBean.SingleRoomBean> beanArrayList,int roomId);
}
