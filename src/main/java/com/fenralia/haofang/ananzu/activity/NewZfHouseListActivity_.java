/*
 * Concrete NewZfHouseListActivity that can be opened by route path. After each setContentView it
 * binds the title view and the map icon's click, and it wraps many base UI methods so they run on
 * the main thread whichever thread calls them. checkPublishPermission is moved to a background
 * executor. Filter data arriving through onFilterData goes through applyListFilter to reach the
 * base implementation on the main thread. IntentBuilder_ starts the activity for a result from a
 * support fragment, a framework fragment or an Activity context.
 */
package com.fenralia.haofang.ananzu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.api.entity.house.zf.ZfHouseListBaseData;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Registers this class with ARouter under the path, so it can be opened by path instead of by
 * class.
 */
@Route(path = "/rentHouse/listDeprecated")
public final class NewZfHouseListActivity_
    extends NewZfHouseListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds the listener registered during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onFilterData(ListFilterBean filterData) {
        // Delegates instead of calling super directly so the base handler runs on the main thread.
        // applyListFilter calls super.onFilterData, so this override is not entered again.
        applyListFilter(filterData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViewChangedListener runs while this instance's notifier is installed, so its
        // registration lands there. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void bindViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate runs, so the base onCreate can already use it.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after each setContentView variant, so the views exist when they are looked
        // up. Calling setContentView again rebinds them and sets the click listener again.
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
        // Unchecked cast. A wrong type fails with ClassCastException at the lookup site, and an id
        // that is not present gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if the layout has no layout_pa_title view.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.layout_pa_title));
        View view_tv_icon_map_rent_house_list = hasViews.internalFindViewById(com.fenralia.haofang.R.id.tv_icon_map_rent_house_list);
        // The click handler is attached only when the map icon exists in the layout.
        if (view_tv_icon_map_rent_house_list!= null) {
            view_tv_icon_map_rent_house_list.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The trace enter and exit calls bracket the click, and onPublishClick runs
                    // between them.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    NewZfHouseListActivity_.this.onPublishClick();
                    NBSEventTraceEngine.onClickEventExit();

                }

            }
            );
        }
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String ... resId2) {
        // On the main thread the base method runs at once and has finished when this returns. From
        // any other thread it is posted with no delay and an empty id, and this call returns
        // before the work runs. The same pattern repeats down to hideEmptyHint.
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showHouseLoadingProgress(resId, resId2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super reaches the base implementation directly from inside the
                    // Runnable.
                    NewZfHouseListActivity_ .super.showHouseLoadingProgress(resId, resId2);
                }

            }
            ,0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            // The View reference is captured, so it is held until the posted run executes.
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.renderViewVisble(view, visibility);
                }

            }
            ,0);
        }
    }

    /**
     * The varargs array is captured by reference, so a caller that changes it before a posted run
     * executes changes what is shown.
     */
    @Override
    public void showLoadingProgress(final int resId, final String ... resId2) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showLoadingProgress(resId, resId2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.showLoadingProgress(resId, resId2);
                }

            }
            ,0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.showLoadingHouseProgress(context);
                }

            }
            ,0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int resId, final String ... resId2) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showLoadingProgress(context, resId, resId2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.showLoadingProgress(context, resId, resId2);
                }

            }
            ,0);
        }
    }

    /**
     * A close requested from a background thread runs later, so the caller cannot assume the
     * progress is gone when this returns.
     */
    @Override
    public void closeLoadingProgress() {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.closeLoadingProgress();
                }

            }
            ,0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.closeLoadingProgress(context);
                }

            }
            ,0);
        }
    }

    /**
     * content and showTime are final, so the posted Runnable uses the values from this call.
     */
    @Override
    public void showToast(final String content, final int showTime) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showToast(content, showTime);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.showToast(content, showTime);
                }

            }
            ,0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positive) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showWarningDialog(title, msg, positive);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.showWarningDialog(title, msg, positive);
                }

            }
            ,0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showWarningDialog(title, msg, positive, negative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.showWarningDialog(title, msg, positive, negative);
                }

            }
            ,0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showWarningDialogHaj(title, msg, positive, negative);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.showWarningDialogHaj(title, msg, positive, negative);
                }

            }
            ,0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.closeWarningDialog();
                }

            }
            ,0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.showPageErrorFragment();
                }

            }
            ,0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.closePageErrorFragment();
                }

            }
            ,0);
        }
    }

    /**
     * Finishing work requested from a background thread is moved to the main thread in the same
     * way.
     */
    @Override
    public void onUiFinish() {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.onUiFinish();
                }

            }
            ,0);
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void renderHouseLists(final ArrayList<NewHouseZfBean> BizHouseZfList, final ArrayList<NewHouseZfBean> JHouseZfList, final NewHouseZfBean hotHouseZfBean, final int spaceCount) {
        // The lists and bean are captured by reference, so the base method sees any changes made
        // to them before a posted run executes.
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.renderHouseLists(BizHouseZfList, JHouseZfList, hotHouseZfBean, spaceCount);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.renderHouseLists(BizHouseZfList, JHouseZfList, hotHouseZfBean, spaceCount);
                }

            }
            ,0);
        }
    }

    @Override
    public void showFoundCountTip(final int foundCount) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.showFoundCountTip(foundCount);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.showFoundCountTip(foundCount);
                }

            }
            ,0);
        }
    }

    /**
     * Protected methods are wrapped too, so callers on other threads also reach the base version
     * on the main thread.
     */
    @Override
    protected void finishRefresh() {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.finishRefresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.finishRefresh();
                }

            }
            ,0);
        }
    }

    /**
     * Public entry that dispatches to the base onFilterData. It does not call this class's
     * onFilterData, which would lead back here.
     */
    public void applyListFilter(final ListFilterBean filterData) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.onFilterData(filterData);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.onFilterData(filterData);
                }

            }
            ,0);
        }
    }

    /**
     * This package-private method can be overridden because this class is in the same package as
     * its base.
     */
    @Override
    void hideEmptyHint(final ZfHouseListBaseData<NewHouseZfBean> tabDataBean) {
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.hideEmptyHint(tabDataBean);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    NewZfHouseListActivity_ .super.hideEmptyHint(tabDataBean);
                }

            }
            ,0);
        }
    }

    @Override
    void checkPublishPermission() {
        // Unlike the wrappers above, this runs the base check on a background thread with an empty
        // id, no delay and an empty serial key, so this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NewZfHouseListActivity_ .super.checkPublishPermission();
                } catch (Throwable e) {
                    // Any throwable from the check goes to the default uncaught handler for the
                    // executor's thread instead of being lost inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds an Intent aimed at this class, and startForResult picks the first starter that is
     * available.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starters are tried in order: a support fragment, then a framework fragment, then
            // an Activity context. The result goes back to the first of these that was set.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Sets the target to this subclass, so the Intent opens the class that does the view
            // binding and the thread wrapping.
            super(context, NewZfHouseListActivity_.class);
        }

    }

}
