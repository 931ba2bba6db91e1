/*
 * Concrete subclass of SocialStatusResultActivity that binds its views and click handlers and
 * moves UI helper calls onto the main thread. onCreate installs its own notifier while init_
 * registers this activity as listener and sets the app field, then restores the previous notifier
 * and sets the layout. Each setContentView overload then fires onViewChanged, which looks up the
 * views by id, attaches the two click handlers and finally calls showResult. The overridden
 * BaseActivity helpers run at once on the main thread and otherwise post the same super call to
 * UiThreadExecutor. IntentBuilder_ builds the Intent for this class and chooses how to launch it
 * for a result.
 */
package com.fenralia.haofang.business.calculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SocialStatusResultActivity_
    extends SocialStatusResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. onViewChanged reaches this activity only through it, for
     * listeners registered while it was the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier around init_ and super.onCreate makes
        // registerOnViewChangedListener attach to it rather than to whichever notifier was
        // current. Restoring the previous one afterwards leaves other registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so base setup is finished before views are bound and
        // showResult runs.
        setContentView(R.layout.activity_socialstatus_result);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is an inherited field; it is set before super.onCreate runs.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after super has installed the content, so the lookups in
        // onViewChanged see the new views. Calling any overload again rebinds the views and runs
        // showResult again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A wrong target type for an id fails with ClassCastException at the
        // explicit cast in onViewChanged, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is an inherited field. An id missing from the layout leaves its field null,
        // and only the two click targets below are null-checked.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        titleLabel = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        valueView = ((TextView) hasViews.internalFindViewById(R.id.tv_value));
        iconView = ((TextView) hasViews.internalFindViewById(R.id.tv_icon));
        backView = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_activity_social_status_result));
        View view_reset = hasViews.internalFindViewById(R.id.tv_reset);
        View view_adj = hasViews.internalFindViewById(R.id.tv_adj);
        // A handler is attached only when its view exists. Each click runs the activity's handler
        // between NBSEventTraceEngine enter and exit calls.
        if (view_reset!= null) {
            view_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SocialStatusResultActivity_.this.onConfirmClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_adj!= null) {
            view_adj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    SocialStatusResultActivity_.this.onAdjustClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // showResult runs last, so every field it touches is already bound; it may finish the
        // activity when the score is not positive.
        showResult();
    }

    /**
     * This method and every override below follow one rule. On the main looper's thread they call
     * super directly; otherwise they post the same super call to UiThreadExecutor with an empty id
     * and no delay, so the method returns before the work is done.
     */
    @Override
    public void showHouseLoadingProgress(final int resid, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resid,message);
        } else {
            // The parameters are final so the Runnable can capture them. The
            // SocialStatusResultActivity_.super form calls the inherited version instead of
            // re-entering this override.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SocialStatusResultActivity_.super.showHouseLoadingProgress(resid,message);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visble) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visble);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SocialStatusResultActivity_.super.renderViewVisble(view, visble);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resid, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resid,message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SocialStatusResultActivity_.super.showLoadingProgress(resid,message);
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
                    SocialStatusResultActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resid, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity,resid,message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SocialStatusResultActivity_.super.showLoadingProgress(activity,resid,message);
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SocialStatusResultActivity_.super.closeLoadingProgress();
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
                    SocialStatusResultActivity_.super.closeLoadingProgress(activity);
                }

            }, 0);
        }
    }

    /**
     * Only this two-argument showToast is overridden here; the resource-id form that showResult
     * calls is not wrapped in this class.
     */
    @Override
    public void showToast(final String msg, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SocialStatusResultActivity_.super.showToast(msg, length);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String content, final String btnText, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(content,btnText,onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SocialStatusResultActivity_.super.showWarningDialog(content,btnText,onClickListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String content, final String confirmStr, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(content,confirmStr,confirmListener,cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SocialStatusResultActivity_.super.showWarningDialog(content,confirmStr,confirmListener,cancelListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String content, final String confirmStr, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(content,confirmStr,confirmListener,cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SocialStatusResultActivity_.super.showWarningDialogHaj(content,confirmStr,confirmListener,cancelListener);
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
                    SocialStatusResultActivity_.super.closeWarningDialog();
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
                    SocialStatusResultActivity_.super.showPageErrorFragment();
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
                    SocialStatusResultActivity_.super.closePageErrorFragment();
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
                    SocialStatusResultActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    /**
     * Holds the target Intent built by ActivityIntentBuilder for this class. An optional fragment
     * can launch it so that the result is delivered to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SocialStatusResultActivity_.IntentBuilder_>
    {

        /**
         * A non-null fragment takes precedence over the context as the starter; the support
         * fragment is checked first.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Launch order is the support fragment (without lastOptions), then the framework fragment,
         * then the context if it is an Activity. Any other context starts the activity plainly, so
         * requestCode is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context for any call made after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Protected, so only this package or a subclass can create it; the super call fixes the
         * Intent's target to SocialStatusResultActivity_.
         */
        protected IntentBuilder_(Context context) {
            super(context, SocialStatusResultActivity_.class);
        }

    }

}
