/*
 * Subclass of DraftActivity that is launched in its place and supplies the fields, extras and
 * click handlers its annotations describe. onCreate registers this instance as a view-change
 * listener and reads the "mTab" extra before the parent's onCreate runs, then sets the layout.
 * Each setContentView overload fires onViewChanged, which binds the fields, attaches the three
 * click handlers and finally calls setupViews. A group of overrides sends inherited UI calls to
 * the main thread, running them at once when already there and posting them otherwise.
 * IntentBuilder_ starts this activity for a result from the kind of caller it holds.
 */
package com.fenralia.haofang.business.house.manage.draft;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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

public final class DraftActivity_
    extends DraftActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that the setContentView overloads use to hand the inflated views to
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the static current one while init_ runs, so
        // registerOnViewChangedListener attaches this activity to viewChangedNotifier_ and not to
        // whatever notifier was active. The previous notifier is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so app and initialTab are already set while the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; it goes through the override below, which
        // triggers onViewChanged and so setupViews.
        setContentView(R.layout.activity_draft_house);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is in place lets onViewChanged find the views. Every
        // overload does this, so any later setContentView call binds the fields again and runs
        // setupViews again.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the requested type is not verified here, so a wrong type only
        // fails at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is an inherited field, filled here along with this class's own view fields.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        publishedTabText = ((TextView) hasViews.internalFindViewById(R.id.published_house_tv));
        draftTabText = ((TextView) hasViews.internalFindViewById(R.id.draftbox_tv));
        publishedIndicator = hasViews.internalFindViewById(R.id.published_indicator);
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.house_manager_viewpager));
        View view_rl_published_house = hasViews.internalFindViewById(R.id.rl_published_house);
        View view_rl_draft_box = hasViews.internalFindViewById(R.id.rl_draft_box);
        View view_draft_house_contact_phone = hasViews.internalFindViewById(R.id.draft_house_contact_phone);
        // A view that is missing from the layout simply gets no listener. Each handler is wrapped
        // in NBSEventTraceEngine enter and exit calls around the call to the annotated method.
        if (view_rl_published_house!= null) {
            view_rl_published_house.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DraftActivity_.this.showPublishedTab();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        if (view_rl_draft_box!= null) {
            view_rl_draft_box.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DraftActivity_.this.showDraftTab();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        if (view_draft_house_contact_phone!= null) {
            view_draft_house_contact_phone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DraftActivity_.this.callContactPhone();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        // Runs last, after every field and click listener is bound, which setupViews depends on
        // when it uses viewPager and the tab views.
        setupViews();
    }

    private void injectExtras_() {
        // When there are no extras or no "mTab" key, initialTab keeps its default of 0, the
        // published tab.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(("mTab"))) {
                initialTab = extras_.getInt("mTab");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent reads "mTab" into initialTab again, but setupViews is not called here, so
        // the page already shown does not change.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * On the main thread the parent method runs at once. From any other thread it is posted
     * through UiThreadExecutor with an empty id and zero delay, so the caller returns before the
     * work is done. Every override below follows this pattern.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The parameters are final so the posted Runnable can capture them; the
                    // varargs array is captured by reference, not copied.
                    DraftActivity_.super.showHouseLoadingProgress(resId, args);
                }
            }
            , 0);
        }
    }

    /**
     * When called from a worker thread the visibility change is posted, not applied, so reading
     * v's visibility right after the call can still return the old value.
     */
    @Override
    public void renderViewVisble(final View v, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.renderViewVisble(v, visibility);
                }
            }
            , 0);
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
                    DraftActivity_.super.showLoadingProgress(resId, args);
                }
            }
            , 0);
        }
    }

    /**
     * The Activity passed in is held by the posted Runnable until it runs.
     */
    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.showLoadingHouseProgress(context);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.showLoadingProgress(context, resId, args);
                }
            }
            , 0);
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
                    DraftActivity_.super.closeLoadingProgress();
                }
            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.closeLoadingProgress(context);
                }
            }
            , 0);
        }
    }

    /**
     * The message and duration are passed to the parent unchanged on either path.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.showToast(message, duration);
                }
            }
            , 0);
        }
    }

    /**
     * This overload takes one listener, and the next one takes separate positive and negative
     * listeners; each forwards its arguments as received.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.showWarningDialog(title, msg, listener);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.showWarningDialog(title, msg, positiveListener, negativeListener);
                }
            }
            , 0);
        }
    }

    /**
     * Both listeners are forwarded to the parent in their declared order.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener clickListener, final DialogInterface.OnClickListener clickLintener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, clickListener, clickLintener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.showWarningDialogHaj(title, msg, clickListener, clickLintener);
                }
            }
            , 0);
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
                    DraftActivity_.super.closeWarningDialog();
                }
            }
            , 0);
        }
    }

    /**
     * Showing and closing the error page are sent to the main thread in the same way.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.showPageErrorFragment();
                }
            }
            , 0);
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
                    DraftActivity_.super.closePageErrorFragment();
                }
            }
            , 0);
        }
    }

    /**
     * onUiFinish is sent to the main thread in the same way, so a worker thread never runs it
     * itself.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    DraftActivity_.super.onUiFinish();
                }
            }
            , 0);
        }
    }

    /**
     * Builder whose intent targets DraftActivity_; options collected by ActivityIntentBuilder
     * reach startForResult as lastOptions.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DraftActivity_.IntentBuilder_>
    {

        /**
         * Both caller fields start null, which makes startForResult fall through to the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, DraftActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context, so the result goes to whichever of them started the activity. The
            // support-fragment path passes no options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }
                     else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and a plain start is made with the options.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for follow-up actions on the same context.
            return new PostActivityStarter(context);
        }

    }

}
