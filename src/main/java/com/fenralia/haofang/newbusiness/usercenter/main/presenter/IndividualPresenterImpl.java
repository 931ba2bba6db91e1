/*
 * Drives the user-center page: it reads login state and the user from App, fetches fresh user info
 * through IIndividualModel and tells IIndividualView which state to show. userInfo is the snapshot
 * taken when loadUserInfo starts, and isLoggedIn judges login from it. As a result, loadAvatar and
 * navigate see a user only after loadUserInfo has run while a login is present. a(String) hands a
 * route to PermissionAspect together with the CAMERA permission named in @NeedPermission, and the
 * aspect decides whether navigateTo runs through IndividualPresenterImpl$AjcClosure1. Routes open
 * through ARouter, and the login screen opens through the hosting BaseActivity.
 */
package com.fenralia.haofang.newbusiness.usercenter.main.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.usercenter.main.model.IIndividualModel;
import com.fenralia.haofang.newbusiness.usercenter.main.model.IndividualModelImpl;
import com.fenralia.haofang.newbusiness.usercenter.main.view.IIndividualView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IndividualPresenterImpl implements StatEventKeyConfig.StatNewIndividualInterface, IIndividualPresenter {

    // Woven join point of a(String) and its cached @NeedPermission annotation
    private static JoinPoint.StaticPart jpStaticPart = null;
    /**
     * Null until the first a(String) call reads it by reflection.
     */
    private static Annotation needPermissionAnnotation;

    Context context;
    IIndividualView view;
    App app;

    UserInfo userInfo = null;
    /**
     * Stays -1 until loadUserId finds a user in App.
     */
    int userId = -1;
    IIndividualModel model;
    boolean loggedIn;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join point describing the public void method a(String); every a(String)
     * call creates its JoinPoint from it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("IndividualPresenterImpl.java", IndividualPresenterImpl.class);
        jpStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "a",
                        "com.fenralia.haofang.newbusiness.usercenter.main.presenter.IndividualPresenterImpl",
                        "java.lang.String", "str", "", "void"), 144);
    }

    public IndividualPresenterImpl(Context context, App app, IIndividualView view) {
        this.context = context;
        this.view = view;
        this.app = app;
        model = new IndividualModelImpl(this.app);
        loggedIn = this.app.checkLogin();
    }

    public void loadUserId() {
        // Reads the id only when App holds a user; otherwise userId keeps its last value, which is
        // -1 at first.
        if (app.getUserInfo() != null) {
            userId = app.getUserInfo().getiUserID();
        }
    }

    /**
     * Logged-out callers change nothing. The image always loads, and the URL is stored only when it
     * differs from the stored one.
     */
    public void loadAvatar(ImageView imageView, int resId) {
        if (isLoggedIn()) {
            // The URL comes from App's current user, which handleServerSuccess may have replaced
            // after the snapshot was taken.
            String url = app.getUserInfo().getsHeadImgURL();
            if (!TextUtils.equals(SharedPreferencesHelper.getInstance(context).getString("avatar_url", ""), url)) {
                SharedPreferencesHelper.getInstance(context).putString("avatar_url", url);
            }
            ImageLoader.getInstance().displayWithPlaceholder(imageView, url, resId);
        }
    }

    public void loadUserInfo() {
        // Loading is shown first and closed on every path: after success, after failure, or at
        // once when App reports no login.
        view.showLoading();
        if (app.checkLogin()) {
            // Snapshot taken before the request; the callbacks below judge login from it, not from
            // the user the server returns.
            userInfo = app.getUserInfo();
            // Subscribed on the io scheduler, with results delivered on the main thread and the
            // subscription tied to the view's lifecycle through bindLifecycle.
            model.loadUserInfo()
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new GeneralSubscriber<ResultData<UserInfo>>(){

                        @Override
                        public void handleServerSuccess(ResultData<UserInfo> response) {
                            // A null result leaves App's user unchanged but still updates the
                            // view.
                            UserInfo user = response.getResult();
                            if (user != null) {
                                if (userInfo != null) {
                                    // The stored ticket is copied into the fresh user only when
                                    // that user has none.
                                    if (user.getAccessTicket() == null && userInfo.getAccessTicket() != null) {
                                        user.setAccessTicket(userInfo.getAccessTicket());
                                    }
                                }
                                // App now holds the server's user while userInfo keeps the earlier
                                // snapshot; a later loadUserInfo takes up the new one.
                                app.setUserInfo(user);
                            }
                            if (isLoggedIn()) {
                                view.showLoggedInState();
                            } else {
                                view.showLoggedOutState();
                            }
                            view.closeLoading();
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, String errMsg) {
                            // The base failure handling runs before the view is updated.
                            super.handleDefaultFailure(e, errMsg);
                            // A failure shows the view that matches the stored snapshot.
                            if (isLoggedIn()) {
                                view.showLoggedInState();
                            } else {
                                view.showLoggedOutState();
                            }
                            view.closeLoading();
                        }
                    });
        } else {
            view.closeLoading();
            view.showLoggedOutState();
            // Clearing the snapshot makes isLoggedIn false, so loadAvatar does nothing and
            // navigate with auth false opens the login screen.
            userInfo = null;
        }
    }

    private boolean isLoggedIn() {
        // A missing snapshot or a user whose id is -1 counts as logged out.
        return userInfo != null && userInfo.getiUserID() != -1;
    }

    /**
     * With auth true the route opens directly, with no login check; with auth false a logged-out
     * snapshot sends the user to the login screen.
     */
    public void navigate(String path, boolean auth) {
        if (!auth) {
            if (!isLoggedIn()) {
                jumpToLogin();
            }
        } else {
            ARouter.getInstance().build(path).navigation(context);
        }
    }

    // Body of a(String), run by PermissionAspect once the permission is granted
    static final void navigateTo(IndividualPresenterImpl presenter, String path, JoinPoint joinPoint) {
        ARouter.getInstance().build(path).navigation(presenter.context);
    }

    @NeedPermission(permissions = "android.permission.CAMERA")
    public void a(String path) {
        try {
            // Each call packs the presenter, the path and a fresh JoinPoint into a closure and
            // gives it, with the method's @NeedPermission annotation, to PermissionAspect;
            // navigation happens only if the aspect proceeds the closure.
            JoinPoint joinPoint = Factory.makeJP(jpStaticPart, this, this, path);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] args = {this, path, joinPoint};
            // linkClosureAndJoinPoint yields the ProceedingJoinPoint whose proceed calls the
            // closure's run, and through it navigateTo.
            ProceedingJoinPoint closureJoinPoint = new IndividualPresenterImpl$AjcClosure1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = IndividualPresenterImpl.needPermissionAnnotation;
            // Reflection runs only while the cache is empty; later calls reuse the stored
            // annotation.
            if (annotation == null) {
                annotation = IndividualPresenterImpl.class.getDeclaredMethod("a", String.class)
                        .getAnnotation(NeedPermission.class);
                IndividualPresenterImpl.needPermissionAnnotation = annotation;
            }
            aspect.checkPermission(closureJoinPoint, (NeedPermission) annotation);
        } catch (Throwable thrown) {
            // Any throwable, including a checked one, leaves a(String) with its own type even
            // though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The constructor's context must be a BaseActivity; any other Context fails the cast with
     * ClassCastException.
     */
    public void jumpToLogin() {
        ((BaseActivity) context).jumpToLoginActivity();
    }

    @Override
    public void destroy() {

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
