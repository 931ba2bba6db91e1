/*
 * Activity for a house-group detail screen, reached by router path, that binds its layout into
 * fields inherited from HouseGroupDetailActivity and wires click handlers. onCreate installs this
 * instance's view-changed notifier while init_ and the superclass onCreate run, then sets the
 * layout; setContentView fires the notifier, which calls onViewChanged to look up views, attach
 * listeners and finally run afterViews. IntentBuilder_ starts the screen from a support fragment,
 * a framework fragment, an Activity or a plain Context, in that priority. The remaining overrides
 * route UI calls from other threads onto the main thread and run them directly when already there.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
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

/**
 * ARouter maps this path to the subclass, so path-based navigation opens the class that performs
 * view binding and thread routing rather than the bare superclass.
 */
@Route(path = "/newHouse/groupDetail")
public final class HouseGroupDetailActivity_ extends HouseGroupDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Listeners registered while it is the current notifier are called from
     * each setContentView overload once the content view is in place.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after the notifier swap is undone. The notification goes through the
        // viewChangedNotifier_ field rather than the current notifier, so onViewChanged still
        // fires here.
        setContentView( R.layout.activity_house_gp_detail);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers against whatever notifier is current. This is correct only inside the window
        // opened in onCreate; a call from elsewhere would attach this activity to another
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field from App_ before any view binding or superclass setup
        // reads it.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Super comes first so the new hierarchy exists before listeners search it. Calling any
        // overload again re-runs onViewChanged: fields are rebound, listeners are reattached and
        // afterViews runs a second time.
        super.setContentView(layoutResID);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Unchecked cast over findViewById. It yields null for an id absent from the current layout,
     * and a mismatched type fails only where the result is assigned to a concrete type.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Fields stay null for ids the layout lacks, and each listener below is attached only when its
     * view was found. A handler method is therefore never reached through a view that is missing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mPaTitleView = ((PaTitleView) hasViews.internalFindViewById( R.id.layout_pa_title));
        this.routeTitle = hasViews.internalFindViewById( R.id.house_gp_route_title);
        this.routeListView = ((LinearLayout) hasViews.internalFindViewById( R.id.house_gp_route_listview));
        this.gpWrap = hasViews.internalFindViewById( R.id.gp_wrap);
        this.bottomContactLayout = hasViews.internalFindViewById( R.id.ll_bottom_contact);
        this.featuresLayout = hasViews.internalFindViewById( R.id.ll_features);
        this.youhuiLayout = hasViews.internalFindViewById( R.id.ll_youhui);
        this.routeDtTitle = hasViews.internalFindViewById( R.id.house_gp_route_dt_title);
        this.titleBackText = ((TextView) hasViews.internalFindViewById( R.id.title_back_tv));
        this.rightText = ((TextView) hasViews.internalFindViewById( R.id.right_tv));
        this.pageLabelText = ((TextView) hasViews.internalFindViewById( R.id.title_pagelabel_tv));
        this.numText = ((TextView) hasViews.internalFindViewById( R.id.house_gp_num));
        this.timeText = ((TextView) hasViews.internalFindViewById( R.id.house_gp_time));
        this.regionText = ((TextView) hasViews.internalFindViewById( R.id.house_gp_region));
        this.timeUnitText = ((TextView) hasViews.internalFindViewById( R.id.tv_time_unit));
        this.houseNameText = ((TextView) hasViews.internalFindViewById( R.id.house_name_tv));
        this.youhuiText = ((TextView) hasViews.internalFindViewById( R.id.house_gp_youhui_tv));
        this.favorText = ((TextView) hasViews.internalFindViewById( R.id.house_gp_favor_tv));
        this.mapSnapView = ((ImageView) hasViews.internalFindViewById( R.id.lpd_baidu_map_snap));
        // These five views are kept only as locals, because they serve solely as click targets and
        // are not stored in fields.
        View view_icon_info = hasViews.internalFindViewById( R.id.tv_icon_info);
        View layout_gatetplace = hasViews.internalFindViewById( R.id.house_gp_gatetplace_wrap);
        View layout_contact = hasViews.internalFindViewById( R.id.house_gp_contact_wrap);
        View btn_apply = hasViews.internalFindViewById( R.id.house_gp_sign_up);
        View btn_call = hasViews.internalFindViewById( R.id.ll_phone_consult);
        if (titleBackText != null) {
            titleBackText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace engine's enter and exit calls bracket the delegated handler. Each
                    // of the eight listeners repeats this pattern with a different base-class
                    // method.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseGroupDetailActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseGroupDetailActivity_.this.onRightClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_icon_info != null) {
            view_icon_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseGroupDetailActivity_.this.onIconInfoClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (mapSnapView != null) {
            mapSnapView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseGroupDetailActivity_.this.onMapSnapClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (layout_gatetplace != null) {
            layout_gatetplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseGroupDetailActivity_.this.onGatherPlaceClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (layout_contact != null) {
            layout_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseGroupDetailActivity_.this.onContactClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (btn_apply != null) {
            btn_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseGroupDetailActivity_.this.onSignUpClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (btn_call != null) {
            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HouseGroupDetailActivity_.this.onPhoneConsultClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, after every field is bound and every listener is attached, so afterViews can
        // rely on all bound fields and can replace listeners if needed.
        afterViews();
    }

    /**
     * A plain old builder class
     *
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Together with supportFragment, decides which object startForResult asks to launch the
         * activity; the support fragment wins when both are non-null.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Picks the launcher in a fixed order. Support fragment uses no options. Framework
         * fragment and an Activity context pass lastOptions with the request code. For any other
         * Context, for example an application context, plain startActivity is used and requestCode
         * is dropped, so no result ever returns to the caller.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter built on the builder's context, whichever launcher
            // path was taken.
            return new PostActivityStarter(context);
        }

        /**
         * Starts with the caller's context and this activity as target class. Without a fragment
         * set, startForResult goes through context.
         */
        protected IntentBuilder_(Context context) {
            super(context, HouseGroupDetailActivity_.class);
        }

    }

    @Override
    public void showHouseLoadingProgress(final int messageId, final String... args) {
        // Runs super directly on the main thread, so the loading view shows before this call
        // returns. From any other thread the task is queued with zero delay and the caller returns
        // at once. The varargs array is captured by reference, so changing its elements before the
        // task runs changes what is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.showHouseLoadingProgress(messageId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View targetView, final int visibility) {
        // Same thread test. From a background thread the visibility change is posted, so code
        // reading targetView's visibility right after this call may still see the old value.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(targetView, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.renderViewVisble(targetView, visibility);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int messageId, final String... args) {
        // Queued from background threads and direct on the main thread. messageId and args reach
        // the base method unchanged in both paths.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.showLoadingProgress(messageId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity argument is held by the posted runnable until the task runs, then handed to
        // the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messageId, final String... args) {
        // Overload taking an explicit activity. It follows the same direct-or-posted rule as the
        // two-argument form above.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messageId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.showLoadingProgress(activity, messageId, args);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Ordering caveat: a close requested from a worker thread is queued. If the main thread
        // calls show directly before that task runs, the show happens first and the queued close
        // then removes it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        // Overload taking an explicit activity, using the same direct-or-posted dispatch as the
        // no-argument close.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String message, final int showTime) {
        // Lets worker-thread code show a toast without touching views off the main thread. message
        // and showTime are captured as final values for the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, showTime);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.showToast(message, showTime);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // Both the dialog and the listener are handed to the base method on the main thread, so
        // listener callbacks fire there whichever thread asked.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.showWarningDialog(title, message, listener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener1) {
        // Two-listener form. Both listeners are captured together, so the posted task passes the
        // same pair the caller supplied.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, listener, listener1);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.showWarningDialog(title, message, listener, listener1);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener1) {
        // Same dispatch as showWarningDialog's two-listener form, applied to the base class's
        // alternate dialog method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, listener, listener1);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.showWarningDialogHaj(title, message, listener, listener1);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Closing from a worker thread is deferred, so a dialog may stay visible briefly after
        // this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Error-page display is posted when off the main thread, keeping fragment changes on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        // Mirror of showPageErrorFragment. When both are posted from worker threads they reach the
        // base class in the order they were queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // Finish handling is routed like the other overrides, so the base method always executes
        // on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void onUiRefresh() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiRefresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    HouseGroupDetailActivity_.super.onUiRefresh();
                }
            }, 0L);
        }
    }
}
