/*
 * Serves the message center view. It loads the overall category summary together with the
 * per-community messages, logs in to chat using an ID the view supplies, and marks or deletes
 * messages on the server. The constructor registers itself with the view. getData and deleteMsg
 * call MessageApi through RxJava, setMsgRead uses a callback API obtained from app, and
 * getImListData subscribes to an Observable the view creates.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.text.TextUtils;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.MessageApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgdeleteBean;
import com.fenralia.haofang.api.entity.message.MessageCenterEntity;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.im.base.IMApi;
import com.fenralia.haofang.newbusiness.im.util.IMSpUtil;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenterImpl implements MessageContract.Presenter {
    private MessageContract.View mView;
    private MessageApi mApi;

    public MessagePresenterImpl(MessageContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mApi = RetrofitExt.create(MessageApi.class);
    }

    @Override
    public void getData(App app) {
        int iUserID = app.getUserInfo().getiUserID();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("iAppid", "1");
        // A user ID of -1 is sent as 0.
        if (iUserID == -1) {
            iUserID = 0;
        }
        // The first argument is always "0". The response is mapped to MessageData, run on io,
        // delivered on the main thread and bound to the view's lifecycle.
        mApi.getMessage(String.valueOf(0), String.valueOf(iUserID), mMap).map(new GeneralResponseFunc<MessageCenterEntity.MessageData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindLifecycle())
                .subscribe(new GeneralSubscriber<MessageCenterEntity.MessageData>() {
                    @Override
                    public void handleServerSuccess(MessageCenterEntity.MessageData data) {
                        if (data != null) {
                            // Both parts of the payload, the category totals and the community
                            // messages, go to the view in a single call.
                            mView.updateView(data.getTotal_category(), data.getCommunity_msg());
                        } else {
                            //请求失败
                            mView.getDataFailed();
                        }
                        // hideProgressBar is called on this success path, null payload included;
                        // handleDefaultFailure calls only getDataFailed.
                        mView.hideProgressBar();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String s) {
                        mView.getDataFailed();
                    }
                });

    }

    @Override
    public void getImListData() {
        // No schedulers are applied, so these callbacks run on whatever thread the view's
        // Observable emits on. An error calls showNoDateView and skips updateImList, which runs
        // only on completion.
        mView.createUserChatIDSource().subscribe(new Consumer<String>() {
            @Override
            public void accept(String userChatId) throws Exception {
                // An empty ID skips storing and login, but completion still updates the chat list.
                if (!TextUtils.isEmpty(userChatId)) {
                    IMSpUtil.setChatUserId(userChatId);
                    IMApi.getInstance().login(userChatId, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showNoDateView();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                mView.updateImList(true);
            }
        });
    }

    /**
     * Unlike the other requests here, the raw user ID is passed, so -1 is not rewritten to 0; both
     * callbacks are empty.
     */
    @Override
    public void setMsgRead(App app, int category, int communityId) {
        // The result is not awaited: the list opens at once and reloads with the read state.
        app.getHaofangApi().setMsgReadedByBatch(category, app.getUserInfo().getiUserID(), communityId, new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int reqId, String url, BaseBean bean, PaHttpResponse response) {
            }

            @Override
            public void onFailure(int reqId, String url, PaHttpException e) {
            }
        });
    }

    @Override
    public void deleteMsg(App app, int iMsdID) {
        // Unlike the delete in MessageListPresenterImpl, this chain has no observeOn and no
        // bindLifecycle. It is not tied to the view, and its empty success callback runs on the io
        // thread.
        int iUserID = app.getUserInfo().getiUserID();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("iAppID", "1");
        if (iUserID == -1) {
            iUserID = 0;
        }
        mApi.deleteMsg(String.valueOf(iMsdID), String.valueOf(iUserID), mMap)
                .subscribeOn(Schedulers.io())
                .subscribe(new GeneralSubscriber<GeneralEntity<HouseMsgdeleteBean>>() {
                    // The row is already removed from the list; the result is not awaited.
                    @Override
                    public void handleServerSuccess(GeneralEntity<HouseMsgdeleteBean> data) {
                    }
                });
    }
}
