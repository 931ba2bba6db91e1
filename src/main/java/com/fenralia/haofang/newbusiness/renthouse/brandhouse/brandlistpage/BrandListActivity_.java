/*
 * A subclass of BrandListActivity, registered under a router path, that binds its views, injects
 * the app instance and sends UI calls to the main thread. onCreate makes this instance's notifier
 * current, registers the activity as a listener, sets app, runs the parent onCreate and then puts
 * back the previous notifier. It sets the default layout if no list view was bound. Every
 * setContentView overload fires onViewChanged, which looks up the title view and the list and then
 * calls init_. Each UI override runs the parent method at once on the main thread and posts it
 * through UiThreadExecutor otherwise. IntentBuilder_ builds and starts intents for this class.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistpage;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ARouter navigation to this path opens this subclass, not the plain BrandListActivity.
 */
@Route(path = "/apartment/list")
public final class BrandListActivity_
        extends BrandListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that collects the view-changed listener registered during onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in initInjections goes to it;
        // the notifier it replaces is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so app is already set when the parent's onCreate uses it.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations are not routed into this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Still null means no layout containing the list was bound during super.onCreate; setting
        // the default layout here binds the views through onViewChanged.
        if (mBrandListRecyclerView == null) {
            setContentView( R.layout.activity_brands_list);
        }
    }

    private void initInjections(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is viewChangedNotifier_ at this
        // point.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the id is missing from the layout, leaving the field
        // null.
        mPaTitleView = ((PaTitleView) hasViews.findViewById(R.id.layout_pa_title));
        mBrandListRecyclerView = ((RecyclerView) hasViews.findViewById(R.id.brand_list_rl));
        // Runs after both fields are assigned, and again on every later setContentView.
        init_();
    }

    @Override
    public void showHouseLoadingProgress(final int style, final  String...params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(style,params);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified BrandListActivity_.super is needed because inside the
                    // anonymous Runnable a bare super would refer to Object.
                    BrandListActivity_.super.showHouseLoadingProgress(style,params);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int mode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, mode);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.renderViewVisble(view,mode);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int style, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(style,params);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.showLoadingProgress(style,params);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity self) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(self);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.showLoadingHouseProgress(self);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity self, final int style, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(self,style,params);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.showLoadingProgress(self,style,params);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity self) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(self);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.closeLoadingProgress(self);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String str, final int listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(str,listener);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.showToast(str,listener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String s, final String i, final DialogInterface.OnClickListener j) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(s,i,j);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.showWarningDialog(s,i,j);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String s, final String i, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(s,i,listener,cancelListener);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.showWarningDialog(s,i,listener,cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String s, final String i, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(s,i,listener,cancelListener);
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.showWarningDialogHaj(s,i,listener,cancelListener);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        }else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandListActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds an intent aimed at BrandListActivity_ and starts it in the way the caller's context
     * allows.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        protected IntentBuilder_(Context context) {
            // Starts with the caller's context and this activity's class.
            super(context, BrandListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order: support fragment first, then framework fragment, then an Activity
            // context with a result request.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // lastOptions is passed as the options bundle.
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(
                                ((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for post-start steps on the same context.
            return new PostActivityStarter(context);
        }

    }

}
