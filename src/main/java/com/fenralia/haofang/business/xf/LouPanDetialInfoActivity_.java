/*
 * Wraps LouPanDetialInfoActivity with the AndroidAnnotations view binding and main-thread
 * dispatch. onCreate installs this activity's OnViewChangedNotifier while the base onCreate runs,
 * puts the previous notifier back, and then sets the layout. Every setContentView overload fires
 * the notifier, which calls onViewChanged to bind the title view and then initPage. Each UI helper
 * runs the base method at once when the caller is on the main thread, and otherwise posts the base
 * call through UiThreadExecutor with no delay. IntentBuilder_ builds an Intent aimed at this class
 * and starts it from a support fragment, a framework fragment or a context.
 */
package com.fenralia.haofang.business.xf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LouPanDetialInfoActivity_ extends LouPanDetialInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier is made in the constructor because onCreate installs it before any view exists,
     * and the field is final, so it can only be assigned here.
     */
    public LouPanDetialInfoActivity_()
    {
        viewChangedNotifier = new OnViewChangedNotifier();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initApp(bundle);
        super.onCreate(bundle);
        // Putting the earlier notifier back stops objects created after this point from
        // registering on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_loupan_detail_info);
    }

    private void initApp(Bundle bundle)
    {
        // The activity registers itself so that notifyViewChanged calls back into onViewChanged
        // here.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Listeners are notified only after super has inflated the layout, so their findViewById
        // lookups can find the views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and T comes from the caller. A wrong type fails with
        // ClassCastException where the result is assigned, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // mPaTitleView is set before initPage so that initPage can use it. If the layout has no
        // view with this id, the field is null.
        mPaTitleView = (PaTitleView)hasviews.internalFindViewById(R.id.layout_pa_title);
        initPage();
    }

    @Override
    public void showHouseLoadingProgress(final int progress, final String... urls)
    {
        // The current thread is compared with the main looper's thread. A match runs the UI work
        // at once, and anything else is sent to the main thread.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showHouseLoadingProgress(progress, urls);
        } else
        {
            // On a worker thread the base call is queued with zero delay, so this method returns
            // before the progress is shown. The urls array is captured by reference, so changes a
            // caller makes to it before the task runs will be seen.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    // Qualified super calls the base implementation and not this override. Calling
                    // the override would only repeat the thread check, and it would already pass
                    // on the main thread.
                    LouPanDetialInfoActivity_.super.showHouseLoadingProgress(progress, urls);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibleValue)
    {
        // This uses the same dispatch as showHouseLoadingProgress, so a worker thread can change a
        // view's visibility without touching the view off the main thread.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.renderViewVisble(view, visibleValue);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.renderViewVisble(view, visibleValue);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void showLoadingProgress(final int progressDrawableIndex, final String... urls)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingProgress(progressDrawableIndex, urls);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.showLoadingProgress(progressDrawableIndex, urls);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingHouseProgress(activity);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.showLoadingHouseProgress(activity);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int progressDrawableIndex, final String... urls)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingProgress(activity, progressDrawableIndex, urls);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.showLoadingProgress(activity, progressDrawableIndex, urls);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void closeLoadingProgress()
    {
        // Closing is dispatched the same way. A close posted from a worker runs after any show
        // that was posted earlier from the same thread, because both sit on the main queue in
        // order.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeLoadingProgress();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.closeLoadingProgress();
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeLoadingProgress(activity);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.closeLoadingProgress(activity);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void showToast(final String message, final int duration)
    {
        // Toasts and the dialogs below are dispatched the same way, so the message and the
        // listeners are held by the Runnable until it runs.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.showToast(message, duration);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void showWarningDialog(final String message, final String title, final android.content.DialogInterface.OnClickListener clickListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialog(message, title, clickListener);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.showWarningDialog(message, title, clickListener);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void showWarningDialog(final String message, final String title, final android.content.DialogInterface.OnClickListener clickListener, final android.content.DialogInterface.OnClickListener negative)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialog(message, title, clickListener, negative);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.showWarningDialog(message, title, clickListener, negative);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void showWarningDialogHaj(final String message, final String title, final android.content.DialogInterface.OnClickListener clickListener, final android.content.DialogInterface.OnClickListener negative)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialogHaj(message, title, clickListener, negative);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.showWarningDialogHaj(message, title, clickListener, negative);
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void closeWarningDialog()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeWarningDialog();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.closeWarningDialog();
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void showPageErrorFragment()
    {
        // Showing and closing the error page follow the same rule, so network callbacks on any
        // thread can switch the page state.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showPageErrorFragment();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.showPageErrorFragment();
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void closePageErrorFragment()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closePageErrorFragment();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.closePageErrorFragment();
                }

            }
, 0L);
            return;
        }
    }

    @Override
    public void onUiFinish()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // onUiFinish also uses this dispatch, so whatever the base does there always runs on
            // the main thread.
            super.onUiFinish();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.onUiFinish();
                }

            }
, 0L);
            return;
        }
    }

    /**
     * This override is package-private, matching the base. A caller on any thread gets
     * louPanDetail rendered on the main thread, and a posted call holds on to the bean until it
     * runs.
     */
    @Override
    void showPlanInfo(final LouPanBean.LouPanDetailItem louPanDetail)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showPlanInfo(louPanDetail);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    LouPanDetialInfoActivity_.super.showPlanInfo(louPanDetail);
                }

            }
, 0L);
            return;
        }
    }

    /**
     * There is one notifier for each activity instance. onCreate installs it and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier;

    /**
     * This builds the launch Intent for this class rather than the base, so the binding and the
     * dispatch above take effect in the started activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The branches are checked in order: support fragment, framework fragment, an Activity
            // context, and then any other context. The first one that applies starts the activity.
            if(supportFragment != null)
            {
                // This support-fragment call does not pass lastOptions, so any options set on the
                // builder are dropped on this path.
                supportFragment.startActivityForResult(intent, i);
            } else
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i, lastOptions);
            } else
            if(context instanceof Activity)
            {
                // ActivityCompat passes the options Bundle only on platform versions that take it,
                // and the result comes back to the calling Activity.
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                // A context that is not an Activity cannot receive a result, so the request code i
                // is not used here and the activity is only started.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * The constructor is protected, and the target class is fixed to
         * LouPanDetialInfoActivity_.
         */
        protected IntentBuilder_(Context context)
        {
            super(context, LouPanDetialInfoActivity_.class);
        }
    }

}
