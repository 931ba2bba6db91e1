/*
 * Groups the contracts of the rent-house detail screen: a view that the presenter fills section by
 * section, an empty presenter interface, and a model whose calls each return an RxJava Flowable
 * for one network request. The presenter calls the model, then pushes the parsed data into the
 * view's show methods. Three small callback interfaces carry phone-call, floor-plan selection and
 * floor-plan collapse events from list items back to their host.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.contract;

import android.content.res.Resources;

import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.AggregateHouseBean;
import com.fenralia.haofang.api.entity.zf.FacilityBean;
import com.fenralia.haofang.api.entity.zf.FreeCommissionBean;
import com.fenralia.haofang.api.entity.zf.GoodMonthPayBean;
import com.fenralia.haofang.api.entity.zf.PrivilegeBean;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsInfoBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public interface RentHouseDetailContract {
    /**
     * view接口
     */
    interface IRentHouseDetailView extends IBaseView {
        void showErrorMessage(String msg);

        /**
         * The presenter reads its toast strings through this, so any implementation must return
         * usable Resources while requests are still in flight.
         */
        Resources getResources2();

        /**
         * The presenter passes an empty string when the title is empty, and passes null tags for
         * source 3 houses.
         */
        void showTitleInfo(String title, String subway, String location, ArrayList<String> tags);

        void showPriceInfo(String price, String payType, FreeCommissionBean freeCommission,
                           GoodMonthPayBean monthPay);

        /**
         * The source value lets the view lay out the base info differently for each house source.
         */
        void showBaseInfo(RentHouseDetailBean.BaseInfo baseInfo, int source);

        void showFacilities(ArrayList<FacilityBean> facilities);

        void showDescription(String description);

        void showRoomList(ArrayList<RentHouseItemBean> list, int total);

        void showMapLocation(String address, String lat, String lng, String name);

        /**
         * isUnified is read from the base info's unified decoration style flag and passed on
         * unchanged.
         */
        void showPictures(ArrayList<RentHouseDetailBean.PicBean> pics, int houseId, int source, int isUnified);

        void showBrand(String logoUrl, String description);

        void showRoomInfo(RoomInfoBean roomInfo, int source, int rentType);

        /**
         * isCallable is true when the detail carries a non-empty call number, showRent comes from
         * the detail's show-look-house flag, and isRented is the full-rent flag.
         */
        void updateActionButtons(int source, boolean isCallable, boolean showRent, boolean isRented);

        void setCollected(boolean isCollected);

        void showShareButton();

        void showPrivileges(ArrayList<PrivilegeBean> privileges);

        void showFullRentState();

        void showAgentList(ArrayList<AggregateHouseBean.AgentBean> agentList);

        /**
         * The presenter only ever calls this with false, and only when the house is not full and
         * the look-house flag is set.
         */
        void showLookHouseAction(boolean isLookAction);

        void showDisclaimer(String disclaimer);

        void setFullRent(boolean isFullRent);

        void showDetail(RentHouseDetailBean bean);

        void showFeedbackUrl(String feedbackUrl);

        void showRentTime(String rentTime, int source, int rentType);

        void showCoupons(ArrayList<CouponBean> couponSummary);

        void showCallDialog(String phone, String company);

        void showAgentDialog(ArrayList<AggregateHouseBean.AgentBean> agentList);

        /**
         * On success errorMsg is null; on failure it holds the server's msg, which may also be
         * null.
         */
        void setTakeCouponResult(boolean success, String errorMsg);
    }

    /**
     * presenter接口
     */
    interface IRentHouseDetailPresenter {
    }

    /**
     * Every method issues one request; nothing is sent until the returned Flowable is subscribed.
     */
    interface IRentHouseDetailModel {
        /**
         * houseId and cityId are numeric here; the implementation turns them into strings for the
         * request.
         */
        Flowable<RentHouseDetailBean> getRentHouseDetail(int houseId, int source, int cityId);

        Flowable<FollowResult> checkFollow(int houseId, int source, int cityId);

        Flowable<FollowResult> follow(int houseId, int source, int cityId);

        Flowable<FollowResult> cancelFollow(int houseId, int source, int cityId);

        Flowable<Disclaimer> getDisclaimer(int type);

        /**
         * params is forwarded as extra request fields; the presenter fills it with houseId and
         * source.
         */
        Flowable<CouponsInfoBean> getRentCouponList(int city, int page, int pageSize, Map<String, String> params);

        /**
         * Unlike the others this returns the whole response wrapper, so callers must check its
         * code and data themselves.
         */
        Flowable<GeneralEntity<CouponBean>> takeCoupon(String couponId, int cityId);
    }

    /**
     * 拨打电话
     */
    interface OnCallListener {
        void onCall();
    }

    /**
     * 选择户型
     */
    interface OnItemRoomListener {
        /**
         * index is the position of the floor-plan item that raised the event.
         */
        void onRoomSelected(int index);
    }

    /**
     * 收起户型
     */
    interface OnItemRoomHiddenListener {
        /**
         * index is the position of the floor-plan item that raised the event.
         */
        void onRoomHidden(int index);
    }
}
