/*
 * Extends the identity-info submission screen to fill in its fields and handle UI threading at run
 * time. On creation it copies the launch extras into the parent's fields and sets the layout. The
 * view-changed notification that follows binds the title view and then calls initViews. Every
 * overridden method from showHouseLoadingProgress through onUiFinish runs the parent's version at
 * once on the main thread and otherwise posts it there. A nested builder starts the screen for a
 * result through a support fragment, a platform fragment or the starting context, tried in that
 * order.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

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
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts both as the view source (HasViews) and as the listener it registers on itself, so a layout
 * change is answered by this same object.
 */
public final class CommitIdentifyInfoActivity_ extends CommitIdentifyInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. Each setContentView overload notifies it, and it calls back
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so the swap makes
        // the registration in init_ land on this instance's notifier rather than a shared one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier so other objects created afterwards do not register on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the parent's onCreate runs before the layout exists and
        // before mPaTitleView is bound. The notification this triggers is what calls initViews.
        setContentView(R.layout.activity_commit_identify_info);
    }

    /**
     * Runs before super.onCreate, so app and the extra-backed fields are already set when the
     * parent's onCreate reads them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Takes the application singleton and does not depend on the activity's own context.
        app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * Each overload calls the parent first so the view tree exists before listeners look up views
     * in it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The cast is unchecked. If the id belongs to a view of another type, the ClassCastException
     * appears at the caller's assignment, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Called once per setContentView call. A second layout set would rebind the title view and run
     * initViews again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // Comes after the binding because initViews may use mPaTitleView.
        initViews();
    }

    /**
     * Each field changes only when its key is present, so a missing key keeps the field's default
     * or its earlier value. A launch with no extras at all leaves all three fields unchanged.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // getBoolean and getInt would return false or 0 for a missing key, so the containsKey
            // checks keep those defaults from overwriting an earlier value.
            if (extras_.containsKey("isDirectJump")) {
                isDirectJump = extras_.getBoolean("isDirectJump");
            }
            if (extras_.containsKey("iHouseID")) {
                houseId = extras_.getInt("iHouseID");
            }
            // The stored Parcelable is cast to EditHouseInfoDataEntity. An extra of another type
            // under this key throws ClassCastException while the screen starts.
            if (extras_.containsKey("editData")) {
                editData = ((EditHouseInfoDataEntity) extras_.getParcelable("editData"));
            }
        }
    }

    /**
     * Re-reads the extras so a replacing intent updates the fields. Keys absent from the new
     * intent keep the values from the old one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * On the main thread the parent runs synchronously. From any other thread the call is posted
     * with zero delay and returns at once, before the dialog shows. The varargs array is captured
     * by reference, so a caller that changes it afterwards changes what is shown.
     */
    @Override
    public void showHouseLoadingProgress(final int titleId, final String... processMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(titleId, processMsg);
            return ;
        }
        // The empty id and zero delay make UiThreadExecutor post the task to the main looper's
        // queue as soon as possible.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.showHouseLoadingProgress(titleId, processMsg);
            }

        }, 0 );
    }

    /**
     * Same dispatch as above. A background caller sees the visibility change only after the main
     * thread runs the posted task.
     */
    @Override
    public void renderViewVisble(final View anyView, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(anyView, visibility);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.renderViewVisble(anyView, visibility);
            }

        }, 0 );
    }

    @Override
    public void showLoadingProgress(final int titleId, final String... processMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(titleId, processMsg);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.showLoadingProgress(titleId, processMsg);
            }

        }, 0 );
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.showLoadingHouseProgress(activity);
            }

        }, 0 );
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int titleId, final String... processMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, titleId, processMsg);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.showLoadingProgress(activity, titleId, processMsg);
            }

        }, 0 );
    }

    /**
     * A close posted from a background thread is queued behind any show already posted, so show
     * and close keep their calling order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.closeLoadingProgress();
            }

        }, 0 );
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.closeLoadingProgress(activity);
            }

        }, 0 );
    }

    @Override
    public void showToast(final String text, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.showToast(text, duration);
            }

        }, 0 );
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, listener);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.showWarningDialog(title, content, listener);
            }

        }, 0 );
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, positiveListener, negativeListener);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.showWarningDialog(title, content, positiveListener, negativeListener);
            }

        }, 0 );
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, positiveListener, negativeListener);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.showWarningDialogHaj(title, content, positiveListener, negativeListener);
            }

        }, 0 );
    }

    /**
     * Follows the same main-thread check and posting as the show methods.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.closeWarningDialog();
            }

        }, 0 );
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.showPageErrorFragment();
            }

        }, 0 );
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.closePageErrorFragment();
            }

        }, 0 );
    }

    /**
     * When posted, the parent's finishing logic runs later on the main thread, and the caller may
     * continue before the screen ends.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                CommitIdentifyInfoActivity_.super.onUiFinish();
            }

        }, 0 );
    }

    /**
     * Holds the intent aimed at this class and starts it from whichever host is available.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CommitIdentifyInfoActivity_.IntentBuilder_>
    {

        /**
         * Both hosts start out null here. While they stay null, startForResult falls through to
         * the context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * The checks run in a fixed order, so a support fragment takes priority over a platform
         * fragment, and either one over the context. The support-fragment call passes no options
         * bundle, while the other two pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can deliver onActivityResult, so requestCode is
                    // used only on this path.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context starts the screen without a request code, so no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context the launch used.
            return new PostActivityStarter(context);
        }

        /**
         * Protected, so it can be called only from within this package or from subclasses.
         */
        protected IntentBuilder_(Context context) {
            super(context, CommitIdentifyInfoActivity_.class);
        }

    }

}
