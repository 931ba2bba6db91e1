/*
 * Subclass of UrlJumpProxy that provides the single shared instance and the threading behind its
 * @Background and @UiThread methods. getInstance_ builds the instance once from the application
 * context, clearing the OnViewChangedNotifier during construction and restoring the previous one
 * afterwards. It takes no lock itself, and UrlJumpProxy.getInstance calls it inside its class
 * lock. onAuthResult and checkEsfPublish are posted to UiThreadExecutor with no delay, and
 * loadAuthAndJump runs on BackgroundExecutor, each forwarding to the superclass method.
 */
package com.fenralia.haofang.business.pub.util;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofang.api.entity.AuthenticationResultEntity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UrlJumpProxy_
    extends UrlJumpProxy
{

    private static UrlJumpProxy_ instance_;
    private Context appContext;

    private UrlJumpProxy_(Context context) {
        appContext = context;
    }

    public static UrlJumpProxy_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new UrlJumpProxy_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    @Override
    void onAuthResult(final AuthenticationResultEntity entity, final UrlJumpProxy.URL urlObject, final Context context, final Bundle extrasBundle) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UrlJumpProxy_.super.onAuthResult(entity, urlObject, context, extrasBundle);
            }

        }
        , 0L);
    }

    @Override
    void checkEsfPublish(final Context context, final String cityId, final String type, final String houseId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UrlJumpProxy_.super.checkEsfPublish(context, cityId, type, houseId);
            }

        }
        , 0L);
    }

    @Override
    void loadAuthAndJump(final UrlJumpProxy.URL urlObject, final Context context, final Bundle extrasBundle) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    UrlJumpProxy_.super.loadAuthAndJump(urlObject, context, extrasBundle);
                } catch (Throwable e) {
                    // Any Throwable from the background body goes to the default
                    // uncaught-exception handler instead of staying inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
