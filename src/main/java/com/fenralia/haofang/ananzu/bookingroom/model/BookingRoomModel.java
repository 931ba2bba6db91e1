/*
 * Declares the lookups and requests behind booking a room viewing. It covers finding a room by id,
 * turning pick date and time lists into two wheel columns with default positions, and sending
 * auth-code, phone-change, login and booking requests. BookingRoomPresentImp calls these through
 * BookingRoomModelImp, the implementation shown.
 */
package com.fenralia.haofang.ananzu.bookingroom.model;

import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zf.PickTime;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RoomInfoBean;

import java.util.ArrayList;

/**
 * The void methods hand their outcome to the given callback rather than returning it. In
 * BookingRoomModelImp the other three methods work only on their arguments.
 */
public interface BookingRoomModel {
    /**
     * 获取房间信息
     */
    RoomInfoBean.SingleRoomBean findSingleRoom(ArrayList<RoomInfoBean.SingleRoomBean> singleRooms, int roomId);

    /**
     * 构建选择器 参与者
     */
    ArrayList<ArrayList<WheelItem>> buildPickWheelItems(ArrayList<PickTime> dateList, ArrayList<PickTime> timeList);

    /**
     * 选择默认的 时间和日期
     */
    int[] findDefaultPickIndexes(ArrayList<PickTime> dateList, ArrayList<PickTime> timeList);

    /**
     * 请求验证码
     */
    void requestAuthCode(String mobile, PaJsonResponseCallback<AuthCode> mCallback);

    /**
     * 提交预约班看房
     */
    void commitBooking(String userId, String token, int houseId, int singleId,
                       int intentionVietype, String contactName, String contactPhone,
                       PaJsonResponseCallback<BaseBean> mCallback);

    /**
     * 重置用户手机
     */
    void verifyChangeMobileCode(String userId, String token, String mobile, String code, int type,
                                PaJsonResponseCallback<BaseBean> mCallback);

    /**
     * 获取重置验证码
     */
    void requestChangeMobileCode(String userId, String token, String mobile, int type, PaJsonResponseCallback<BaseBean> mCallback);

    /**
     * 用户登录
     */
    void loginByIdentifyCode(String mobile, String identifyCode, PaJsonResponseCallback<ResultData<UserInfo>> mCallback);

}
