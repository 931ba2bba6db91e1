/*
 * Subclass of TxtMessageDetailActivity that fills in its app and view fields and moves its UI
 * helper calls onto the main thread. On creation it registers itself with a notifier that is
 * current only during setup, then sets the layout; each setContentView fires that notifier, which
 * calls onViewChanged to look up the title, time, content and back views, attach the back handler
 * and run afterViews. Each overridden helper runs the parent version at once on the main thread,
 * or posts it to the main thread from any other thread, so such calls return before the UI
 * changes. IntentBuilder_ starts this screen from an Activity, a Context or either kind of
 * Fragment.
 */
package com.fenralia.haofang.business.message;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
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

public final class TxtMessageDetailActivity_
    extends TxtMessageDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in init_ and is fired by each setContentView overload, so
     * view lookup reruns whenever the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replacement must be in place before init_ registers the listener, or the listener
        // would be added to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier after super.onCreate keeps this activity's registration
        // from leaking into other objects that are set up later.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so the layout is inflated before onViewChanged runs and
        // afterViews sees bound fields.
        setContentView(R.layout.activity_txtmessage_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigned before super.onCreate so the parent's onCreate can already use app.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged after the layout is attached, so findViewById can see the new views.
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

    /**
     * Entry points for opening this screen; the Fragment variants let a result come back to that
     * fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type surfaces as a ClassCastException at the
        // caller's cast in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; only mBack_tv is checked before use, and afterViews
        // still runs.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        mMessageTitle_tv = ((TextView) hasViews.internalFindViewById(R.id.message_title_tv));
        mBack_tv = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        mTitle_tv = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        mMessageTime_tv = ((TextView) hasViews.internalFindViewById(R.id.message_time_tv));
        mMessageContent_tv = ((TextView) hasViews.internalFindViewById(R.id.message_content_tv));
        if (mBack_tv!= null) {
            mBack_tv.setOnClickListener(new View.OnClickListener() {


				@Override
                public void onClick(View view) {
					// The finish call sits between the trace engine's enter and exit calls so the
					// click is recorded around the handler.
					NBSEventTraceEngine.onClickEventEnter(view,this);
                    TxtMessageDetailActivity_.this.finish();
					NBSEventTraceEngine.onClickEventExit();
                }




            });
        }
        // Called last, after every view field has been assigned.
        afterViews();
    }

    @Override
    public void showHouseLoadingProgress(final int warningId, final String... backgroundUrls) {
        // Compares the calling thread with the main looper's thread to choose between running at
        // once and posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(warningId, backgroundUrls);
        } else {
            // Posted with an empty id and zero delay, so the call runs on the next main-thread
            // turn, and the varargs array is read then, not when it was passed.
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        // Qualified super calls the parent implementation directly; calling the
                        // method on this would enter this override again.
                        TxtMessageDetailActivity_
                            .super
                            .showHouseLoadingProgress(warningId, backgroundUrls);
                    }



            },
            0);
        }
    }

    @Override
    public void renderViewVisble(final View vw, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(vw, visible);
        } else {
            // Off the main thread the visibility change on vw is deferred, so code right after the
            // call may still see the old visibility.
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.renderViewVisble(vw, visible);
                    }



            },
            0);
        }
    }

    @Override
    public void showLoadingProgress(final int warningId, final String... backgroundUrls) {
        // Same dispatch as the other helpers; the overload with an Activity argument below works
        // the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(warningId, backgroundUrls);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.showLoadingProgress(warningId, backgroundUrls);
                    }



            },
            0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity mContext) {
        // The mContext argument is captured and passed unchanged when the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(mContext);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.showLoadingHouseProgress(mContext);
                    }



            },
            0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity mContext, final int warningId, final String... backgroundUrls) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(mContext, warningId, backgroundUrls);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.showLoadingProgress(mContext, warningId, backgroundUrls);
                    }



            },
            0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // From a background thread, a close posted after a show runs after it, since both go
            // through the same main-thread queue with zero delay.
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.closeLoadingProgress();
                    }



            },
            0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity mContext) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(mContext);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.closeLoadingProgress(mContext);
                    }



            },
            0);
        }
    }

    @Override
    public void showToast(final String toastMsg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // duration is passed through unchanged to the parent's showToast.
            super.showToast(toastMsg, duration);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.showToast(toastMsg, duration);
                    }



            },
            0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String warningMsg, final DialogInterface.OnClickListener onOkBtnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The listeners run whenever the parent's dialog calls them, not when this method
            // returns.
            super.showWarningDialog(title, warningMsg, onOkBtnClickListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.showWarningDialog(title, warningMsg, onOkBtnClickListener);
                    }



            },
            0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String warningMsg, final DialogInterface.OnClickListener onOkBtnClickListener, final DialogInterface.OnClickListener onCancleBtnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Two-button variant; both listeners are captured for the posted task.
            super.showWarningDialog(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.showWarningDialog(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
                    }



            },
            0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String warningMsg, final DialogInterface.OnClickListener onOkBtnClickListener, final DialogInterface.OnClickListener onCancleBtnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same thread rule as showWarningDialog, with the parent's showWarningDialogHaj
            // behaviour.
            super.showWarningDialogHaj(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.showWarningDialogHaj(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
                    }



            },
            0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Off the main thread the dialog stays visible until the posted close runs.
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.closeWarningDialog();
                    }



            },
            0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Shown directly on the main thread, posted from any other thread.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.showPageErrorFragment();
                    }



            },
            0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Forwards to the parent the same way as showPageErrorFragment.
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.closePageErrorFragment();
                    }



            },
            0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Lets worker code signal completion safely; the parent's onUiFinish always runs on
            // the main thread.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


					@Override
                    public void run() {
                        TxtMessageDetailActivity_.super.onUiFinish();
                    }



            },
            0);
        }
    }

    /**
     * Builds the launch intent for this activity; the fragment fields decide which object starts
     * it in startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TxtMessageDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment must be
            // attached when this runs.
            super(fragment.getActivity(), TxtMessageDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TxtMessageDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checks the support fragment first, then the framework fragment, then an Activity
         * context; the support-fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so it falls back to a
                        // plain start and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so the caller can chain actions such as transition animations
            // after the start.
            return new PostActivityStarter(context);
        }

    }

}
