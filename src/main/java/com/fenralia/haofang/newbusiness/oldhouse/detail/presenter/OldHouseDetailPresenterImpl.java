/*
 * Drives the house detail screen: each public load or follow method subscribes to a model Flowable
 * on the io scheduler, receives results on the Android main thread, and passes the outcome to the
 * view. Each subscription is wrapped with the view's bindLifecycle, and results arrive through
 * GeneralSubscriber's server success and default failure hooks. Two sets of results are kept for
 * later: the detail from loadDetail, which refreshContact and getDetail use, and the album with
 * its two image lists from loadAlbum. loadDetail must succeed before refreshContact is called,
 * because refreshContact updates the stored detail in place.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.presenter;

import android.text.TextUtils;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.album.AlbumBean;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgNumBean;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetail;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newbusiness.oldhouse.detail.contract.OldHouseContract;
import com.fenralia.haofang.newbusiness.oldhouse.detail.model.OldHouseDetailModelImpl;
import com.fenralia.haofang.widget.photoview.FullImageItem;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OldHouseDetailPresenterImpl implements OldHouseContract.OldHouseDetailPresenter {

    private OldHouseContract.OldHouseDetailView view;
    private OldHouseContract.OldHouseDetailModel model;

    /**
     * Set only by a successful loadDetail and null before that; refreshContact writes its contact
     * values into this object in place.
     */
    private OldHouseDetail detail;

    /**
     * A preview list and a complete list, both rebuilt on every successful loadAlbum and null
     * until then.
     */
    private ArrayList<FullImageItem> images;
    private ArrayList<FullImageItem> fullImages;
    /**
     * Raw album payload from the last successful loadAlbum.
     */
    private AlbumEntity.Data album;

    /**
     * The model is created here rather than passed in, so every presenter uses the Retrofit-backed
     * implementation.
     */
    public OldHouseDetailPresenterImpl(OldHouseContract.OldHouseDetailView view) {
        this.view = view;
        model = new OldHouseDetailModelImpl();
    }

    @Override
    public void loadDetail(int id, int action) {
        // A loading indicator is shown before the request, and both the success and the failure
        // path close it.
        view.showLoading();
        model
            .loadDetail(id, action)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<OldHouseDetail>() {
                @Override
                public void handleServerSuccess(OldHouseDetail detail) {
                    handleDetail(detail);
                }

                // The detail is stored before showDetail runs, so view methods called during
                // display can already read it through getDetail; a null payload is stored too, and
                // showDetail then does nothing.
                void handleDetail(OldHouseDetail detail) {
                    view.closeLoading();
                    OldHouseDetailPresenterImpl.this.detail = detail;
                    showDetail(detail);
                }

                @Override
                public void handleDefaultFailure(Throwable throwable, String msg) {
                    super.handleDefaultFailure(throwable, msg);
                    view.closeLoading();
                    view.showToast(msg);
                }
            });
    }

    @Override
    public void loadSimilar(int id, int action) {
        // No loading indicator and no failure override here, so errors get only
        // GeneralSubscriber's default handling.
        model
            .loadSimilar(id, action)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<List<OldHouseListItem>>() {
                @Override
                public void handleServerSuccess(List<OldHouseListItem> oldHouseListItems) {
                    handleSimilar(oldHouseListItems);
                }

                void handleSimilar(List<OldHouseListItem> houses) {
                    // A null or empty list leaves the view untouched, so showSimilarHouses is
                    // never given an empty list.
                    if (houses != null && houses.size() > 0) {
                        view.showSimilarHouses(houses);
                    }
                }
            });
    }

    @Override
    public void loadDisclaimer() {
        // The disclaimer text goes straight to showDisclaimer, and failures get only the default
        // handling.
        model
            .loadDisclaimer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<Disclaimer>() {
                @Override
                public void handleServerSuccess(Disclaimer disclaimer) {
                    handleDisclaimer(disclaimer);
                }

                void handleDisclaimer(Disclaimer disclaimer) {
                    view.showDisclaimer(disclaimer.getContent());
                }
            });
    }

    @Override
    public void loadAlbum(int id, int action) {
        model
            .loadAlbum(id, action)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<AlbumEntity.Data>() {
                @Override
                public void handleServerSuccess(AlbumEntity.Data data) {
                    handleAlbum(data);
                }

                void handleAlbum(AlbumEntity.Data data) {
                    // The raw payload is stored before extraction, and extractImageUrls also
                    // refills images and fullImages, so all three getters are current by the time
                    // showAlbum runs.
                    album = data;
                    view.showAlbum(extractImageUrls(data));
                }

                @Override
                public void handleDefaultFailure(Throwable throwable, String msg) {
                    super.handleDefaultFailure(throwable, msg);
                    // On failure the view receives null instead of a list, so showAlbum has to
                    // accept both.
                    view.showAlbum(null);
                }
            });
    }

    /**
     * Builds two image lists from the album groups and returns the preview URLs. Each group adds
     * every picture to fullImages, but adds only its first picture to images when its category is
     * 8. For example, a category 8 group with 3 pictures and a category 3 group with 2 pictures
     * give images 3 entries, fullImages 5, and a result of 3 URLs. Groups with a null or empty
     * picture list are skipped.
     */
    private ArrayList<String> extractImageUrls(AlbumEntity.Data data) {
        ArrayList<String> result = new ArrayList<>();
        // Both fields are replaced on every call, so a null payload or a null group list leaves
        // them empty rather than still holding the previous album.
        images = new ArrayList<>();
        fullImages = new ArrayList<>();
        if (data != null && data.list != null) {
            ArrayList<AlbumBean> albums = data.list;
            int size = albums.size();
            for (int i = 0; i < size; i++) {
                AlbumBean album = albums.get(i);
                int cat = album.getiCat();
                ArrayList<String> imgs = album.getList();
                if (imgs != null && imgs.size() > 0) {
                    // category 8 contributes only its first picture to the preview list
                    for (int j = 0; j < imgs.size(); j++) {
                        String pic = imgs.get(j);
                        FullImageItem item = new FullImageItem();
                        item.setCategory(cat);
                        item.setUrl(pic);
                        images.add(item);
                        if (cat == 8) {
                            break;
                        }
                    }
                    for (int j = 0; j < imgs.size(); j++) {
                        String pic = imgs.get(j);
                        FullImageItem item = new FullImageItem();
                        item.setCategory(cat);
                        item.setUrl(pic);
                        fullImages.add(item);
                    }
                }
            }
            // The returned URLs follow the order of images, so index i in the result matches
            // getImages().get(i).
            for (int i = 0; i < images.size(); i++) {
                FullImageItem item = images.get(i);
                result.add(item.getUrl());
            }
        }
        return result;
    }

    @Override
    public void checkFollow(int id) {
        // A result of 1 counts as followed; any other value, or a failed request, marks the
        // listing as not followed, so the view gets a state in every outcome.
        model
            .checkFollow(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<FollowResult>() {
                @Override
                public void handleServerSuccess(FollowResult followResult) {
                    handleFollowResult(followResult);
                }

                void handleFollowResult(FollowResult result) {
                    view.setFollowed(result.getResult() == 1);
                }

                @Override
                public void handleDefaultFailure(Throwable throwable, String msg) {
                    super.handleDefaultFailure(throwable, msg);
                    view.setFollowed(false);
                }
            });
    }

    @Override
    public void follow(int id) {
        // The loading indicator is shown here and closed in both outcomes; the followed state
        // changes only when the result is 1, and any other result shows a failure toast and leaves
        // the state as it was.
        view.showLoading();
        model
            .follow(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<FollowResult>() {
                @Override
                public void handleServerSuccess(FollowResult followResult) {
                    handleFollowResult(followResult);
                }

                void handleFollowResult(FollowResult result) {
                    view.closeLoading();
                    if (result.getResult() == 1) {
                        view.setFollowed(true);
                        view.showToast("添加关注成功");
                    } else {
                        view.showToast("关注失败");
                    }
                }

                @Override
                public void handleDefaultFailure(Throwable throwable, String msg) {
                    super.handleDefaultFailure(throwable, msg);
                    view.closeLoading();
                    view.showToast(msg);
                }
            });
    }

    @Override
    public void unfollow(int id) {
        view.showLoading();
        model
            .unfollow(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<FollowResult>() {
                @Override
                public void handleServerSuccess(FollowResult followResult) {
                    handleFollowResult(followResult);
                }

                void handleFollowResult(FollowResult result) {
                    view.closeLoading();
                    if (result.getResult() == 1) {
                        // unfollow follows the same pattern as follow, except that success sets
                        // the state to false.
                        view.setFollowed(false);
                        view.showToast("取消关注成功");
                    } else {
                        view.showToast("取消关注失败");
                    }
                }

                @Override
                public void handleDefaultFailure(Throwable throwable, String msg) {
                    super.handleDefaultFailure(throwable, msg);
                    view.closeLoading();
                    view.showToast(msg);
                }
            });
    }

    @Override
    public void refreshContact(int id, final boolean reqDialog) {
        if(reqDialog) {
            view.showLoading();
        }
        model
            .loadAgentContact(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<OldHouseDetail>() {
                @Override
                public void handleServerSuccess(OldHouseDetail detail) {
                    handleDetail(detail);
                }

                void handleDetail(OldHouseDetail detail) {
                    // closeLoading is called here even when reqDialog was false and no indicator
                    // was shown.
                    view.closeLoading();
                    // The stored detail must already exist, so this relies on an earlier
                    // successful loadDetail; every other field of the stored detail is left as it
                    // was loaded.
                    OldHouseDetailPresenterImpl.this.detail.setCall(detail.getCall());
                    OldHouseDetailPresenterImpl.this.detail.setChatID(detail.getChatID());
                    view.setContactButtons(
                        !TextUtils.isEmpty(OldHouseDetailPresenterImpl.this.detail.getChatID()),
                        !TextUtils.isEmpty(OldHouseDetailPresenterImpl.this.detail.getCall()));
                    if (reqDialog) {
                        view.showContactDialog();
                    }
                }

                @Override
                public void handleDefaultFailure(Throwable throwable, String msg) {
                    super.handleDefaultFailure(throwable, msg);
                    // On failure, the stored contact values and the buttons stay as they were, and
                    // no dialog opens.
                    view.closeLoading();
                }
            });
    }

    /**
     * Fills the view from one detail; a null detail does nothing.
     */
    private void showDetail(OldHouseDetail detail) {
        if (detail == null) {
            return;
        }
        view.setHouseInfo(detail.getPrice(), detail.getLayout(), detail.getArea());
        // The location is set only when both coordinates are positive, so a listing with 0 for
        // either one gets no setLocation call.
        if (detail.getLng() > 0 && detail.getLat() > 0) {
            view.setLocation(detail.getFullAddress(), detail.getCommunityName(),
                detail.getLng(), detail.getLat());
        }

        view.setShareVisible(false);    // shown again below for type 1 listings with a share link

        view.setPhotoVisible(false);    // shown again below for type 1 listings

        view.setTitle4(detail.getTitle(), detail.getTags());
        view.setUnitPrice(detail.getUnitPrice());

        // Feedback is only ever hidden here and never shown again, so a non-empty URL relies on
        // the view's own default.
        if (TextUtils.isEmpty(detail.getFeedbackUrl())) {
            view.hideFeedback();
        }

        // Types 2 and 1 take separate branches; any other type gets only the common fields above,
        // with share and photo hidden and no title bar height set.
        if (detail.getHouseType() == 2) {

            // listing presented through agents
            view.setTitleBarHeight(44);

            view.setAgentVisible(true);
            // The type 2 branch fills the info list, agents, descriptions and intelligence before
            // calling showAgents, and it leaves the contact buttons unset.
            view.setInfoList(detail.getTime(), detail.getRegionCommuinity(), detail.getInfo());
            view.setAgents(detail.getAgents());
            view.setAgentDescriptions(detail.getAgentsHouseDes());
            view.setIntelligence(detail.getIntelligenceAgency());
            view.showAgents();

        } else if (detail.getHouseType() == 1) {
            view.setAgentVisible(false);
            view.setDetailInfo(detail.getInfo());
            if (!TextUtils.isEmpty(detail.getHouseDescription())) {
                view.setHouseDescription(detail.getHouseDescription());
            }

            // The share entry and the 88 title bar height both need a share object with a
            // non-empty web link; without one the height is 44.
            if (detail.getShare() != null
                && !TextUtils.isEmpty(detail.getShare().getWebPageLink())) {
                view.setShareVisible(true);
                view.setTitleBarHeight(88);
            } else {
                view.setTitleBarHeight(44);
            }

            view.setPhotoVisible(true);
            // Each contact button is enabled only when its value is non-empty, the same rule
            // refreshContact applies later.
            view.setContactButtons(
                !TextUtils.isEmpty(detail.getChatID()),
                !TextUtils.isEmpty(detail.getCall()));
            view.setHouseItem(detail.toOldHouseItem());
            // The type 1 branch passes null to showDisclaimer.
            view.showDisclaimer(null);
        }
    }

    @Override
    public void checkMessages() {
        model
            .loadMsgNum()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new GeneralSubscriber<HouseMsgNumBean>() {
                @Override
                public void handleServerSuccess(HouseMsgNumBean houseMsgNumBean) {
                    handleMsgNum(houseMsgNumBean);
                }

                void handleMsgNum(HouseMsgNumBean bean) {
                    // The unread total is the server's not-read count plus the IM unread count,
                    // which is added only when logged in. For example, 0 from the server and 2 IM
                    // messages while logged in gives 2 and shows the badge; the same while logged
                    // out gives 0 and hides it.
                    int unReadCount = bean.getNotRead()
                        + (App.getInstance().checkLogin()
                        ? IMApi.getInstance().getTotalUnreadMessageCount() : 0);
                    if (unReadCount > 0) {
                        view.showUnreadBadge();
                    } else {
                        view.hideUnreadBadge();
                    }
                }
            });
    }

    @Override
    public OldHouseDetail getDetail() {
        return detail;
    }

    @Override
    public void startCountdown(final int seconds) {
        // Emits the value seconds, then seconds minus 1 and so on down to 0, one per second
        // starting at once, then completes. For example, 3 emits 3, 2, 1, 0, because interval
        // counts from 0 and take keeps seconds + 1 items.
        Flowable
            .interval(0, 1, TimeUnit.SECONDS)
            .map(new Function<Long, Integer>() {
                @Override
                public Integer apply(Long seq) throws Exception {
                    return seconds - seq.intValue();
                }
            })
            .take((long) (seconds + 1))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .as(view.bindLifecycle())
            .subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer seconds) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
    }

    @Override
    public ArrayList<FullImageItem> getImages() {
        return images;
    }

    @Override
    public ArrayList<FullImageItem> getFullImages() {
        return fullImages;
    }

    @Override
    public AlbumEntity.Data getAlbum() {
        return album;
    }
}
