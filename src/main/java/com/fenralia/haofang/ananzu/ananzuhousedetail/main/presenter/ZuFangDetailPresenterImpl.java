/*
 * Runs the rental house detail screen. It loads a house's detail by id, pushes its fields into the
 * view, then starts the recommended-house query and the collect-state lookup. It also handles the
 * collect, share, map, report, landlord-call and contract-signing actions. The view passed in is
 * also cast to BaseActivity, which supplies dialogs, toasts, loading progress, login state and
 * navigation. The signing path runs order, then onLoginSuccess, then checkAuthentication or
 * onRentClick, then the room choice popup or submitSignApply, and finally signContract or the
 * contract screen. Most methods read the shared detailBean, and most network callbacks stop once
 * the activity has finished or release has cleared the view.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.xutils.util.LogUtils;
import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.activity.RentContractActivity_;
import com.fenralia.haofang.ananzu.ananzucontract.view.ContractManagerActivity_;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter.HouseFacilityAdapter;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter.RoomHouseInfoAdapter;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter.RoomNumberAdapter;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.EquipmentsBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RecomDetailBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RecomHouseBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RoomBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.SignCallEntity;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangSignBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.CustomerReportLandlordActivity;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangDetailRecyclerView;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity_;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseOldPresenterImpl;
import com.fenralia.haofang.business.house.community.HouseDetailActivity_;
import com.fenralia.haofang.business.map.MapShowItem;
import com.fenralia.haofang.business.map.MapUtils;
import com.fenralia.haofang.business.pub.fragment.HotLineFragment;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.uc.collect.utils.CollectOperateHelper;
import com.fenralia.haofang.business.usercenter.LoginActivity_;
import com.fenralia.haofang.api.entity.usercenter.authen.Result;
import com.fenralia.haofang.newbusiness.usercenter.authentication.view.AuthenticationActivity;
import com.fenralia.haofang.newbusiness.usercenter.authentication.view.AuthenticationResultActivity;
import com.fenralia.haofang.newbusiness.usercenter.authentication.view.SubmitIdInfoActivity_;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.GuiderLayout;
import com.fenralia.haofang.widget.RecycleViewDivider;
import com.fenralia.haofang.widget.ToastCommom;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;
import com.fenralia.haofang.sns.ShareDelegate;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public class ZuFangDetailPresenterImpl extends BaseOldPresenterImpl implements ZuFangDeailPresenter {

    private static String houseIdKey = "house_Id";
    /**
     * Key for the saved landlord-call mark. It keeps this literal value until the first successful
     * detail load replaces it.
     */
    private String houseUserKey = "houseId_userId";
    /**
     * Set after a successful landlord call and restored from the saved mark in onLoginSuccess.
     */
    private boolean hasCalled = false;
    /**
     * While true, a successful action-1 landlord call first shows a confirmation dialog holding
     * the number. The sign failure path sets it to false so that the next call dials at once, and
     * that dial sets it back to true.
     */
    private boolean directCall = true;
    /**
     * Copied from isFromRent in order. When true, the function switch and identity
     * checks are skipped and submitSignApply sends nothing.
     */
    private boolean skipFunctionCheck = false;
    /**
     * Cleared by release. Callbacks test it for null so they do no UI work after release.
     */
    ZuFangDetailView view;
    /**
     * The same object as view, cast in the constructor. release does not clear it.
     */
    BaseActivity activity;
    @Nullable
    private ZuFangDetailBean detailBean;
    @Nullable
    private RecomHouseBean recomBean;
    /**
     * Each dialog field is created on first use and then reused. Every later show call overwrites
     * its message and button listeners.
     */
    private BasicDialog tipDialog;
    private BasicDialog authDialog;
    private BasicDialog signDialog;
    private BasicDialog callDialog;
    /**
     * Built only on the first showRoomChoicePopup call and reused after that. Its texts, adapters
     * and listeners are filled from the detailBean present at build time.
     */
    private PopupWindow roomPopup;
    /**
     * Set by the background collect lookup and by each successful add or cancel. collect reads it
     * to choose between adding and cancelling.
     */
    private boolean isCollected;
    /**
     * The view must also be a BaseActivity, or the cast throws ClassCastException. Either bean may
     * be null; the load methods fill them in later.
     */
    public ZuFangDetailPresenterImpl(ZuFangDetailView view, @Nullable ZuFangDetailBean detailBean, @Nullable RecomHouseBean recomBean) {
        this.view = view;
        this.activity = (BaseActivity) view;
        this.detailBean = detailBean;
        this.recomBean = recomBean;
    }

    @Override
    public void onStart() {

    }

    /**
     * Clearing view and detailBean makes later network and background callbacks hit their null
     * guards and return early. The activity reference is kept.
     */
    @Override
    public void release() {
        detailBean = null;
        view = null;
    }

    @Override
    public void onPause() {

    }

    /**
     * Does nothing when the activity is missing or finishing or the view was released. When logged
     * in, the same callback is sent with the app token; otherwise the request carries only the
     * house id.
     */
    @Override
    public void loadRecomHouses(final String userId, final int houseId) {
        if (null != activity && !activity.isFinishing() && null != view) {
            activity.showLoadingProgress();
            PaJsonResponseCallback callback = new PaJsonResponseCallback<ZuFangDetailBean>() {
                @Override
                public void onSuccess(int statusCode, String msg, ZuFangDetailBean result, PaHttpResponse response) {
                    handleDetail(statusCode, msg, result, response);
                }
                // A result counts as loaded only when it is non-null and has a title. Otherwise
                // status 1 shows the removed-house toast, any other status shows the server
                // message, and both close the screen.
                public void handleDetail(int statusCode, String msg, final ZuFangDetailBean result, final PaHttpResponse response) {
                    if (null == activity || activity.isActivityFinished(activity) || null == view) {
                        return;
                    }
                    if (null != result && null != result.getTitle()) {
                        // detailBean must be stored before loadHouseDetail, loadRecomDetail and
                        // bindDetail run, because all three read the field rather than the
                        // callback's result.
                        detailBean = result;
                        NewHouseZfBean bean = detailBean.toNewHouseZfBean();
                        // Browse history is saved only when the view is that concrete activity
                        // class.
                        if ((view instanceof ZuFangHouseDetailActivity)) {
                            ((ZuFangHouseDetailActivity)view).saveBrowseHistory(bean);
                        }
                        DevUtil.e("dev1", "3.0.0新增 实勘点评 数据为: "+detailBean.getSurvey_info());
                        // houseUserKey belongs to this presenter instance. Each
                        // successful load overwrites it with the user id followed by the house id
                        // as one string. For example, user "1234" and house 56 give "123456".
                        // onLoginSuccess reads the saved call mark under this key, and callLandlord
                        // writes it.
                        houseUserKey = activity.app.getUserId() + detailBean.getHouse_id();
                        loadHouseDetail();
                        loadRecomDetail(detailBean);
                        activity.closeLoadingProgress();
                        bindDetail();
                        view.showContentView();
                    } else if(statusCode == 1){
                        activity.showToast(activity.getString(R.string.ananzu_houseresource_delete));
                        activity.finish();
                    } else {
                        activity.showToast(msg);
                        activity.finish();
                    }
                }

                // Every failure that reaches past the guard closes the screen. Status 1 first
                // shows the removed-house toast, and any other status first goes through
                // handleError.
                @Override
                public void onFailure(int statusCode, String msg, PaHttpException e) {
                    if(null == activity || activity.isFinishing() || null == view){
                        return;
                    }
                    if (statusCode == 1) {
                        activity.showToast(activity.getString(R.string.ananzu_houseresource_delete));
                    } else {
                        handleError(e);
                    }
                    activity.finish();
                }
            };
            if (!activity.app.isLogin()) {
                HaofangApi.getInstance().zfDetail(houseId, callback);
            } else {
                HaofangApi.getInstance().zfDetail(activity.app.getToken(), houseId, callback);
            }
        }
    }

    /**
     * Copies detail fields one by one into the matching view setters, then binds the map,
     * facilities and agent block. Without a detail it calls handleError with null, which shows the
     * generic data-error text and hides the content.
     */
    private void bindDetail() {
        if (null != detailBean) {
            updateRevocatedState();
            // An empty or null title falls back to the no-title string resource.
            if(TextUtils.isEmpty(detailBean.getTitle())){
                view.showTitle(activity.getString(R.string.ananzu_notitle));
            } else {
                view.showTitle(detailBean.getTitle());
            }

            if(detailBean.getLevel_state_id() == 1){
                // Level state 1 hides the view count and every other state shows it.
                view.setViewCount(View.GONE);
            }else{
                view.setViewCount(View.VISIBLE);
            }
            view.setCollectionCount(View.VISIBLE);

            view.showHouseList(detailBean.getImgs(), detailBean.getType(), detailBean.getSituations(), "", detailBean.getBuilding_type());
            view.showPrice(detailBean.getPrice() + detailBean.getPrice_unit());
            view.showAddress(detailBean.getPay_type());
            view.showDescription(detailBean.getRental_type());
            
            // rz_time is a count of seconds; it is multiplied by 1000 to give the milliseconds
            // that DateUtil formats. A value of 0 is treated as unset and shows "--".
            if(detailBean.getRz_time() != 0){
                String time = DateUtil.getDateString("yyyy-MM-dd",
                        detailBean.getRz_time() * 1000L);
                view.showTag(time);
            }else {
                view.showTag("--");
            }
            view.showRegion(detailBean.getHouse_type());
            view.showFacility(detailBean.getDirection());
            view.showPhone(detailBean.getSpace());
            view.showContactName(detailBean.getDecoration());
            view.showCommute(detailBean.getFloor());
            // complete_time uses the same seconds-to-milliseconds step but keeps only the year,
            // with a suffix appended. A value of 0 passes an empty string.
            if(detailBean.getComplete_time() != 0){
                String year = DateUtil.getDateString("yyyy", detailBean.getComplete_time() * 1000L);
                view.showDeposit(year + " 年");
            }else{
                view.showDeposit("");
            }
            view.showUpdateTime(detailBean.getEstate_name());
            view.showArea(detailBean.getLoupan_address());
            view.showFloor(detailBean.getLoupan_name());
            view.showOrientation(detailBean.getLoupan_name());
            view.setStatusColor(detailBean.getSource_channel_id());
            view.setPageIndex(detailBean.getLevel_state_id());
            // bindMap hides the map area when the coordinates are missing.
            bindMap(detailBean.getGeo());
            bindFacilities();
            bindAgentInfo();
            view.showHouseDetail(detailBean);
        } else {
            handleError((PaHttpException) null);
        }
    }

    /**
     * The agent block is left untouched when there is no detail or no agent info.
     */
    private void bindAgentInfo(){
        if(null == detailBean || null == detailBean.getAgent_info()){
            return;
        }
        view.showAgentInfo(detailBean.getAgent_info());
    }

    /**
     * Needs both the passed bean and the stored detail with a non-null price. The area, block,
     * estate, house and room ids come from bean, while the price comes from detailBean; it is
     * trimmed and truncated to an int, so " 2500.8 " gives 2500. A price that does not parse makes
     * Double.parseDouble throw NumberFormatException.
     */
    public void loadRecomDetail(ZuFangDetailBean bean) {
        // 查询推荐房源
        if (null == bean || null == detailBean || null == detailBean.getPrice()) {
            return;
        }
        activity.showLoadingProgress();
        HaofangApi.getInstance().zfRecomDetail(bean.getArea_id(), bean.getBlock_id(), bean.getLoupan_id(), bean.getHouse_id(), bean.room_num_id
                , (int)Double.parseDouble(detailBean.getPrice().trim()), new PaJsonResponseCallback<RecomHouseBean>() {

                    @Override
                    public void onSuccess(int statusCode, String msg, RecomHouseBean result, PaHttpResponse response) {
                        handleRecom(statusCode, msg, result, response);
                    }

                    // A null result is ignored, so the recommendation section keeps whatever state
                    // it had.
                    public void handleRecom(int statusCode, String msg, RecomHouseBean result, PaHttpResponse response) {
                        if (null == result || null == activity || activity.isActivityFinished(activity) || null == view) {
                            return;
                        }

                        recomBean = result;
                        bindRecom(recomBean);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg, PaHttpException e) {
                        if (null == activity || activity.isActivityFinished(activity) || null == view) {
                            return;
                        }
                        handleError(e);
                    }

                    // Closes the loading progress after both success and failure, once the screen
                    // is still alive.
                    @Override
                    public void onFinal() {
                        if (null == activity || activity.isActivityFinished(activity) || null == view) {
                            return;
                        }
                        activity.closeLoadingProgress();
                    }

                });
    }

    /**
     * Opens another detail screen, passing a new NewHouseZfBean whose only field set here is the
     * chosen item's house id.
     */
    @Override
    public void loadRecommend(RecomDetailBean item) {
        if(null == activity || activity.isFinishing() || null == view ||
                null == item){
            return;
        }
        NewHouseZfBean temp = new NewHouseZfBean();
        temp.setHouse_id(item.getHouse_id());
        ZuFangHouseDetailActivity_.start(activity, temp);
    }

    /**
     * callType and action are passed through; only action 1 leads to the phone step. Both callers
     * in this class pass the app token as userId together with callType 1 and action 1.
     */
    public void callLandlord(String userId, final int houseId, final int callType, final int action) {
        activity.showLoadingProgress();
        HaofangApi.getInstance().callSign(userId, houseId, callType, new PaJsonResponseCallback<SignCallEntity.CallBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, final SignCallEntity.CallBean result, PaHttpResponse response) {
                handleCall(statusCode, msg, result, response);
            }

            public void handleCall(int statusCode, String msg, final SignCallEntity.CallBean result, PaHttpResponse response) {

                // Whatever the action, a non-null result marks the house as called and saves the
                // mark under houseUserKey. onLoginSuccess later reads that mark to restore
                // hasCalled.
                if (null == result || null == activity || activity.isActivityFinished(activity) || null == view) {
                    return;
                }
                hasCalled = true;
                SpProxy.saveMark(houseUserKey, activity.getApplicationContext());
                if (action == 1) {
                    // Raises a static flag on the detail activity class before the phone step.
                    ZuFangHouseDetailActivity_.isGuiderReady = true;
                    // A null or empty phone only shows a toast, and no dialog or dial follows.
                    if (result.getPhone() == null || result.getPhone().equals("")) {
                        activity.showToast(activity.getString(R.string.ananzu_telephonenumber_haveno));
                    } else {
                        // The sign failure path sets directCall to false, so this branch dials
                        // without the confirmation dialog and then restores the default.
                        if (!directCall){
                            activity.tel(result.getPhone());
                            directCall = true;
                        }else {
                            if (null == callDialog) {
                                callDialog = new BasicDialog(activity, 1);
                            }
                            callDialog.setMessage(activity.getString(R.string.zf_house_detail_call_hint));

                            // The number is reformatted through two HotLineFragment helpers for
                            // the dialog title only. The confirm button dials the raw number from
                            // the result.
                            String callPhoneNew = HotLineFragment.vailPhoneNum(result.getPhone());
                            callPhoneNew = HotLineFragment.deleteStringLast(callPhoneNew);
                            callDialog.setTitleText(callPhoneNew);


                            callDialog.setCancelButton("不拨打", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    callDialog.dismiss();
                                    activity.closeLoadingProgress();
                                }
                            });
                            callDialog.setConfirmButton("拨打电话", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.tel(result.getPhone());
                                    HaofangStatisProxy.onEvent("PA:CLICK_ZF_BDDH", new String[]{"FYID", "" + houseId});
                                    callDialog.dismiss();
                                    activity.closeLoadingProgress();
                                }
                            });
                            callDialog.show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                if (null == activity || activity.isActivityFinished(activity) || null == view) {
                    return;
                }
                // The server message appears in a warning dialog. Both of its buttons close the
                // progress and the dialog.
                activity.showWarningDialog(activity.getString(R.string.zf_house_detail_dialog_title), msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.closeLoadingProgress();
                                activity.closeWarningDialog();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.closeLoadingProgress();
                                activity.closeWarningDialog();
                            }
                        }
                );
            }

            // Closes the progress on every finish, after the super call, once the screen is still
            // alive.
            @Override
            public void onFinal() {
                super.onFinal();
                if (null == activity || activity.isActivityFinished(activity) || null == view) {
                    return;
                }
                activity.closeLoadingProgress();
            }
        });
    }

    /**
     * Runs the verification query synchronously on a background thread, then posts all UI work to
     * the main thread. Each posted task checks the activity and view again, because they may have
     * finished or been released while the query ran. A response that is not ok, or that lacks data
     * or a result, ends with only the progress closed.
     */
    public void checkAuthentication() {
        activity.showLoadingProgress();
        runInBackground(new Runnable() {
            @Override
            public void run() {

                final AuthenticationResultEntity entity = HaofangApi.getInstance().getAnthenticationResult(activity.app.getUserId(),
                        activity.app.getToken());
                activity.closeLoadingProgress();
                if (entity.isOk() && entity.getData() != null) {
                    Result result = entity.getData().getResult();
                    if (result != null) {
                        // A verify status of -3 ends at the dialog whose button dials the server
                        // number. No other status reaches this branch.
                        if (result.getiIDVerifyStatus() == -3) {
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null == activity || activity.isActivityFinished(activity) || null == view) {
                                        return;
                                    }
                                    showAuthDialog(activity.getString(R.string.un_authentication_blacklist)
                                            ,activity.getString(R.string.ananzu_contact_servier)
                                            , new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    activity.tel(activity.getString(R.string.contact_server_number));
                                                    authDialog.dismiss();
                                                }
                                            });
                                }
                            });
                        } else if (result.getiIDCertificateVerifyStatus() == 2 &&
                                result.getiIDVerifyStatus() == 1) {
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null == activity || activity.isActivityFinished(activity) || null == view) {
                                        return;
                                    }
                                    onRentClick();
                                }
                            });

                        } else {
                            // Example: verify status 0 or -2 shows the dialog that opens
                            // AuthenticationActivity with request code 300. Verify status values
                            // that no case lists, such as 5, post nothing.
                            switch (result.getiIDVerifyStatus()) {
                                case 1:
                                    runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null == activity || activity.isActivityFinished(activity) || null == view) {
                                                return;
                                            }
                                            onRentClick();
                                        }
                                    });
                                    break;
                                case 0:
                                case -2:
                                    runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null == activity || activity.isActivityFinished(activity) || null == view) {
                                                return;
                                            }
                                            showAuthDialog(activity.getString(R.string.un_authentication)
                                                    ,activity.getString(R.string.ananzu_authentication)
                                                    , new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            AuthenticationActivity.start(activity, 300, 1);
                                                            authDialog.dismiss();
                                                        }
                                                    });
                                        }
                                    });
                                    break;
                                // With verify status -1, certificate status 1 shows only the
                                // pending tip. Any other certificate status falls through to the
                                // time-status switch.
                                case -1:
                                    if (result.getiIDCertificateVerifyStatus() == 1) {
                                        runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (null == activity || activity.isActivityFinished(activity) || null == view) {
                                                    return;
                                                }
                                                showTipDialog(activity.getString(R.string.un_authentication_loading)
                                                        ,activity.getString(R.string.ananzu_iknow)
                                                        , null );
                                            }
                                        });

                                    } else {
                                        // Time status 0 or 1 offers SubmitIdInfoActivity_ with
                                        // request code 301, and 2 offers the server number. Any
                                        // other time status shows nothing.
                                        switch (result.getiIDVerifyTimeStatus()) {
                                            case 0:
                                            case 1:
                                                runOnMainThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (null == activity || activity.isActivityFinished(activity) || null == view) {
                                                            return;
                                                        }
                                                        showAuthDialog(activity.getString(R.string.un_authentication_upload)
                                                                ,activity.getString(R.string.ananzu_toupload)
                                                                , new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        SubmitIdInfoActivity_.start(activity, 301, 1);
                                                                        authDialog.dismiss();
                                                                    }
                                                                });
                                                    }
                                                });

                                                break;
                                            case 2:
                                                runOnMainThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (null == activity || activity.isActivityFinished(activity) || null == view) {
                                                            return;
                                                        }
                                                        showAuthDialog(activity.getString(R.string.un_authentication_times)
                                                                ,activity.getString(R.string.ananzu_contact_servier)
                                                                , new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        activity.tel(activity.getString(R.string.contact_server_number));
                                                                        authDialog.dismiss();
                                                                    }
                                                                });
                                                    }
                                                });

                                                break;

                                        }
                                    }


                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The two checks are independent string comparisons of rental_type with resources. Whole rent
     * with building type 1 opens the room popup, other whole rent submits at once with room id
     * "0", and shared rent opens the popup. A rental type that matches neither string does
     * nothing.
     */
    private void onRentClick() {
        if (activity.getString(R.string.ananzu_rent_whole_price).equals(detailBean.getRental_type())) {
            if (detailBean.getBuilding_type() == 1){
                showRoomChoicePopup();
            }else {
                submitSignApply(activity.app.getToken(), detailBean.getHouse_id(), String.valueOf(0));
            }

        }
        if (activity.getString(R.string.ananzu_rent_together_price).equals(detailBean.getRental_type())) {
            showRoomChoicePopup();
        }
    }

    /**
     * Reuses one dialog. A null listener makes the single button just dismiss it.
     */
    private void showTipDialog(String mes, String btn, View.OnClickListener listener) {
        if (tipDialog == null) {
            tipDialog = new BasicDialog(activity, 4);
        }
        tipDialog.setMessage(mes);
        tipDialog.setOperateButton(btn, listener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        } : listener);
        tipDialog.show();
    }

    /**
     * The confirm button runs the given listener, or a plain dismiss when it is null. The
     * listeners passed in this class call authDialog.dismiss themselves. The cancel button only
     * dismisses.
     */
    private void showAuthDialog(String mes, String btn, View.OnClickListener listener) {
        if (authDialog == null) {
            authDialog = new BasicDialog(activity, 2);
        }
        authDialog.setMessage(mes);
        authDialog.setConfirmButton(btn, listener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        } : listener);
        authDialog.setCancelButton(activity.getString(R.string.ananzu_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        authDialog.show();
    }

    /**
     * Same reuse pattern as showAuthDialog, with a title added. The listeners passed in dismiss
     * signDialog after acting.
     */
    private void showSignDialog(String title,String mes, String btn, View.OnClickListener listener) {
        if (signDialog == null) {
            signDialog = new BasicDialog(activity, 1);
        }
        signDialog.setTitleText(title);
        signDialog.setMessage(mes);
        signDialog.setConfirmButton(btn, listener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signDialog.dismiss();
            }
        } : listener);
        signDialog.setCancelButton(activity.getString(R.string.ananzu_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signDialog.dismiss();
            }
        });
        signDialog.show();
    }

    /**
     * Every caller passes the app token as userId. In the popup's building paths, houseId is the
     * selected building id parsed to an int instead of the detail's house id.
     */
    private void submitSignApply(final String userId, final int houseId, final String roomId){
        // When skipFunctionCheck was set by order(true), this method sends no
        // request and shows nothing.
        if (!skipFunctionCheck){
            HaofangApi.getInstance().submitSign(userId, houseId, roomId, new PaJsonResponseCallback<ZuFangSignBean>() {
                @Override
                public void onSuccess(int statusCode, String msg, ZuFangSignBean response, PaHttpResponse res) {
                    handleSignResult(statusCode, msg, response, res);
                }

                public void handleSignResult(int statusCode, String msg, ZuFangSignBean result, PaHttpResponse response) {
                    // Only a non-null body with status 0 leads on. Any other successful response
                    // shows nothing.
                    if (null != result && statusCode == 0) {
                        if (activity.isActivityFinished(activity)) {
                            return;
                        }
                        activity.closeLoadingProgress();
                        // Source channel 1 leads to the rent contract screen, with roomId parsed
                        // as an int. Channels 2 and 3 each pick their own message, and any other
                        // channel passes a null message into the sign dialog.
                        if (detailBean.getSource_channel_id() == 1){
                            showSignDialog("发起签约",activity.getString(R.string.zf_house_detail_personal_dialog_prompt),"确认",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            RentContractActivity_.start(RentContractActivity_.class, activity, houseId, Integer.parseInt(roomId));
                                            signDialog.dismiss();
                                            HaofangStatisProxy.onEvent("PA:CLICK_ZF_FQQY", new String[]{"FYID", "" + houseId});
                                        }
                                    });
                        }else {
                            String content = null;
                            if (detailBean.getSource_channel_id() == 2){
                                content = activity.getString(R.string.zf_house_detail_personal_dialog_agent);
                            }else if (detailBean.getSource_channel_id() == 3){
                                content = activity.getString(R.string.zf_house_detail_personal_dialog_steward);
                            }
                            showSignDialog(activity.getString(R.string.ananzu_qianyue),content,activity.getString(R.string.ananzu_find_passwd_comfirm),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Whole rent signs with room 0. Other rental types
                                            // parse roomId, so a non-numeric id would throw
                                            // NumberFormatException here.
                                            if (detailBean.getRental_type().equals(activity.getString(R.string.ananzu_rent_whole_price))){
                                                signContract(activity.app.getToken(), houseId, 0);
                                            }else {
                                                signContract(activity.app.getToken(), houseId, Integer.parseInt(roomId));
                                            }
                                            HaofangStatisProxy.onEvent("PA:CLICK_ZF_FQQY", new String[]{"FYID", "" + houseId});
                                            signDialog.dismiss();
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String msg, PaHttpException e) {
                    if (activity.isActivityFinished(activity)) {
                        return;
                    }

                    // This one status code offers a landlord call instead of the generic warning.
                    // Clearing directCall first makes callLandlord dial without its confirmation
                    // dialog.
                    if (statusCode == 10140081){
                        activity.closeLoadingProgress();
                        showSignDialog(activity.getString(R.string.ananzu_notfit),activity.getString(R.string.ananzu_callfangdong),
                                activity.getString(R.string.ananzu_telephone), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        directCall = false;
                                        callLandlord(activity.app.getToken(), houseId, 1, 1);
                                        signDialog.dismiss();
                                    }
                                });
                    }else {
                        activity.showWarningDialog(activity.getString(R.string.zf_house_detail_dialog_title), msg,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.closeLoadingProgress();
                                        activity.closeWarningDialog();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.closeLoadingProgress();
                                        activity.closeWarningDialog();
                                    }
                                }
                        );
                    }

                }
            });
        }
    }

    /**
     * The request is sent only while the screen and view are alive. The userId parameter receives
     * the app token from the sign dialog.
     */
    public void signContract(String userId, final int houseId, final int roomId) {
        if(null == activity || activity.isActivityFinished(activity) || null == view){
            return;
        }
        activity.showLoadingProgress();
        HaofangApi.getInstance().sign(userId, houseId, roomId, new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, final BaseBean baseBean, PaHttpResponse response) {
                handleSign(statusCode, msg, baseBean, response);
            }

            // Only status 0 opens the submitted dialog. Its first listener opens the contract
            // manager and the second only closes the dialog.
            public void handleSign(int statusCode, String msg, final BaseBean baseBean, PaHttpResponse response) {

                if (statusCode == 0 && null != activity && !activity.isActivityFinished(activity) && null != view) {
                    activity.closeLoadingProgress();
                    activity.showWarningDialog(activity.getString(R.string.zf_house_detail_dialog_title), activity.getString(R.string.zf_house_detail_sign_apply_submit),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.closeWarningDialog();
                                    ContractManagerActivity_.start(activity);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.closeWarningDialog();
                                }
                            }
                    );
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                // A failure with an empty message returns silently; onFinal still closes the
                // progress.
                if (null == activity || activity.isActivityFinished(activity) || null == view || TextUtils.isEmpty(msg)) {
                    return;
                }
                activity.showWarningDialog(activity.getString(R.string.zf_house_detail_dialog_title), msg,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.closeLoadingProgress();
                                activity.closeWarningDialog();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.closeLoadingProgress();
                                activity.closeWarningDialog();
                            }
                        }
                );
            }

            @Override
            public void onFinal() {
                super.onFinal();
                if (null == activity || activity.isActivityFinished(activity)) {
                    return;
                }
                activity.closeLoadingProgress();
            }

        });
    }

    /**
     * Starts the signing flow. When the call is not from the rent screen, function switch id 2
     * stops the flow and shows its message whenever both its off and display values are 1. A user
     * who is not logged in gets the login activity with request code 99, and onLoginSuccess is not
     * called here in that case.
     */
    public void order(boolean isFromRent) {
        if(null == activity || activity.isFinishing() || null == view){
            return;
        }
        // The flag is stored before any early return below. It therefore governs submitSignApply
        // and onLoginSuccess later, even when this call stops at the function switch or at the
        // login screen.
        skipFunctionCheck = isFromRent;
        if (!isFromRent) {
            FuncationControlBean bean = SpProxy.getFuncationControl(activity).getFuncationById(2);
            if (bean.getOff() == 1 && bean.getDisplay() == 1) {
                activity.showToast(bean.getMsg());
                return;
            }
        }
        if (!activity.app.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity_.class);
            activity.startActivityForResult(intent, 99);
        } else {
            onLoginSuccess();
        }
    }

    /**
     * The collect check blocks, so it runs on a background thread. It uses the house id and type
     * 6, and the result is applied through updateCollectView from that same thread.
     */
    @Override
    public void loadHouseDetail() {
        if (null != detailBean) {
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    isCollected = CollectOperateHelper.isCollected(detailBean.getHouse_id(), activity.app, 6);
                    updateCollectView(isCollected);
                }
            });

        }
    }

    /**
     * Stores the state and updates the favorite icon only while the screen and view are alive.
     */
    private void updateCollectView(final boolean isCollected) {
        if(null == activity || activity.isFinishing() || null == view){
            return;
        }
        this.isCollected = isCollected;
        view.setFavorite(this.isCollected);
    }

    /**
     * Opens the map route with type 1, centred on the estate id, the estate name and the
     * coordinates from the detail.
     */
    public void openMap() {
        if (null == detailBean || null == activity || activity.isFinishing() || null == view) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putParcelable("center_item", new MapShowItem(detailBean.getLoupan_id(),
                detailBean.getLoupan_name(), detailBean.getGeo()));
        ARouter.getInstance().build("/map/detail").with(bundle)
                .navigation(activity);
    }

    /**
     * Sends users who are not logged in to the login route. Otherwise it calls with callType 1 and
     * action 1, which goes through the confirmation dialog unless directCall was cleared.
     */
    public void callPhone() {
        if(null == activity || activity.isFinishing() || null == view){
            return;
        }
        if (!activity.app.isLogin()) {
            ARouter.getInstance().build("/userCenter/login").navigation(activity);
        } else {
            callLandlord(activity.app.getToken(), detailBean.getHouse_id(), 1, 1);
        }
    }
    /**
     * Sends users who are not logged in to the login route. Otherwise it opens the report screen
     * with the detail's IM id and the whole detail bean.
     */
    public void report(NewHouseZfBean temp) {
        if(null == activity || activity.isFinishing() || null == view){
            return;
        }
        if (!activity.app.isLogin()) {
            ARouter.getInstance().build("/userCenter/login").navigation(activity);
        } else {
            CustomerReportLandlordActivity.start(activity, detailBean.getIm_id(), detailBean);
        }
    }
    /**
     * Needs a loaded detail with share data. The text fills the shareZf resource with region,
     * house type, rental type and the price followed by a per-month suffix.
     */
    public void share() {
        if(null == activity || activity.isFinishing() || null == view){
            return;
        }
        String content = activity.getString(R.string.shareZf, detailBean.getRegion_plate(), detailBean.getHouse_type()
                , detailBean.getRental_type(), detailBean.getPrice() + "元/月");
        ShareDelegate.getInstance(activity)
                .setTitle(detailBean.getShare().getTitle())
                .setContent(content)
                .setUrl(detailBean.getShare().getLink())
                .setImageUrl(detailBean.getShare().getShare_img())
                .share();
    }

    /**
     * showEmpty is called before the background task, and addCollect or cancelCollect then call
     * showError after the request. The branch follows isCollected as it stands when the task runs.
     */
    public void collect() {
        if(null == activity || activity.isFinishing() || null == view){
            return;
         }
        if (!activity.app.isLogin()) {
            ARouter.getInstance().build("/userCenter/login").navigation(activity);
        } else {
            view.showEmpty();
            runInBackground( new Runnable() {
                @Override
                public void run() {
                    if (isCollected) {
                        cancelCollect();
                    } else {
                        addCollect();
                    }
                }
            });
        }
    }

    //显示弹出框
    public void openRank() {
        // A level state of 0 means there is nothing to explain, so no popup appears.
        if (null == activity || activity.isFinishing() || null == view || null ==detailBean || detailBean.getLevel_state_id() ==0) {
            return;
        }
        showIntroPopup();
    }

    /**
     * Opens the same intro popup as openRank, but is gated on the source channel instead of the
     * level state.
     */
    public void openSource() {
        if (null == activity || activity.isFinishing() || null == view || null ==detailBean || detailBean.getSource_channel_id() ==0) {
            return;
        }
        showIntroPopup();
    }

    /**
     * A community id of 0 means no estate is linked. Otherwise it opens the estate screen with its
     * id, its name and a "key.from" value of 1.
     */
    public void openEstateDetail(){
        if (null == detailBean || 0 ==detailBean.getCommunity_id()) {
            return;
        }
        Intent intent = new Intent(activity, HouseDetailActivity_.class);
        intent.putExtra("id", detailBean.getCommunity_id());
        intent.putExtra("name", detailBean.getEstate_name());
        intent.putExtra("key.from", 1);
        activity.startActivity(intent);
    }
    /**
     * A result code of 404 opens the verification result screen for any request code. RESULT_OK
     * only matters for request 301, the id upload, which shows the pending tip. Other results,
     * including login request 99, are ignored here.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == 404) {
            AuthenticationResultActivity.start(activity, 301, 1);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 301){
            showTipDialog(activity.getString(R.string.un_authentication_loading)
                    ,"我知道了",null);
        }
    }

    /**
     * Hides both guide layers and releases the guide view.
     */
    public void onGuiderClick(GuiderLayout guiderView, RelativeLayout guideLayout1) {
        guiderView.setVisibility(View.INVISIBLE);
        guideLayout1.setVisibility(View.INVISIBLE);
        guiderView.release();
    }

    /**
     * Runs on the background thread started in collect. Its second guard checks the screen again
     * after the blocking request, since it may have closed while the request ran.
     */
    void addCollect() {
        if(null == activity || activity.isFinishing() || null == view || null == detailBean
                || 0 == detailBean.getHouse_id()){
            return;
        }
        // collectOrCancel blocks and runs on the background thread started in collect. The
        // user id must parse as an int. The last argument is 1 to collect and 0 to cancel here,
        // and 0 in cancelCollect.
        final BaseEntity entity =  CollectOperateHelper.collectOrCancel(Integer.parseInt(
                activity.app.getUserId()), detailBean.getHouse_id(), activity.app, 6,
                1);
        if(null == view || null == activity || activity.isFinishing()){
            return;
        }
        // showError follows the showEmpty made in collect, in both the success and the
        // failure case.
        view.showError();
        if(null != entity && entity.getCode() == 0){
            isCollected = true;
            updateCollectView(true);
            activity.showToast(activity.getString(R.string.toast_collect_success));
        }else{
            activity.showToast(activity.getString(R.string.toast_collect_failure));
        }
    }

    /**
     * Mirror of addCollect with flag 0. On success it clears isCollected and the favorite icon.
     */
    void cancelCollect() {
        if(null == activity || activity.isFinishing() || null == view || null == detailBean
                || 0 == detailBean.getHouse_id()){
            return;
        }
        final BaseEntity entity =  CollectOperateHelper.collectOrCancel(Integer.parseInt(
                activity.app.getUserId()), detailBean.getHouse_id(), activity.app, 6,
                0);
        if(null == view || null == activity || activity.isFinishing()) {
            return;
        }
        view.showError();
        if(null != entity && entity.getCode() == 0) {
            isCollected = false;
            updateCollectView(false);
            activity.showToast(activity.getString(R.string.toast_cancel_collect_success));
        }else{
            activity.showToast(activity.getString(R.string.toast_cancel_collect_failure));
        }

    }

    /**
     * A null or empty equipment list hides the section. Otherwise the grid in the activity layout
     * gets an adapter over the shortened list.
     */
    private void bindFacilities() {
        if(null == detailBean){
            return;
        }
        if (null != detailBean.getEquipments()) {
            view.setRentType(View.VISIBLE);
            final ArrayList<EquipmentsBean> equipmentsBeanArrayList = detailBean.getEquipments();
            if (null == equipmentsBeanArrayList || equipmentsBeanArrayList.size() == 0) {
                view.setRentType(View.GONE);
                return;
            } else {
                view.setRentType(View.VISIBLE);
                CustomGridView gvFacility = ( CustomGridView) activity.findViewById(R.id.act_zfdetail_gv_facility);
                ArrayList<EquipmentsBean> detailGrid = new ArrayList<>();
                // The grid shows at most the first four equipments; a list of 6 yields items 0 to
                // 3. showMoreFacilities shows the full list.
                if(equipmentsBeanArrayList.size() > 4){
                    for(int i = 0; i < 4; i++){
                        detailGrid.add(equipmentsBeanArrayList.get(i));
                    }
                }else{
                    detailGrid = equipmentsBeanArrayList;
                }
                gvFacility.setAdapter(new HouseFacilityAdapter(activity, detailGrid));
            }
        } else {
            view.setRentType(View.GONE);
        }
    }

    /**
     * Replaces the grid adapter with one over the full equipment list. An empty list hides the
     * section.
     */
    public void showMoreFacilities() {
        if(null == activity || activity.isFinishing() || null == view || null == detailBean){
            return;
        }
        if (null != detailBean.getEquipments()) {
            view.setRentType(View.VISIBLE);
            final ArrayList<EquipmentsBean> equipmentsBeanArrayList = detailBean.getEquipments();
            if (null == equipmentsBeanArrayList || equipmentsBeanArrayList.size() == 0) {
                view.setRentType(View.GONE);
                return;
            } else {
                view.setRentType(View.VISIBLE);
                CustomGridView gvFacility = (CustomGridView) activity.findViewById(R.id.act_zfdetail_gv_facility);
                gvFacility.setAdapter(new HouseFacilityAdapter(activity, equipmentsBeanArrayList));
            }
        } else {
            view.setRentType(View.VISIBLE);
        }
    }

    /**
     * A missing geo or an empty latitude or longitude hides the map area. The static map image is
     * as wide as the window and 192dp tall. Any exception while building the URL hides the area
     * again.
     */
    private void bindMap(@Nullable GeoBean geo) {
        // map
        if(null == geo || TextUtils.isEmpty(geo.getLat())
                || TextUtils.isEmpty(geo.getLng())){
            view.setPhotoCount(View.GONE);
        }else{
            view.setPhotoCount(View.VISIBLE);
            try {
                int width = UIUtil.getWindowWidth(activity);
                int height = UIUtil.dip2px(activity, 192);
                String mapUrl = MapUtils.getInstance(activity.getApplicationContext())
                        .getStaticMapUrl(width, height, geo, 16);
                LogUtils.v(mapUrl);
                view.showLayout(mapUrl);
            } catch (Exception e) {
                view.setPhotoCount(View.GONE);
            }
        }
    }

    /**
     * A null or empty list hides the recommendation section; otherwise the whole bean goes to the
     * view.
     */
    private void bindRecom(RecomHouseBean bean) {
        ArrayList<RecomDetailBean> beans = bean.getList();
        if (null == beans || beans.size() <= 0) {
            view.setLayoutMode(View.GONE);
        } else {
            view.setLayoutMode(View.VISIBLE);
            view.showRecomHouse(bean);
        }
    }

    private void updateRevocatedState(){
        // True only when is_revocated is 1 and type is 0. Any other combination passes false.
        view.setFollowed(detailBean.getIs_revocated() == 1 && detailBean.getType() == 0);
    }

    /**
     * A null exception, or one with no message, gets the generic data-error text. The
     * network-check text appears only when the message contains UnknownHostException. Both cases
     * hide the content.
     */
    void handleError(@Nullable PaHttpException e) {
        DevUtil.v("dev2", "--> handleErrorData()");
        if(null != e && null != e.getMessage() && e.getMessage().contains("UnknownHostException")){
            view.showErrorMessage(activity.getString(R.string.net_error_check_net));
        }else{
            view.showErrorMessage(activity.getString(R.string.warning_error_data));
        }
        view.hideContent();
    }

    private void runInBackground(Runnable task) {
        BackgroundExecutor.execute(task);
    }

    private void runOnMainThread(Runnable task) {
        // Posts the task with an empty id and zero delay.
        UiThreadExecutor.runTask("", task, 0L);
    }

    public ZuFangDetailBean getDetailBean() {
        return detailBean;
    }

    public RecomHouseBean getRecomHouseBean() {
        return recomBean;
    }

    /**
     * A new popup is built on every call, with no reuse. It is the window width minus 80dp wide
     * and 239dp tall, centred on the decor view, and focusable so it takes input until its close
     * button dismisses it.
     */
    private void showIntroPopup(){

        LayoutInflater flater = LayoutInflater.from(activity);
        View contentView = flater.inflate(R.layout.popup_label_introduction, null);
        View btnClose = contentView.findViewById(R.id.btn_close_popup_label_introduction);
        int pupupWidth = UIUtil.getWindowWidth(activity) - UIUtil.dip2px(activity, 80);
        int pupupHeight = UIUtil.dip2px(activity, 239);
        final PopupWindow popup = new PopupWindow(contentView, pupupWidth, pupupHeight);
        popup.setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        dw.setColor(0x1000000);
        popup.setBackgroundDrawable(dw);

        popup.setAnimationStyle(android.R.style.Animation_Dialog);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void showRoomChoicePopup(){
        // Returns without showing anything unless the detail carries sign info with a title, since
        // the popup header needs it.
        if(null == activity || activity.isActivityFinished(activity) || null == view || null == detailBean ||
                null == detailBean.getSign_info() || null == detailBean.getSign_info().getSign_title()){
            return;
        }
        if(null == roomPopup){
            LayoutInflater flater = LayoutInflater.from(activity);
            View contentView = flater.inflate(R.layout.fragment__zf_house_choice_layout, null);
            TextView cancelBtn = (TextView) contentView.findViewById(R.id.fg_cancel_btn);
            TextView comfirmBtn = (TextView) contentView.findViewById(R.id.fg_confirm_btn);
            TextView rentTitle = (TextView) contentView.findViewById(R.id.fg_tv_title_info);
            TextView rentTips = (TextView) contentView.findViewById(R.id.fg_tv_title_tips);
            TextView mustTips = (TextView) contentView.findViewById(R.id.fg_zfdetail_single_room_tips);
            final TextView rentPrice = (TextView) contentView.findViewById(R.id.fg_tv_title_price);
            final TextView rentPriceUnit = (TextView) contentView.findViewById(R.id.fg_tv_title_price_unit);
            LinearLayout roomName = (LinearLayout)contentView.findViewById(R.id.fg_ll_room_layout);
            CustomGridView roomNumber = (CustomGridView)contentView.findViewById(R.id.fg_zfdetail_single_room);
            final LinearLayout roomLayout = (LinearLayout)contentView.findViewById(R.id.fg_zfdetail_single_room_info_layout);
            ZuFangDetailRecyclerView roomList = (ZuFangDetailRecyclerView)contentView.findViewById(R.id.fg_zfdetail_single_room_info);
            rentTitle.setText(detailBean.getSign_info().getSign_title());
            rentTips.setText(detailBean.getSign_info().getSign_subtitle());
            rentPrice.setText(detailBean.getPrice());
            rentPriceUnit.setText(detailBean.getPrice_unit());
            final RoomHouseInfoAdapter adapter = new RoomHouseInfoAdapter(activity);

            roomList.setNestedScrollingEnabled(false);
            roomList.setHasFixedSize(false);
            roomList.setLayoutManager(new LinearLayoutManager(activity));
            roomList.setAdapter(adapter);
            // Whole rent shows the building list and hides the room list. Shared rent shows the
            // building list only for building type 1, and shows the room list when the detail has
            // rooms, filling it through bindRooms.
            if (activity.getString(R.string.ananzu_rent_whole_price).equals(detailBean.getRental_type())) {
                roomName.setVisibility(View.VISIBLE);
                roomLayout.setVisibility(View.GONE);
            } else {
                if (detailBean.getBuilding_type() == 1){
                    roomName.setVisibility(View.VISIBLE);
                }else {
                    roomName.setVisibility(View.GONE);
                }
                if (detailBean.getRooms() == null || detailBean.getRooms().size() == 0) {
                    roomLayout.setVisibility(View.GONE);
                } else {
                    roomLayout.setVisibility(View.VISIBLE);
                    bindRooms(detailBean.getRooms(), adapter);
                }
            }
            final RoomNumberAdapter roomNumberAdapter = new RoomNumberAdapter(activity);

            // With the building list visible, room selection starts off, so a room tap shows the
            // choose-building toast until a building tap turns selection on.
            if (roomName.getVisibility() == View.VISIBLE){
                adapter.setSelectionMode(false);
            }else
                adapter.setSelectionMode(true);
            roomList.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, UIUtil.dip2px(activity ,10), activity.getResources().getColor(R.color.translucent)));
            roomNumber.setAdapter(roomNumberAdapter);
            // No building data hides the building list. If the room list is hidden as well, the
            // must-choose tip is shown.
            if (detailBean.getMansion_list() == null || detailBean.getMansion_list().size() == 0){
                roomName.setVisibility(View.GONE);
            }else {
                roomNumberAdapter.addMansions(detailBean.getMansion_list());
            }
            if (roomLayout.getVisibility() == View.GONE && roomName.getVisibility() == View.GONE){
                mustTips.setVisibility(View.VISIBLE);
            }
            roomNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A building tap selects its id, clears any room choice, turns room selection
                    // on and loads that building's rooms. When the building has no rooms, the
                    // header shows the building's own price and unit.
                    if (detailBean.getMansion_list() != null && detailBean.getMansion_list().size() > position) {
                        roomNumberAdapter.setSelectedId(detailBean.getMansion_list().get(position).getMansion_id());
                        adapter.setSelectedRoomId((String) null);
                        adapter.setSelectionMode(true);
                        bindRooms(detailBean.getMansion_list().get(position).getRooms(), adapter);
                        if (detailBean.getMansion_list().get(position).getRooms() == null || detailBean.getMansion_list().get(position).getRooms().size() == 0) {
                            roomLayout.setVisibility(View.GONE);
                        } else {
                            roomLayout.setVisibility(View.VISIBLE);
                            bindRooms(detailBean.getMansion_list().get(position).getRooms(), adapter);
                        }
                        // 没有房间列表时显示楼栋的价格
                        if (roomLayout.getVisibility() != View.VISIBLE) {
                            rentPrice.setText(detailBean.getMansion_list().get(position).getPrice_value());
                            rentPriceUnit.setText(detailBean.getMansion_list().get(position).getPrice_unit());
                        }
                    }
                }
            });
            adapter.setOnItemClickListener(new RoomHouseInfoAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(RoomBean bean) {
                    // Rooms whose sType equals the already-rented string are ignored. In selection
                    // mode the tapped room becomes the selection, and its price replaces the
                    // header only when both price and unit are present.
                    if (bean != null && !bean.getsType().equals(activity.getString(R.string.ananzu_house_has_rent))) {
                        if (adapter.isSelectionMode()) {
                            adapter.setSelectedRoomId(bean.getRoomid());
                        if (null != bean.getPrice() && null != bean.getPrice_unit()){
                            rentPrice.setText(bean.getPrice());
                            rentPriceUnit.setText(bean.getPrice_unit());
                        }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastCommom.getInstance().showToast(activity, activity.getString(R.string.ananzu_houseid));
                        }
                    }
                }
            });
            int height = UIUtil.dip2px(activity, 475);
            // Full width and 475dp tall, shown at the bottom of the decor view.
            roomPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    height);
            roomPopup.setFocusable(true);

            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            roomPopup.setBackgroundDrawable(dw);
            // The activity window drops to half alpha each time the popup is shown, and onDismiss
            // restores full alpha.
            roomPopup.setAnimationStyle(R.style.popupAnimation);
            roomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(activity, 1f);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roomPopup.dismiss();
                }

            });
            // With both adapters empty, confirm only dismisses. Whole rent needs a building and
            // submits its id with room "0". Building type 1 needs both a building and a room. Any
            // other case needs a room and submits it under the detail's house id.
            comfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (roomNumberAdapter.getCount() == 0 && adapter.getItemCount() == 0) {
                        roomPopup.dismiss();
                    } else {
                        if (activity.getString(R.string.ananzu_rent_whole_price).equals(detailBean.getRental_type())) {
                            if (null != roomNumberAdapter.getSelectedId()) {
                                roomPopup.dismiss();
                                submitSignApply(activity.app.getToken(), Integer.parseInt(roomNumberAdapter.getSelectedId())
                                        , String.valueOf(0));
                            } else {
                                ToastCommom.getInstance().showToast(activity, activity.getString(R.string.ananzu_houseid));
                            }
                        } else if (detailBean.getBuilding_type() == 1) {
                            if (null != roomNumberAdapter.getSelectedId()) {
                                if (null != adapter.getSelectedRoomId()) {
                                    roomPopup.dismiss();
                                    submitSignApply(activity.app.getToken(), Integer.parseInt(roomNumberAdapter.getSelectedId())
                                            , adapter.getSelectedRoomId());
                                } else {
                                    ToastCommom.getInstance().showToast(activity, activity.getString(R.string.ananzu_house_info_choose));
                                }
                            } else {
                                ToastCommom.getInstance().showToast(activity, activity.getString(R.string.ananzu_houseid));
                            }
                        } else {
                            if (null != adapter.getSelectedRoomId()) {
                                roomPopup.dismiss();
                                submitSignApply(activity.app.getToken(), detailBean.getHouse_id(), adapter.getSelectedRoomId());
                            } else {
                                ToastCommom.getInstance().showToast(activity, activity.getString(R.string.ananzu_house_info_choose));
                            }
                        }
                    }
                }
            });
        }
        // A second call while the popup is already showing changes nothing, so the alpha is
        // lowered only once.
        if(!roomPopup.isShowing()) {
            setWindowAlpha(activity, 0.5f);
            roomPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Sets the window alpha and adds the dim-behind flag. Both the popup show and the dismiss
     * listener go through here, with 0.5 and 1 respectively.
     */
    private void setWindowAlpha(Activity context, float alpha){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //使窗口背后的内容变暗
        context.getWindow().setAttributes(lp);
    }

    /**
     * Replaces the adapter's rooms instead of appending to them.
     */
    private void bindRooms(ArrayList<RoomBean> rooms, RoomHouseInfoAdapter adapter) {
        adapter.clearRooms();
        adapter.addRooms(rooms);
    }

    /**
     * hasCalled follows whether a mark is stored under the current houseUserKey, so it depends on
     * a detail load having set that key. Unless order set skipFunctionCheck, identity verification
     * runs before the room step.
     */
    public void onLoginSuccess() {
        if (null != SpProxy.getMark(houseUserKey, activity)) {
            hasCalled = true;
        }else {
            hasCalled = false;
        }
        if (!skipFunctionCheck) {
            checkAuthentication();
        } else {
            onRentClick();
        }
    }
}
