/*
 * Adds view binding and main-thread dispatch on top of HfLoanApplyRecordListActivity. onCreate
 * makes its own OnViewChangedNotifier current while init_ registers this activity and sets app,
 * then puts the previous notifier back and sets the layout. Every setContentView variant fires the
 * notifier, which calls onViewChanged to look up the title, back button, list and empty-state
 * views, attach the two click handlers and run initViews. The overridden UI methods run the parent
 * implementation at once on the main thread and otherwise post it there with zero delay, so
 * background threads may call them. IntentBuilder_ builds the intent that opens this class and
 * picks how to launch it for a result.
 */
package com.fenralia.haofang.business.hfloan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfloan.HfLoanApplyRecordBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfLoanApplyRecordListActivity_ extends HfLoanApplyRecordListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier that collects the listeners registered while it is current in
     * onCreate; only this instance is fired by the setContentView overrides.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public HfLoanApplyRecordListActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier makes this activity's notifier current and returns the previously
        // current one, so registrations made in init_ and during super.onCreate land here;
        // restoring the saved one right after keeps later registrations elsewhere out of it.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ runs before super.onCreate so that app is already set when the parent's onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Called after the notifier is restored; it goes through the override below, which fires
        // viewChangedNotifier_ directly, so the view fields stay null until this call and are
        // bound by onViewChanged during it.
        setContentView(R.layout.activity_hfloan_apply_record_list);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Each content-view variant fires the notifier after the parent sets the content, so setting
     * content again re-binds all view fields, re-attaches the click handlers and calls initViews
     * again.
     */
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The type argument comes from the caller; with the explicit casts in onViewChanged, a layout
     * view of another type under one of those ids throws ClassCastException there.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Fields are assigned even when an id is absent from the layout, leaving them null; click
     * handlers are attached only to views that exist, and initViews runs last so it sees every
     * bound field.
     */
    public void onViewChanged(HasViews hasviews)
    {
        mPaTitleView = (PaTitleView)hasviews.internalFindViewById(R.id.layout_pa_title);
        backButton = (TextView)hasviews.internalFindViewById(R.id.hfloan_apply_list_back);
        listView = (ListView)hasviews.internalFindViewById(R.id.hfloan_apply_list);
        emptyLayout = (RelativeLayout)hasviews.internalFindViewById(R.id.hfloan_apply_list_empty_rl);
        emptyHint = (TextView)hasviews.internalFindViewById(R.id.hfloan_apply_list_empty_notice_hint);
        if(backButton != null)
        {
            backButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if(emptyHint != null)
        {
            emptyHint.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onLoupanClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        initViews();
    }

    /**
     * Same pattern for every UI method below: on the main thread the parent runs synchronously
     * before this returns; from any other thread the call is posted with zero delay and this
     * returns at once, so the caller cannot assume the progress or dialog is visible yet.
     */
    public void showHouseLoadingProgress(final int progressMsgId, final String... msg)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showHouseLoadingProgress(progressMsgId, msg);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showHouseLoadingProgress(progressMsgId, msg);
                }

            }, 0L);
        }
    }

    public void renderViewVisble(final View view, final int visibility)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.renderViewVisble(view, visibility);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.renderViewVisble(view, visibility);
                }

            }, 0L);
        }
    }

    public void showLoadingProgress(final int messageId, final String... msg)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingProgress(messageId, msg);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showLoadingProgress(messageId, msg);
                }

            }, 0L);
        }
    }

    public void showLoadingHouseProgress(final Activity context)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingHouseProgress(context);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showLoadingHouseProgress(context);
                }

            }, 0L);
        }
    }

    public void showLoadingProgress(final Activity context, final int messageId, final String... msg)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingProgress(context, messageId, msg);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showLoadingProgress(context, messageId, msg);
                }

            }, 0L);
        }
    }

    /**
     * A close called on the main thread runs at once, whereas a show posted earlier from a worker
     * thread may still be pending and run after it.
     */
    public void closeLoadingProgress()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeLoadingProgress();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.closeLoadingProgress();
                }

            }, 0L);
        }
    }

    public void closeLoadingProgress(final Activity context)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeLoadingProgress(context);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.closeLoadingProgress(context);
                }

            }, 0L);
        }
    }

    public void showToast(final String msg, final int len)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(msg, len);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showToast(msg, len);
                }

            }, 0L);
        }
    }

    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialog(title, msg, listener);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showWarningDialog(title, msg, listener);
                }

            }, 0L);
        }
    }

    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener1)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialog(title, msg, listener, listener1);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showWarningDialog(title, msg, listener, listener1);
                }

            }, 0L);
        }
    }

    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showWarningDialogHaj(title, content, positiveListener, negativeListener);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showWarningDialogHaj(title, content, positiveListener, negativeListener);
                }

            }, 0L);
        }
    }

    public void closeWarningDialog()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closeWarningDialog();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.closeWarningDialog();
                }

            }, 0L);
        }
    }

    public void showPageErrorFragment()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showPageErrorFragment();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showPageErrorFragment();
                }

            }, 0L);
        }
    }

    public void closePageErrorFragment()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.closePageErrorFragment();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.closePageErrorFragment();
                }

            }, 0L);
        }
    }

    public void onUiFinish()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onUiFinish();
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.onUiFinish();
                }

            }, 0L);
        }
    }

    /**
     * The posted task holds the same list reference, so changes the caller makes to records before
     * the task runs are what the parent renders.
     */
    void showApplyRecords(final ArrayList<HfLoanApplyRecordBean> records)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showApplyRecords(records);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.showApplyRecords(records);
                }

            }, 0L);
        }
    }

    /**
     * Events may arrive on any thread; both branches end with the parent handling them on the main
     * thread.
     */
    public void onEvent(final CancelHfloanApplyEvent event)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onEvent(event);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    HfLoanApplyRecordListActivity_.super.onEvent(event);
                }

            }, 0L);
        }
    }

    /**
     * Builds the intent that targets HfLoanApplyRecordListActivity_ and launches it from the
     * fragment or context it was created with.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * The launcher is chosen in order: support fragment, platform fragment, then the context
         * if it is an Activity. Any other context, such as an Application, starts the activity
         * without a request code, so requestCode is ignored and no result comes back.
         */
        public PostActivityStarter startForResult(int requestCode)
        {
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // Returns a starter bound to the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context)
        {
            // Binds the intent's component to this subclass, so the view wiring and thread
            // dispatch above are what run when the screen opens.
            super(context, HfLoanApplyRecordListActivity_.class);
        }
    }

}
