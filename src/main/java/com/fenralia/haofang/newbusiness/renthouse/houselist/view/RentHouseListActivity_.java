/*
 * Activity subclass registered under the route "/rentHouse/list" that binds views and click
 * handlers and forces a set of UI calls onto the main thread. onCreate installs this instance's
 * OnViewChangedNotifier around init_ and super.onCreate, so the listener registered in init_ goes
 * into that notifier. setContentView then inflates the layout and, through notifyViewChanged, runs
 * onViewChanged. That method looks up the title views, attaches the search, map and back handlers,
 * and calls afterViews last. The loading, toast, dialog, error-page and finish overrides run the
 * inherited method at once on the main thread and post it there from other threads. IntentBuilder_
 * starts this activity from a fragment or from a context.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * ARouter maps the path "/rentHouse/list" to this class, so navigating by that path opens this
 * subclass rather than RentHouseListActivity.
 */
@Route(
    path = "/rentHouse/list"
)
public final class RentHouseListActivity_
    extends RentHouseListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Every setContentView overload fires it, so onViewChanged runs against
     * the newly attached views.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
            // replaceNotifier returns the notifier that was current before the swap. It is
            // restored after super.onCreate, so registrations made while this activity is being
            // created reach only this activity's notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored. Notification still reaches
        // this activity because it goes through viewChangedNotifier_ directly, and that notifier
        // received the listener in init_.
        setContentView(R.layout.activity_rent_house_list_layout);
    }

    private void init_(Bundle savedInstanceState) {
            // Registers with whichever notifier is current, which here is viewChangedNotifier_.
            // Called outside onCreate's swap, it would register with a different notifier.
            OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned before super.onCreate runs, so it is already set during the parent's
        // creation.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each of the three overloads calls super first and notifies afterwards, so views are
        // looked up only once the new content is attached. A second setContentView call repeats
        // all the binding and calls afterViews again.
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
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the layout lacks an id. The fields are assigned unchecked
        // and may stay null, but each listener is attached only after a null check.
        mPaTitleView = ((PaTitleView) hasViews.findViewById(R.id.layout_pa_title));
        mBackView = ((TextView) hasViews.findViewById(R.id.rent_house_list_back));
        mMapView = ((TextView) hasViews.findViewById(R.id.rent_house_list_map));
        mSearchIconView = ((TextView) hasViews.findViewById(R.id.rent_house_list_title_search_icon));
        mSearchNameView = ((TextView) hasViews.findViewById(R.id.rent_house_list_title_search_name));
        // The search container is not kept in a field because only its click handler is needed.
        View view_rent_house_list_title_search = hasViews.findViewById(R.id.rent_house_list_title_search);
        if (view_rent_house_list_title_search!= null) {
            view_rent_house_list_title_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the handler, so the trace engine records
                    // both the start and the end of each click.
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The qualified this is needed because inside the anonymous listener a plain
                    // this refers to the listener.
                    RentHouseListActivity_.this.toSearch();
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (mMapView!= null) {
            mMapView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentHouseListActivity_.this.toMap();
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (mBackView!= null) {
            mBackView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
                    RentHouseListActivity_.this.goBack();
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs after all lookups and listeners, so afterViews can rely on every field bound above.
        afterViews();
    }

        /**
         * Every override below follows the same pattern. If the calling thread is the main
         * looper's thread, the inherited method runs immediately. Otherwise it is posted with an
         * empty id and a delay of 0, so it runs later on the main thread, after this method has
         * returned.
         */
        @Override
        public void showHouseLoadingProgress(final int layoutResid, final String... tips) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.showHouseLoadingProgress(layoutResid, tips);
                }
        else {
                // The tips array is captured by reference. If the caller changes its elements
                // before the posted task runs, the task sees those changes.
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        // RentHouseListActivity_.super is required because a plain super inside
                        // the Runnable would refer to the anonymous class's superclass, not
                        // RentHouseListActivity.
                        RentHouseListActivity_.super.showHouseLoadingProgress(layoutResid, tips);
            }
            }
            , 0L);
                }
        }

        @Override
        public void renderViewVisble(final View view, final int displayType) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.renderViewVisble(view, displayType);
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.renderViewVisble(view, displayType);
            }
            }
            , 0L);
                }
        }

        @Override
        public void showLoadingProgress(final int layoutResId, final String... tips) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.showLoadingProgress(layoutResId, tips);
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.showLoadingProgress(layoutResId, tips);
            }
            }
            , 0L);
                }
        }

        /**
         * The passed Activity is forwarded unchanged; this override does not replace it with this
         * activity.
         */
        @Override
        public void showLoadingHouseProgress(final Activity context) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.showLoadingHouseProgress(context);
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.showLoadingHouseProgress(context);
            }
            }
            , 0L);
                }
        }

        /**
         * This overload takes an explicit Activity in addition to the layout id and tips of the
         * two-argument version above, and forwards all three.
         */
        @Override
        public void showLoadingProgress(final Activity context, final int layoutResId, final String... tips) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.showLoadingProgress(context, layoutResId, tips);
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.showLoadingProgress(context, layoutResId, tips);
            }
            }
            , 0L);
                }
        }

        @Override
        public void closeLoadingProgress() {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.closeLoadingProgress();
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.closeLoadingProgress();
            }
            }
            , 0L);
                }
        }

        /**
         * Closes through the given Activity, unlike the no-argument overload above.
         */
        @Override
        public void closeLoadingProgress(final Activity context) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.closeLoadingProgress(context);
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.closeLoadingProgress(context);
            }
            }
            , 0L);
                }
        }

        /**
         * From a background thread the toast appears only when the main thread processes the
         * posted task.
         */
        @Override
        public void showToast(final String message, final int duration) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.showToast(message, duration);
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.showToast(message, duration);
            }
            }
            , 0L);
                }
        }

        /**
         * In this overload the first argument is a title. In the four-argument overload below the
         * first argument is the content and the second is the button text.
         */
        @Override
        public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener okClickListener) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.showWarningDialog(title, content, okClickListener);
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.showWarningDialog(title, content, okClickListener);
            }
            }
            , 0L);
                }
        }

        @Override
        public void showWarningDialog(final String content, final String btnContent, final DialogInterface.OnClickListener okClickListener, final DialogInterface.OnClickListener canelClickListener) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.showWarningDialog(content, btnContent, okClickListener, canelClickListener);
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.showWarningDialog(content, btnContent, okClickListener, canelClickListener);
            }
            }
            , 0L);
                }
        }

        /**
         * Takes both a title and a cancel listener, which neither showWarningDialog overload
         * accepts together.
         */
        @Override
        public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener okClickListener, final DialogInterface.OnClickListener canelClickListener) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.showWarningDialogHaj(title, content, okClickListener, canelClickListener);
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.showWarningDialogHaj(title, content, okClickListener, canelClickListener);
            }
            }
            , 0L);
                }
        }

        @Override
        public void closeWarningDialog() {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.closeWarningDialog();
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.closeWarningDialog();
            }
            }
            , 0L);
                }
        }

        /**
         * Off the main thread, the error page appears only after the posted task runs, so code
         * right after the call cannot assume it is already visible.
         */
        @Override
        public void showPageErrorFragment() {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.showPageErrorFragment();
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.showPageErrorFragment();
            }
            }
            , 0L);
                }
        }

        @Override
        public void closePageErrorFragment() {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.closePageErrorFragment();
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.closePageErrorFragment();
            }
            }
            , 0L);
                }
        }

        /**
         * onUiFinish is marshalled to the main thread like the display methods above, so the
         * inherited version always runs there.
         */
        @Override
        public void onUiFinish() {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        super.onUiFinish();
                }
        else {
                UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                        RentHouseListActivity_.super.onUiFinish();
            }
            }
            , 0L);
                }
        }

        /**
         * Builds an intent that targets this subclass through ActivityIntentBuilder. The
         * constructor is protected, so only this package and subclasses can create instances.
         */
        public static class IntentBuilder_
                extends ActivityIntentBuilder<RentHouseListActivity_.IntentBuilder_>
        {

                private android.support.v4.app.Fragment supportFragment;
                private Fragment fragment;

                protected IntentBuilder_(Context context) {
                        super(context, RentHouseListActivity_.class);
                }

                /**
                 * The launch target is chosen in a fixed order: the support fragment, then the
                 * framework fragment, then the context itself. The support-fragment call does not
                 * pass lastOptions. For a context that is not an Activity, plain startActivity is
                 * used, requestCode is ignored and no result comes back.
                 */
                @Override
                public PostActivityStarter startForResult(int requestCode) {
                        if (supportFragment!= null) {
                                supportFragment.startActivityForResult(intent, requestCode);
                        }
                        else {
                                if (fragment!= null) {
                                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                                }
                                else {
                                        if (context instanceof Activity) {
                                                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                                        }
                                        else {
                                                context.startActivity(intent, lastOptions);
                                        }
                                }
                        }
                        // A new PostActivityStarter is returned on every branch, wrapping the
                        // builder's context.
                        return new PostActivityStarter(context);
                }

        }

}
