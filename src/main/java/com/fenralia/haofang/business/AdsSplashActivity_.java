/*
 * Subclass of AdsSplashActivity that supplies the wiring its annotations ask for: it reads the
 * jumpUrl and gifFile intent extras, sets the fullscreen flag, binds the views after
 * setContentView and then runs init. View binding goes through OnViewChangedNotifier: onCreate
 * installs this activity's notifier while the activity registers as a listener, and each
 * setContentView overload fires it, which calls onViewChanged. The UI helper overrides run the
 * inherited method directly on the main thread and otherwise post it to the main thread with no
 * delay. jumpToMain is posted with a 2500 ms delay, and IntentBuilder_ starts the activity from a
 * support fragment, a framework fragment or a context.
 */
package com.fenralia.haofang.business;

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
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.GifImageView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdsSplashActivity_
    extends AdsSplashActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity. Only listeners registered while it is the installed notifier receive
     * its view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays installed through initState and super.onCreate, and the previous one
        // is restored afterwards. The registration in initState therefore lands here and not in
        // another activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the extras are read, so onViewChanged, and through it init
        // and showAds, already sees gifFile and jumpUrl.
        setContentView(R.layout.activity_ads_splash);
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns the inherited app field from App_.getInstance().
        app = App_.getInstance();
        // Passing the same value as flag and mask switches on FLAG_FULLSCREEN alone, before any
        // window content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so the lookups in onViewChanged can find the
        // views. The other two overloads do the same.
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
        // The cast is unchecked: a mismatched target type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout has no such id. init runs on every content change,
        // so a second setContentView shows the ad again and schedules another jumpToMain.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        gifView = ((GifImageView) hasViews.internalFindViewById(R.id.iv_ads_gif));
        otherView = ((ImageView) hasViews.internalFindViewById(R.id.iv_ads_ohter));
        init();
    }

    private void readExtras() {
        // Keys that are missing leave the fields as they were, so a new intent without a key keeps
        // the earlier value. A null bundle changes nothing.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("jumpUrl")) {
                jumpUrl = extras_.getString("jumpUrl");
            }
            if (extras_.containsKey("gifFile")) {
                gifFile = extras_.getString("gifFile");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras for the replaced intent. Views that are already shown are not
        // refreshed by this.
        readExtras();
    }

    @Override
    public void showHouseLoadingProgress(final int imgRes, final String... msg) {
        // On the main thread the inherited method runs synchronously. From any other thread it is
        // queued through UiThreadExecutor with an empty id and delay 0, so the call returns before
        // the work runs. Every override from here through onUiFinish follows this same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.showHouseLoadingProgress(imgRes, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.showHouseLoadingProgress(imgRes, msg);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.renderViewVisble(view, visible);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int imgRes, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.showLoadingProgress(imgRes, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.showLoadingProgress(imgRes, msg);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int imgRes, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.showLoadingProgress(activity, imgRes, msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.showLoadingProgress(activity, imgRes, msg);
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.closeLoadingProgress();
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.showToast(msg, duration);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String titleText, final String contentText, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.showWarningDialog(titleText, contentText, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.showWarningDialog(titleText, contentText, onClickListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String titleText, final String contentText, final DialogInterface.OnClickListener onConfirmListener, final DialogInterface.OnClickListener onCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.showWarningDialog(titleText, contentText, onConfirmListener, onCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.showWarningDialog(titleText, contentText, onConfirmListener, onCancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String titleText, final String contentText, final DialogInterface.OnClickListener onConfirmListener, final DialogInterface.OnClickListener onCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.showWarningDialogHaj(titleText, contentText, onConfirmListener, onCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.showWarningDialogHaj(titleText, contentText, onConfirmListener, onCancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.closeWarningDialog();
                }

            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.showPageErrorFragment();
                }

            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.closePageErrorFragment();
                }

            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            AdsSplashActivity_.super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    AdsSplashActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    @Override
    void jumpToMain() {
        // Unlike the helpers above, this posts even when called on the main thread. The call from
        // init returns at once, and the inherited jumpToMain runs about 2.5 s later.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AdsSplashActivity_.super.jumpToMain();
            }

        }, 2500);
    }

    /**
     * Builds an Intent aimed at this class. The intent, context and lastOptions used by
     * startForResult come from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        protected IntentBuilder_(Context context) {
            super(context, AdsSplashActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of precedence is support fragment, then framework fragment, then an Activity
            // context, each passing requestCode. The support-fragment path does not pass
            // lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the intent is started plainly with
                        // lastOptions.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain follow-up calls on the same context.
            return new PostActivityStarter(context);
        }

    }

}
