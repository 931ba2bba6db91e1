/*
 * Wires the brand hall list screen as a subclass of BrandHallListActivity, registered under the
 * ARouter route "/newHouse/brand/list". onCreate sets the app reference and runs the parent's
 * creation while this instance's notifier is temporarily installed, then inflates
 * activity_brand_hall_list. That content change notifies onViewChanged, which assigns the view
 * fields and then calls onViewsReady to start loading. The parent's UI helpers are overridden so
 * they run on the main thread, posting through UiThreadExecutor when called from another thread.
 * IntentBuilder_ starts the screen for a result from a fragment or a context.
 */
package com.fenralia.haofang.newbusiness.brandhall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.ScrollToTopView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
@Route(path = "/newHouse/brand/list")
public final class BrandHallListActivity_ extends BrandHallListActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_, and each setContentView overload below fires it.
     */
    private final OnViewChangedNotifier mOnViewChangedNotifier_= new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is the static current one. Otherwise onViewChanged
        // would be registered elsewhere and onViewsReady would never run.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(mOnViewChangedNotifier_);
        init_(savedInstanceState);
        // app is assigned before this call, so the parent's onCreate can already use it.
        super.onCreate(savedInstanceState);
        // Put back so that later registrations don't reach this activity.
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
        // This call leads to onViewChanged and so starts the brand list request.
        setContentView(R.layout.activity_brand_hall_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Each overload notifies after the hierarchy changes. Calling any of them again rebinds the
     * fields and reruns onViewsReady, which sends another list request.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mOnViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mOnViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mOnViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Cast to the type the caller expects. A wrong view type for an id fails where the result
        // is cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. onViewsReady calls methods on
        // backIcon and scrollToTopView directly, so those two views must exist.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backIcon = ((TextView) hasViews.internalFindViewById(R.id.back_icon));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.ppg_recyclerview));
        scrollToTopView = ((ScrollToTopView) hasViews.internalFindViewById(R.id.scroll));
        noListLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.no_list_bg));
        brandTips = ((TextView) hasViews.internalFindViewById(R.id.brand_tips));
        // Called last so that every field above is assigned before loading and the back icon setup
        // begin.
        onViewsReady();
    }

    /**
     * On the main thread the parent method runs immediately. From another thread it is posted with
     * an empty id and no delay, so the caller cannot rely on its effect when the call returns.
     */
    @Override
    public void showHouseLoadingProgress(final int progressText,final  String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(progressText, title);
        } else {
            // The captured final parameters carry the values into the Runnable.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the parent method without passing through this
                    // override again.
                    BrandHallListActivity_.super.showHouseLoadingProgress(progressText, title);
                }
            }, 0L);
        }

    }

    @Override
    public void renderViewVisble(final View view,final  int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.renderViewVisble(view, visible);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final int progressText,final  String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(progressText, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.showLoadingProgress(progressText, title);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingHouseProgress(final Activity that) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(that);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.showLoadingHouseProgress(that);
                }
            }, 0L);
        }

    }

    @Override
    public void showLoadingProgress(final Activity that,final int progressText,final String... title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(that, progressText, title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.showLoadingProgress(that, progressText, title);
                }
            }, 0L);
        }

    }

    /**
     * The list's onFinal callback calls closeLoadingProgress(). If that callback arrives off the
     * main thread, this override routes the call back to it.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }

    }

    @Override
    public void closeLoadingProgress(final Activity that) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(that);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.closeLoadingProgress(that);
                }
            }, 0L);
        }

    }

    /**
     * The message and duration are forwarded unchanged.
     */
    @Override
    public void showToast(final String message,final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.showToast(message, length);
                }
            }, 0L);
        }

    }

    /**
     * The dialog listeners are handed to the parent as given. When the call is posted, the
     * Runnable holds them until it runs.
     */
    @Override
    public void showWarningDialog(final String title,final String msg,final DialogInterface.OnClickListener dialogListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, dialogListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.showWarningDialog(title, msg, dialogListener);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialog(final String title,final String msg,final DialogInterface.OnClickListener cancelListener,final DialogInterface.OnClickListener sureListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, cancelListener, sureListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.showWarningDialog(title, msg, cancelListener, sureListener);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialogHaj(final String title,final String msg,final DialogInterface.OnClickListener dialogListener,final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, dialogListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.showWarningDialogHaj(title, msg, dialogListener, cancelListener);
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
                    BrandHallListActivity_.super.closeWarningDialog();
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
                    BrandHallListActivity_.super.showPageErrorFragment();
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
                    BrandHallListActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }

    }

    /**
     * The parent's onUiFinish thus always executes on the main thread, whichever thread calls it.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BrandHallListActivity_.super.onUiFinish();
                }
            }, 0L);
        }

    }

    /**
     * Fluent builder for an Intent that targets BrandHallListActivity_. The self type keeps
     * chained calls returning IntentBuilder_.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BrandHallListActivity_.IntentBuilder_>
    {

        /**
         * Support-library fragment target. When set, it wins over fragment1_ and the context.
         */
        private android.support.v4.app.Fragment fragment_;
        /**
         * Platform fragment target, used only when fragment_ is null.
         */
        private android.app.Fragment fragment1_;

        /**
         * Starts with the caller's context and this activity as target class. startForResult uses
         * context only when neither fragment field is set.
         */
        protected IntentBuilder_(Context context) {
            super(context, BrandHallListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, platform fragment, Activity context, then any other
            // context.
            if (fragment_!= null) {
                fragment_ .startActivityForResult(intent, requestCode);
            }  else {
                if (fragment1_!= null) {
                    fragment1_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    }else {
                        // A plain context cannot deliver a result, so requestCode is ignored on
                        // this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }

            // Wraps the launching context so the caller can chain follow-up calls, such as a
            // transition.
            return new PostActivityStarter(context);
        }

    }

}
