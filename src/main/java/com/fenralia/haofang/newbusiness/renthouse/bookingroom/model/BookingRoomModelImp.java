/*
 * Implements the booking-room contract. Network methods delegate to Retrofit interfaces built
 * through RetrofitExt, and most map the response through GeneralResponseFunc. The helper methods
 * work only on the lists they are given and keep no state.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.model;

import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.house.zf.PickTime;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.widget.WheelViewDialog;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class BookingRoomModelImp implements BookingRoomModel {
    private RentHouseApi rentHouseApi;
    public BookingRoomModelImp(){
        // One RentHouseApi is built per model and reused, whereas the UserCenterApi calls below
        // build a new instance on every call.
        rentHouseApi = RetrofitExt.create(RentHouseApi.class);
    }
    @Override
    public Flowable<GeneralEntity<BaseBean>> commitBooking(String mobile, String authCode, int subscribeHouseId, int pickedDateId, int pickedTimeId, String tourists, String deviceType, String cityId) {
        // The int ids become strings by concatenation, for example 12 becomes "12". The final
        // string parameter, named cityId here, is passed through unchanged.
        return rentHouseApi.commitBookingRoom(mobile, authCode, ""+subscribeHouseId, ""+pickedDateId, ""+pickedTimeId, tourists, deviceType, cityId);
    }

    @Override
    public Flowable<BaseBean> checkAuthCode(String phone, String authCode) {
        // The server result is mapped through GeneralResponseFunc before it reaches subscribers;
        // the 9 is passed as given.
        return RetrofitExt.create(UserCenterApi.class).checkAuthCodeNew(phone, 9, authCode)
                .map(new GeneralResponseFunc<>());

    }

    @Override
    public ArrayList<WheelViewDialog.WheelItemBean> buildWheelItems(ArrayList<PickTime> dateEntityArrayList, ArrayList<PickTime> timeEntityArrayList) {
        ArrayList<WheelViewDialog.WheelItemBean> items = new ArrayList<>();
        // A null or empty date list yields an empty item list, and a null time list only leaves
        // the dates without children.
        if (dateEntityArrayList != null && dateEntityArrayList.size() > 0) {
            for (int i = 0; i < dateEntityArrayList.size(); ++i) {
                WheelViewDialog.WheelItemBean wheelItemBean = new WheelViewDialog.WheelItemBean();
                PickTime dateEntity = dateEntityArrayList.get(i);
                wheelItemBean.setValue(dateEntity.getValue());
                // The "尽快安排看房" entry keeps its text as is and gets no time children. Every other
                // date is shown as "date(week)".
                wheelItemBean.setText(dateEntity.getDate().equals("尽快安排看房") ? "尽快安排看房"
                        : dateEntity.getDate() + "(" + dateEntity.getWeek() + ")");
                // Each ordinary date gets its own new child list holding every time entry, so all
                // dates offer the same times in the same order.
                if (timeEntityArrayList != null && timeEntityArrayList.size() > 0 &&
                        !dateEntity.getDate().equals("尽快安排看房")) {
                    ArrayList<WheelViewDialog.WheelItemBean> timePicks = new ArrayList<>();
                    for (int j = 0; j < timeEntityArrayList.size(); ++j) {
                        WheelViewDialog.WheelItemBean subWheelItemBean = new WheelViewDialog.WheelItemBean();
                        PickTime timeEntity = timeEntityArrayList.get(j);
                        subWheelItemBean.setValue(timeEntity.getValue());
                        subWheelItemBean.setText(timeEntity.getTime());
                        timePicks.add(subWheelItemBean);
                    }
                    wheelItemBean.setChildList(timePicks);
                }
                items.add(wheelItemBean);
            }
        }
        return items;
    }

    @Override
    public int[] findDefaultPicks(ArrayList<PickTime> dateEntityArrayList, ArrayList<PickTime> timeEntityArrayList) {
        // Both positions default to 0 when nothing is flagged, and the break keeps only the first
        // flagged entry. For example, if the date at index 2 is flagged and no time is, the result
        // is {2, 0}.
        int[] defaultPicks = new int[]{0, 0};
        int i = -1;
        for (PickTime dateEntity : dateEntityArrayList) {
            i++;
            if (dateEntity.isPick_default()) {
                defaultPicks[0] = i;
                break;
            }
        }
        i = -1;
        for (PickTime timeEntity : timeEntityArrayList) {
            i++;
            if (timeEntity.isPick_default()) {
                defaultPicks[1] = i;
                break;
            }
        }
        return defaultPicks;
    }

    @Override
    public RoomInfoBean.SingleRoomBean findRoom(ArrayList<RoomInfoBean.SingleRoomBean> beanArrayList, int roomId) {
        // A null list or a non-positive id returns null without scanning. Otherwise the first room
        // whose id matches is returned, or null if none does.
        if (beanArrayList == null || roomId <= 0) {
            return null;
        }
        for (RoomInfoBean.SingleRoomBean singleRoomBean : beanArrayList) {
            if (singleRoomBean.getRoomId() == roomId) {
                return singleRoomBean;
            }
        }
        return null;
    }

    @Override
    public Flowable<ResultData<UserInfo>> loginByAuthCode(String mobile, String authCode) {
        // The fixed "2001" argument is passed as given, and the result goes through
        // GeneralResponseFunc like the other network calls.
        return rentHouseApi.userLoginByIdentifyCodeForYYKF(mobile, authCode, "2001")
                .map(new GeneralResponseFunc<>());
    }

    @Override
    public Flowable<AuthCode> getAuthCode(String mobile, int type) {
        return RetrofitExt.create(UserCenterApi.class).getAuthCodeNew(mobile, type)
                .map(new GeneralResponseFunc<>());
    }
}
