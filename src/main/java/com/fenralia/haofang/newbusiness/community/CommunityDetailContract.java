/*
 * Declares the contract for a community detail screen as three nested interfaces. The view only
 * receives display calls: images, info, price, agent, follow state, similar list, tags and nearby
 * data. The presenter is what the view drives for loading, reloading, following and tab switching.
 * The model returns RxJava Flowables for the detail record and for follow changes. Only signatures
 * live here, so call order and threading are left to implementations. The view extends IBaseView,
 * so it shares that interface's base display methods.
 */
package com.fenralia.haofang.newbusiness.community;

import com.fenralia.haofang.api.entity.community.CommunityDetailEntity;
import com.fenralia.haofang.api.entity.community.CommunityDetailInfoBean;
import com.fenralia.haofang.api.entity.community.CommunityDetailNearByBean;
import com.fenralia.haofang.api.entity.community.CommunityDetailPriceBean;
import com.fenralia.haofang.api.entity.community.CommunityListItemEntity;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.oldhouse.Agent;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * 二手房小区详情契约接口
 *
 */
public interface CommunityDetailContract {

    /**
     * Screen-side callbacks; every method here returns void, so results only flow into the view
     * through these calls.
     */
    interface ICommunityDetailView extends IBaseView {

        void showFollowStatus(int status);

        /**
         * 顶部楼盘图片数
         */
        void showPhotoCount(int count);

        /**
         * 显示楼盘图
         */
        void showImages(ArrayList<OldHouseSmallImageItemBean> result);

        /**
         * 楼盘基本信息
         */
        void showInfo(CommunityDetailInfoBean info, boolean loadDtRblPrice);

        /**
         * 价格趋势
         */
        void showPriceTrend(int priceTrend);

        /**
         * 楼盘的价格信息
         */
        void showPrice(CommunityDetailPriceBean price);

        /**
         * 代理人信息
         */
        void showAgent(String agentContent, String phone, Agent agent);

        void setFollowed(boolean followed);

        /**
         * 收藏人数显示
         */
        void setFollowCount(int count);

        void showTitle(String title);

        void share(String title, String content, String url, String imageUrl);

        /**
         * Region and section arrive already joined by the presenter, e.g. "A-B".
         */
        void showAddress(String region);

        void showDescription(String text);

        void showSimilarList(ArrayList<CommunityListItemEntity> items);

        void showTags(ArrayList<String> tags);

        void showEmpty();

        /**
         * 全部加载完成
         */
        void onLoadComplete();

        void showNearby(CommunityDetailNearByBean bean);
    }

    interface ICommunityDetailPresenter {

        void requestFollow(int id, String originSource, String originId);

        void requestUnfollow(int id, String originSource, String originId);

        String getTitle();

        CommunityDetailEntity getDetail();

        void reload();

        void release();

        int getCommunityId();

        void loadDetail(int communityId);

        /**
         * Varargs lets callers pass any number of names, zero included, as the trailing arguments.
         */
        String joinNames(String divider, String center, String... items);

        void switchTab(int tab);
    }

    /**
     * Follow, unfollow and toggle share the same (id, userId, cityCode) signature and each emits a
     * FollowResult, so one subscriber type serves all three.
     */
    interface ICommunityDetailModel {
        Flowable<CommunityDetailEntity> fetchDetail(int id);
        Flowable<FollowResult> follow(int id, int userId, int cityCode);
        Flowable<FollowResult> unfollow(int id, int userId, int cityCode);
        Flowable<FollowResult> toggleFollow(int id, int userId, int cityCode);
    }
}
