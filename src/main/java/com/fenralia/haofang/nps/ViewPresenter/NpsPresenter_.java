/*
 * Concrete NpsPresenter that fills in the application and context and routes two methods onto
 * threads. showAfterDelay runs as a BackgroundExecutor task with id nps_survey, the id stop
 * cancels, and each onCountdownTick is posted to the UI thread. create is the only way to build
 * one, because the constructor is private.
 */
package com.fenralia.haofang.nps.ViewPresenter;

import android.content.Context;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.nps.NPSConfig;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class NpsPresenter_
    extends NpsPresenter
{

    private Context appContext;

    private NpsPresenter_(Context context) {
        appContext = context;
        init();
    }

    public static NpsPresenter_ create(Context context) {
        return new NpsPresenter_(context);
    }

    private void init() {
        app = App_.getInstance();
        // Uses the context given to create, which must be an Activity for showDialog.
        context = appContext;
    }


    @Override
    void onCountdownTick(final NPSConfig config, final int counter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NpsPresenter_.super.onCountdownTick(config, counter);
            }

        }
        , 0L);
    }

    @Override
    void showAfterDelay(final NPSConfig config) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("nps_survey", 0L, "") {


            @Override
            public void execute() {
                try {
                    NpsPresenter_.super.showAfterDelay(config);
                } catch (Throwable e) {
                    // Throwables from the countdown go to the default uncaught handler instead of
                    // stopping silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
