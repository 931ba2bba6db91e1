/*
 * Wraps LouPanInfoActivity with the AndroidAnnotations view binding, reading of the Intent extra,
 * and main-thread dispatch. onCreate installs this activity's OnViewChangedNotifier while initApp
 * and the base onCreate run. initApp registers the listener, sets app and reads the "id" extra
 * into loupanId. After the old notifier is put back, setContentView fires the notifier, which
 * binds the title and the RecyclerView and then calls initPage, so initPage sees both the views
 * and the id. UI helpers run the base method directly on the main thread or else post it there.
 * IntentBuilder_ starts this class from a fragment or a context.
 */
package com.fenralia.haofang.business.xf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LouPanInfoActivity_ extends LouPanInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The final notifier has to exist before onCreate, which installs it before any view is
     * inflated.
     */
    public LouPanInfoActivity_()
    {
        viewChangedNotifier = new OnViewChangedNotifier();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initApp(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_loupan_info);
    }

    private void initApp(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // The id is read this early so that the base onCreate and initPage both see it.
        readIdFromIntent();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // The notification comes after super.setContentView, so the lookups in onViewChanged find
        // inflated views.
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
        // The cast to the caller's T is unchecked, so a type that does not match fails where the
        // result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Both view fields are assigned before initPage, which may use them. A missing id in the
        // layout leaves that field null.
        mPaTitleView = (PaTitleView)hasviews.internalFindViewById(R.id.layout_pa_title);
        // The RecyclerView comes from the same layout, so R.id.recyclerView has to exist in
        // activity_loupan_info for the field to be non-null.
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.recyclerView);
        initPage();
    }

    /**
     * loupanId changes only when the extras exist and contain "id". Otherwise it keeps its current
     * value, which is the field default on first launch.
     */
    private void readIdFromIntent()
    {
        Bundle bundle = getIntent().getExtras();
        // If "id" was stored as something other than an int, Bundle.getInt returns 0, so loupanId
        // would become 0 rather than staying unchanged.
        if(bundle != null && bundle.containsKey("id"))
        {
            loupanId = bundle.getInt("id");
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        // After a new Intent is set, the id is read again, so an Intent with id 42 sets loupanId
        // to 42, while one without "id" keeps the old value. The page is not rebuilt here.
        super.setIntent(intent);
        readIdFromIntent();
    }

        @Override
        public void showHouseLoadingProgress(final int progress, final String... urls)
        {
            // The current thread is compared with the main looper's thread to decide whether the
            // UI work can run at once.
            if(Thread.currentThread() == Looper.getMainLooper().getThread())
            {
                super.showHouseLoadingProgress(progress, urls);
            } else
            {
                // From a worker thread the base call is queued with zero delay and this method
                // returns right away. The urls array is captured by reference until the task runs.
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run()
                    {
                        // Qualified super reaches the base implementation directly and skips this
                        // override, which would only check the thread again.
                        LouPanInfoActivity_.super.showHouseLoadingProgress(progress, urls);
                    }

                }
    , 0L);
                return;
            }
        }

        @Override
        public void renderViewVisble(final View view, final int visibleValue)
        {
            // Visibility changes use the same dispatch, so a worker thread never touches the view
            // directly.
            if(Thread.currentThread() == Looper.getMainLooper().getThread())
            {
                super.renderViewVisble(view, visibleValue);
            } else
            {
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run()
                    {
                        LouPanInfoActivity_.super.renderViewVisble(view, visibleValue);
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
                        LouPanInfoActivity_.super.showLoadingProgress(progressDrawableIndex, urls);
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
                        LouPanInfoActivity_.super.showLoadingHouseProgress(activity);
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
                        LouPanInfoActivity_.super.showLoadingProgress(activity, progressDrawableIndex, urls);
                    }

                }
    , 0L);
                return;
            }
        }

        @Override
        public void closeLoadingProgress()
        {
            // Closing the progress follows the same rule. Posts from one thread run on the main
            // queue in the order they were made, so a close runs after an earlier show.
            if(Thread.currentThread() == Looper.getMainLooper().getThread())
            {
                super.closeLoadingProgress();
            } else
            {
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run()
                    {
                        LouPanInfoActivity_.super.closeLoadingProgress();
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
                        LouPanInfoActivity_.super.closeLoadingProgress(activity);
                    }

                }
    , 0L);
                return;
            }
        }

        @Override
        public void showToast(final String message, final int duration)
        {
            // Toasts and the warning dialogs below are sent to the main thread in the same way.
            // The Runnable keeps the message and the listeners until it runs.
            if(Thread.currentThread() == Looper.getMainLooper().getThread())
            {
                super.showToast(message, duration);
            } else
            {
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run()
                    {
                        LouPanInfoActivity_.super.showToast(message, duration);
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
                        LouPanInfoActivity_.super.showWarningDialog(message, title, clickListener);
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
                        LouPanInfoActivity_.super.showWarningDialog(message, title, clickListener, negative);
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
                        LouPanInfoActivity_.super.showWarningDialogHaj(message, title, clickListener, negative);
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
                        LouPanInfoActivity_.super.closeWarningDialog();
                    }

                }
    , 0L);
                return;
            }
        }

        @Override
        public void showPageErrorFragment()
        {
            // Showing and closing the error page can be called from any thread and always take
            // effect on the main thread.
            if(Thread.currentThread() == Looper.getMainLooper().getThread())
            {
                super.showPageErrorFragment();
            } else
            {
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run()
                    {
                        LouPanInfoActivity_.super.showPageErrorFragment();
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
                        LouPanInfoActivity_.super.closePageErrorFragment();
                    }

                }
    , 0L);
                return;
            }
        }

        @Override
        public void onUiFinish()
        {
            // onUiFinish is also routed to the main thread.
            if(Thread.currentThread() == Looper.getMainLooper().getThread())
            {
                super.onUiFinish();
            } else
            {
                UiThreadExecutor.runTask("", new Runnable() {

                    @Override
                    public void run()
                    {
                        LouPanInfoActivity_.super.onUiFinish();
                    }

                }
    , 0L);
                return;
            }
        }

        /**
         * This builder aims at LouPanInfoActivity_, so the started activity reads the "id" extra
         * and runs the dispatch above.
         */
        public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
        {

            @Override
            public PostActivityStarter startForResult(int i)
            {
                // Only one branch runs, checked in order: support fragment, framework fragment, an
                // Activity context, and then a plain context.
                if(supportFragment != null)
                {
                    // Unlike the other branches, the support-fragment call does not receive
                    // lastOptions.
                    supportFragment.startActivityForResult(intent, i);
                } else
                if(fragment != null)
                {
                    fragment.startActivityForResult(intent, i, lastOptions);
                } else
                if(context instanceof Activity)
                {
                    // ActivityCompat applies the options Bundle only where the platform supports
                    // it, and the result comes back to this Activity.
                    ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                } else
                {
                    // A context that is not an Activity gets no result, so the request code i is
                    // not used on this path.
                    context.startActivity(intent, lastOptions);
                }
                return new PostActivityStarter(context);
            }

            private Fragment fragment;
            private android.support.v4.app.Fragment supportFragment;

            protected IntentBuilder_(Context context)
            {
                super(context, LouPanInfoActivity_.class);
            }
        }

        /**
         * This notifier is assigned once in the constructor. onCreate installs it and each
         * setContentView overload fires it.
         */
        private final OnViewChangedNotifier viewChangedNotifier;

}
