/*
 * MVP contract for the new-house detail screen, grouping a model, a presenter and a view. The
 * model exposes each backend request as an RxJava Flowable covering detail, following, comments,
 * nearby listings, dynamics, counts, chat, coupons, subscription, album, verification codes,
 * feedback and disclaimers. The presenter offers the screen's loads and actions. The view receives
 * display commands and state flags.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.contract;

import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.album.AlbumNewHouseEntity;
import com.fenralia.haofang.api.entity.house.xf.CouponsEntity;
import com.fenralia.haofang.api.entity.house.xf.LouPanSubscribeBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDetail;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDynamicDate;
import com.fenralia.haofang.api.entity.house.xf.NewHouseList;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgNumBean;
import com.fenralia.haofang.api.entity.im.bean.IMChatInfoBean;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.xf.CommitBean;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.ViewPosition;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.widget.photoview.FullImageItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>类描述</b>: 新房创建楼盘详情
 * <p>
 * 新房创建楼盘详情Model
 * 新房创建楼盘详情Presenter
 * 新房创建楼盘详情View
 */
public interface NewHouseDetailContract {

    interface NewHouseDetailModel {

        /**
         * Only this call and getNewHouseList wrap their result in GeneralEntity; the other calls
         * return their beans directly.
         */
        Flowable<GeneralEntity<NewHouseDetail>> getNewHouseDetail(int newhouseid);
        //关注楼盘
        Flowable<FollowResult> followBuilding(int buildingId, int userId, int isFollowed);

        //取消关注楼盘
        Flowable<FollowResult> unfollowBuilding(int buildingId, int userId, int isFollowed);

        // 评论
        Flowable<CommitBean> submitComment(int buildingId, int userId, String content);

        // 评论回复
        Flowable<CommitBean> submitCommentReply(int buildingId, int userId, String content, String mobile);

        // 附近楼盘
        Flowable<GeneralEntity<NewHouseList>> getNewHouseList(int cityId, String buildingIds, int globalLon, int globalLat);

        //获取动态数据
        Flowable<NewHouseDynamicDate> getDynamicData(int buildingId);

        /**
         * Keyed by a token rather than a building id, like getImChatInfo.
         */
        Flowable<HouseMsgNumBean> getHouseMsgCount(String token);

        //获取聊天对方信息
        Flowable<IMChatInfoBean> getImChatInfo(String token, int receiverId);

        //诚意金券列表
        Flowable<CouponsEntity> getCoupons(String houseId);
        //订阅楼盘
        Flowable<LouPanSubscribeBean> getLouPanSubscribe(String appId, int buildingId, int couponId);

        //楼盘相册
        Flowable<AlbumNewHouseEntity.Data> getAlbum(int newhouseId);
        //获取验证码
        Flowable<AuthCode> getAuthCode(String appid, int mobile);

        //取消订阅楼盘
        Flowable<LouPanSubscribeBean> cancelLouPanSubscribe(String appId, int uId, int cityId);
        // 提交意见反馈
        Flowable<CommitBean> submitFeedback(int buildingId, int userId, String content);
        //获取免责声明
        Flowable<Disclaimer> getDisclaimer(int cityId);
    }


    /**
     * Every method except getImageItems returns void; getImageItems hands back the full-size album
     * images directly.
     */
    interface NewHouseDetailPresenter {

        //动态数据
        void loadDynamicData(int newhouseId);

        // 加载聊天对方信息
        void loadChatInfo(String cityId);

        //加载详情信息
        void loadDetail(int newHouseId);

        //关注
         void followBuilding(final int newHouseId, final int cityId);

        //取消关注
         void unfollowBuilding(final int newHouseId, final int cityId);

        //订阅楼盘
        void subscribeLouPan(String appId, int uId, int cityId);

        //诚意金券列表
        void loadCoupons(String appId);
        //取消订阅
        void unsubscribeLouPan(String appId, int uId, int newHouseId);

        //获取验证码
        void requestAuthCode(String appId, int mobile);

        //楼盘相册
        void loadAlbum(int newhouseId);
        //提交电话
        void submitPhone(int newhouseId, String mobile);
        //提交电话验证码
        void submitPhoneCode(int newhouseId, String mobile, String code);

        // 评论
        void submitComment(int newhouseId, int uId, String content);

        //用户反馈
        void submitFeedback(int newhouseId, int uId, String content);

        //获取所有相册的大图
        ArrayList<FullImageItem> getImageItems();

        //展示户型大图
        void showLayoutImages(ArrayList<LayoutBean> layoutBeans, int position, ViewPosition vp);

        //刷新数据
        void refreshData();

        void release();

        void loadBuildingInfo(int buildingId);

        /**
         * The matching view call, showDisclaimer, takes no argument.
         */
        void loadDisclaimer(int cityId);
    }

    /**
     * Each method returns void, so the view only receives commands and never reports state back
     * through this contract.
     */
    interface NewHouseDetailView extends IBaseView {

        void showDetail(NewHouseDetail detail);
        void openChat(IMChatInfoBean imChatInfoBean);
        /**
         * The couponId comes with the flag, matching the couponId that getLouPanSubscribe sends.
         */
        void setSubscribeState(boolean isSubscribe, int couponId);
        void setFollowState(boolean isFollow);
        void hideLoading();
        void showImages(List<String> images);
        void showDetailLoading();
        void showError(String msg);
        void showNoData();
        void showDetailToast(String value);
        void showDynamicData(NewHouseDynamicDate newHouseDynamicDate);
        void showChatEntry();
        void showCallDialog();
        void showShareDialog();
        void finishActivity();
        void showMessage(String registered, String message);
        void showSubscribeSuccess();
        void dismissDialog();
        void showCouponList();
        void showDisclaimer();
        void showMetroText(String metroText);
        void showMessageBadge();
        void hideMessageBadge();
    }


    interface CallBack<T> {
    }
}
