/*
 * Data layer for the new-house detail screen: each method forwards its arguments to one call on
 * NewHouseApi or PublicServiceApi and returns the resulting Flowable without subscribing or
 * choosing threads. Integer ids are mostly turned into decimal strings before the call. Most
 * results go through GeneralResponseFunc so callers receive just the payload type, while the
 * detail and list calls hand back the GeneralEntity wrapper for the caller to unpack.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.model;

import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.PublicServiceApi;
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
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.newhouse.detail.contract.NewHouseDetailContract;

import io.reactivex.Flowable;

public class NewHouseDetailModelImpl implements NewHouseDetailContract.NewHouseDetailModel {

    /**
     * Both API clients are built per instance when the model is constructed, unlike the static
     * field in the building model.
     */
    private NewHouseApi newHouseApi = RetrofitExt.create(NewHouseApi.class);
    private PublicServiceApi publicServiceApi = RetrofitExt.create(PublicServiceApi.class);

    @Override
    public Flowable<GeneralEntity<NewHouseDetail>> getNewHouseDetail(int buildingId) {
        // Not mapped: the caller receives the whole GeneralEntity and must unpack the
        // NewHouseDetail itself.
        return newHouseApi.getNewHouseDetail(buildingId);
    }

    @Override
    public Flowable<AlbumNewHouseEntity.Data> getAlbum(int buildingId) {
        // The id goes out as its decimal text, so 1024 is sent as "1024".
        return newHouseApi.getNewHouseAlbum(String.valueOf(buildingId)).map(new GeneralResponseFunc<AlbumNewHouseEntity.Data>());
    }

    @Override
    public Flowable<LouPanSubscribeBean> getLouPanSubscribe(String from, int loupanId, int userId) {
        // Only loupanId is stringified; userId stays an int, and cancelLouPanSubscribe below uses
        // the same argument shape.
        return newHouseApi.getSubscribeLouPan(from, String.valueOf(loupanId), userId).map(new GeneralResponseFunc<LouPanSubscribeBean>());
    }

    @Override
    public Flowable<LouPanSubscribeBean> cancelLouPanSubscribe(String from, int loupanId, int userId) {
        return newHouseApi.cancelSubscribe(from, String.valueOf(loupanId), userId).map(new GeneralResponseFunc<LouPanSubscribeBean>());
    }

    @Override
    public Flowable<FollowResult> followBuilding(int buildingId, int type, int userId) {
        // Goes through PublicServiceApi, and all three numbers become strings, so type 2 is sent
        // as "2".
        return publicServiceApi.follow(String.valueOf(buildingId), String.valueOf(type), String.valueOf(userId)).map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<FollowResult> unfollowBuilding(int buildingId, int type, int userId) {
        return publicServiceApi.cancelFollow(String.valueOf(buildingId), String.valueOf(type), String.valueOf(userId)).map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<GeneralEntity<NewHouseList>> getNewHouseList(int pageIndex, String strId, int nType, int cityId) {
        // Argument order differs from this method's: strId moves from second to last, so
        // reordering here changes which value lands in which request field.
        return newHouseApi.newHouseListFromId(pageIndex, nType, cityId, strId);
    }

    @Override
    public Flowable<IMChatInfoBean> getImChatInfo(String from, int iAgentId) {
        return newHouseApi.getChatAgentInfo(from, String.valueOf(iAgentId)).map(new GeneralResponseFunc<IMChatInfoBean>());
    }

    @Override
    public Flowable<CommitBean> submitComment(int iUid, int iAid, String content) {
        // Both ids are sent as strings while the content text passes through untouched.
        return newHouseApi.cousultYh(String.valueOf(iUid), String.valueOf(iAid), content).map(new GeneralResponseFunc<CommitBean>());
    }

    @Override
    public Flowable<AuthCode> getAuthCode(String sPhone, int iUserID) {
        return newHouseApi.getAuthCodeNew(sPhone, iUserID).map(new GeneralResponseFunc<AuthCode>());
    }

    @Override
    public Flowable<CommitBean> submitFeedback(int iUserid, int nAgentID, String sPhone) {
        // Unlike submitComment, the ids stay ints here.
        return newHouseApi.begTelepthone(iUserid, nAgentID, sPhone).map(new GeneralResponseFunc<CommitBean>());
    }

    @Override
    public Flowable<Disclaimer> getDisclaimer(int id) {
        // The disclaimer id is looked up through PublicServiceApi, not NewHouseApi.
        return publicServiceApi.getDisclaimer(String.valueOf(id)).map(new GeneralResponseFunc<Disclaimer>());
    }

    @Override
    public Flowable<HouseMsgNumBean> getHouseMsgCount(String userId) {
        return publicServiceApi.getIndividualMsgNum(userId).map(new GeneralResponseFunc<HouseMsgNumBean>());
    }

    @Override
    public Flowable<NewHouseDynamicDate> getDynamicData(int iUid) {
        // The user id stays an int here, whereas getCoupons below takes it as a string.
        return newHouseApi.getNewHouseDynamicDate(iUid).map(new GeneralResponseFunc<NewHouseDynamicDate>());
    }

    @Override
    public Flowable<CouponsEntity> getCoupons(String uid) {
        return newHouseApi.getCouponsDate(uid).map(new GeneralResponseFunc<CouponsEntity>());
    }

    @Override
    public Flowable<CommitBean> submitCommentReply(int iuid, int buildingId, String SignUpBuildingReson, String SignUpBuildingName) {
        // All four arguments pass through unchanged and in the same order.
        return newHouseApi.SignUpBookingRoom(iuid,buildingId,SignUpBuildingReson,SignUpBuildingName).map(new GeneralResponseFunc<CommitBean>());
    }
}
