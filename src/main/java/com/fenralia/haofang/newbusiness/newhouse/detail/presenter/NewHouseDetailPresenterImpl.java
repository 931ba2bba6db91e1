/*
 * Presenter for a new-house detail screen. Each public method asks NewHouseDetailModelImpl for one
 * Observable, runs it on the io scheduler, delivers it on the Android main thread, binds it to the
 * view's lifecycle, and turns the GeneralSubscriber success or failure callback into calls on the
 * view. The view given to the constructor must also be a BaseActivity, because it is cast and kept
 * for navigation, resources and statistics. loadDetail fills currentDetail and watchGroupId.
 * loadAlbum rebuilds coverImages, imageItems and albumOffset, and loadDisclaimer reads them.
 * Statistics calls to HaofangStatisProxy.onEvent are each preceded by an AspectJ JoinPoint passed
 * to MarklessDetector.beforeHandleEvent.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.album.AlbumBean;
import com.fenralia.haofang.api.entity.album.AlbumNewHouseBean;
import com.fenralia.haofang.api.entity.album.AlbumNewHouseEntity;
import com.fenralia.haofang.api.entity.house.xf.CouponsEntity;
import com.fenralia.haofang.api.entity.house.xf.LouPanSubscribeBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDetail;
import com.fenralia.haofang.api.entity.house.xf.NewHouseDynamicDate;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.house.xf.NewHouseList;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgNumBean;
import com.fenralia.haofang.api.entity.im.bean.IMChatInfoBean;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.xf.CommitBean;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.PrivilegeBean;
import com.fenralia.haofang.api.entity.xf.ViewPosition;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.usercenter.HistoryUtils;
import com.fenralia.haofang.business.xf.LayoutDetailActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newbusiness.newhouse.detail.contract.NewHouseDetailContract;
import com.fenralia.haofang.newbusiness.newhouse.detail.model.NewHouseDetailModelImpl;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.photoview.FullImageItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 新详情P层
 */

public class NewHouseDetailPresenterImpl implements NewHouseDetailContract.NewHouseDetailPresenter, StatEventKeyConfig.StatNewHouseDetailInterface {
    /**
     * Created in the constructor; every request method starts from one of its Observables.
     */
    private NewHouseDetailContract.NewHouseDetailModel model;
    /**
     * Package-private so PoiSearchListener in the same package can reach the view.
     */
    NewHouseDetailContract.NewHouseDetailView view;
    /**
     * The same object as view, cast to BaseActivity; used as the navigation context, for string
     * resources and as the statistics context.
     */
    private Activity activity;
    /**
     * Owned by this presenter from construction until release() destroys it and sets it to null.
     */
    private PoiSearch poiSearch;
    /**
     * Cover strip items: the first image of each category-8 album plus every image of the other
     * albums. It is null until loadAlbum first succeeds and is returned by getImageItems.
     */
    private ArrayList<FullImageItem> coverImages;
    /**
     * Every image of every album, in the same album order as coverImages; loadDisclaimer picks the
     * opened item from here.
     */
    private ArrayList<FullImageItem> imageItems;
    /**
     * Stays at its previous value (0 at first) when a loaded detail has no watch group.
     */
    public int watchGroupId;
    /**
     * Size of the category-8 album, or 0 when there is none; it turns a cover position into an
     * imageItems index.
     */
    private int albumOffset;
    /**
     * Last detail delivered by loadDetail; null until then, and the methods that read it skip
     * their detail-dependent steps while it is null.
     */
    public NewHouseDetail currentDetail;

    /**
     * Static parts describing the onEvent calls made in loadDisclaimer (the String plus String[]
     * overload) and showLayoutImages (the Context plus two Strings overload).
     */
    private static JoinPoint.StaticPart photoClickPoint = null;
    private static JoinPoint.StaticPart propAlbumPoint = null;
    private static JoinPoint.StaticPart propDetailPoint = null;

    static {
        // Runs once when the class loads, so the static parts are set before any instance method
        // builds a JoinPoint from them.
        initPointcuts();
    }

    /**
     * Each static part records the called method's declaring type, parameter types and parameter
     * names, so the JoinPoint made later matches the onEvent call that follows it.
     */
    private static void initPointcuts() {
        Factory factory = new Factory("NewHouseDetailPresenterImpl.java", NewHouseDetailPresenterImpl.class);
        photoClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 211);
        propAlbumPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"), 217);
        propDetailPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"), 228);
    }

    /**
     * The view must also be a BaseActivity, or the cast below throws ClassCastException.
     */
    public NewHouseDetailPresenterImpl(NewHouseDetailContract.NewHouseDetailView view) {
        this.view = view;
        model = new NewHouseDetailModelImpl();

        poiSearch = PoiSearch.newInstance();
        activity = (BaseActivity) view;
    }

    /**
     * Shows loading, maps the response through GeneralResponseFunc and, on success, closes
     * loading, stores the detail and its watch group id, then hands the detail to the view.
     */
    @Override
    public void loadDetail(final int iBuildingId) {
        view.showLoading();
        model.getNewHouseDetail(iBuildingId).map(new GeneralResponseFunc<NewHouseDetail>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleDetail((NewHouseDetail) result);
            }
            public void handleDetail(NewHouseDetail data) {
                view.closeLoading();
                // State is stored before showDetail, so anything the view triggers from showDetail
                // that reads currentDetail or watchGroupId sees the new data.
                setCurrentDetail(data);
                updateWatchGroupId(data);
                view.showDetail(data);
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t, strReason);
                // The response can arrive after the screen is closing; the view is then left
                // untouched.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                view.closeLoading();
                // On failure the reason is toasted and showShareDialog is called after loading
                // closes.
                view.showToast(strReason);
                view.showShareDialog();
            }

        });
    }

    /**
     * Accepts null; then loadDisclaimer opens the album without share data or the photo event, and
     * showLayoutImages returns before navigating.
     */
    public void setCurrentDetail(NewHouseDetail currentDetail) {
        this.currentDetail = currentDetail;
    }

    /**
     * Writes watchGroupId only when both the detail and its watch group exist.
     */
    public void updateWatchGroupId(NewHouseDetail data){
        if(data!=null&&data.getWatchGroup()!=null) {
            watchGroupId = data.getWatchGroup().getId();
        }
    }

    /**
     * The result is cast straight to AlbumNewHouseEntity.Data without GeneralResponseFunc.
     * Failures get only GeneralSubscriber's default handling.
     */
    @Override
    public void loadAlbum(int iBuildingId) {
        model.getAlbum(iBuildingId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleAlbum((AlbumNewHouseEntity.Data) result);
            }

            public void handleAlbum(AlbumNewHouseEntity.Data data1) {
                // buildAlbumPaths also resets and refills the album fields before the view
                // receives the cover URLs.
                view.showImages(buildAlbumPaths(data1));
            }


        });
    }

    /**
     * Requests the house message count with the argument "1" and toggles the message badge from
     * the result.
     */
    @Override
    public void submitPhone(int iNewHouseId, String strPhoneNumber) {

        model.getHouseMsgCount(String.valueOf(1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleHouseMsg((HouseMsgNumBean) result);
            }

            public void handleHouseMsg(HouseMsgNumBean data1) {
                // Unread total is the server's not-read count plus, when logged in, the IM unread
                // count; for example 2 + 3 = 5 shows the badge, while 0 when logged out hides it.
                int totalCount = data1.getNotRead();
                if (App.getInstance().checkLogin()) {
                    totalCount += IMApi.getInstance().getTotalUnreadMessageCount();
                }
                if (totalCount > 0) {
                    view.showMessageBadge();
                } else {
                    view.hideMessageBadge();
                }
            }


        });
    }

    /**
     * Safe to call twice: the null check turns a second call into a no-op.
     */
    @Override
    public void release() {
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
    }

    /**
     * Opens the album list page at the image matching a cover position. It returns at once when no
     * album has been built yet or the album was empty.
     */
    @Override
    public void loadDisclaimer(int position) {
        if(coverImages == null || coverImages.size()==0){
            return;
        }
        // Cover position 0 is the single category-8 cover image. Later cover positions skip the
        // rest of that album in imageItems. With a category-8 album of 5 and three other images,
        // cover position 2 becomes 2 + 5 - 1 = 6, the second non-category-8 image.
        if(albumOffset>0 && position> 0)
            position = position + albumOffset-1;
        FullImageItem fullImageItem = imageItems.get(position);
        // The mapped position, not the cover position, goes out as extra_image_position together
        // with the chosen item.
        Postcard postcard = ARouter.getInstance().build("/view/newHouseAlbumList").withInt("extra_type", 1).withInt("extra_image_position", position).withParcelable("extra_img_item", fullImageItem);
        // Share data, the building id extra and the photo-click event with its FYID id are added
        // only once a detail has loaded.
        if (currentDetail != null) {
            if(currentDetail.getShare() != null){
                postcard.withParcelable("share_data", currentDetail.getShare());
            }
            String[] strings = {"FYID", "" + currentDetail.getId()};
            // The JoinPoint carries the same event id and key-value array as the onEvent call
            // after it.
            JoinPoint point = Factory.makeJP(photoClickPoint, this, null, "PA:CLICK_XF_PHOTO", strings);
            MarklessDetector.getInstance().beforeHandleEvent(point);
            HaofangStatisProxy.onEvent("PA:CLICK_XF_PHOTO", strings );
            postcard.withInt("extra_loupan_id", currentDetail.getId());
        }
        postcard.navigation(activity);

        // This event is sent for every opened album, whether or not a detail has loaded.
        Activity activity = this.activity;
        JoinPoint point = Factory.makeJP(propAlbumPoint,this,null, new Object[]{activity, "PA:Xf_prop_trans", "Xf_prop_album"});
        MarklessDetector.getInstance().beforeHandleEvent(point);
        HaofangStatisProxy.onEvent(activity,"PA:Xf_prop_trans","Xf_prop_album");
    }

    /**
     * For a non-empty list, logs the transition event and then, only if a detail is loaded, fills
     * each layout with the building's privilege data and hotline before starting
     * LayoutDetailActivity.
     */
    @Override
    public void showLayoutImages(ArrayList<LayoutBean> list, int position, ViewPosition viewPosition) {
        if (list == null || list.size() == 0) {
            return;
        }
        Activity activity = this.activity;
        JoinPoint point = Factory.makeJP(propDetailPoint,this,null,new Object[]{activity,"PA:Xf_prop_trans","Xf_prop_tohousedetail"});
        MarklessDetector.getInstance().beforeHandleEvent(point);
        HaofangStatisProxy.onEvent(activity,"PA:Xf_prop_trans","Xf_prop_tohousedetail");
        // Reaching here with no detail means the event was logged but no page opens.
        if(currentDetail == null || list == null){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            LayoutBean bean = list.get(i);
            // A new PrivilegeBean per layout keeps the beans from sharing one instance; title and
            // id come from the detail, and privilege id and name only when the detail has a
            // privilege.
            PrivilegeBean privilege = new PrivilegeBean();
            privilege.setsLouPanName(currentDetail.getTitle());
            privilege.setiLouPanId(currentDetail.getId());
            if(currentDetail.getPrivilege() != null){
                privilege.setId(currentDetail.getPrivilege().getId());
                privilege.setsName(currentDetail.getPrivilege().getTitle());
            }
            bean.setYouhui(privilege);
            bean.setsHotLine(currentDetail.getTel());
            // The beans in the caller's list are changed in place; set() puts back the same
            // object.
            list.set(i, bean);
        }
        LayoutDetailActivity.start(activity, list, -1, position, viewPosition, 300);
    }

    /**
     * Returns the cover list, not imageItems; null before loadAlbum first succeeds.
     */
    @Override
    public ArrayList<FullImageItem> getImageItems() {
        return coverImages;
    }

    /**
     * On success marks this type as subscribed and shows the coupon list. Types 1 and 2 each also
     * log their own success or failure event, and any other type logs nothing.
     */
    @Override
    public void subscribeLouPan(String buildingTitle, int building_id, final int type) {
        model.getLouPanSubscribe(buildingTitle, building_id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleSubscribeSuccess((LouPanSubscribeBean) result);
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t, strReason);
                view.showToast(strReason);
                if(type == 1){
                    // kpFailurePoint and the other subscribe static parts are declared at the end
                    // of the class, but static initialization finishes before any instance exists.
                    JoinPoint point = Factory.makeJP(kpFailurePoint,this,null,"PA:XF_KP_DY_FAILURE",new String[0]);
                    MarklessDetector.getInstance().beforeHandleEvent(point);
                    HaofangStatisProxy.onEvent("PA:XF_KP_DY_FAILURE");
                }else if(type == 2){
                    JoinPoint point = Factory.makeJP(bjFailurePoint,this,null,"PA:XF_BJ_DY_FAILURE",new String[0]);
                    MarklessDetector.getInstance().beforeHandleEvent(point);
                    HaofangStatisProxy.onEvent("PA:XF_BJ_DY_FAILURE");
                }
            }

            public void handleSubscribeSuccess(LouPanSubscribeBean data1) {
                view.setSubscribeState(true, type);
                view.showCouponList();
                if(type == 1){
                    JoinPoint point = Factory.makeJP(kpSuccessPoint,this,null,"PA:XF_KP_DY_SUCCESS",new String[0]);
                    MarklessDetector.getInstance().beforeHandleEvent(point);
                    HaofangStatisProxy.onEvent("PA:XF_KP_DY_SUCCESS");
                }else if(type == 2){
                    JoinPoint point = Factory.makeJP(bjSuccessPoint,this,null,"PA:XF_BJ_DY_SUCCESS",new String[0]);
                    MarklessDetector.getInstance().beforeHandleEvent(point);
                    HaofangStatisProxy.onEvent("PA:XF_BJ_DY_SUCCESS");
                }
            }


        });
    }

    /**
     * On success marks this type as unsubscribed and calls showDisclaimer; on failure only the
     * reason is toasted.
     */
    @Override
    public void unsubscribeLouPan(String buildingTitle, int building_id, final int type) {
        model.cancelLouPanSubscribe(buildingTitle, building_id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleUnsubscribe((LouPanSubscribeBean ) result);
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t, strReason);
                view.showToast(strReason);
            }

            public void handleUnsubscribe(LouPanSubscribeBean data1) {
                view.setSubscribeState(false, type);
                view.showDisclaimer();

            }


        });
    }

    /**
     * Passes -1 as the model's third argument; success toasts add_follow_success and sets the
     * follow state true, while failure gets only the default handling.
     */
    @Override
    public void followBuilding(int iBuildingId, int iUserId) {
        model.followBuilding(iBuildingId, iUserId, -1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleFollow((FollowResult) result);
            }

            public void handleFollow(FollowResult data1) {
                view.showToast(activity.getResources().getString(R.string.add_follow_success));
                view.setFollowState(true);
            }


        });
    }

    /**
     * On success toasts the R.string.cancel_follow_fail text and sets the follow state false.
     */
    @Override
    public void unfollowBuilding(int iBuildingId, int iUserId) {
        model.unfollowBuilding(iBuildingId, iUserId, -1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleUnfollow((FollowResult) result);
            }

            public void handleUnfollow(FollowResult data1) {
                view.showToast(activity.getResources().getString(R.string.cancel_follow_fail));
                view.setFollowState(false);
            }


        });
    }

    /**
     * Requests page 1 with 15 items of the house list for the stored city id, filtered by this
     * building id. The first returned item is recorded in browsing history.
     */
    @Override
    public void loadDynamicData(int building_id) {
        model.getNewHouseList( SpProxy.getCityId(App.getInstance()),String.valueOf(building_id),1, 15).map(new GeneralResponseFunc<NewHouseList>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleNewHouseList((NewHouseList) result);
            }

            public void handleNewHouseList(NewHouseList xfListData) {
                // Nothing is recorded once the view reports that its activity is no longer usable.
                if (!view.isActivityEffective()) {
                    return;
                }
                // A null or empty list records nothing.
                if (xfListData.getList() != null && xfListData.getList().size() > 0) {
                    NewHouseItem xfListItem = xfListData.getList().get(0);
                    HistoryUtils.addRecord(activity, xfListItem, xfListItem.getId() + "", "key_xf_history", "key_xf_history_id");
                }
            }

        });

    }

    /**
     * Fetches the disclaimer with argument 3 and passes its content to view.showError.
     */
    @Override
    public void refreshData() {
        model.getDisclaimer(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleDisclaimer((Disclaimer ) result);
            }

            public void handleDisclaimer(Disclaimer data1) {
                view.showError(data1.getContent());
            }


        });
    }

    /**
     * Fetches IM chat info for the mobile and type; success opens the chat with it and failure
     * shows the no-data state.
     */
    @Override
    public void requestAuthCode(String mobile, int type) {
        model.getImChatInfo(mobile, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleChatInfo((IMChatInfoBean ) result);
            }

            public void handleChatInfo(IMChatInfoBean authCode) {
                view.openChat(authCode);
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t, strReason);
                view.showNoData();
            }
        });

    }

    /**
     * Submits the code and mobile for the building in the stored city; success shows the chat
     * entry, logs and toasts sign_up_success, while failure toasts and logs.
     */
    @Override
    public void submitPhoneCode(int building_id, String sCode, String mobile) {



        model.submitCommentReply(building_id,  SpProxy.getCityId(App.getInstance()), sCode, mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            // This subscriber's own static parts for its success and failure events, set when its
            // class initializes.
            private static JoinPoint.StaticPart successPoint = null;
            private static JoinPoint.StaticPart failurePoint = null;

            static {
                initPointcuts();
            }

            private static void initPointcuts() {
                Factory factory = new Factory("NewHouseDetailPresenterImpl.java", NewHouseDetailPresenterImpl.class);
                successPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 403);
                failurePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 411);
            }

            @Override
            public void handleServerSuccess(Object result) {
                handleCommit((CommitBean) result);
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t, strReason);
                view.showToast(strReason);
                JoinPoint point = Factory.makeJP(failurePoint, this, null, "PA:XF_YYKF_SIGN_FAILURE", new String[0]);
                MarklessDetector.getInstance().beforeHandleEvent(point);
                HaofangStatisProxy.onEvent("PA:XF_YYKF_SIGN_FAILURE");
            }

            // The chat entry is shown before the event is logged and the success toast appears.
            public void handleCommit(CommitBean data1) {
                view.showChatEntry();
                JoinPoint point = Factory.makeJP(successPoint, this, null, "PA:XF_YYKF_SIGN_SUCCESS", new String[0]);
                MarklessDetector.getInstance().beforeHandleEvent(point);
                HaofangStatisProxy.onEvent("PA:XF_YYKF_SIGN_SUCCESS");
                view.showToast(activity.getString(R.string.sign_up_success));
            }
        });
    }

    /**
     * Requests an auth code for tel with argument 14; success shows the call dialog, failure
     * toasts the reason.
     */
    @Override
    public void loadCoupons(String tel) {
        model.getAuthCode(tel, 14).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleAuthCode((AuthCode ) result);
            }

            public void handleAuthCode(AuthCode authCode) {
                view.showCallDialog();
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t, strReason);
                view.showToast(strReason);
            }
        });
    }

    /**
     * On success closes the activity, logs the event and shows a message. On failure logs the
     * event, then toasts.
     */
    @Override
    public void submitFeedback(int building_id, int type, String content) {
        model.submitFeedback(building_id, type, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {

            private static JoinPoint.StaticPart successPoint = null;
            private static JoinPoint.StaticPart failurePoint = null;

            static {
                initPointcuts();
            }

            private static void initPointcuts() {
                Factory factory = new Factory("NewHouseDetailPresenterImpl.java", NewHouseDetailPresenterImpl.class);
                successPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 447);
                failurePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 454);
            }


            @Override
            public void handleServerSuccess(Object result) {
                handleCommit((CommitBean ) result);
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t,strReason);
                JoinPoint point = Factory.makeJP(failurePoint,this,null,"PA:XF_YYHD_DIALOG_PHONE_FAILURE",new String[0]);
                MarklessDetector.getInstance().beforeHandleEvent(point);
                HaofangStatisProxy.onEvent("PA:XF_YYHD_DIALOG_PHONE_FAILURE");
                view.showToast(strReason);
            }

            public void handleCommit(CommitBean data1) {
                view.finishActivity();
                JoinPoint point = Factory.makeJP(successPoint,this,null,"PA:XF_YYHD_DIALOG_PHONE_SUCCESS",new String[0]);
                MarklessDetector.getInstance().beforeHandleEvent(point);
                HaofangStatisProxy.onEvent("PA:XF_YYHD_DIALOG_PHONE_SUCCESS");
                // TextUtils.isEmpty covers both null and "", so either falls back to the
                // dk_dialog_content string.
                view.showMessage(activity.getString(R.string.submit_success), TextUtils.isEmpty(data1.getDialogContent()) ? activity.getString(R.string.dk_dialog_content) : data1.getDialogContent());
            }
        });
    }

    /**
     * Same flow as submitFeedback with different events; an empty or null dialog text falls back
     * to yh_one_hour_callback.
     */
    @Override
    public void submitComment(int building_id, int type, String content) {
        model.submitComment(building_id, type, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {

            private static JoinPoint.StaticPart successPoint = null;
            private static JoinPoint.StaticPart failurePoint = null;

            static {
                initPointcuts();
            }

            private static void initPointcuts() {
                Factory factory = new Factory("NewHouseDetailPresenterImpl.java", NewHouseDetailPresenterImpl.class);
                successPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 470);
                failurePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 477);
            }


            @Override
            public void handleServerSuccess(Object result) {
                handleCommit((CommitBean ) result);
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t,strReason);
                JoinPoint point = Factory.makeJP(failurePoint,this,null,"PA:XF_YHZX_FAILURE",new String[0]);
                MarklessDetector.getInstance().beforeHandleEvent(point);
                HaofangStatisProxy.onEvent("PA:XF_YHZX_FAILURE");
                view.showToast(strReason);
            }

            public void handleCommit(CommitBean data1) {
                view.finishActivity();
                JoinPoint point = Factory.makeJP(successPoint,this,null,"PA:XF_YHZX_SUCCESS",new String[0]);
                MarklessDetector.getInstance().beforeHandleEvent(point);
                HaofangStatisProxy.onEvent("PA:XF_YHZX_SUCCESS");
                view.showMessage(activity.getString(R.string.submit_success), TextUtils.isEmpty(data1.getDialogContent()) ? activity.getString(R.string.yh_one_hour_callback) : data1.getDialogContent());
            }
        });
    }

    /**
     * Loads the building's dynamic data for showDynamicData; failure toasts the reason.
     */
    @Override
    public void loadBuildingInfo(int building_id) {
        model.getDynamicData(building_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleDynamic((NewHouseDynamicDate ) result);
            }

            public void handleDynamic(NewHouseDynamicDate data1) {
                view.showDynamicData(data1);
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t, strReason);
                view.showToast(strReason);
            }


        });
    }

    /**
     * Requests coupons for the building id; success shows the subscribe-success state and then
     * dismisses the dialog.
     */
    @Override
    public void loadChatInfo(String sBuildingId) {
        model.getCoupons(sBuildingId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object result) {
                handleCoupons((CouponsEntity ) result);
            }

            public void handleCoupons(CouponsEntity authCode) {
                view.showSubscribeSuccess();
                view.dismissDialog();
            }

            @Override
            public void handleDefaultFailure(Throwable t, String strReason) {
                super.handleDefaultFailure(t, strReason);
                view.showToast(strReason);
            }

        });
    }


    /**
     * Static parts for subscribeLouPan: success and failure for type 1 and for type 2.
     */
    private static JoinPoint.StaticPart kpSuccessPoint = null;
    private static JoinPoint.StaticPart bjSuccessPoint = null;
    private static JoinPoint.StaticPart kpFailurePoint = null;
    private static JoinPoint.StaticPart bjFailurePoint = null;

    static {
        // Runs during class initialization after the earlier static block, so all static parts are
        // set before any instance exists.
        initSubscribePointcuts();
    }

    private static void initSubscribePointcuts() {
        Factory factory = new Factory("NewHouseDetailPresenterImpl.java", NewHouseDetailPresenterImpl.class);
        kpSuccessPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 267);
        bjSuccessPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 269);
        kpFailurePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 278);
        bjFailurePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 280);
    }

    /**
     * Resets the three album fields, then puts category-8 albums first and the rest after them in
     * server order, each flattened to its picture URLs. Returns the cover URLs, which match
     * coverImages index for index.
     */
    private ArrayList<String> buildAlbumPaths(AlbumNewHouseEntity.Data data) {
        ArrayList<String> imageList = new ArrayList<>();
        coverImages = new ArrayList<>();
        imageItems = new ArrayList<>();
        albumOffset = 0;
        // An empty album still leaves the fields reset: empty lists and albumOffset 0, so
        // loadDisclaimer returns early.
        if (data == null || data.list == null || data.list.size() == 0)
            return imageList;
            ArrayList<AlbumBean> tempResult = new ArrayList();
            ArrayList<AlbumNewHouseBean> resultList = data.list;
            // category 8 albums come first
            for (AlbumNewHouseBean albumBean : resultList) {
                int iCat = albumBean.getiCat();
                if (iCat == 8) {
                    AlbumBean newAlbumBean = new AlbumBean();
                    newAlbumBean.setiCat(albumBean.getiCat());
                    newAlbumBean.setsName(albumBean.getsName());
                    ArrayList<String> resultList1 = new ArrayList();
                        ArrayList<AlbumNewHouseBean.NewHouseAlbumBean> tempList = albumBean.getList();
                        for (AlbumNewHouseBean.NewHouseAlbumBean tempBean : tempList) {
                            resultList1.add(tempBean.getPicUrl());
                        }
                    newAlbumBean.setList(resultList1);
                    tempResult.add(newAlbumBean);
                }
            }
            // A second pass over the same list appends the non-category-8 albums after the
            // category-8 ones.
            for (AlbumNewHouseBean albumBean : resultList) {
                int iCat = albumBean.getiCat();
                if (iCat != 8) {
                    AlbumBean newAlbumBean = new AlbumBean();
                    newAlbumBean.setiCat(albumBean.getiCat());
                    newAlbumBean.setsName(albumBean.getsName());
                    ArrayList<String> resultList1 = new ArrayList();
                        ArrayList<AlbumNewHouseBean.NewHouseAlbumBean> tempList = albumBean.getList();
                        for (AlbumNewHouseBean.NewHouseAlbumBean newBean: tempList
                                ) {
                            resultList1.add(newBean.getPicUrl());
                        }
                    newAlbumBean.setList(resultList1);
                    tempResult.add(newAlbumBean);
                }
            }


            // iCat here is an index into tempResult; the album's category is newCat.
            for (int iCat = 0; iCat < tempResult.size(); iCat++) {
                final AlbumBean albumBean = tempResult.get(iCat);
                int newCat = albumBean.getiCat();
                ArrayList<String> resultList1 = albumBean.getList();
                // Albums with no URLs add nothing to either list.
                if (resultList1 != null && resultList1.size() > 0) {
                    for (int iTemp = 0; iTemp < resultList1.size(); iTemp++) {
                        String imageUrl = resultList1.get(iTemp);
                        FullImageItem imageItem1 = new FullImageItem();
                        imageItem1.setCategory(newCat);
                        imageItem1.setUrl(imageUrl);
                        coverImages.add(imageItem1);
                        // only the first image of category 8 is shown
                        if (newCat == 8) {
                            // Records this category-8 album's size, for example 5, and stops after
                            // its first cover image. With several category-8 albums the last one's
                            // size remains.
                            albumOffset = resultList1.size();
                            break;
                        }
                    }
                    // imageItems gets every image, including all the category-8 ones the cover
                    // skipped.
                    for (int iTemp = 0; iTemp < resultList1.size(); iTemp++) {
                        String imageUrl = resultList1.get(iTemp);
                        FullImageItem imageItem1 = new FullImageItem();
                        imageItem1.setCategory(newCat);
                        imageItem1.setUrl(imageUrl);
                        imageItems.add(imageItem1);
                    }
                }
            }
            for (int i = 0; i < coverImages.size(); i++)
                imageList.add(coverImages.get(i).getUrl());
        return imageList;
    }
}
