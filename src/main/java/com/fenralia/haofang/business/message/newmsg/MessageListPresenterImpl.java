/*
 * Loads one page of category messages, and also marks or deletes single messages, for a
 * MessageListContract.View. The constructor registers itself with the view, so the view has its
 * presenter as soon as this object is built. Every request runs on the io scheduler, delivers on
 * the Android main thread and is bound to the view through bindLifecycle. getData reports back
 * through updateView or getDataFailed; delete and mark-read do nothing with the response.
 */
package com.fenralia.haofang.business.message.newmsg;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.MessageApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgdeleteBean;
import com.fenralia.haofang.api.entity.message.MessageListEntity;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageListPresenterImpl implements MessageListContract.Presenter {
    private MessageListContract.View mView;
    private MessageApi mApi;

    public MessageListPresenterImpl(MessageListContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mApi = RetrofitExt.create(MessageApi.class);
    }
    @Override
    public void getData(App app, int page,int type,int community, int iUserID) {
        Map<String,String> mMap = new HashMap<>();
        // A user ID of -1 is sent as 0.
        if(iUserID == -1){
            iUserID = 0;
        }
        // Type and community are added only when positive, so the 0 left by missing fragment
        // arguments omits those parameters.
        if(type > 0){
            mMap.put("type_id",String.valueOf(type));
        }
        if(community > 0){
            mMap.put("community_id",String.valueOf(community));
        }
        // msg_row is always sent as 15.
        mMap.put("msg_row",String.valueOf(15));
        // GeneralResponseFunc maps the response to its CategoryData payload before the subscriber
        // receives it.
        mApi.getCategoryMessage(String.valueOf(page),String.valueOf(iUserID),mMap)
                .map(new GeneralResponseFunc<MessageListEntity.CategoryData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindLifecycle())
                .subscribe(new GeneralSubscriber<MessageListEntity.CategoryData>() {
                    @Override
                    public void handleServerSuccess(MessageListEntity.CategoryData data) {
                        // A null payload is treated as a failure, so the view still turns its
                        // spinner off through getDataFailed.
                        if (data != null) {
                            mView.updateView(data);
                        } else {
                            mView.getDataFailed();
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String s) {
                        // Any network or server error goes to getDataFailed, which in the fragment
                        // rolls back a later page.
                        mView.getDataFailed();
                    }
                });
    }

    @Override
    public void deleteMsg(App app, int iMsdID) {
        int iUserID = app.getUserInfo().getiUserID();
        Map<String,String> mMap = new HashMap<>();
        mMap.put("iAppID","1");
        if(iUserID == -1){
            iUserID = 0;
        }
        mApi.deleteMsg(String.valueOf(iMsdID),String.valueOf(iUserID),mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindLifecycle())
                .subscribe(new GeneralSubscriber<GeneralEntity<HouseMsgdeleteBean>>() {
                    @Override
                    public void handleServerSuccess(GeneralEntity<HouseMsgdeleteBean> data) {
                    }
                });
    }

    @Override
    public void setMsgRead(App app, int iMsgID) {
        Map<String,String> mMap = new HashMap<>();
        mMap.put("iAppID","1");
        int iUserID = app.getUserInfo().getiUserID();
        if(iUserID == -1){
            iUserID = 0;
        }
        mApi.setListMsgRead(String.valueOf(iMsgID),String.valueOf(iUserID),mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindLifecycle())
                .subscribe(new GeneralSubscriber<GeneralEntity<BaseBean>>() {
                    @Override
                    public void handleServerSuccess(GeneralEntity<BaseBean> data) {
                    }
                });
    }
}
