/*
 * Wraps the layout-list activity so that its view fields get bound and its UI-facing methods
 * become thread-aware. During onCreate a per-instance notifier is installed and this object
 * registers with it. The later setContentView call fires that notifier, which looks up the title
 * and error views by id and then calls initViews. Each overridden display method checks whether it
 * is on the main thread: if so it runs the parent method directly, and otherwise it posts the call
 * to the UI thread. The nested builder prepares an intent for this activity and starts it from a
 * support fragment, a fragment or a context.
 */
package com.fenralia.haofang.business.xf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PanoLayoutListActivity_
    extends PanoLayoutListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that every setContentView overload fires. onViewChanged is reached
     * through it only after this activity has registered during onCreate.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current static one and returns
        // whatever was current before. That way the registration on the next line attaches to this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier once the parent's onCreate is done, so listeners that
        // other objects register later do not land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields are still null while the
        // parent's onCreate runs. This call triggers onViewChanged, which binds them and calls
        // initViews.
        setContentView(R.layout.activity_pano_layout_list);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so app is already set when the parent's onCreate
        // executes.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has attached the layout lets the id lookups in onViewChanged
        // find the new views. All three overloads do this, so any setContentView call rebinds the
        // fields and runs initViews again.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong pairing of id and type fails with ClassCastException
        // where the result is assigned. An id that is not in the layout yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the current layout has no view with that id, and each cast
        // assumes the view with that id has the named type.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backButton = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        pageLabelView = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        pageErrorLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.page_data_error_fl));
        // initViews runs only after all four fields are assigned, though any of them may be null
        // if its id was missing.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int progress, final String... msg) {
        // On the main thread the parent method runs immediately and synchronously. From any other
        // thread it is queued, and this call returns before the UI changes. Every override from
        // here through showLayoutList follows this same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(progress, msg);
        } else {
            // runTask with an empty id and zero delay queues the runnable for the main thread. The
            // arguments are captured by reference, so if the caller later changes a passed array
            // or object, the queued call sees the change.
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        // The qualified super call is needed because inside the anonymous Runnable
                        // a bare super would refer to Runnable's superclass, not to the parent
                        // activity.
                        PanoLayoutListActivity_.super.showHouseLoadingProgress(progress, msg);
                    }

                },
                0);
        }
    }

    @Override
    public void renderViewVisble(final View v, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, visible);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.renderViewVisble(v, visible);
                    }

                },
                0);
        }
    }

    @Override
    public void showLoadingProgress(final int progress, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(progress, msg);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.showLoadingProgress(progress, msg);
                    }

                },
                0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity target) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(target);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.showLoadingHouseProgress(target);
                    }

                },
                0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity target, final int progress, final String... msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(target, progress, msg);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.showLoadingProgress(target, progress, msg);
                    }

                },
                0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.closeLoadingProgress();
                    }

                },
                0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity target) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(target);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.closeLoadingProgress(target);
                    }

                },
                0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.showToast(msg, duration);
                    }

                },
                0);
        }
    }

    /**
     * Both dialog overloads pass their listeners through unchanged. When called off the main
     * thread, the dialog appears only once the queued task runs, so it is not necessarily showing
     * when the call returns.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickListener);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.showWarningDialog(title, message, onClickListener);
                    }

                },
                0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negitiveListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener, negitiveListener);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.showWarningDialog(title, message, positiveListener, negitiveListener);
                    }

                },
                0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negitiveListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveListener, negitiveListener);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.showWarningDialogHaj(title, message, positiveListener, negitiveListener);
                    }

                },
                0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.closeWarningDialog();
                    }

                },
                0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.showPageErrorFragment();
                    }

                },
                0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.closePageErrorFragment();
                    }

                },
                0);
        }
    }

    /**
     * When posted from a background thread, onUiFinish runs only after the tasks already queued
     * ahead of it on the main looper.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.onUiFinish();
                    }

                },
                0);
        }
    }

    @Override
    void showLayoutList(final ArrayList<LayoutBean> layoutBeen) {
        // The list reference is handed over as is. When the call is queued, the parent reads the
        // list only later, so any change made to it in between is what gets shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLayoutList(layoutBeen);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {


                    @Override
                    public void run() {
                        PanoLayoutListActivity_.super.showLayoutList(layoutBeen);
                    }

                },
                0);
        }
    }

    /**
     * Builds an intent whose target is this activity class. startForResult decides which component
     * launches it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PanoLayoutListActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch precedence: a support fragment is tried first, then a framework fragment,
            // then an Activity context. The support-fragment path passes no launch options.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive a result, so the request code and options go
                    // through ActivityCompat here.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Any other context cannot deliver a result, so the request code is
                        // dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever launch path was taken, wrapping the builder's context for
            // follow-up calls.
            return new PostActivityStarter(context);
        }

        /**
         * Starts with the caller's context and this activity as target class.
         */
        protected IntentBuilder_(Context context) {
            // Passes this subclass rather than the parent, so the launched instance gets the view
            // binding and the thread-aware overrides above.
            super(context, PanoLayoutListActivity_.class);
        }

    }

}
