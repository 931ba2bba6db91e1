/*
 * Implements the booking model with no fields of its own. Request methods forward their arguments
 * to the HaofangApi singleton, adding fixed codes for login and auth code. The picker methods turn
 * PickTime lists into two WheelItem columns and find each column's default index.
 */
package com.fenralia.haofang.ananzu.bookingroom.model;

import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.house.zf.PickTime;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RoomInfoBean;

import java.util.ArrayList;

public class BookingRoomModelImp implements BookingRoomModel {

    @Override
    public void commitBooking(String userId, String token, int houseId, int singleId,
                              int intentionVietype, String contactName, String contactPhone,
                              PaJsonResponseCallback<BaseBean> mCallback) {
        HaofangApi.getInstance().commitBookingRoom(userId, token, houseId, singleId, intentionVietype, contactName,
                contactPhone, mCallback);
    }

    @Override
    public void requestChangeMobileCode(String userId, String token, String mobile, int type, PaJsonResponseCallback<BaseBean> mCallback) {
        HaofangApi.getInstance().getChangeMobileCode(userId, token, mobile, type, mCallback);
    }

    @Override
    public void verifyChangeMobileCode(String userId, String token, String mobile, String code, int type,
                                       PaJsonResponseCallback<BaseBean> mCallback) {
        HaofangApi.getInstance().checkChangeMobileCode(userId, token, mobile, code, type, mCallback);
    }



    @Override
    public ArrayList<ArrayList<WheelItem>> buildPickWheelItems(ArrayList<PickTime> dateList, ArrayList<PickTime> timeList) {
        // The outer list always holds two columns, dates at index 0 and times at index 1, in the
        // order added below.
        ArrayList<ArrayList<WheelItem>> lists = new ArrayList<>();
        ArrayList<WheelItem> dates = new ArrayList<>();
        ArrayList<WheelItem> times = new ArrayList<>();
        for (PickTime pickTime : dateList) {
            // An entry whose date equals the literal 尽快安排看房 is shown unchanged; other entries read
            // date then week in parentheses, so date D and week W give D(W). The key is the
            // PickTime value.
            dates.add(new DateWheelView(pickTime.getValue(), pickTime.getDate().equals("尽快安排看房") ? "尽快安排看房" : pickTime.getDate() + "(" + pickTime.getWeek() + ")", null));
        }
        for (PickTime pickTime : timeList) {
            times.add(new DateWheelView(pickTime.getValue(), pickTime.getTime(), null));
        }
        lists.add(dates);
        lists.add(times);
        return lists;
    }

    @Override
    public int[] findDefaultPickIndexes(ArrayList<PickTime> dateList, ArrayList<PickTime> timeList) {
        // Both indexes start at 0, so a list with no flagged entry selects its first item.
        int[] defaultPickTimes = {0, 0};
        int indexDate = -1;
        for (PickTime pickTime : dateList) {
            // The counter starts at -1 and rises before the check, so it equals the current
            // position; for flags false, true, true it stops at 1, keeping the first flagged
            // entry.
            indexDate++;
            if (pickTime.isPick_default()) {
                defaultPickTimes[0] = indexDate;
                break;
            }
        }
        int indexTime = -1;
        for (PickTime pickTime : timeList) {
            indexTime++;
            if (pickTime.isPick_default()) {
                defaultPickTimes[1] = indexTime;
                break;
            }
        }
        return defaultPickTimes;
    }

    @Override
    public RoomInfoBean.SingleRoomBean findSingleRoom(ArrayList<RoomInfoBean.SingleRoomBean> singleRooms, int roomId) {
        // A null list or a roomId of zero or less returns null without scanning; otherwise the
        // first room with an equal id wins, or null when none matches.
        if (singleRooms != null && roomId > 0)
            for (RoomInfoBean.SingleRoomBean singleRoom : singleRooms) {
                if (singleRoom.getRoomId() == roomId)
                    return singleRoom;
            }
        return null;
    }

    @Override
    public void loginByIdentifyCode(String mobile, String identifyCode, PaJsonResponseCallback<ResultData<UserInfo>> callback) {
        // Sends the fixed string 2001 alongside the mobile and code; callers cannot vary it.
        HaofangApi.getInstance().userLoginByIdentifyCodeForYYKF(mobile, identifyCode, "2001", callback);
    }


    @Override
    public void requestAuthCode(String mobile, PaJsonResponseCallback<AuthCode> callback) {
        HaofangApi.getInstance().getAuthCode(mobile, 201, callback);
    }


}
