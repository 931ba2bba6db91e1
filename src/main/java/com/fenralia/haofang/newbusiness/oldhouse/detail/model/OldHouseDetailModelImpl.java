/*
 * Wraps two Retrofit service interfaces so that each screen request becomes a Flowable of its
 * payload type. Every int argument is turned into a String before the call, and each result passes
 * through a GeneralResponseFunc typed for that payload. The services are created once in the
 * constructor and reused by every method. The methods keep no other state and can be called in any
 * order.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.model;

import com.fenralia.haofang.api.OldHouseApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgNumBean;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseDetail;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.oldhouse.detail.contract.OldHouseContract;

import io.reactivex.Flowable;

import java.util.List;

public class OldHouseDetailModelImpl implements OldHouseContract.OldHouseDetailModel {

    private OldHouseApi oldHouseApi;
    private PublicServiceApi publicServiceApi;

    /**
     * Both services are built here, so an instance is ready as soon as it is constructed, and no
     * method checks them for null.
     */
    public OldHouseDetailModelImpl() {
        oldHouseApi = RetrofitExt.create(OldHouseApi.class);
        publicServiceApi = RetrofitExt.create(PublicServiceApi.class);
    }

    @Override
    public Flowable<OldHouseDetail> loadDetail(int id, int action) {
        return oldHouseApi
            .getOldHouseDetail(String.valueOf(id), String.valueOf(action))
            .map(new GeneralResponseFunc<OldHouseDetail>());
    }

    @Override
    public Flowable<List<OldHouseListItem>> loadSimilar(int id, int action) {
        return oldHouseApi
            .getOldHouseSimilar(String.valueOf(id), String.valueOf(action))
            .map(new GeneralResponseFunc<List<OldHouseListItem>>());
    }

    @Override
    public Flowable<Disclaimer> loadDisclaimer() {
        // The disclaimer call, like loadMsgNum, sends a fixed argument of 1 rather than any id.
        return publicServiceApi
            .getDisclaimer(String.valueOf(1))
            .map(new GeneralResponseFunc<Disclaimer>());
    }

    @Override
    public Flowable<AlbumEntity.Data> loadAlbum(int id, int action) {
        return oldHouseApi
            .getOldHouseAlbum(String.valueOf(id), String.valueOf(action))
            .map(new GeneralResponseFunc<AlbumEntity.Data>());
    }

    @Override
    public Flowable<FollowResult> checkFollow(int id) {
        // Check, follow and unfollow send the same id with the same two fixed trailing arguments,
        // so all three address the same record; changing a constant in only one of them would make
        // them disagree.
        return publicServiceApi
            .checkFollow(String.valueOf(id), String.valueOf(2), String.valueOf(0))
            .map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<FollowResult> follow(int id) {
        return publicServiceApi
            .follow(String.valueOf(id), String.valueOf(2), String.valueOf(0))
            .map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<FollowResult> unfollow(int id) {
        return publicServiceApi
            .cancelFollow(String.valueOf(id), String.valueOf(2), String.valueOf(0))
            .map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<OldHouseDetail> loadAgentContact(int id) {
        // Unlike loadDetail, this call sends only the id, with no action code.
        return oldHouseApi
            .getAgentContactInfo(String.valueOf(id))
            .map(new GeneralResponseFunc<OldHouseDetail>());
    }

    @Override
    public Flowable<HouseMsgNumBean> loadMsgNum() {
        return publicServiceApi
            .getIndividualMsgNum(String.valueOf(1))
            .map(new GeneralResponseFunc<HouseMsgNumBean>());
    }

}
