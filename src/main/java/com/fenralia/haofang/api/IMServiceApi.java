/*
 * Declares the chat (IM) lookups as Retrofit calls on relative paths: two GETs with query
 * parameters for user identity and chat ID, and three form POSTs that send their arguments as
 * fields for agent status, agent info and adding a chat agent. getUserIdentity sends chatIDsJson
 * as one query value, so the caller must build that string.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.im.bean.IMAgentInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMAgentStatusBean;
import com.fenralia.haofang.api.entity.im.bean.IMChatIDBean;
import com.fenralia.haofang.api.entity.im.bean.IMChatInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMUserIdentityBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Im相关API
 */
public interface IMServiceApi {

    /**
     * 获取用户身份
     */
    @GET("hf/2.0/xf/agent/findTypeBatch")
    Flowable<GeneralEntity<IMUserIdentityBean>> getUserIdentity(
            @Query("chatIDs") String chatIDsJson
    );



    /**
     * The server sees only iCommonID and sType: the int argument named iCommunityID is sent as
     * iCommonID, and this path lies under csp/im rather than hf/2.0.
     */
    @GET("csp/im/api/findWeChatID")
    Flowable<GeneralEntity<IMChatIDBean>> getUserChatID(
            @Query("iCommonID") int iCommunityID,
            @Query("sType") String type
    );

    // 展示im聊天面板,获取所有经纪人信息
    @FormUrlEncoded
    @POST("hf/2.0/xf/agent/initConversation")
    Flowable<GeneralEntity<IMAgentStatusBean>> getAgentStatus(@Field("chatID") String chatID);

    /**
     * 获取房源经纪人
     */
    @FormUrlEncoded
    @POST("hf/2.0/common/im/agent")
    Flowable<GeneralEntity<IMAgentInfoBean>> getAgentInfo(@Field("chatID") String chatID, @Field("type") int type);

    //添加新的经纪人,获取经纪人信息
    @FormUrlEncoded
    @POST("hf/2.0/xf/agent/contact")
    Flowable<GeneralEntity<IMChatInfoBean>> getChatAgentInfo(@Field("iUserID") String iUserId,
                                                             @Field("userChatID") String chatId,
                                                             @Field("sToken") String sToken,
                                                             @Field("type") int isType
    );

}
