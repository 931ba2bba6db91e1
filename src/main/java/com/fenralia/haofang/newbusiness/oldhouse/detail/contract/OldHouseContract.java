/*
 * Three nested interfaces split a house detail screen into roles: a display side that only
 * receives setter and show calls, a request side taking a listing id and action code, and a data
 * side that returns each server call as an RxJava Flowable. The request side's implementation
 * subscribes to the data side's Flowables and forwards each result to the display side. The
 * request side also hands back what it has stored (the last detail, album and image lists) so the
 * display can read them after the loads finish.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.contract;

import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.community.HouseDetailInfoBean;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgNumBean;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetail;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetailAgentsDes;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetailIntelligence;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.widget.photoview.FullImageItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface OldHouseContract {

    /**
     * Display side; every method here is a push from the presenter, while the showLoading,
     * closeLoading, showToast and bindLifecycle calls the presenter also makes are inherited from
     * IBaseView.
     */
    public interface OldHouseDetailView extends IBaseView {
        void setShareVisible(boolean visible);

        void setPhotoVisible(boolean visible);

        void setHouseInfo(String price, String layout, String area);

        void setUnitPrice(String price);

        void setHouseItem(OldHouseListItem item);

        void setLocation(String addr, String subway, double lng, double lat);

        void setInfoList(String tags, String location, ArrayList<HouseDetailInfoBean> infos);

        void setTitle4(String title, ArrayList<String> tags);

        void setFollowed(boolean followed);

        void setAgents(List<Agent> agents);

        void setDetailInfo(ArrayList<HouseDetailInfoBean> detailInfo);

        void hideFeedback();

        void setContactButtons(boolean chat, boolean call);

        void setTitleBarHeight(int height);

        void setAgentVisible(boolean visible);

        void showAgents();

        void setAgentDescriptions(ArrayList<OldHouseDetailAgentsDes> agentsDes);

        void setHouseDescription(String description);

        void showSimilarHouses(List<OldHouseListItem> houses);

        void setIntelligence(OldHouseDetailIntelligence intelligence);

        void showDisclaimer(String content);

        void showContactDialog();

        void showAlbum(List<String> urls);

        void showUnreadBadge();

        void hideUnreadBadge();
    }

    /**
     * Request side; the load, follow and refresh methods return nothing and report only through
     * the view, so callers read stored results back through the getters once the view has been
     * updated.
     */
    public interface OldHouseDetailPresenter {
        void loadDetail(int id, int action);

        void loadSimilar(int id, int action);

        void loadAlbum(int id, int action);

        void loadDisclaimer();

        void checkFollow(int id);

        void follow(int id);

        void unfollow(int id);

        void refreshContact(int id, boolean reqDialog);

        void startCountdown(final int total);

        void checkMessages();

        OldHouseDetail getDetail();

        ArrayList<FullImageItem> getImages();

        ArrayList<FullImageItem> getFullImages();

        AlbumEntity.Data getAlbum();
    }

    /**
     * Data side; each method builds a new Flowable per call and leaves threading to whoever
     * subscribes, so the presenter chooses the io scheduler and main thread delivery.
     */
    public interface OldHouseDetailModel {
        Flowable<OldHouseDetail> loadDetail(int id, int action);

        Flowable<List<OldHouseListItem>> loadSimilar(int id, int action);

        Flowable<AlbumEntity.Data> loadAlbum(int id, int action);

        Flowable<Disclaimer> loadDisclaimer();

        Flowable<FollowResult> checkFollow(int id);

        Flowable<FollowResult> follow(int id);

        Flowable<FollowResult> unfollow(int id);

        /**
         * Returns the full detail type, although the presenter reads only its call and chat values
         * from this result.
         */
        Flowable<OldHouseDetail> loadAgentContact(int id);

        Flowable<HouseMsgNumBean> loadMsgNum();
    }
}
