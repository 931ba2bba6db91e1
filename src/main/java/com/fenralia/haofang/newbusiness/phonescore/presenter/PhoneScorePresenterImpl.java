/*
 * Connects the phone-score dialog view to its model. loadFeedbackList and submitFeedback subscribe
 * to model observables on the IO scheduler, deliver results on the main thread, and tie each
 * subscription to the view's lifecycle through bindLifecycle. getFeedbackBean is a synchronous
 * lookup in the model. A successful submit shows a thanks toast and dismisses the view, and a
 * server failure shows the server's message before the base failure handling runs.
 */
package com.fenralia.haofang.newbusiness.phonescore.presenter;

import android.support.annotation.NonNull;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.CallFeedbackInfo;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.phonescore.contract.PhoneScoreContract;
import com.fenralia.haofang.newbusiness.phonescore.model.PhoneScoreModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PhoneScorePresenterImpl implements PhoneScoreContract.IPhoneScorePresenter {
    private PhoneScoreContract.IPhoneScoreView view;
    private PhoneScoreContract.IPhoneScoreModel model;

    public PhoneScorePresenterImpl(PhoneScoreContract.IPhoneScoreView view, App app) {
        this.view = view;
        // The model is built here from the App passed by the view, so each presenter owns its own
        // model instance.
        this.model = new PhoneScoreModelImpl(app);
    }


    @Override
    public void loadFeedbackList(int houseId) {
        // Work runs on the IO scheduler and callbacks arrive on the main thread so they can touch
        // views, and as(view.bindLifecycle()) disposes the stream with the fragment so no callback
        // reaches a view that has gone away.
        model.getFeedbackList(houseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<List<CallFeedbackInfo.CallFeedbackBean.ListBean>>() {
                    @Override
                    public void handleServerSuccess(List<CallFeedbackInfo.CallFeedbackBean.ListBean> object) {
                        onFeedbackListLoaded(object);
                    }

                    public void onFeedbackListLoaded(List<CallFeedbackInfo.CallFeedbackBean.ListBean> list) {

                    }
                });
    }

    @Override
    public CallFeedbackInfo.CallFeedbackBean.ListBean getFeedbackBean(int score) {
        // Synchronous lookup with no threading, so the fragment can call it directly from the
        // rating listener; the caller treats a null result as having no bean for that score.
        return model.getScoreBean(score);
    }

    @Override
    public void submitFeedback(@NonNull int score, String tagIdStr, @NonNull int houseId, @NonNull int houseType, String message) {
        model.submitFeedback(score, tagIdStr, houseId, houseType, message).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<Boolean>() {
                    @Override
                    public void handleServerSuccess(Boolean aBoolean) {
                        // The Boolean result is not inspected, so any success response leads to
                        // the thanks toast and dismissal.
                        onFeedbackSubmitted(aBoolean);
                    }

                    public void onFeedbackSubmitted(Boolean object) {
                        view.showToast(App.getAppContext().getString(R.string.thanks_your_comment));
                        view.dismiss();
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        // The server's message is shown first, then the base class handles the
                        // failure.
                        view.showToast(message);
                        super.handleServerFailure(e, code, message);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        super.handleDefaultFailure(e, message);
                    }
                });
    }


}
