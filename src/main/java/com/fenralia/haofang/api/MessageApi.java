/*
 * Declares Retrofit GET endpoints for user messages: a message centre page, a per-category list,
 * deleting a message and marking one as read. Each call sends iUserID plus a caller-built options
 * map of extra query keys. The paging key differs between calls: community_msg_page for the centre
 * and msg_page for the category list.
 */
package com.fenralia.haofang.api;

import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgdeleteBean;
import com.fenralia.haofang.api.entity.message.MessageCenterEntity;
import com.fenralia.haofang.api.entity.message.MessageListEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MessageApi {
    @GET("app/message/newlist.html")
    Flowable<GeneralEntity<MessageCenterEntity.MessageData>> getMessage(@Query("community_msg_page") String community_msg_page,
                                                     @Query("iUserID") String iUserID,
                                                     @QueryMap Map<String, String> options);

    @GET("app/message/newsinfo.html")
    Flowable<GeneralEntity<MessageListEntity.CategoryData>> getCategoryMessage(@Query("msg_page") String msg_page,
                                                            @Query("iUserID") String iUserID,
                                                            @QueryMap Map<String, String> options);

    /**
     * msg_id and iUserID are Strings, and a null value removes its key from the URL rather than
     * sending it empty.
     */
    @GET("app/message/deletenews.html")
    Flowable<GeneralEntity<HouseMsgdeleteBean>> deleteMsg(@Query("msg_id") String msg_id,
                                       @Query("iUserID") String iUserID,
                                       @QueryMap Map<String, String> options);


    /**
     * Marking as read identifies the message by iMessageID, while deletion uses msg_id. The two
     * cannot share one query key.
     */
    @GET("app/message/read.html")
    Flowable<GeneralEntity<BaseBean>> setListMsgRead(@Query("iMessageID") String iMessageID,
                                        @Query("iUserID") String iUserID,
                                        @QueryMap Map<String, String> options);
}
