/*
 * Subclasses EstateTransactHistoryActivity to handle intent extras, view binding and thread
 * dispatch. onCreate swaps in its own notifier and runs init, which registers the listener,
 * assigns the app singleton and reads the "id" extra. It then calls super.onCreate, restores the
 * previous notifier and sets the layout. Every setContentView overload fires the notifier, whose
 * onViewChanged binds the title view and the list and then starts loadHistory. Most UI overrides
 * call the parent directly on the main thread and otherwise post the call through
 * UiThreadExecutor, while renderCommunitySales always posts. A nested IntentBuilder_ starts the
 * activity from a support fragment, a platform fragment or a context.
 */
package com.fenralia.haofang.business.house.community;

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
import com.fenralia.haofang.api.entity.community.CommunityHistoryEntity;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EstateTransactHistoryActivity_
        extends EstateTransactHistoryActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in init and is fired by each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigned before super.onCreate runs, so the parent's onCreate can already use app.
        app = App_.getInstance();

        // Reads the extra once at creation; setIntent repeats the read for replacement intents.
        readIntentId();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after super.setContentView means the views exist when onViewChanged runs; each
        // overload does the same, so setting content again rebinds the fields and calls
        // loadHistory again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's expected type must match the view at that id.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        historyList = (PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(R.id.rl_history);
        // loadHistory runs right after binding; both fields are non-null only if the layout
        // contains both ids.
        loadHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same scoped swap as in a fragment: init's registration lands in onViewChangedNotifier_,
        // and the previous notifier is back in place before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The notifier fired here is the instance field, so onViewChanged still runs after the
        // restore; by this point communityId has already been read in init.
        setContentView(R.layout.activity_estate_transact_history);
    }

    private void readIntentId() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("id")) {
                // communityId keeps its earlier value when there are no extras or no "id" key.
                communityId = extras_.getInt("id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // After super.setIntent, getIntent returns newIntent, so the id is re-read from it; a new
        // intent without "id" leaves the old communityId in place.
        super.setIntent(newIntent);
        readIntentId();
    }

    @Override
    public void showHouseLoadingProgress(final int progressId, final String... messages) {
        // Compares the calling thread with the main looper's thread. On the main thread the parent
        // method runs synchronously; on any other thread the call is posted with id "" and delay
        // 0, so it returns before the work is done. Each override down to onUiFinish follows this
        // pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(progressId, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // The qualified super call makes the posted task invoke the parent
                    // implementation, not this override, so the call is not dispatched a second
                    // time.
                    EstateTransactHistoryActivity_.super.showHouseLoadingProgress(progressId, messages);
                }

            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int position) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, position);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EstateTransactHistoryActivity_.super.renderViewVisble(view, position);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int progressId, final String... messages) {
        // This overload and the one taking an Activity differ only in their arguments; both
        // dispatch by thread as above.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(progressId, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EstateTransactHistoryActivity_.super.showLoadingProgress(progressId, messages);
                }

            }, 0L);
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
                    EstateTransactHistoryActivity_.super.showLoadingHouseProgress(activity);
                }

            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int progressId, final String... messages) {
        // The varargs messages array is captured as-is by the posted task, so changes the caller
        // makes after a background call can still show up.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, progressId, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EstateTransactHistoryActivity_.super.showLoadingProgress(activity, progressId, messages);
                }

            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Closing from a background thread is asynchronous, so a show and a close posted in
        // sequence run in posting order on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EstateTransactHistoryActivity_.super.closeLoadingProgress();
                }

            }, 0L);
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
                    EstateTransactHistoryActivity_.super.closeLoadingProgress(activity);
                }

            }, 0L);
        }
    }

    @Override
    public void showToast(final String text, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EstateTransactHistoryActivity_.super.showToast(text, duration);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String message, final String title, final DialogInterface.OnClickListener positive) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The listeners are final parameters so the posted task can capture them; they are
            // passed through unchanged.
            super.showWarningDialog(message, title, positive);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EstateTransactHistoryActivity_.super.showWarningDialog(message, title, positive);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String message, final String title, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(message, title, positive, negative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EstateTransactHistoryActivity_.super.showWarningDialog(message, title, positive, negative);
                }

            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String message, final String title, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(message, title, positive, negative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EstateTransactHistoryActivity_.super.showWarningDialogHaj(message, title, positive, negative);
                }

            }, 0L);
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
                    EstateTransactHistoryActivity_.super.closeWarningDialog();
                }

            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Like the other overrides, a call from a worker thread returns at once and the error
            // fragment appears once the main thread runs the task.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    EstateTransactHistoryActivity_.super.showPageErrorFragment();
                }

            }, 0L);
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
                    EstateTransactHistoryActivity_.super.closePageErrorFragment();
                }

            }, 0L);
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
                    EstateTransactHistoryActivity_.super.onUiFinish();
                }

            }, 0L);
        }
    }

    @Override
    void renderCommunitySales(final CommunityHistoryEntity.CommunitySalesEntity communitySales) {
        // Unlike the overrides above, this always posts, even when called on the main thread, so
        // rendering happens on a later pass of the main loop and never inside the caller's frame.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EstateTransactHistoryActivity_.super.renderCommunitySales(communitySales);
            }

        }, 0L);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<EstateTransactHistoryActivity_.IntentBuilder_> {

        /**
         * Set only by builder configuration; startForResult checks fragmentSupport_ first, then
         * this field.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of precedence is support fragment, then platform fragment with lastOptions,
            // then an Activity context through ActivityCompat, and otherwise plain startActivity,
            // which ignores requestCode, so no result is delivered.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain a follow-up step on the same context.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Passing this subclass as the target class makes the intent launch the wired-up
            // activity rather than its parent.
            super(context, EstateTransactHistoryActivity_.class);
        }

    }

}
