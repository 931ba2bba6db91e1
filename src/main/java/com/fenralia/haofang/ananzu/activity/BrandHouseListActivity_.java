/*
 * Subclass that connects BrandHouseListActivity to its layout and makes a set of methods run on
 * the main thread. onCreate installs this instance's OnViewChangedNotifier while init_ registers
 * the activity and sets app, then puts the previous notifier back and sets the content view. Every
 * setContentView override notifies, so onViewChanged looks up each view field by id and then calls
 * initViews. Each wrapped method runs its super call at once on the main looper, and otherwise
 * posts it through UiThreadExecutor with no delay. IntentBuilder_ builds the intent for this class
 * and starts it from a fragment or a context.
 */
package com.fenralia.haofang.ananzu.activity;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBean;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers this class with ARouter under the given path, so routing to that path opens this
 * subclass rather than the base class.
 */
@Route(path = "/apartment/listDeprecated")
public final class BrandHouseListActivity_
        extends BrandHouseListActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It holds the listener registered in init_ until notifyViewChanged
     * runs it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land in this instance's notifier, and restoring
        // the previous notifier afterwards leaves other objects unaffected. app is also assigned
        // before super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate. Through the override below it triggers onViewChanged, which
        // binds the fields and then runs initViews.
        setContentView(R.layout.activity_zf_brand_house_list_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads notify, so the views are bound whichever way the content is set.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException at the assignment
        // in onViewChanged.
        return (T) findViewById(id);
    }

    /**
     * Fills every view field, including mPaTitleView from the base class, before calling
     * initViews, because initViews uses those fields straight away.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        leftTitleView = ((TextView) hasViews.internalFindViewById(R.id.brand_house_list_left_tv));
        centerTitleView = ((TextView) hasViews.internalFindViewById(R.id.brand_house_list_center_tv));
        pullRefreshView = ((NewPullToRefreshView) hasViews.internalFindViewById(R.id.brand_house_list_pull_refresh));
        contentListView = ((ListView) hasViews.internalFindViewById(R.id.brand_house_list_content));
        loadMoreView = ((LinearLayout) hasViews.internalFindViewById(R.id.brand_house_list_get_more_loading));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.brand_house_list_empty_tv));
        dataErrorLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.brand_house_list_data_error_fl));
        categoryBar = ((CategoryBar) hasViews.internalFindViewById(R.id.category_bar_brand_house_list));
        initViews();
    }

    /**
     * Runs the super call inline when the caller is already on the main looper, so the effect is
     * immediate. From any other thread it is posted with zero delay and runs after the caller has
     * moved on.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String... objects) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.showHouseLoadingProgress(resId, objects);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View mView, final int visib) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.renderViewVisble(mView, visib);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... objects) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.showLoadingProgress(resId, objects);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Used by loadFilterData and loadHouseList. Either the spinner opens before the request is
     * sent, or the call is posted when made off the main thread.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.showLoadingHouseProgress(activity);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... objects) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.showLoadingProgress(activity, resId, objects);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Also reached from the network callbacks. When one of them runs off the main thread, the
     * progress closes only after that callback has returned.
     */
    @Override
    public void closeLoadingProgress() {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.closeLoadingProgress();
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.closeLoadingProgress(activity);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Wraps the toast with a duration. Calls made off the main thread show their toast later.
     */
    @Override
    public void showToast(final String toastString, final int duration) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.showToast(toastString, duration);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Both dialog overloads take their listeners as final captures, so the listeners given at call
     * time are the ones attached when the post runs.
     */
    @Override
    public void showWarningDialog(final String pTitle, final String pMessage, final DialogInterface.OnClickListener pPositiveBtnListener) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.showWarningDialog(pTitle, pMessage, pPositiveBtnListener);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String pTitle, final String pMessage, final DialogInterface.OnClickListener pPositiveBtnListener, final DialogInterface.OnClickListener pNegativeBtnListener) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.showWarningDialog(pTitle, pMessage, pPositiveBtnListener, pNegativeBtnListener);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String pTitle, final String pMessage, final DialogInterface.OnClickListener pPositiveBtnListener, final DialogInterface.OnClickListener pNegativeBtnListener) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.showWarningDialogHaj(pTitle, pMessage, pPositiveBtnListener, pNegativeBtnListener);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.closeWarningDialog();
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Showing and closing the error page follow the same rule, so a show and a close posted from
     * one thread take effect in the order they run on the main looper.
     */
    @Override
    public void showPageErrorFragment() {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.showPageErrorFragment();
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.closePageErrorFragment();
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.onUiFinish();
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Calls from the scroll listener, onCategorySelected and onHeaderRefresh come from the main
     * thread and run inline, so pageIndex and requestMode are read exactly as those methods just
     * set them. A posted call reads them when it runs instead.
     */
    @Override
   void loadHouseList() {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.loadHouseList();
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * When posted, it reads requestMode at run time, not at the moment it was called.
     */
    @Override
    void finishRefresh() {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.finishRefresh();
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * The lists are captured as they were passed. A posted render still checks isActivityFinished
     * and requestMode at run time.
     */
    @Override
    void renderHouseList(final List<BrandHouseBean> list, final List<BrandHouseBean> suggests) {
        Runnable runnable = new Runnable() {

            public void run() {
                BrandHouseListActivity_.super.renderHouseList(list, suggests);
            }
        }
                ;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    /**
     * Builds an intent for this activity. startForResult starts it from the support fragment if
     * one is set, otherwise from the framework fragment, otherwise from the context.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<BrandHouseListActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * Context and class start as the given context and this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, BrandHouseListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can receive a result. Any other context starts the
                    // activity with the plain startActivity call, and requestCode is not used.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for further calls on the same context after the start.
            return new PostActivityStarter(context);
        }

    }

}
