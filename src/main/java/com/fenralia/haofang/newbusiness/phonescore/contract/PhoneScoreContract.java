/*
 * Contract for rating a phone call. The presenter loads the feedback options for a feedback type,
 * looks up the option matching a chosen score and submits the rating. The model does the same work
 * as Flowables plus a cached lookup, and the view only shows toasts and closes itself.
 */
package com.fenralia.haofang.newbusiness.phonescore.contract;

import android.support.annotation.NonNull;

import com.fenralia.haofang.api.entity.zf.CallFeedbackInfo;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

import java.util.List;

public interface PhoneScoreContract {
    interface IPhoneScoreView extends IBaseView {

        @Override
        void showToast(String str);

        void dismiss();

    }

    interface IPhoneScorePresenter {


        void loadFeedbackList(int feedbackType);

        CallFeedbackInfo.CallFeedbackBean.ListBean getFeedbackBean(int score);

        void submitFeedback(@NonNull int id, String tel, @NonNull int feedbackType, @NonNull int score, String remark);


    }

    interface IPhoneScoreModel {
        Flowable<List<CallFeedbackInfo.CallFeedbackBean.ListBean>> getFeedbackList(int feedbackType);

        CallFeedbackInfo.CallFeedbackBean.ListBean getScoreBean(int score);

        Flowable<Boolean> submitFeedback(@NonNull int id, String tel, @NonNull int feedbackType, @NonNull int score, String remark);

    }
}
