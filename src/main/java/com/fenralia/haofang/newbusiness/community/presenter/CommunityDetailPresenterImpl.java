/*
 * Drives the community detail screen. loadDetail fetches the detail, caches it in detailEntity,
 * pushes each section to the view through renderDetail, and then queries follow state with
 * switchTab. requestFollow and requestUnfollow change that state and update the view's follow flag
 * and toasts. getDetail, getTitle, getCommunityId and reload read the cached entity, so they give
 * null or -1, or do nothing, until a detail has loaded. Every request runs on the io scheduler,
 * delivers on the main thread, and is bound to the view lifecycle through bindLifecycle.
 */
package com.fenralia.haofang.newbusiness.community.presenter;

import android.text.TextUtils;

import com.fenralia.haofang.api.entity.community.CommunityDetailEntity;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.ShareBean;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.community.CommunityDetailContract;
import com.fenralia.haofang.newbusiness.community.model.CommunityDetailModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommunityDetailPresenterImpl implements CommunityDetailContract.ICommunityDetailPresenter {
    private CommunityDetailContract.ICommunityDetailModel model;
    private CommunityDetailContract.ICommunityDetailView view;
    /**
     * The last successfully loaded detail. It is set only when a response has a positive id, so a
     * failed or empty reload keeps the previous value.
     */
    private CommunityDetailEntity detailEntity;

    public CommunityDetailPresenterImpl(CommunityDetailContract.ICommunityDetailView view) {
        this.view = view;
        model = new CommunityDetailModelImpl();
    }

    @Override
    public void loadDetail(final int communityId) {
        // The loading indicator is closed in both the success and the failure callbacks.
        view.showLoading();
        model.fetchDetail(communityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<CommunityDetailEntity>(){

                    @Override
                    public void handleServerSuccess(CommunityDetailEntity communityDetailEntity) {
                        onDetailLoaded(communityDetailEntity);
                    }

                    public void onDetailLoaded(CommunityDetailEntity detail) {
                        // An id of zero or less counts as no data. Otherwise the entity is cached
                        // before rendering, because renderDetail reads it back through
                        // getCommunityId.
                        if(detail == null || detail.getId() <= 0){
                            view.showEmpty();
                        } else {
                            //缓存保存
                            CommunityDetailPresenterImpl.this.detailEntity = detail;
                            //视图渲染
                            renderDetail(detail);
                            //查询关注状态
                            switchTab(communityId);
                        }
                        // Loading closes as soon as the follow-status query has started, not when
                        // it finishes.
                        view.closeLoading();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String s) {
                        // Every failure shows the same toast and the empty state, without using
                        // the error message.
                        view.showToast("网络异常");
                        view.closeLoading();
                        view.showEmpty();
                    }
                });
    }


    /**
     * 渲染视图
     * @param detail
     */
    private void renderDetail(CommunityDetailEntity detail) {
        // onLoadComplete is signalled only when a share link exists; reload later passes that link
        // to view.share.
        if (null != detail.getShare() && !TextUtils.isEmpty(detail.getShare().getWebPageLink())) {
            view.onLoadComplete();
        }

        // The picture URL list is passed without a null or size check, so the view must handle
        // both cases.
        view.showTags(detail.getPicUrls());

        if (!TextUtils.isEmpty(detail.getCommunityName())){
            view.showTitle(detail.getCommunityName());
        }

        // A follow count of zero or less leaves the follow-count display untouched.
        if (detail.getFollowCount() > 0) {
            view.showFollowStatus(detail.getFollowCount());
        }

        view.showPrice(detail.getPrice());

        if (detail.getNearBy() != null) {
            // joinNames skips empty parts because the default text is empty. Region "A" and
            // section "B" give "A-B", a missing region gives just "B", and both missing give "".
            String region = joinNames("-", "", detail.getNearBy().getRegion(),
                    detail.getNearBy().getSection());//片区
            view.showAddress(region);
        }

        // Basic info is shown only when it has at least one column entry or one single-line entry.
        if (detail.getBaseInfo() != null
                && ((detail.getBaseInfo().getColumnsInfo() != null && detail.getBaseInfo().getColumnsInfo().size() > 0)
                || (detail.getBaseInfo().getSingleLineInfo() != null && detail.getBaseInfo().getSingleLineInfo().size() > 0))) {
            view.showInfo(detail.getBaseInfo(), true);
        }

        // getCommunityId returns the parsed on-sale house count of the cached entity. That entity
        // was set just before rendering, so the value here is 0 or more and never -1.
        int onSaleCount = getCommunityId();
        view.setFollowCount(onSaleCount);

        // An empty rent count shows 0. A non-numeric count makes no call at all, so the view keeps
        // its previous value.
        if (!TextUtils.isEmpty(detail.getOnRentHouseCount())) {
            try {
                int count = Integer.parseInt(detail.getOnRentHouseCount());
                view.showPhotoCount(count);
            } catch (Exception e) {
            }
        } else {
            view.showPhotoCount(0);
        }

        // Uses the same parsing rule as the rent count: an empty value gives 0, and an unparseable
        // value skips the call.
        if (!TextUtils.isEmpty(detail.getHistoryDealHouseCount())) {
            try {
                int count = Integer.parseInt(detail.getHistoryDealHouseCount());
                view.showPriceTrend(count);
            } catch (Exception e) {
            }
        } else {
            view.showPriceTrend(0);
        }

        if (!TextUtils.isEmpty(detail.getDescription())) {
            // The evaluation URL and agent are passed only together with a non-empty description.
            view.showAgent(detail.getDescription(), detail.getCommunityEvaluationUrl(), detail.getAgent());
        }

        if(detail.getNearBy() != null) {
            view.showNearby(detail.getNearBy());
        }

        if (detail.getRecommendCommunityList() != null && detail.getRecommendCommunityList().size() > 0){
            view.showSimilarList(detail.getRecommendCommunityList());
        }

        if (detail.getRecommendHouseList() != null && detail.getRecommendHouseList().size() > 0){
            view.showImages(detail.getRecommendHouseList());
        }

        // The agent's phone number is the value given to showDescription.
        if (detail.getAgent() != null && !TextUtils.isEmpty(detail.getAgent().getPhone())) {
            view.showDescription(detail.getAgent().getPhone());
        }
    }

    @Override
    public void switchTab(int communityId) {
        // Passes the community id as the first argument, together with 4 and 0. model.follow calls
        // checkFollow, so this only reads the state.
        model.follow(communityId, 4, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<FollowResult>(){

                    @Override
                    public void handleServerSuccess(FollowResult followResult) {
                        onFollowChecked(followResult);
                    }

                    public void onFollowChecked(FollowResult result) {
                        // A result of exactly 1 means followed; any other value shows not
                        // followed.
                        view.setFollowed(result.getResult()==1);
                    }
                    @Override
                    public void handleDefaultFailure(Throwable throwable, String s) {
                        super.handleDefaultFailure(throwable, s);
                        // On failure the view falls back to not followed, after the default
                        // failure handling.
                        view.setFollowed(false);
                    }
                });
    }


    @Override
    public void requestFollow(int communityId, String dataId, String eventId) {
        view.showLoading();
        // model.unfollow calls the service's follow endpoint, so this adds a follow.
        model.unfollow(communityId, 4, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<FollowResult>(){

                    @Override
                    public void handleServerSuccess(FollowResult followResult) {
                        onFollowAdded(followResult);
                    }

                    public void onFollowAdded(FollowResult followResult) {
                        // Success marks the community as followed without reading the result body.
                        view.setFollowed(true);
                        view.showToast("添加关注成功");
                        view.closeLoading();
                    }
                    @Override
                    public void handleDefaultFailure(Throwable throwable, String s) {
                        super.handleDefaultFailure(throwable, s);
                        view.showToast("关注失败");
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void requestUnfollow(int communityId, String dataId, String eventId) {
        view.showLoading();
        // model.toggleFollow calls cancelFollow, so this removes the follow.
        model.toggleFollow(communityId, 4, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<FollowResult>(){

                    @Override
                    public void handleServerSuccess(FollowResult followResult) {
                        onFollowCancelled(followResult);
                    }

                    public void onFollowCancelled(FollowResult followResult) {
                        // Success marks the community as not followed without reading the result
                        // body.
                        view.setFollowed(false);
                        view.showToast("取消关注成功");
                        view.closeLoading();
                    }
                    @Override
                    public void handleDefaultFailure(Throwable throwable, String s) {
                        super.handleDefaultFailure(throwable, s);
                        view.showToast("取消关注失败");
                        view.closeLoading();
                    }
                });
    }

    @Override
    public CommunityDetailEntity getDetail() {
        return detailEntity;
    }

    @Override
    public String getTitle() {
        return detailEntity == null ? null : detailEntity.getCommunityName();
    }

    @Override
    public int getCommunityId() {
        // Returns -1 when no detail is loaded. Otherwise it returns the on-sale house count, using
        // 0 when the value is empty or not an integer; e.g. "12" gives 12 and "12 units" gives 0.
        if (detailEntity == null){
            return -1;
        }
        int onSaleCount = 0;
        if (!TextUtils.isEmpty(detailEntity.getOnSaleHouseCount())) {
            try {
                onSaleCount = Integer.parseInt(detailEntity.getOnSaleHouseCount());
            } catch (Exception e) {
            }
        }
        return  onSaleCount;
    }

    @Override
    public void reload() {
        // With no cached detail, no share is started.
        if (detailEntity != null){
            ShareBean share = detailEntity.getShare();
            String shareUrl = "";
            // The first picture becomes the share image; with no pictures it is an empty string.
            if (detailEntity.getPicUrls() != null && detailEntity.getPicUrls().size() > 0){
                shareUrl = detailEntity.getPicUrls().get(0);
            }
            StringBuilder priceSB=new StringBuilder("");
            // Price text is added only when both the average price and its unit are non-empty.
            if (detailEntity.getPrice() != null && !TextUtils.isEmpty(detailEntity.getPrice().getAveragePrice())
                    && !TextUtils.isEmpty(detailEntity.getPrice().getPriceUnit())){
                priceSB.append(detailEntity.getPrice().getAveragePrice());
                priceSB.append(detailEntity.getPrice().getPriceUnit());
            }

            // With nearby data the description is "region-section address price", e.g. "A-B Road 1
            // 45000/m2"; a missing address leaves two spaces in a row. Without nearby data the
            // description is just the price text.
            String desStr=detailEntity.getNearBy() == null ? priceSB.toString() : joinNames("-","", detailEntity.getNearBy().getRegion(),
                    detailEntity.getNearBy().getSection())+" "+(!TextUtils.isEmpty(detailEntity.getNearBy().getAddress())? detailEntity.getNearBy().getAddress():"")+" "+priceSB.toString();
            view.share(share.getTitle(), desStr ,share.getWebPageLink(), shareUrl);
        }
    }


    @Override
    public String joinNames(String dot, String defaultText, String... names) {
        // A null varargs array gives an empty string.
        if (names == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // count starts at -1, so the first appended part gets no separator in front of it.
        int count = -1;
        for (String name : names) {
            // A part is skipped only when both it and the default are empty. With a non-empty
            // default, empty parts become the default: ("-", "N/A", "A", null, "C") gives
            // "A-N/A-C", while a default of "" gives "A-C".
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(defaultText)) {
                continue;
            }

            count++;
            // A null separator joins the parts directly.
            if (count != 0 && dot != null) {
                sb.append(dot);
            }

            if (!TextUtils.isEmpty(name)) {
                sb.append(name);
            } else {
                if (!TextUtils.isEmpty(defaultText)) {
                    sb.append(defaultText);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void release() {
        // Request methods dereference model, so calling them after release throws
        // NullPointerException.
        model = null;
    }
}
