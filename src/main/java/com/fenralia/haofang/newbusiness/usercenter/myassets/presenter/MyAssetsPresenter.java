/*
 * Links the assets screen to its data. It opens the coupon and points pages in the shared
 * "/view/webview" route, using URLs from MyAssetsModel with caching turned off. It also fetches
 * the current user's profile off the main thread, then stores it on the App and passes it back to
 * the activity for display. The activity builds the presenter at the end of its initView, so
 * activity.app must already be set by then. The fetch is bound to the activity lifecycle through
 * bindLifecycle.
 */
package com.fenralia.haofang.newbusiness.usercenter.myassets.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.usercenter.myassets.model.MyAssetsModel;
import com.fenralia.haofang.newbusiness.usercenter.myassets.view.MyAssetsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyAssetsPresenter {
    MyAssetsModel model;
    MyAssetsActivity activity;
    App app;

    public MyAssetsPresenter(MyAssetsActivity activity) {
        this.activity = activity;
        model = new MyAssetsModel(activity.app);
        this.app = activity.app;
    }


    /**
     * The page title comes from the red packet string resource, while the page loaded is the
     * model's coupon URL.
     */
    public void openRedPacket() {
        ARouter.getInstance().build("/view/webview")
                .withBoolean("is_no_cache", true)
                .withString("title", activity.getResources().getString(R.string.individual_redpacket))
                .withString("_url", model.getCouponUrl())
                .navigation();
    }

    public void openIntegral() {
        ARouter.getInstance().build("/view/webview")
                .withBoolean("is_no_cache", true)
                .withString("title", activity.getResources().getString(R.string.nbs_center_jifen))
                .withString("_url", model.getIntegralUrl())
                .navigation();
    }

    public void loadUserInfo() {
        // The request runs on the io scheduler and is observed on the main thread, so the view
        // updates below run on the UI thread. This subscriber overrides only the success callback.
        new UserInfoModel().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object o) {
                        updateUserInfo((ResultData<UserInfo>) o);
                    }

                    public void updateUserInfo(ResultData<UserInfo> result) {
                        // The App copy is written before the view is refreshed, so anything that
                        // later reads app.getUserInfo sees the same profile the screen shows.
                        MyAssetsPresenter.this.app.setUserInfo(result.getResult());
                        MyAssetsPresenter.this.activity.showUserInfo(result.getResult());
                    }
                });
    }
}
