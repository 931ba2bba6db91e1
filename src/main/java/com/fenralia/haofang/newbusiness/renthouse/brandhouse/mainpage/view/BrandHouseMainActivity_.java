/*
 * Subclass of the brand-apartment home screen that adds view binding, click wiring and main-thread
 * dispatch. During onCreate it registers itself with a private change notifier. The later
 * setContentView call fires that notifier, which runs onViewChanged to look up every view field,
 * attach the back and search click handlers and finally call afterViews. The overridden progress,
 * toast, dialog, error-page and renderPages methods run the parent's version directly when called
 * on the main thread, and otherwise post it to the UI thread. A nested builder creates the intent
 * that starts this screen, optionally for a result.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.common.widget.PullToRefresh;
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
 * The routing annotation lets the screen be opened by this path string as well as through the
 * nested builder, so any navigation by path must use exactly this value.
 */
@Route(path = "/apartment/home")
public final class BrandHouseMainActivity_
    extends com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view.BrandHouseMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. It receives the listener registered in init_ and is fired
     * by every setContentView overload, so view binding always follows whichever layout was set
     * last.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's one before init_, so the
        // registration inside init_ lands here rather than in whatever notifier was current.
        // Registrations made while super.onCreate runs also land here. The earlier notifier is
        // kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back leaves the static state as it was before this onCreate
        // began.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the listener is registered. Setting it before that would
        // fire an empty notifier, leaving every view field null and afterViews never called.
        setContentView(R.layout.activity_zf_brand_house_mainpage_layout_no);
    }

    /**
     * Registers this screen as the view-change listener and fills the app field from the
     * application singleton. Both happen before the parent's onCreate runs, so the parent can
     * already use app.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Once the parent has attached the layout, the notifier calls onViewChanged, so fields are
        // looked up again after any content change. The two overloads below do the same.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Each lookup returns null when the id is missing from the current layout, so any of these
     * fields may be null. All fields are assigned before afterViews runs, which is why that call
     * comes last.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.findViewById(R.id.layout_pa_title));
        backTextView = ((TextView) hasViews.findViewById(R.id.brandhouse_title_back_tv));
        contentRecyclerView = ((RecyclerView) hasViews.findViewById(R.id.brand_house_list_content));
        pageLabelView = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        categoryBar = ((CategoryBar) hasViews.findViewById(R.id.category_bar_brand_house_list));
        headerGridView = ((GridView) hasViews.findViewById(R.id.brand_list_gridview_header));
        gridViewContainer = ((LinearLayout) hasViews.findViewById(R.id.brand_gridview_llshow));
        appBarLayout = ((AppBarLayout) hasViews.findViewById(R.id.brand_list_appbar));
        pullToRefresh = ((PullToRefresh) hasViews.findViewById(R.id.pull_to_refresh));
        emptyContainer = ((LinearLayout) hasViews.findViewById(R.id.brand_detail_list_empty_tv));
        // The search container is needed only for its click handler, so it stays a local rather
        // than a field.
        View _id_bh_title_search_ll = hasViews.findViewById(R.id.bh_title_search_ll);
        // Handlers are attached only when the view exists. A layout without the back or search
        // view still binds without error and simply gets no click action.
        if (backTextView!= null) {
            backTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The handler body sits between the trace library's enter and exit calls,
                    // which record the click around the parent's onBackClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    BrandHouseMainActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (_id_bh_title_search_ll != null) {
            _id_bh_title_search_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Same tracing wrapper as the back button, here around the parent's
                    // onSearchClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    BrandHouseMainActivity_.this.onSearchClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        afterViews();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... args) {
        // The main-thread check decides between a synchronous call and a posted one. On the main
        // thread the parent method runs before this returns. From any other thread it is queued
        // with an empty task id and zero delay, so it runs later and the caller does not wait.
        // Every override below uses this same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, args);
        } else {
            // The runnable captures the varargs array reference, not a copy, so changing the array
            // after this call returns changes what the UI thread later shows.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.showHouseLoadingProgress(resId, args);
                }
            }
            , 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visbleType) {
        // Changing visibility touches a view, which Android allows only on the thread that created
        // it, so background callers are routed through the UI executor.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visbleType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.renderViewVisble(view, visbleType);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.showLoadingProgress(resId, args);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.showLoadingHouseProgress(context);
                }
            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int resId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, resId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.showLoadingProgress(context, resId, args);
                }
            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close requested from a background thread is only queued. A show then called directly
        // on the main thread can run before that queued close, so the two paths give no ordering
        // between each other.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.closeLoadingProgress();
                }
            }
            , 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.closeLoadingProgress(context);
                }
            }
            , 0);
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
                    BrandHouseMainActivity_.super.showToast(text, duration);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener onClickListener) {
        // The listener is passed through unchanged. Whichever thread called, the dialog invokes it
        // later on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, text, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.showWarningDialog(title, text, onClickListener);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String text, final DialogInterface.OnClickListener confirmOnClickListener, final DialogInterface.OnClickListener cancelOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, text, confirmOnClickListener, cancelOnClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.showWarningDialog(title, text, confirmOnClickListener, cancelOnClickListener);
                }
            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String text, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onCancelListener) {
        // Same dispatch as the other dialog overloads, passing both the confirm and cancel
        // listeners through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, text, onClickListener, onCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.showWarningDialogHaj(title, text, onClickListener, onCancelListener);
                }
            }
            , 0);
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
                    BrandHouseMainActivity_.super.closeWarningDialog();
                }
            }
            , 0);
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
                    BrandHouseMainActivity_.super.showPageErrorFragment();
                }
            }
            , 0);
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
                    BrandHouseMainActivity_.super.closePageErrorFragment();
                }
            }
            , 0);
        }
    }

    @Override
    public void onUiFinish() {
        // On a background thread this is queued like the rest, so the finish work has not happened
        // yet when the call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.onUiFinish();
                }
            }
            , 0);
        }
    }

    @Override
    void renderPages(final List<BrandHouseBeanPage> categoryList) {
        // This override is package-private like the parent's method, so only classes in this
        // package can call it. The posted task renders the same list reference it was given, so
        // edits to the list before the task runs are what get shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderPages(categoryList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    BrandHouseMainActivity_.super.renderPages(categoryList);
                }
            }
            , 0);
        }
    }

    /**
     * Builder for the intent that opens this screen. Its type parameter is the builder itself, so
     * chained setters from the base class return this type.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BrandHouseMainActivity_.IntentBuilder_>
    {

        /**
         * Optional fragment sources for the launch. When one is set, that fragment starts the
         * screen, so the result returns to that fragment rather than to the context.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        protected IntentBuilder_(Context context) {
            // Starts with the caller's context and this activity's class.
            super(context, BrandHouseMainActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in a fixed order: support fragment, then platform fragment, then
            // an Activity context, then any other context. Only the last path drops the request
            // code, since a plain Context cannot receive results. For example, with both fragments
            // null, an Activity context and requestCode 7, ActivityCompat starts the screen and
            // that Activity later receives 7 with the result.
            if (fragmentSupport_ != null) {
                // This branch passes no options bundle, unlike the other three launch paths.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context starts the screen without a request code, so no
                        // result comes back on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Every branch returns a starter wrapping the same context, whichever launcher was
            // actually used.
            return new PostActivityStarter(context);
        }

    }

}
