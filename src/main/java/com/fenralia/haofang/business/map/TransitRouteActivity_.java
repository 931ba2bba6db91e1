/*
 * Wires TransitRouteActivity's annotated views and forces a set of dialog, toast, progress and
 * error-page helpers onto the main thread. onCreate makes this instance's OnViewChangedNotifier
 * current and registers the activity as a listener. After super.onCreate, setContentView inflates
 * the layout and fires the notifier. That calls onViewChanged, which looks up mPaTitleView and
 * routeListView by id and then runs setupViews. IntentBuilder_ builds the Intent that targets this
 * class and decides how to start it for a result.
 */
package com.fenralia.haofang.business.map;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransitRouteActivity_
    extends TransitRouteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier; the listener registered in init_ lands here because
     * onCreate makes it current for that call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so registerOnViewChangedListener attaches to this
        // activity's notifier. The previous notifier is restored right after super.onCreate.
        // setContentView comes last so the view-changed callback fires only after the base
        // activity is set up.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_transit_change_route);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inherited app field is filled before super.onCreate runs, so it is already set
        // during base-class creation.
        app = App_.getInstance();
    }

    /**
     * All three setContentView overloads notify only after the content is set, so the id lookups
     * in onViewChanged see the new view hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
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
        // The cast is unchecked; a wrong target type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are filled before setupViews, which depends on routeListView being non-null.
        // If the layout lacks that id, the field stays null and setupViews fails when it attaches
        // the click listener.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        routeListView = ((ListView) hasViews.internalFindViewById(R.id.change_route_list_view));
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(int resId, String... text) {
        // On the main thread the base method runs at once. From any other thread it is posted
        // through UiThreadExecutor with an empty id and zero delay, so the call returns before the
        // UI work happens. Every helper below follows this same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // A plain super here would mean the Runnable's own superclass, Object, so
                    // TransitRouteActivity_.super is needed to reach the inherited method.
                    TransitRouteActivity_.super.showHouseLoadingProgress(resId, text);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(android.view.View pView, int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(pView, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.renderViewVisble(pView, type);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(int resId, String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.showLoadingProgress(resId, text);
                }
            }, 0);
        }
    }

    /**
     * The activity argument is captured by the Runnable and used when the posted task runs, not
     * when this method is called.
     */
    @Override
    public void showLoadingHouseProgress(android.app.Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(android.app.Activity activity, int resId, String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.showLoadingProgress(activity, resId, text);
                }
            }, 0);
        }
    }

    /**
     * Off the main thread, closing is also deferred, so a show posted earlier from a worker thread
     * runs before this close in posting order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(android.app.Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * msg and duration are captured as they are now; the toast itself appears only once the posted
     * task runs.
     */
    @Override
    public void showToast(String msg, int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.showToast(msg, duration);
                }
            }, 0);
        }
    }

    /**
     * The two showWarningDialog overloads differ only by the negative-button listener and are
     * dispatched the same way.
     */
    @Override
    public void showWarningDialog(String tit, String msg, android.content.DialogInterface.OnClickListener positiveTrack) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(tit, msg, positiveTrack);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.showWarningDialog(tit, msg, positiveTrack);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(String tit, String msg, android.content.DialogInterface.OnClickListener positiveTrack, android.content.DialogInterface.OnClickListener negativeTrack) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(tit, msg, positiveTrack, negativeTrack);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.showWarningDialog(tit, msg, positiveTrack, negativeTrack);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(String tit, String msg, android.content.DialogInterface.OnClickListener positiveTrack, android.content.DialogInterface.OnClickListener negativeTrack) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(tit, msg, positiveTrack, negativeTrack);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.showWarningDialogHaj(tit, msg, positiveTrack, negativeTrack);
                }
            }, 0);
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
                    TransitRouteActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    /**
     * The error page is shown or closed on the main thread; from a worker thread the change is
     * posted, not immediate.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.showPageErrorFragment();
                }
            }, 0);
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
                    TransitRouteActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * onUiFinish is routed through the same check, so a call from a background thread takes effect
     * later on the main thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TransitRouteActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Builds an Intent whose target is TransitRouteActivity_, so a launch gets the view wiring and
     * thread handling above.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TransitRouteActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        protected IntentBuilder_(Context context) {
            super(context, TransitRouteActivity_.class);
        }

        /**
         * Launch order is support fragment, then framework fragment, then an Activity context
         * through ActivityCompat, else plain startActivity. In that last branch requestCode is
         * dropped and no result can come back, since only activities and fragments receive
         * results. The support-fragment branch also passes no options bundle, unlike the others.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned PostActivityStarter is bound to the same context used to build the
            // Intent.
            return new PostActivityStarter(context);
        }

    }

}
