/*
 * Extends MyMoneyActivity and is registered under the @Route path /userCenter/myWallet, so it can
 * be opened by that path instead of by class. onCreate installs a private OnViewChangedNotifier
 * around super.onCreate so that this activity registers as its listener, and then inflates
 * activity_my_money. Every setContentView overload fires onViewChanged, which binds the amount,
 * bank-card and withdrawal views, attaches three click handlers (add bank card, withdraw, bank
 * list) and calls initViews. Each UI-facing override runs the parent's method at once on the main
 * thread and posts it there from other threads, and loadData is moved to a background executor.
 * IntentBuilder_ starts this class, with or without a result.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.hfb.HfbHelpInfo;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The path string is the key a router uses to find this class; renaming it breaks callers that
 * open the wallet by path.
 */
@Route(path = "/userCenter/myWallet")
public final class MyMoneyActivity_
    extends MyMoneyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it is current only during init_ and super.onCreate, and every
     * setContentView overload fires it so the view fields are rebound after each content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The old notifier is kept so it can be put back; registerOnViewChangedListener in init_
        // attaches to whichever notifier is current, so init_ must run after this swap.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // Runs before the layout exists, so addBankCardLl, bankInfoLl and the other bound fields
        // are still null inside super.onCreate.
        super.onCreate(savedInstanceState);
        // Restored before inflating; the setContentView call below fires viewChangedNotifier_
        // directly and does not need it to be current.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView, which binds the views and
        // runs initViews.
        setContentView(R.layout.activity_my_money);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the parent can already use app inside its own onCreate.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set means onViewChanged looks up ids in the new
        // hierarchy; a second content change rebinds every field, attaches fresh listeners and
        // calls initViews again.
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
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched T surfaces as ClassCastException only where the result is
        // used, and an unknown id yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null when the layout lacks the id; the casts to PaTitleView, TextView
        // and LinearLayout throw ClassCastException if the view has another type.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        amountTv = (TextView) hasViews.internalFindViewById(R.id.my_money_amount_tv);
        amountUnitTv = (TextView) hasViews.internalFindViewById(R.id.my_money_amount_unti_tv);
        moreTv = (TextView) hasViews.internalFindViewById(R.id.my_money_more_tv);
        addBankCardLl = (LinearLayout) hasViews.internalFindViewById(R.id.my_money_add_bank_card_ll);
        addBankCardIconTv = (TextView) hasViews.internalFindViewById(R.id.my_money_add_bank_card_icon_tv);
        addBankCardContentTv = (TextView) hasViews.internalFindViewById(R.id.my_money_add_bank_card_content_tv);
        bankInfoLl = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bank_info);
        withdrawalTv = (TextView) hasViews.internalFindViewById(R.id.my_money_withdrawal_tv);
        // These two are kept only as locals because they are used only to attach click listeners
        // below.
        View view_my_money_tixian_rl = hasViews.internalFindViewById(R.id.my_money_tixian_rl);
        View view_tv_bank_list = hasViews.internalFindViewById(R.id.tv_bank_list);
        // addBankCardLl is both a field and a click target; the null check means a layout without
        // it leaves the field null and adds no handler.
        if (addBankCardLl != null) {
            addBankCardLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NBSEventTraceEngine enter and exit wrap each handler so the click is traced
                    // around the call into the parent.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyMoneyActivity_.this.onAddBankCardClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Withdraw click is wired only when my_money_tixian_rl exists in the layout.
        if (view_my_money_tixian_rl != null) {
            view_my_money_tixian_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyMoneyActivity_.this.onWithdrawClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Bank-list click goes to onBankListClick; tv_bank_list is looked up as a plain View, so
        // any view type with that id works.
        if (view_tv_bank_list != null) {
            view_tv_bank_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MyMoneyActivity_.this.onBankListClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called after all fields and listeners are set, so initViews sees the bound views (null
        // only where the layout lacks an id).
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... msgList) {
        // Pattern used by every override below: on the main thread the parent method runs
        // synchronously; elsewhere it is posted with zero delay and the caller returns before the
        // UI changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, msgList);
        } else {
            // The Runnable captures the final arguments as they are; msgList is the caller's
            // array, not a copy, so later changes to it before the task runs show up in the posted
            // call.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call runs the parent's body and skips this override's
                    // thread check.
                    MyMoneyActivity_.super.showHouseLoadingProgress(resId, msgList);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View ptr, final int showType) {
        // ptr is held by the posted task until it runs, so a view passed from a background thread
        // is changed after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(ptr, showType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.renderViewVisble(ptr, showType);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... msgList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, msgList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.showLoadingProgress(resId, msgList);
                }
            }, 0);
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
                    MyMoneyActivity_.super.showLoadingHouseProgress(context);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... msgList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, msgList);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.showLoadingProgress(activity, resId, msgList);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Calls on the main thread run at once while others wait in the queue, so a close
            // posted from a background thread can land after a later show made on the main thread.
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.closeLoadingProgress();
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
                    MyMoneyActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String text, final int time) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, time);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.showToast(text, time);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content,
                                  final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.showWarningDialog(title, content, onClickListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content,
                                  final DialogInterface.OnClickListener rightListener,
                                  final DialogInterface.OnClickListener leftListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both listeners go into the same posted task, so the dialog is built with exactly the
            // pair the caller passed.
            super.showWarningDialog(title, content, rightListener, leftListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.showWarningDialog(title, content, rightListener, leftListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content,
                                     final DialogInterface.OnClickListener rightListener,
                                     final DialogInterface.OnClickListener leftListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, rightListener, leftListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.showWarningDialogHaj(title, content, rightListener, leftListener);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Goes through the same switch as the show calls, so a close from a background thread
            // is queued behind any show already posted.
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.closeWarningDialog();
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
                    MyMoneyActivity_.super.showPageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread this takes effect before the method returns; from other threads,
            // only once the posted task runs.
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.closePageErrorFragment();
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
                    MyMoneyActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Protected here: subclasses and this package can hand HFBInfo to the parent's updateHfbInfo
     * from any thread.
     */
    @Override
    protected void updateHfbInfo(final HFBInfo hfbInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateHfbInfo(hfbInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.updateHfbInfo(hfbInfo);
                }
            }, 0);
        }
    }

    @Override
    public void showOpenAccountDialog() {
        // Takes no arguments, so the posted task carries only the call itself; from a background
        // thread the dialog appears after this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOpenAccountDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.showOpenAccountDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showHelpInfo(final HfbHelpInfo hfbHelpInfo) {
        // The HfbHelpInfo reference is captured as is, not copied, and is read by the parent when
        // the task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHelpInfo(hfbHelpInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MyMoneyActivity_.super.showHelpInfo(hfbHelpInfo);
                }
            }, 0);
        }
    }

    /**
     * Package-private like loadData; because the post happens even on the main thread, code right
     * after a main-thread call still sees the previous bank info.
     */
    @Override
    void setBankInfo(final BankInfoEntity bankInfoEntity) {
        // always posted to the UI thread, even when already on it
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MyMoneyActivity_.super.setBankInfo(bankInfoEntity);
            }
        }, 0);
    }

    @Override
    void loadData() {
        // Returns at once; the parent's loadData runs on a BackgroundExecutor thread, so any view
        // changes it makes must go through the main-thread overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MyMoneyActivity_.super.loadData();
                } catch (Throwable e) {
                    // Any Throwable, errors included, is handed to the default uncaught exception
                    // handler instead of vanishing on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds an intent that targets MyMoneyActivity_; startForResult chooses the launcher from the
     * fields that are set.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, then platform fragment, then an Activity
            // context; only the support-fragment branch omits lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat lets the options bundle pass with the request code
                        // through one call on an Activity.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Built from context alone, whichever launcher ran above.
            return new PostActivityStarter(context);
        }

        /**
         * Protected, so only this package and subclasses can construct it directly; the target
         * class is fixed to MyMoneyActivity_.
         */
        protected IntentBuilder_(Context context) {
            super(context, MyMoneyActivity_.class);
        }

    }

}
