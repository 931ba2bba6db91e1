/*
 * Backs the call-rating screen with network calls through RentHouseApi. getFeedbackList fetches
 * the options for a feedback type and caches them in feedbackList, which getScoreBean later
 * searches, so a lookup finds something only after a list has loaded. submitFeedback adds the
 * signed-in user's id and mobile from App, and turns the server's reply into true or an error.
 */
package com.fenralia.haofang.newbusiness.phonescore.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.CallFeedbackInfo;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.core.network.ServerException;
import com.fenralia.haofang.newbusiness.phonescore.contract.PhoneScoreContract;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PhoneScoreModelImpl implements PhoneScoreContract.IPhoneScoreModel {

    /**
     * A cache shared by getFeedbackList and getScoreBean; each load replaces it with the loaded
     * list rather than a copy.
     */
    private List<CallFeedbackInfo.CallFeedbackBean.ListBean> feedbackList = new ArrayList<>();
    private App app;

    public PhoneScoreModelImpl(App app) {
        this.app = app;
    }

    @Override
    public Flowable<List<CallFeedbackInfo.CallFeedbackBean.ListBean>> getFeedbackList(int feedbackType) {
        return RetrofitExt.create(RentHouseApi.class).getCallFeedbackInfo(feedbackType).
                map(new GeneralResponseFunc<CallFeedbackInfo.CallFeedbackBean>())
                .map(new Function<CallFeedbackInfo.CallFeedbackBean, List<CallFeedbackInfo.CallFeedbackBean.ListBean>>() {
                    @Override
                    public List<CallFeedbackInfo.CallFeedbackBean.ListBean> apply(CallFeedbackInfo.CallFeedbackBean callFeedbackBean) throws Exception {
                        if (callFeedbackBean != null) {
                            // The old list is emptied in place before the field moves to the new
                            // one, so a list handed out by an earlier load is empty afterwards.
                            feedbackList.clear();
                            feedbackList = callFeedbackBean.getList();
                        }
                        return feedbackList;
                    }
                });

    }

    @Override
    public CallFeedbackInfo.CallFeedbackBean.ListBean getScoreBean(int score) {
        // Returns the first option whose score equals the argument, or null when nothing is loaded
        // or nothing matches; with options scored 1 to 5, score 3 returns the option scored 3 and
        // score 6 returns null.
        if (feedbackList != null && feedbackList.size() > 0) {

            for (CallFeedbackInfo.CallFeedbackBean.ListBean listBean : feedbackList) {
                if (listBean.getScore() == score) {
                    return listBean;
                }
            }

        }
        return null;
    }

    @Override
    public Flowable<Boolean> submitFeedback(@NonNull int id, String tel, @NonNull int feedbackType, @NonNull int score, String remark) {
        String uid = "";
        String mobile = "";
        UserInfo userInfo = app.getUserInfo();
        // Without a signed-in user, uid and mobile stay empty and are sent as null.
        if (userInfo != null) {
            uid = String.valueOf(userInfo.getiUserID());
            mobile = userInfo.getsMobile();
        }
        // Empty tel, remark, uid and mobile values are passed as null rather than as empty
        // strings.
        return RetrofitExt.create(RentHouseApi.class)
                .getCallFeedbackInfo(id, TextUtils.isEmpty(tel) ? null : tel, feedbackType, score, TextUtils.isEmpty(remark) ? null : remark, TextUtils.isEmpty(uid) ? null : uid, TextUtils.isEmpty(mobile) ? null : mobile)
                .map(new Function<GeneralEntity<BaseBean>, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull GeneralEntity<BaseBean> baseBeanGeneralEntity) throws Exception {
                        // Any non-zero code becomes a ServerException carrying the server's code
                        // and message, delivered as the Flowable's error, so the stream only ever
                        // emits true.
                        if (baseBeanGeneralEntity.code != 0) {
                            throw new ServerException(baseBeanGeneralEntity.code, baseBeanGeneralEntity.msg);
                        }
                        return true;
                    }
                });

    }
}
