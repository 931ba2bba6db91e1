/*
 * Binds CouponListActivity to the AndroidAnnotations runtime: it sets the coupon list layout,
 * looks up the view fields and runs setupViews, and routes a set of BaseActivity UI methods onto
 * the main thread. onCreate swaps in its own OnViewChangedNotifier only while init_ and
 * super.onCreate run, so the registration in init_ lands on that notifier. Every setContentView
 * overload then fires it, and onViewChanged fills the fields and calls setupViews. Each UI
 * override either calls the parent at once on the main thread or posts the same call through
 * UiThreadExecutor with no delay. IntentBuilder_ builds and starts the intent that opens this
 * class.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.coupon.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponListActivity_
        extends CouponListActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; only listeners registered while it is swapped in during onCreate end
     * up here.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current so it can be put back
        // afterwards; in between, init_ registers this activity on viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps the swap limited to init_ and super.onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies viewChangedNotifier_, so the views are
        // bound and setupViews runs before onCreate returns.
        setContentView(R.layout.activity_cashierdesk_couponlist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field from the application singleton.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has set the content, so the lookups find
        // the new views; setting content again reruns onViewChanged and therefore setupViews.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatch between the requested type and the actual view surfaces as a
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are set before setupViews, which reads redPacketList.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        redPacketList = ((RecyclerView) hasViews.internalFindViewById(R.id.rcy_red_packet_list));
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int currentPage, final String... str) {
        // Same pattern in every override below: on the main looper's thread the parent runs
        // synchronously; elsewhere the call is posted and this method returns at once, so the
        // caller cannot assume the effect has happened on return.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(currentPage, str);
        } else {
            // A delay of 0 posts the task to run as soon as the main thread reaches it.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    // Inside the anonymous Runnable a plain super would mean the Runnable's own
                    // superclass; the qualified form reaches the parent implementation and avoids
                    // re-entering this override.
                    CouponListActivity_.super.showHouseLoadingProgress(currentPage, str);
                }
            }, 0L);
        }

    }

    @Override
    public void renderViewVisble(final View view, final int isShowAuthCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, isShowAuthCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CouponListActivity_.super.renderViewVisble(view, isShowAuthCode);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final int loadHint, final String... strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(loadHint, strings);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CouponListActivity_.super.showLoadingProgress(loadHint, strings);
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
                    CouponListActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final Activity activity, final int loadHint, final String... strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, loadHint, strings);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CouponListActivity_.super.showLoadingProgress(activity, loadHint, strings);
                }
            }, 0L);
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
                    CouponListActivity_.super.closeLoadingProgress();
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
                    CouponListActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }

    }

    @Override
    public void showToast(final String msg, final int delay) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, delay);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CouponListActivity_.super.showToast(msg, delay);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialog(final String title, final String des, final DialogInterface.OnClickListener cancelOcl) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, des, cancelOcl);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CouponListActivity_.super.showWarningDialog(title, des, cancelOcl);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialog(final String title, final String des,
                                  final DialogInterface.OnClickListener cancelOcl, final DialogInterface.OnClickListener sureOcl) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, des, cancelOcl, sureOcl);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CouponListActivity_.super.showWarningDialog(title, des, cancelOcl, sureOcl);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialogHaj(final String title, final String des,
                                     final DialogInterface.OnClickListener cancelOcl, final DialogInterface.OnClickListener sureOcl) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, des, cancelOcl, sureOcl);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CouponListActivity_.super.showWarningDialogHaj(title, des, cancelOcl, sureOcl);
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
                    CouponListActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }

    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    CouponListActivity_.super.showPageErrorFragment();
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
                    CouponListActivity_.super.closePageErrorFragment();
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
                    CouponListActivity_.super.onUiFinish();
                }
            }, 0L);
        }

    }

    /**
     * Builds an intent that targets CouponListActivity_; the constructor is protected, so
     * instances come through this class or subclasses.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<CouponListActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, CouponListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: a support fragment first, then a platform fragment, then an Activity
            // context; only these three branches receive a result.
            if (fragmentSupport_!= null) {
                // The support fragment call passes no launch options, unlike the other branches.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so here the activity is
                        // started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
