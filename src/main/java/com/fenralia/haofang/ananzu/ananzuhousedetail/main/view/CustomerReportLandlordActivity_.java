/*
 * Sets up the report-landlord screen and makes its UI calls safe from any thread. In onCreate,
 * this activity registers as a listener on its own notifier, reads the "houseBean" and "chatId"
 * extras, and then runs the parent's onCreate. Setting the content view afterwards fires
 * onViewChanged, which binds every view field, wires the submit button and finally calls
 * setupViews. Each overridden dialog, toast, progress and list method runs the parent's version
 * straight away on the main thread, and otherwise posts it to the UI thread. IntentBuilder_ builds
 * an Intent aimed at this class and starts it for a result.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ReportReasonBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerReportLandlordActivity_

    extends CustomerReportLandlordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; notifyViewChanged on it is what calls
     * onViewChanged once a layout is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance the current one, so registerOnViewChangedListener in
        // init_ attaches here. It returns the notifier that was current before, so that one can be
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so app, houseDetail and chatId are already set when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that registrations made elsewhere after this point
        // don't land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this call, because the overridden setContentView is what
        // triggers onViewChanged.
        setContentView(R.layout.activity_report_landlord);
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to whichever notifier is current, which is viewChangedNotifier_ only while
        // onCreate has it installed.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * Each setContentView variant notifies after inflating, so the view fields are rebound
     * whenever the content view changes.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * The cast is unchecked; if a view has a different type than expected, the ClassCastException
     * surfaces at the assignment in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup returns null when the id is not in the current layout, and that null is
        // stored as-is in the field.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backTitleView = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        titlePageLabel = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        houseName = ((TextView) hasViews.internalFindViewById(R.id.house_name));
        housePrice = ((TextView) hasViews.internalFindViewById(R.id.house_price));
        priceUnit = ((TextView) hasViews.internalFindViewById(R.id.price_unit));
        houseAddress = ((TextView) hasViews.internalFindViewById(R.id.house_address));
        houseDescription = ((TextView) hasViews.internalFindViewById(R.id.house_description));
        houseImage = ((ImageView) hasViews.internalFindViewById(R.id.house_img));
        playerIcon = ((TextView) hasViews.internalFindViewById(R.id.img_player_icon));
        houseInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.houose_info_ll));
        reportDescription = ((EditText) hasViews.internalFindViewById(R.id.report_description));
        // The listener is attached only when the layout contains submit_btn; otherwise clicks have
        // no handler.
        View submitButton = hasViews.internalFindViewById(R.id.submit_btn);
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The tracing enter and exit calls bracket onSubmitClick, so the traced
                    // interval covers just the submit handling.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSubmitClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs last, after all fields are bound, so setupViews can rely on them.
        setupViews();
    }

    /**
     * A key is read only when the extras contain it; a missing key leaves the field with its
     * earlier value. For example, if a new intent carries only "chatId", houseDetail keeps the
     * bean from the previous intent.
     */
    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("houseBean")) {
                // The stored parcelable is cast to ZuFangDetailBean, so a different type under
                // "houseBean" throws here.
                houseDetail = ((ZuFangDetailBean) extras_.getParcelable("houseBean"));
            }
            if (extras_.containsKey("chatId")) {
                chatId = ((String) extras_.getString("chatId"));
            }
        }
    }

    /**
     * Re-reads the extras so houseDetail and chatId follow the replacement intent, subject to the
     * keep-if-missing rule in readIntentExtras.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * On the main thread the parent method runs synchronously. From any other thread,
     * UiThreadExecutor posts it with an empty id and no delay, so the call returns before it runs.
     * The parameters are final so the Runnable can capture them.
     */
    @Override
    public void showHouseLoadingProgress(final int type, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(type, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call invokes the parent's implementation, not this
                    // override, so the posted task does not check threads and post again.
                    CustomerReportLandlordActivity_.super.showHouseLoadingProgress(type, message);
                }

            }
            , 0);
        }
    }

    /**
     * Changes visibility with the same thread rule; when posted, the view and visibility values
     * captured at call time are applied later.
     */
    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.renderViewVisble(view, visibility);
                }

            }
            , 0);
        }
    }

    /**
     * Shows progress with the same thread rule; the message varargs array is captured by reference
     * and read when the task runs.
     */
    @Override
    public void showLoadingProgress(final int type, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.showLoadingProgress(type, message);
                }

            }
            , 0);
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
                    CustomerReportLandlordActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int type, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, type, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.showLoadingProgress(activity, type, message);
                }

            }
            , 0);
        }
    }

    /**
     * A close requested from a background thread is queued behind any UI tasks already posted, so
     * it cannot overtake an earlier posted show.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.closeLoadingProgress();
                }

            }
            , 0);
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
                    CustomerReportLandlordActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0);
        }
    }

    /**
     * Shows a toast with the same thread rule; when posted, the toast appears only once the main
     * thread reaches the task.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.showToast(message, duration);
                }

            }
            , 0);
        }
    }

    /**
     * The listener passed in is handed to the parent unchanged in both paths, whichever thread
     * called.
     */
    @Override
    public void showWarningDialog(final String title, final String description, final DialogInterface.OnClickListener dialogOkListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, description, dialogOkListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.showWarningDialog(title, description, dialogOkListener);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String description, final DialogInterface.OnClickListener dialogOkListener, final DialogInterface.OnClickListener dialogCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, description, dialogOkListener, dialogCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.showWarningDialog(title, description, dialogOkListener, dialogCancelListener);
                }

            }
            , 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String description, final DialogInterface.OnClickListener dialogOkListener, final DialogInterface.OnClickListener dialogCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, description, dialogOkListener, dialogCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.showWarningDialogHaj(title, description, dialogOkListener, dialogCancelListener);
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
                    CustomerReportLandlordActivity_.super.closeWarningDialog();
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
                    CustomerReportLandlordActivity_.super.showPageErrorFragment();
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
                    CustomerReportLandlordActivity_.super.closePageErrorFragment();
                }

            }
            , 0);
        }
    }

    /**
     * From a background thread, onUiFinish is deferred, so code after this call on that thread may
     * run before the parent's onUiFinish.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    /**
     * This method is package-private, unlike the public overrides above. The list reference is
     * passed along as-is, so changes made to it before a posted task runs are visible to the
     * parent.
     */
    @Override
    void setReasonList(final ArrayList<ReportReasonBean.ReasonDeailBean> reasonList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setReasonList(reasonList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CustomerReportLandlordActivity_.super.setReasonList(reasonList);
                }

            }
            , 0);
        }
    }

    /**
     * Builds the launch Intent for this activity; the type parameter lets the inherited builder
     * methods return IntentBuilder_ for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CustomerReportLandlordActivity_.IntentBuilder_>
    {

        /**
         * When set, the support fragment wins over the framework fragment and the context in
         * startForResult.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        /**
         * Passes the given context and this activity's class.
         */
        protected IntentBuilder_(Context context) {
            // Passes the given context and this activity's class.
            super(context, CustomerReportLandlordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of precedence is support fragment, then framework fragment, then the
            // context; the first one available launches the activity and receives the result.
            if (fragmentSupport_!= null) {
                // This path passes only the intent and request code; lastOptions is not forwarded.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // An Activity context launches through ActivityCompat with the request
                        // code and options, so the result returns to that activity.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the activity starts
                        // plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
