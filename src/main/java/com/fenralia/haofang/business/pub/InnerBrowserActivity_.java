/*
 * Subclass of InnerBrowserActivity that sets up the browser screen through AndroidAnnotations. It
 * reads the "type" extra and inflates activity_inner_browser, then binds the title bar, progress
 * bar, WebView and back/forward/refresh labels into inherited fields and calls afterViews. Binding
 * runs through a per-instance OnViewChangedNotifier: onCreate registers this activity on it, and
 * every setContentView overload fires it, which lands in onViewChanged. The UI-facing superclass
 * methods are overridden so they run on the main thread, either directly or by posting. The nested
 * IntentBuilder_ builds and launches intents for this class, and the route path lets ARouter open
 * it by path.
 */
package com.fenralia.haofang.business.pub;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.hfb.HfbHelpInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ARouter maps /common/innerBrowser to this class, so navigating by that path opens this subclass
 * rather than InnerBrowserActivity itself.
 */
@Route(path = "/common/innerBrowser")
public final class InnerBrowserActivity_
    extends InnerBrowserActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that collects the listeners registered while it is the current one
     * during onCreate; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Order matters here. The notifier swap wraps both initApp and super.onCreate, so
     * registrations land on this activity's notifier. setContentView comes last, so views are
     * bound only after the superclass has set itself up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes ours the current notifier and returns the one it displaced; that
        // one is restored below so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so app and type are already set when the superclass onCreate
        // executes.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires the notifier, which binds the views and calls afterViews through
        // onViewChanged.
        setContentView(R.layout.activity_inner_browser);
    }

    /**
     * Registers this activity for view-change callbacks on the notifier made current in onCreate,
     * takes the application singleton and reads the launch intent's extras.
     */
    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentType();
    }

    /**
     * Each setContentView overload forwards to the platform and then fires the notifier. All nine
     * fields are therefore rebound against the layout just set, and afterViews runs again on every
     * content change.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Unchecked generic cast that returns null when the id is absent from the current layout. A
     * mismatched view type shows up as a ClassCastException at the cast in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Assigns the nine inherited view fields from the current layout without null checks, so a
     * missing id leaves its field null. afterViews is called last so it can rely on the fields
     * just assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        titleBackTv = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        titlePagelabelTv = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.internalFindViewById(R.id.right_tv));
        browserProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.browser_page_loading_progress_bar));
        browsePageWb = ((WebView) hasViews.internalFindViewById(R.id.browse_page_wb));
        browserBack = ((TextView) hasViews.internalFindViewById(R.id.browser_back));
        browserForward = ((TextView) hasViews.internalFindViewById(R.id.browser_forward));
        browserRefresh = ((TextView) hasViews.internalFindViewById(R.id.browser_refresh));
        afterViews();
    }

    /**
     * Copies the int extra "type" into the inherited field only when the key is present. With no
     * extras or no key the field keeps its current value; for example, a second intent without
     * "type" leaves the earlier value in place.
     */
    private void readIntentType() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
        }
    }

    /**
     * Keeps type in step with the intent object: replacing the activity's intent re-reads the
     * extra immediately.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentType();
    }

    /**
     * The same threading rule holds for every wrapper below. On the main thread the superclass
     * method runs synchronously. From any other thread it is posted to the main looper with zero
     * delay and this call returns before it runs, so the caller can't assume the effect is visible
     * yet.
     */
    @Override
    public void showHouseLoadingProgress(final int messageIndex, final String... moreMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageIndex, moreMsg);
        } else {
            // Parameters are final so the anonymous Runnable can capture them. The varargs array
            // is captured by reference, so changes made to it before the post runs are seen by the
            // superclass call.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.showHouseLoadingProgress (messageIndex, moreMsg);
                }
            }, 0);
        }
    }

    /**
     * Wraps the visibility helper so the view and state are applied on the main thread, where view
     * visibility changes have to happen.
     */
    @Override
    public void renderViewVisble(final View view, final int state) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, state);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.renderViewVisble (view, state);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int messageIndex, final String... moreMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageIndex, moreMsg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.showLoadingProgress (messageIndex, moreMsg);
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
                    InnerBrowserActivity_.super.showLoadingHouseProgress (activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageIndex, final String... msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageIndex, msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.showLoadingProgress (activity, messageIndex, msgs);
                }
            }, 0);
        }
    }

    /**
     * A close posted from a background thread is queued after any earlier posted show, because
     * both go through the main looper in order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.closeLoadingProgress ();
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
                    InnerBrowserActivity_.super.closeLoadingProgress (activity);
                }
            }, 0);
        }
    }

    /**
     * Toasts from worker threads go through the post, so the superclass always builds the toast on
     * the main thread.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.showToast (message, duration);
                }
            }, 0);
        }
    }

    /**
     * Only dialog creation moves to the main thread; the listeners are passed through to the
     * superclass unchanged.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.showWarningDialog (title, message, positiveListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.showWarningDialog (title, message, positiveListener, negativeListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.showWarningDialogHaj (title, message, positiveListener, negativeListener);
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
                    InnerBrowserActivity_.super.closeWarningDialog ();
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
                    InnerBrowserActivity_.super.showPageErrorFragment ();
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
                    InnerBrowserActivity_.super.closePageErrorFragment ();
                }
            }, 0);
        }
    }

    /**
     * onUiFinish follows the same rule, so a background caller finishing the UI returns before the
     * superclass reacts.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.onUiFinish ();
                }
            }, 0);
        }
    }

    /**
     * Protected here to match the superclass. The HFBInfo object is captured as is and read by the
     * superclass only when the posted task runs.
     */
    @Override
    protected void showHfbInfo(final HFBInfo hfbInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHfbInfo(hfbInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.showHfbInfo (hfbInfo);
                }
            }, 0);
        }
    }

    @Override
    public void hideHfbContent() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideHfbContent();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.hideHfbContent ();
                }
            }, 0);
        }
    }

    @Override
    public void showHfbHelpInfo(final HfbHelpInfo hfbHelpInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHfbHelpInfo(hfbHelpInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.showHfbHelpInfo (hfbHelpInfo);
                }
            }, 0);
        }
    }

    /**
     * Loading into the WebView has to happen on the main thread, so background callers get a
     * posted load instead of touching the WebView directly.
     */
    @Override
    public void loadUrl(final String url) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadUrl(url);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    InnerBrowserActivity_.super.loadUrl (url);
                }
            }, 0);
        }
    }

    /**
     * Fluent builder around an Intent aimed at this class. Extras and options are set through the
     * inherited ActivityIntentBuilder methods before start or startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<InnerBrowserActivity_.IntentBuilder_>
    {

        /**
         * Fragment hosts that startForResult tries before the context, so that the result returns
         * to that fragment's onActivityResult.
         */
        private android.support.v4.app.Fragment supportFragment_;
        private android.app.Fragment fragment_;

        /**
         * Picks the launcher in a fixed priority: support fragment, then platform fragment, then
         * an Activity context. A non-Activity context falls back to plain startActivity, which
         * drops requestCode, so no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // PostActivityStarter wraps the context so the caller can chain a transition animation
            // after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Protected; the superclass ties the intent to InnerBrowserActivity_, so launches reach
         * this subclass and its view binding.
         */
        protected IntentBuilder_(Context context) {
            super(context, InnerBrowserActivity_.class);
        }

    }

}
