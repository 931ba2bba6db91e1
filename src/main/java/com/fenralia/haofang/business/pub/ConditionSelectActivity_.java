/*
 * Subclass of ConditionSelectActivity that binds its views, runs initViews, sends the inherited
 * BaseActivity UI helpers to the main thread and offers an intent builder for launching it.
 * onCreate registers this object on its own view-change notifier. The following setContentView
 * then fires that notifier, and onViewChanged looks up the views before it calls initViews. Each
 * helper override calls the superclass version directly when it is already on the main thread, and
 * otherwise posts the call through UiThreadExecutor. IntentBuilder_ targets this subclass, so
 * pages started through it get the view binding.
 */
package com.fenralia.haofang.business.pub;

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
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConditionSelectActivity_
    extends ConditionSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this activity. Every setContentView override fires it, so each such
     * call binds the views again and reruns initViews.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes this notifier current while init_ registers the listener, so the
        // registration lands on viewChangedNotifier_. The previous notifier is put back after
        // super.onCreate so that other objects keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged and therefore initViews, after
        // super.onCreate has finished.
        setContentView(R.layout.activity_condition_select);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field from App_.getInstance() before super.onCreate runs.
        app = App_.getInstance();
    }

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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so an id whose view has another type fails at the caller's cast
        // rather than here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before initViews so that its listeners and texts find non-null
        // views. mPaTitleView is inherited and bound from layout_pa_title.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        pageLabel = ((TextView) hasViews.internalFindViewById(R.id.cd_select_page_label));
        backIcon = ((TextView) hasViews.internalFindViewById(R.id.cd_select_back_ic));
        conditionsList = ((ListView) hasViews.internalFindViewById(R.id.cd_select_conditions_list));
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int type, final String... names) {
        // A call made on the main thread goes straight through. From any other thread it is posted
        // through UiThreadExecutor with an empty id and zero delay, so this method returns before
        // the superclass call has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, names);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call reaches the BaseActivity implementation; an
                    // unqualified call would pass back through this override.
                    ConditionSelectActivity_.super.showHouseLoadingProgress(type, names);
                }

            }
            , 0L);
        }
    }

    @Override
    public void renderViewVisble(final View v, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.renderViewVisble(v, type);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int type, final String... names) {
        // The names varargs arrives as an array that the Runnable holds by reference. Element
        // changes made after this call but before the posted run are therefore seen by the
        // superclass call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type, names);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.showLoadingProgress(type, names);
                }

            }
            , 0L);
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
                    ConditionSelectActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int type, final String... names) {
        // Follows the same pattern as the other overload, with the activity, type and names all
        // captured together.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, type, names);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.showLoadingProgress(activity, type, names);
                }

            }
            , 0L);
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
                    ConditionSelectActivity_.super.closeLoadingProgress();
                }

            }
            , 0L);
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
                    ConditionSelectActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showToast(final String pMsg, final int pLength) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(pMsg, pLength);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.showToast(pMsg, pLength);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialog(final String pTitle, final String pMsg, final DialogInterface.OnClickListener pLis) {
        // The listener arguments go unchanged to the superclass; this override only decides which
        // thread makes the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(pTitle, pMsg, pLis);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.showWarningDialog(pTitle, pMsg, pLis);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialog(final String pTitle, final String pMsg, final DialogInterface.OnClickListener pLis, final DialogInterface.OnClickListener pLis2) {
        // The two-listener overload is handled the same way, with both listeners captured.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(pTitle, pMsg, pLis, pLis2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.showWarningDialog(pTitle, pMsg, pLis, pLis2);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String pTitle, final String pMsg, final DialogInterface.OnClickListener pLis, final DialogInterface.OnClickListener pLis2) {
        // showWarningDialogHaj is wrapped in the same way as the other warning dialogs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(pTitle, pMsg, pLis, pLis2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.showWarningDialogHaj(pTitle, pMsg, pLis, pLis2);
                }

            }
            , 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        // A close requested from a background thread is posted rather than run inline.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.closeWarningDialog();
                }

            }
            , 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Showing and closing the error fragment are each moved to the main thread the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.showPageErrorFragment();
                }

            }
            , 0L);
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
                    ConditionSelectActivity_.super.closePageErrorFragment();
                }

            }
            , 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // A call made off the main thread returns at once, and the superclass onUiFinish runs
        // later on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ConditionSelectActivity_.super.onUiFinish();
                }

            }
            , 0L);
        }
    }

    /**
     * Builder whose intent targets ConditionSelectActivity_. startForResult picks the launcher in
     * this order: support fragment, platform fragment, Activity context, then any other Context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support-fragment path starts without lastOptions, while the
                // platform-fragment and Activity paths pass them on.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity gets no result, so the requestCode is
                        // dropped and the page opens through a plain startActivity.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Binds the builder to ConditionSelectActivity_ so the page that opens is the subclass
            // that binds views.
            super(context, ConditionSelectActivity_.class);
        }

    }

}
