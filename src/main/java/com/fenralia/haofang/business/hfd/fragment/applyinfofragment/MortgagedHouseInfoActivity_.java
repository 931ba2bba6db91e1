/*
 * Binds the mortgaged-house form of MortgagedHouseInfoActivity to its layout and keeps the
 * parent's UI calls on the main thread. onCreate makes its own OnViewChangedNotifier the current
 * one while init_ registers this activity as a listener and sets app, then restores the previous
 * notifier. The setContentView call that ends onCreate inflates the layout and fires the notifier,
 * which runs onViewChanged to look up view fields, attach click handlers and finally call
 * initViewsAndState. Each UI override checks the calling thread and either calls the parent at
 * once or posts the call through UiThreadExecutor. IntentBuilder_ builds the intent for this
 * activity and picks which component starts it for a result.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public final class MortgagedHouseInfoActivity_ extends MortgagedHouseInfoActivity implements HasViews, OnViewChangedListener {
    /**
     * Owned by this instance; holds the listeners registered while it is the current notifier, and
     * is fired after every setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier as the current one and returns the one
        // it displaced, so the registration in init_ lands in viewChangedNotifier_ and not in
        // another object's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the displaced notifier stops objects created after this point from registering
        // their listeners into this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this line, because binding happens only when setContentView
        // notifies; code in the parent's onCreate must not rely on them.
        this.setContentView(R.layout.activity_mortgagedhouse_info);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // viewChangedNotifier_; calling init_ outside that window would attach the listener
        // somewhere else.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.app = App_.getInstance();
    }

    /**
     * Notifying after any of the three overloads means replacing the content view rebinds every
     * field, re-attaches every click handler and runs initViewsAndState again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * The cast to T is unchecked; a view of the wrong type under an id shows up as a
     * ClassCastException at the explicit casts in onViewChanged, and a missing id yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets whatever the lookup returns, so a field is null when its id is absent
        // from the current layout; only the click-handler steps below check for null.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        houseNatureView = (TextView) hasViews.internalFindViewById(R.id.tv_mortgaged_house_nature);
        documentNumberInput = (EditText) hasViews.internalFindViewById(R.id.et_mortgaged_document_number);
        cellNameInput = (EditText) hasViews.internalFindViewById(R.id.et_mortgaged_cell_name);
        completedYearInput = (EditText) hasViews.internalFindViewById(R.id.et_mortgaged_completed_year);
        sumFloorInput = (EditText) hasViews.internalFindViewById(R.id.et_mortgaged_sum_floor);
        buildingAreaInput = (EditText) hasViews.internalFindViewById(R.id.et_mortgaged_building_area);
        siteInput = (EditText) hasViews.internalFindViewById(R.id.et_mortgaged_site);
        propertyPeopleInput = (EditText) hasViews.internalFindViewById(R.id.et_mortgaged_property_people);
        isPropertyView = (TextView) hasViews.internalFindViewById(R.id.tv_mortgaged_is_property);
        relationView = (TextView) hasViews.internalFindViewById(R.id.tv_mortgaged_relation);
        houseInfo2Layout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_mortgaged_house_info2);
        ageRangeView = (TextView) hasViews.internalFindViewById(R.id.tv_mortgaged_age_is_eighteen_sixty);
        houseInfo3Layout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_mortgaged_house_info3);
        pledgeView = (TextView) hasViews.internalFindViewById(R.id.tv_mortgaged_is_pledge);
        bankView = (TextView) hasViews.internalFindViewById(R.id.tv_mortgaged_is_bank);
        residueMoneyInput = (EditText) hasViews.internalFindViewById(R.id.et_mortgaged_residue_money);
        addressView = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        totalValueInput = (EditText) hasViews.internalFindViewById(R.id.et_total_value);
        bankLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_mortgaged_house_bank);
        moneyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_mortgaged_house_money);
        // These three views are needed only to receive click handlers, so they are kept as locals
        // instead of fields.
        View view_rl_address = hasViews.internalFindViewById(R.id.rl_address);
        View view_rl_mortgaged_house_info = hasViews.internalFindViewById(R.id.rl_mortgaged_house_info);
        View view_right_tv = hasViews.internalFindViewById(R.id.right_tv);
        if (view_rl_address != null) {
            view_rl_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler reports the click to NBSEventTraceEngine with an enter call
                    // before and an exit call after the parent's action, so the action runs inside
                    // that bracket.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MortgagedHouseInfoActivity_.this.showAddressPicker();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_rl_mortgaged_house_info != null) {
            view_rl_mortgaged_house_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MortgagedHouseInfoActivity_.this.showHouseNatureDialog();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // isPropertyView and the views after it are both bound fields and click targets; the null
        // check skips the handler when the layout lacks that view.
        if (isPropertyView != null) {
            isPropertyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MortgagedHouseInfoActivity_.this.showApplierOwnerDialog();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (relationView != null) {
            relationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MortgagedHouseInfoActivity_.this.showRelationDialog();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (ageRangeView != null) {
            ageRangeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MortgagedHouseInfoActivity_.this.showAgeRangeDialog();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (pledgeView != null) {
            pledgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MortgagedHouseInfoActivity_.this.showPledgeDialog();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (bankView != null) {
            bankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MortgagedHouseInfoActivity_.this.showBankDialog();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // A click on the view with id right_tv is what calls onSubmitClick.
        if (view_right_tv != null) {
            view_right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MortgagedHouseInfoActivity_.this.onSubmitClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, after every field is bound and every handler attached, so it can use any
        // view; it runs again on each later notification.
        initViewsAndState();
    }

    // The overrides below run the parent's UI work directly on the main thread, otherwise post it there.
    @Override
    public void showHouseLoadingProgress(final int messegeId, final String... houseInfo) {
        // The current thread is compared by identity with the main looper's thread; on the main
        // thread the parent runs before this method returns, otherwise this method returns at once
        // and the parent runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messegeId, houseInfo);
        } else {
            // A delay of 0 queues the Runnable to run as soon as the main thread is free; the
            // caller does not wait for it.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super is needed inside the anonymous Runnable to reach the
                    // parent's method, since a plain super there would mean the Runnable's own
                    // superclass.
                    MortgagedHouseInfoActivity_.super.showHouseLoadingProgress(messegeId, houseInfo);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.renderViewVisble(view, visible);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int messeId, final String... info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messeId, info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.showLoadingProgress(messeId, info);
                }
            }, 0);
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
                    MortgagedHouseInfoActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int messeId, final String... info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, messeId, info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.showLoadingProgress(activity, messeId, info);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.closeLoadingProgress();
                }
            }, 0);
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
                    MortgagedHouseInfoActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int showTime) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, showTime);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.showToast(msg, showTime);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener dialogInterface) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, dialogInterface);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.showWarningDialog(title, content, dialogInterface);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener sureListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, sureListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.showWarningDialog(title, content, sureListener, cancelListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener clickListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, clickListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.showWarningDialogHaj(title, content, clickListener, cancelListener);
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
                    MortgagedHouseInfoActivity_.super.closeWarningDialog();
                }
            }, 0);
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
                    MortgagedHouseInfoActivity_.super.showPageErrorFragment();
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
                    MortgagedHouseInfoActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    @Override
    void initAddressPicker() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.initAddressPicker();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MortgagedHouseInfoActivity_.super.initAddressPicker();
                }
            }, 0);
        }
    }

    /**
     * Builds an intent aimed at this activity; startForResult chooses the starter from the
     * fragment fields and the context.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        /**
         * When set, the matching fragment starts the activity so the result is delivered to that
         * fragment.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            // Context and target class are the given context and this activity here.
            super(context, MortgagedHouseInfoActivity_.class);
        }

        /**
         * Precedence is support fragment, then platform fragment, then context; the
         * support-fragment branch passes no options, while the other two pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // With an Activity context and no fragment set, ActivityCompat starts the activity
                // with requestCode, for example 7, so the result comes back to that activity.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // With a non-Activity context the activity is started with startActivity and
                    // lastOptions; requestCode is not passed on here.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returns a PostActivityStarter on the builder's context whichever branch started the
            // activity.
            return new PostActivityStarter(context);
        }
    }


}
