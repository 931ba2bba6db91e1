/*
 * Extends ContractDetailActivity to bind the contract detail layout's views to the base class's
 * fields, wire two click handlers, and force a set of UI methods onto the main thread. During
 * onCreate it swaps in its own OnViewChangedNotifier so the registration in initApp goes to this
 * instance, then sets the layout. Every setContentView overload fires that notifier, which calls
 * onViewChanged to look up views, attach listeners and finally call setupViews. The overridden
 * dialog, toast, progress and error-page methods run the base version directly on the main thread
 * and post it there otherwise. IntentBuilder_ starts the screen, for a result when requested.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class ContractDetailActivity_ extends ContractDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier, which is
     * inside onCreate, hear its notifications.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one so the registration in initApp lands on it; the
        // previous one is restored right after super.onCreate so registrations made later
        // elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the app field is already set when the base onCreate runs.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the base onCreate, so the base onCreate still sees every view field as
        // null; this call is what triggers onViewChanged.
        setContentView(R.layout.activity_contractdetail);
    }

    private void initApp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Each overload notifies after the layout is set, so calling any of them again rebinds all
     * view fields, re-attaches the click listeners and runs setupViews again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Unchecked cast: a view of another type at that id surfaces as a ClassCastException where the
     * result is assigned, and an id missing from the layout gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Looks up every view by id into the base class's fields; an id absent from the current layout
     * leaves its field null. Listeners are attached only to views that exist, and setupViews runs
     * last so it sees all fields already bound.
     */
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.layout_pa_title));
        landlordNameText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.landlord_name));
        customerNameText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.customer_name));
        xiaoquNameText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.xiaoqu_name));
        houseAddressText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.house_address));
        houseAlbumText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.house_album_fl));
        landlordNamePartyText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.landlord_name_party));
        phonePartyText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.phone_party));
        idCardPartyText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.id_card_party));
        customerNameSecondText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.customer_name_secondparty));
        phoneSecondText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.phone_secondparty));
        idCardSecondText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.id_card_secondparty));
        customerNameMiddText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.customer_name_middparty));
        phoneMidText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.phone_midparty));
        idCardMidText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.id_card_midparty));
        houseRentText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.house_rent));
        houseRentTypeText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.house_rent_type));
        rentBeginTimeText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.rent_begintime));
        rentTimeText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.rent_time));
        checkContractText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.check_contract));
        partyThirdNameLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.llayout_partythird_name));
        partyThirdNameText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.partythird_name));
        middPartyLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.llayout_middparty));
        rentLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.llayout_rent));
        impowerLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.act_contract_ll_impower));
        impowerStatusText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.act_contract_tv_impower_status));
        // Kept as a plain View, so no cast is applied to this lookup.
        impowerView = hasViews.internalFindViewById(com.fenralia.haofang.R.id.contrach_view_impower);
        impowerHelpText = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.act_contract_tv_impower_help));
        {
            // The click is bracketed by the trace engine's enter and exit calls, with
            // onPactBookClick run between them.
            View view = checkContractText;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ContractDetailActivity_.this.onPactBookClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }
                );
            }
        }
        {
            // Same pattern for the help text, which calls onLockHelpClick.
            View view = impowerHelpText;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ContractDetailActivity_.this.onLockHelpClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }
                );
            }
        }
        setupViews();
    }

    /**
     * Builder for the Intent that opens this activity; it relies on the intent, context and
     * lastOptions fields of ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContractDetailActivity_.IntentBuilder_>
    {

        /**
         * Two fragment slots, one per Fragment type; the first non-null one starts the activity,
         * so the result is delivered to that fragment.
         */
        private android.support.v4.app.Fragment fragment_;
        private Fragment fragment1_;

        protected IntentBuilder_(Context context) {
            super(context, ContractDetailActivity_.class);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context. Any other context gets a plain startActivity, which carries no request
         * code, so no result is delivered. Returns a PostActivityStarter on the same context.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment1_!= null) {
                    fragment1_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * The guard compares the current thread with the main looper's thread: on the main thread the
     * base method runs synchronously, otherwise it is posted with no delay and runs later, so the
     * caller returns before anything is shown. The messages array is captured by reference, so
     * changes made to it before the task runs are seen by the base call.
     */
    @Override
    public void showHouseLoadingProgress(final int progressType , final String... messages ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(progressType , messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.showHouseLoadingProgress(progressType , messages);
                }
            }, 0);
        }
    }

    /**
     * Posting matters here because view changes must happen on the main thread; the view reference
     * is held until the task runs.
     */
    @Override
    public void renderViewVisble(final View view , final int visibility ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view , visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.renderViewVisble(view , visibility);
                }
            }, 0);
        }
    }

    /**
     * Same guard; the varargs array is forwarded as is.
     */
    @Override
    public void showLoadingProgress(final int progressType , final String... messages ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(progressType , messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.showLoadingProgress(progressType , messages);
                }
            }, 0);
        }
    }

    /**
     * The activity argument is forwarded unchanged; when the call is posted, that activity may
     * have finished by the time the task runs.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity , final int progressType , final String... messages ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity , progressType , messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.showLoadingProgress(activity , progressType , messages);
                }
            }, 0);
        }
    }

    /**
     * Main-thread calls run at once while background calls queue, so a close made on the main
     * thread can run before a show still queued from a background thread.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    /**
     * Toasts and dialogs follow the same guard, which lets callers on worker threads use them
     * directly.
     */
    @Override
    public void showToast(final String string , final int duration ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(string , duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.showToast(string , duration);
                }
            }, 0);
        }
    }

    /**
     * Dialog arguments are final so the posted task can pass them to the base method unchanged.
     */
    @Override
    public void showWarningDialog(final String title , final String content , final android.content.DialogInterface.OnClickListener okListener ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title , content , okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.showWarningDialog(title , content , okListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title , final String content , final android.content.DialogInterface.OnClickListener okListener , final android.content.DialogInterface.OnClickListener cancelListener ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title , content , okListener , cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.showWarningDialog(title , content , okListener , cancelListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title , final String content , final android.content.DialogInterface.OnClickListener okListener , final android.content.DialogInterface.OnClickListener cancelListener ) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title , content , okListener , cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.showWarningDialogHaj(title , content , okListener , cancelListener);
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
                    ContractDetailActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    /**
     * Error-page show and close use the same guard, so they follow the same ordering rule as the
     * progress methods.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.showPageErrorFragment();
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
                    ContractDetailActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    /**
     * Routed the same way, so the base onUiFinish body always executes on the main thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    ContractDetailActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Unlike the guarded methods, this always posts, even from the main thread, so the base
     * binding runs after the current main-thread work completes instead of inside the caller.
     */
    @Override
    void bindContractDetail() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContractDetailActivity_.super.bindContractDetail();
            }
        }, 0);
    }

}
