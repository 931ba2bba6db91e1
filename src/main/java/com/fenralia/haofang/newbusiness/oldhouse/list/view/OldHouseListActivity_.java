/*
 * Subclass of OldHouseListActivity that wires views and threading around it and registers the
 * screen under the route path /oldHouse/list. In onCreate it makes its own OnViewChangedNotifier
 * current so that init_ registers this activity with it, then restores the previous notifier and
 * sets the layout. Every setContentView overload fires that notifier, which calls onViewChanged to
 * look up views, attach click handlers and run afterViews. The parent's UI methods for progress,
 * toasts, dialogs, the error page and finishing run directly on the main thread and are posted to
 * it from other threads. IntentBuilder_ starts this activity from a support fragment, a fragment,
 * an activity or a plain context.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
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

@Route(path = "/oldHouse/list")
public final class OldHouseListActivity_
    extends OldHouseListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; init_ registers with it because onCreate makes it the current
     * notifier at that moment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so it must happen between
        // the two replaceNotifier calls; restoring the previous one keeps the swap limited to this
        // setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and setting it triggers onViewChanged and then
        // afterViews once the views exist.
        setContentView(R.layout.activity_old_house_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the parent's app field with the App_ instance before super.onCreate runs, so the
        // parent can already use it there.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent has installed the view, so lookups in
        // onViewChanged see the new hierarchy; calling setContentView again runs onViewChanged and
        // afterViews again.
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

        // Unchecked cast: a wrong T for the id fails with a ClassCastException where the caller
        // assigns the result.
        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields come from OldHouseListActivity; an id missing from the layout leaves its
        // field null.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        keywordText = ((TextView) hasViews.internalFindViewById(R.id.keywordText));
        View oldHouseBack = hasViews.internalFindViewById(R.id.oldHouseBack);
        // The null checks let a layout without these ids load without error; the handlers are then
        // simply not attached.
        if (keywordText!= null) {
            keywordText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The tracing enter and exit calls wrap the handler so the click is recorded
                    // around it.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseListActivity_.this.onKeywordClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (oldHouseBack!= null) {
            oldHouseBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldHouseListActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // afterViews runs last, after every lookup and listener above is in place.
        afterViews();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... messages) {
        // Compares the calling thread with the main looper's thread; from any other thread the
        // parent call is queued with an empty id and zero delay, so this method returns before the
        // parent method runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, messages);
        } else {
            // The final arguments, including the messages array, are captured by reference, so
            // changes the caller makes to that array before the task runs are seen by the parent
            // call.
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    // The qualified super call reaches the parent method from inside the anonymous
                    // Runnable instead of calling this override again.
                    OldHouseListActivity_.super.showHouseLoadingProgress(type, messages);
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
                public void run() {
                    OldHouseListActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int type, final String... messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    OldHouseListActivity_.super.showLoadingProgress(type, messages);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity argument is held by the Runnable until the queued task runs on the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    OldHouseListActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int type, final String... messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, type, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    OldHouseListActivity_.super.showLoadingProgress(activity, type, messages);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // With zero delay the posted close waits behind work already queued for the main thread,
        // so a show posted earlier from a background thread runs before it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    OldHouseListActivity_.super.closeLoadingProgress();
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
                public void run() {
                    OldHouseListActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String message, final int time) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, time);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    OldHouseListActivity_.super.showToast(message, time);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String titile, final String msg, final DialogInterface.OnClickListener onClickListener) {
        // Both the titles and the listener reach the parent unchanged on either path; only the
        // thread the call runs on differs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(titile, msg, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    OldHouseListActivity_.super.showWarningDialog(titile, msg, onClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okclick, final DialogInterface.OnClickListener cancelclick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, okclick, cancelclick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    OldHouseListActivity_.super.showWarningDialog(title, msg, okclick, cancelclick);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener okclick, final DialogInterface.OnClickListener cancelclick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, okclick, cancelclick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    OldHouseListActivity_.super.showWarningDialogHaj(title, msg, okclick, cancelclick);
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
                public void run() {
                    OldHouseListActivity_.super.closeWarningDialog();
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
                public void run() {
                    OldHouseListActivity_.super.showPageErrorFragment();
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
                public void run() {
                    OldHouseListActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // onUiFinish follows the same rule, so when it is called off the main thread the parent's
        // finish work happens only after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    OldHouseListActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * startForResult uses the support fragment if one is set, otherwise the plain fragment, and
     * otherwise falls back to the context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        protected IntentBuilder_(Context context) {
            // The intent is built to target OldHouseListActivity_, so the wiring done in this
            // class runs when the activity starts.
            super(context, OldHouseListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This call takes no options bundle, so lastOptions is passed on only in the other
                // branches.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive a result; for any other context the intent is
                    // started plainly and requestCode is not used.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for calls to chain after the start, using the same context.
            return new PostActivityStarter(context);
        }

    }

}
