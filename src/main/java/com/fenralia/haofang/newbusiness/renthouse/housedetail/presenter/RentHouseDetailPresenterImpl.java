/*
 * Drives the rent-house detail screen: loadDetail fetches the house on an io thread, delivers it
 * on the main thread bound to the view's lifecycle, stores it in detail and pushes each section to
 * the view. That stored detail is the state later actions read, namely coupon loading, following,
 * calling and the look-house button. collectHouse and cancelCollectHouse dereference it with no
 * null check, so they need a detail already loaded. A house whose source is 3 takes a separate
 * branch that shows agents and a disclaimer instead of the full section set and coupons. Taking a
 * coupon is throttled by the taking flag together with lastTakeTime.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.presenter;

import android.text.TextUtils;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsInfoBean;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.contract.RentHouseDetailContract;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.model.RentHouseDetailModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RentHouseDetailPresenterImpl implements RentHouseDetailContract.IRentHouseDetailPresenter {
    private RentHouseDetailContract.IRentHouseDetailView view;
    private RentHouseDetailContract.IRentHouseDetailModel model;
    /**
     * Sent as the source argument of the detail request; the later branches use the source carried
     * by the returned bean instead.
     */
    private int sourceType;
    /**
     * Time in milliseconds of the last accepted coupon take, used for the one-second throttle.
     */
    long lastTakeTime;
    /**
     * True while a take request is pending; the result and error handlers both reset it to false.
     */
    boolean taking;

    /**
     * Written by every detail response, including an invalid one, and read by all the actions
     * below.
     */
    private RentHouseDetailBean detail;

    public RentHouseDetailPresenterImpl(RentHouseDetailContract.IRentHouseDetailView view, int sourceType) {
        this.view = view;
        this.model = new RentHouseDetailModelImpl();
        this.sourceType = sourceType;
    }

    public void loadDetail(int houseId, final int cityId) {
        // Guards against a view or model that was never set, so nothing is requested and no
        // loading state is shown.
        if (view == null || model == null) {
            return;
        }

        // Every path out of the response closes this loading state: invalid data, success and
        // default failure all call closeLoading.
        view.showLoading();
        model.getRentHouseDetail(houseId, sourceType, cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object value) {
                        handleDetail((RentHouseDetailBean) value);
                    }

                    public void handleDetail(RentHouseDetailBean bean) {
                        // Assigned before the validity check, so an invalid response still
                        // replaces the earlier detail, and any later action then sees the invalid
                        // bean or null.
                        detail = bean;
                        // A missing bean, an id of 0 or less, or missing base info means there is
                        // nothing to render, so only the loading state is cleared.
                        if (bean == null || bean.getId() <= 0 || bean.getInfo() == null) {
                            view.closeLoading();
                            return;
                        }

                        RentHouseDetailBean.BaseInfo baseInfo = bean.getInfo();
                        int mSource = bean.getSource();
                        view.showPictures(bean.getPicUrls(), bean.getId(), mSource,baseInfo.getIsUnifiedDecorationStyle());
                        view.setFullRent(baseInfo.getFullRent());


                        // Any source other than 3 gets the full section set, the share button,
                        // coupons and feedback; source 3 gets only the agent layout.
                        if (mSource != 3) {
                            showDetailInfo(bean);
                            if (bean.getShare() != null && !TextUtils.isEmpty(bean.getShare().getWebPageLink())) {
                                view.showShareButton();
                            }

                            // Must come after detail is assigned above, because loadCoupons reads
                            // the house id and source from detail and returns early when it is
                            // null.
                            loadCoupons();
                            view.showDetail(bean);
                            if (!TextUtils.isEmpty(bean.getFeedbackUrl())) {
                                view.showFeedbackUrl(bean.getFeedbackUrl());
                            }
                        } else {
                            showAggregateInfo(bean);
                        }

                        if (!TextUtils.isEmpty(baseInfo.getLat())
                                && !TextUtils.isEmpty(baseInfo.getLng())) {
                            // The map label is the building name for source 1 and the community
                            // name for every other source.
                            String name = mSource==1?baseInfo.getBuildName():baseInfo.getCommunityName();
                            view.showMapLocation(baseInfo.getAddress(),
                                    baseInfo.getLat(),
                                    baseInfo.getLng(),
                                    name);
                        }

                        // The room list is shown only when it has at least one entry; the total is
                        // passed separately and may be larger than the list.
                        if (bean.getRecommend() != null
                                && bean.getRecommend().getList() != null
                                && bean.getRecommend().getList().size() > 0) {
                            view.showRoomList(bean.getRecommend().getList(),bean.getRecommend().getTotal());
                        }

                        // 更新按钮状态
                        view.updateActionButtons(mSource, !TextUtils.isEmpty(bean.getCall()),
                                bean.isShowLookHouse(), baseInfo.getFullRent());

                        // For non-aggregate houses, loadCoupons closes loading again once its own
                        // request finishes.
                        view.closeLoading();
                    }

                    @Override
                    public void handleServerFailure(Throwable t, int code, String message) {
                        // The message is shown only while the view still exists, its activity is
                        // usable and the text is non-empty; the superclass handling runs in every
                        // case.
                        if (view != null
                                && view.isActivityEffective()
                                && !TextUtils.isEmpty(message)) {
                            view.showErrorMessage(message);
                        }

                        super.handleServerFailure(t, code, message);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable t, String message) {
                        // Closes loading before the superclass handling, so a failed request does
                        // not leave the loading state on screen.
                        view.closeLoading();
                        super.handleDefaultFailure(t, message);
                    }
                });
    }

    /**
     * Each optional section is shown only when its data is present and non-empty, so a missing
     * field just leaves that section out.
     */
    private void showDetailInfo(RentHouseDetailBean bean) {
        // 标题信息
        view.showTitleInfo(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "", bean.getSubway(), bean.getLocation(),
                bean.getTags());

        // 租金信息
        view.showPriceInfo(bean.getInfo().getPrice(), bean.getInfo().getPayType(),
                bean.getFreeCommission(), bean.getMonthPay());

        // 基本信息
        view.showBaseInfo(bean.getInfo(), bean.getSource());

        // 租金特惠
        if (bean.getPrivilege() != null && bean.getPrivilege().size() > 0) {
            view.showPrivileges(bean.getPrivilege());
        }

        // 户型
        if (bean.getRoomInfo() != null && bean.getRoomInfo().getTotal() > 0) {
            view.showRoomInfo(bean.getRoomInfo(), bean.getSource(), bean.getInfo().getRentType());
        }

        // 房屋配套
        if (bean.getFacilities() != null && bean.getFacilities().size() > 0) {
            view.showFacilities(bean.getFacilities());
        }

        // 房屋描述
        if (!TextUtils.isEmpty(bean.getDescription())) {
            view.showDescription(bean.getDescription());
        }

        // 品牌公寓
        if (bean.getBrand() != null && !TextUtils.isEmpty(bean.getBrand().getDescription())) {
            view.showBrand(bean.getBrand().getLogoUrl(), bean.getBrand().getDescription());
        }

        // 已满租
        if (bean.getInfo() != null && bean.getInfo().getFullRent()) {
            view.showFullRentState();
        }

        // The rent time goes to the view together with the source and rent type, so the view can
        // choose how to present it.
        if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getRentTime())) {
            view.showRentTime(bean.getInfo().getRentTime(),bean.getSource(),bean.getInfo().getRentType());
        }
    }

    private void showAggregateInfo(RentHouseDetailBean bean) {
        // 标题信息
        RentHouseDetailBean.BaseInfo baseInfo = bean.getInfo();
        // Aggregate houses pass no tags; the cast only picks which type the null is given.
        view.showTitleInfo(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "", bean.getSubway(), bean.getLocation(),
                (ArrayList)null);

        if (baseInfo != null) {
            view.showBaseInfo(baseInfo, bean.getSource());
        }

        if (bean.getAggregateHouseInfo() != null
                && bean.getAggregateHouseInfo().getAgent() != null
                && bean.getAggregateHouseInfo().getAgent().size() > 0) {

            view.showAgentList(bean.getAggregateHouseInfo().getAgent());
        }

        // The disclaimer is fetched only for aggregate houses, with the fixed type 2.
        loadDisclaimer();
    }

    public void checkFollowState(int houseId, int cityId) {
        // The source argument is fixed at 3 in all three follow calls.
        model.checkFollow(houseId, 3, cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object value) {
                        onFollowResult((FollowResult) value);
                    }

                    public void onFollowResult(FollowResult value) {
                        // A result of 1 means the house is collected; any other value, or a
                        // default failure, shows it as not collected.
                        view.setCollected(value.getResult() == 1);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable t, String message) {
                        super.handleDefaultFailure(t, message);
                        view.setCollected(false);
                    }
                });
    }

    public void collectHouse() {
        // Reads id and source from the stored detail, so this needs a loaded detail; the source
        // value goes into the API's third parameter.
        model.follow(detail.getId(), 3, detail.getSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object value) {
                        onFollowResult((FollowResult) value);
                    }

                    public void onFollowResult(FollowResult value) {
                        // The collected state changes only when the result is 1; any other result
                        // leaves it as it was and shows the failure toast.
                        if (value.getResult() == 1) {
                            view.setCollected(true);
                            view.showToast(view.getResources2().getString(R.string.toast_collect_success));
                        } else {
                            view.showToast(view.getResources2().getString(R.string.toast_collect_failure));
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable t, String message) {
                        super.handleDefaultFailure(t, message);
                        // Default failures show the failure message as a toast, while the
                        // collected state stays as it was.
                        view.showToast(message);
                    }
                });
    }

    public void cancelCollectHouse() {
        model.cancelFollow(detail.getId(), 3, detail.getSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object value) {
                        onFollowResult((FollowResult) value);
                    }

                    public void onFollowResult(FollowResult value) {
                        if (value.getResult() == 1) {
                            view.setCollected(false);
                            view.showToast(view.getResources2().getString(R.string.toast_cancel_collect_success));
                        } else {
                            view.showToast(view.getResources2().getString(R.string.toast_cancel_collect_failure));
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable t, String message) {
                        super.handleDefaultFailure(t, message);
                        view.showToast(message);
                    }
                });
    }

    public void callAgent() {
        if (detail != null) {
            // An aggregate house with at least one agent uses the agents' own numbers instead of
            // the detail's call field.
            if (detail.getSource() == 3 && detail.getAggregateHouseInfo() != null
                    && detail.getAggregateHouseInfo().getAgent() != null
                    && detail.getAggregateHouseInfo().getAgent().size() > 0) {

                // Example: a single agent that has a number opens a direct call dialog with that
                // agent's company; two agents, or one agent with no number, open the agent picker
                // instead.
                if (detail.getAggregateHouseInfo().getAgent().size() == 1
                        && !TextUtils.isEmpty((detail.getAggregateHouseInfo().getAgent().get(0)).getCall())) {
                    view.showCallDialog((detail.getAggregateHouseInfo().getAgent().get(0)).getCall(), (detail.getAggregateHouseInfo().getAgent().get(0)).getCompany());
                } else {
                    view.showAgentDialog(detail.getAggregateHouseInfo().getAgent());
                }
            } else if (detail.getSource() != 3 && !TextUtils.isEmpty(detail.getCall())) {
                // Other sources dial the house's own number, with no company name.
                view.showCallDialog(detail.getCall(), null);
            } else if (TextUtils.isEmpty(detail.getCall())) {
                // Reached when the call field is empty, whatever the source. A source 3 house with
                // no agents and a non-empty call field matches no branch, so nothing happens.
                view.showToast(view.getResources2().getString(R.string.no_access_telephone_number));
            }
        }
    }

    public void loadDisclaimer() {
        // Success only sets the content; failures fall through to GeneralSubscriber's default
        // handling.
        model.getDisclaimer(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object value) {
                        handleDisclaimer((Disclaimer) value);
                    }

                    public void handleDisclaimer(Disclaimer disclaimer) {
                        view.showDisclaimer(disclaimer.getContent());
                    }
                });
    }

    public void onLookHouseClick() {
        if (detail == null || view == null) {
            return;
        }

        // The branches are checked in order: aggregate houses open the agent dialog, full houses
        // show a toast, houses without the look-house flag call directly, and the rest start the
        // look-house action.
        if (detail.getSource() == 3) {
            if (detail.getAggregateHouseInfo() != null) {
                view.showAgentDialog(detail.getAggregateHouseInfo().getAgent());
            }

        } else if (detail.getInfo() != null && detail.getInfo().getFullRent()) {
            view.showToast(view.getResources2().getString(R.string.all_houses_have_been_rented));

        } else if (!detail.isShowLookHouse()) {
            // The call number may be empty here, since this branch does not check it.
            view.showCallDialog(detail.getCall(), null);

        } else {
            // Reached only when the house is not source 3, not full and has the look-house flag
            // set.
            view.showLookHouseAction(false);
        }
    }

    public void loadCoupons() {
        if (detail == null) {
            return;
        }
        int houseId = detail.getId();
        int source = detail.getSource();
        // The city comes from stored preferences, not from the city that loadDetail used.
        int cityId = SpProxy.getCityId(App.getInstance());

        Map<String,String> rentInfo = new HashMap<>();
        rentInfo.put("houseId",""+houseId);
        rentInfo.put("source",""+source);

        // Asks for page 1 with a page size of 999, so that one request returns every coupon for
        // this house.
        model.getRentCouponList(cityId, 1, 999,rentInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object value) {
                        handleCoupons((CouponsInfoBean) value);
                    }


                    public void handleCoupons(CouponsInfoBean bean) {
                        // An empty or missing list changes nothing on screen; otherwise the
                        // coupons are stored on detail and the detail is shown again so they are
                        // included.
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            view.showCoupons(bean.getList());
                            detail.setCouponList(bean.getList());
                            view.showDetail(detail);
                        }
                        // Runs whether or not coupons were found, so the loading state started in
                        // loadDetail is closed.
                        view.closeLoading();
                    }


                    @Override
                    public void handleDefaultFailure(Throwable t, String message) {
                        super.handleDefaultFailure(t, message);
                        view.closeLoading();
                    }
                });
    }

    public void takeCoupon(String couponId, int cityId) {
        // 防止重复点击
        if (taking || System.currentTimeMillis() - lastTakeTime <= 1000){
            // Example: a take accepted at 5000 ms sets lastTakeTime to 5000; a tap at 5800 ms is
            // dropped because 800 <= 1000, and a tap at 6001 ms goes through if the first request
            // has finished.
            return;
        }
        // Both guards are set before the request, so a second tap arriving before the response is
        // already blocked.
        taking = true;
        lastTakeTime = System.currentTimeMillis();


        // The cityId argument is not used; the city comes from preferences instead, read through a
        // cast that requires the view to be a BaseActivity.
        model.takeCoupon(couponId, SpProxy.getCityId(((BaseActivity)view).app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.<GeneralEntity<CouponBean>>bindLifecycle())
                .subscribe(new Consumer<GeneralEntity<CouponBean>>() {
                    @Override
                    public void accept(GeneralEntity<CouponBean> couponBeanGeneralEntity) throws Exception {
                        handleResult(couponBeanGeneralEntity);
                    }

                    public void handleResult(GeneralEntity<CouponBean> result) {
                        // Success needs all three of a code of 0, non-null data and a takeStatus
                        // of 1; anything else reports the server message as a failure.
                        if (result.code == 0
                                && result.data != null
                                && result.data.takeStatus == 1) {
                            view.setTakeCouponResult(true, null);

                        }
                        else {
                            view.setTakeCouponResult(false, result.msg);
                        }
                        // Clears the pending flag only after the view has been told the result, so
                        // taps stay blocked until then.
                        taking = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // A failed stream only closes loading and clears the pending flag; the view
                    // gets no take result.
                    public void handleError(Throwable t) {
                        view.closeLoading();
                        taking = false;
                    }
                });
    }

    public RoomInfoBean getRoomInfo() {
        return detail != null ? detail.getRoomInfo() : null;
    }

    public RentHouseDetailBean getDetail() {
        return detail;
    }

    /**
     * 返回非空的字符串
     */
    public String emptyIfNull(String text) {
        // Both null and "" become "", so callers can always pass the result on without a null
        // check.
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
