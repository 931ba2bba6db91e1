/*
 * Extends ZjdSelectCityActivity with view binding, reading of the city-name extra and main-thread
 * dispatch. onCreate makes this instance's notifier current while init_ registers the activity,
 * sets app and reads the extra. It then restores the previous notifier and sets the layout, which
 * fires onViewChanged to bind the title and filter views and call setupViews. setIntent reads the
 * extra again. UI overrides run the parent method directly on the main thread and queue it
 * otherwise, except showCities, which is always queued. IntentBuilder_ chooses how to start the
 * activity for a result.
 */
package com.fenralia.haofang.business.zujindai;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.ZjdCityInfo;
import com.fenralia.haofang.business.zujindai.view.FilterDatalistView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZjdSelectCityActivity_
    extends ZjdSelectCityActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier that onCreate makes current, so the registration done in init_ lands here and
     * view changes reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, or the listener registration would go to the previously
        // current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ reads the extra before the layout is set, so cityName already holds the launch
        // value when setupViews and, later, showCities run.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is restored before the layout is set, once this activity's
        // registration is in place.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers binding and setupViews, which starts the city request.
        setContentView(R.layout.activity_zjd_selected_city_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Reads through getIntent, so this sees the intent that launched the activity.
        readCityNameExtra();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflate first, then notify, so onViewChanged can find the views. The same holds for the
        // two overloads below.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. The assignment target in onViewChanged decides the type, and a mismatch
        // throws there.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // cityFilterView must be bound before setupViews, because showCities calls methods on it
        // once the list arrives.
        cityFilterView = ((FilterDatalistView) hasViews.internalFindViewById(R.id.filter_cfv));
        setupViews();
    }

    private void readCityNameExtra() {
        // Missing extras or a missing key leave cityName unchanged: null on first creation, or the
        // previous value after setIntent. For example, start(ctx, "X") leaves cityName as "X".
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("key_city_name")) {
                cityName = extras_.getString("key_city_name");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first so that getIntent in readCityNameExtra returns it.
        // Reversing the two calls would read the old intent again.
        super.setIntent(newIntent);
        readCityNameExtra();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the parent runs inline. Elsewhere a Runnable calling the parent
            // version is queued through UiThreadExecutor, and the caller returns at once. The
            // other UI overrides up to onUiFinish follow this pattern.
            super.showHouseLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.showHouseLoadingProgress(resId, args);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.renderViewVisble(view, visibility);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.showLoadingProgress(resId, args);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.showLoadingProgress(activity, resId, msg);
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Off the main thread this returns while the indicator is still showing.
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.closeLoadingProgress();
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int length) {
        // The message reaches the screen only when the queued task runs, if the call came from a
        // background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.showToast(msg, length);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.showWarningDialog(title, message, okListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both listeners are forwarded as given. The three-argument overload above differs
            // only in having no cancelListener.
            super.showWarningDialog(title, message, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.showWarningDialog(title, message, okListener, cancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener goToEnableListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, goToEnableListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.showWarningDialogHaj(title, message, goToEnableListener, cancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.closeWarningDialog();
                }

            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.showPageErrorFragment();
                }

            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.closePageErrorFragment();
                }

            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ZjdSelectCityActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    @Override
    void showCities(final List<ZjdCityInfo> cityInfos) {
        // Unlike the other overrides there is no thread check. The parent call is always queued,
        // even from the main thread, so the filter data is built after the current callback
        // returns and not inline.
        UiThreadExecutor.runTask("", new Runnable() {
    

            @Override
            public void run() {
                // cityInfos is captured by reference, so the parent sees the list as it is when
                // the task runs.
                ZjdSelectCityActivity_.super.showCities(cityInfos);
            }

        }, 0);
    }

    /**
     * Holds the launch intent. startForResult routes it through the first available starter.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ZjdSelectCityActivity_.IntentBuilder_>
    {

        /**
         * Result targets, checked in order in startForResult: fragmentSupport_ first, then
         * fragment_, then the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
           if (fragmentSupport_!= null) {
              // Only this branch omits lastOptions.
              fragmentSupport_.startActivityForResult(intent, requestCode);
           } else {
              if (fragment_ != null) {
                 fragment_.startActivityForResult(intent, requestCode, lastOptions);
              } else {
                 // An Activity context starts for a result via ActivityCompat. Any other Context
                 // uses plain startActivity, which ignores requestCode and delivers no result.
                 if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                 } else {
                    context.startActivity(intent, lastOptions);
                 }
              }
           }
           // The starter is built from the builder's context regardless of which branch launched.
           return new PostActivityStarter(context);
        }

        /**
         * Protected, so only subclasses create builders. Context comes from the caller and the
         * target class is this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, ZjdSelectCityActivity_.class);
        }

    }

}
