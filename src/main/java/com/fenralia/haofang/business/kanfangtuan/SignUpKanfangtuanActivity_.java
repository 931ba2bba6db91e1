/*
 * Binds the sign-up screen's form views and click handlers once its layout is inflated, and makes
 * the UI methods it overrides from SignUpKanfangtuanActivity always run on the main thread.
 * onCreate puts this activity's own OnViewChangedNotifier in place, registers the activity with it
 * and sets app before super.onCreate, then restores the prior notifier and inflates the layout.
 * Each setContentView overload notifies, which runs onViewChanged to fill the fields, attach four
 * click handlers and call initViews. Each forwarded method runs the base body at once on the main
 * looper's thread, or else queues it through UiThreadExecutor. IntentBuilder_ starts this class
 * from a fragment or context.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * The route path resolves to this subclass, so path navigation gets the binding and thread
 * forwarding defined here.
 */
@Route(path = "/newHouse/groupSignUp")
public final class SignUpKanfangtuanActivity_
    extends SignUpKanfangtuanActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Per-activity notifier. The listener registered in init_ is attached to it, so only this
     * activity's setContentView triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before super.onCreate so app and the listener exist while the base onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Uses the overriding setContentView, so all view fields are null until this line triggers
        // onViewChanged.
        setContentView(R.layout.activity_sign_up_kft);
    }

    /**
     * Registers with the current static notifier, which is this activity's only because onCreate
     * swapped it in just before the call.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows the layout change so lookups succeed. Calling any overload again
        // repeats the binding, re-attaches the listeners and re-runs initViews.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A mismatched view type surfaces at the caller's cast, or at the
        // field assignment where the type is inferred.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for an id missing from the layout. The field is overwritten with
        // that null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        getVerifyButton = ((Button) hasViews.internalFindViewById(R.id.btn_get_verify));
        backTextView = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        pageLabelTextView = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        lpNameTextView = ((TextView) hasViews.internalFindViewById(R.id.kft_lp_name));
        nameEditText = ((EditText) hasViews.internalFindViewById(R.id.kft_name_et));
        phoneEditText = ((EditText) hasViews.internalFindViewById(R.id.fpw_edit_phone));
        readerCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.ckb_reader));
        verifyCodeEditText = ((EditText) hasViews.internalFindViewById(R.id.edt_varify_code));
        memberCountsEditText = ((EditText) hasViews.internalFindViewById(R.id.edt_member_counts));
        // No cast appears because the generic type is inferred from the field's declared type.
        kftCountLayout = hasViews.internalFindViewById(R.id.ll_kft_count);
        statementLayout = hasViews.internalFindViewById(R.id.ll_statement);
        signUpButton = ((Button) hasViews.internalFindViewById(R.id.btn_sign_up));
        myGroupTitleLayout = hasViews.internalFindViewById(R.id.ll_title_my_group);
        peopleNumTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_people_num));
        // The statement text is only used for its click listener, so it stays local.
        View statementView = hasViews.internalFindViewById(R.id.tv_kft_statement);
        // Each listener is attached only when its view was found, so a layout without one of these
        // views still binds.
        if (getVerifyButton != null) {
            getVerifyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The tracing enter and exit calls wrap the handler. An exception in
                    // onGetVerifyClick skips the exit call.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onGetVerifyClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (statementView != null) {
            statementView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onStatementClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (backTextView!= null) {
            backTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The sign-up button's click runs onSignUpClick between the same tracing calls.
        if (signUpButton!= null) {
            signUpButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSignUpClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs after all fields are filled and all listeners attached, so base setup can use any
        // of them.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int mes, final String... messages) {
        // On the main looper's thread the base method runs synchronously. From any other thread it
        // is queued with delay 0 and this call returns first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(mes, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super call invokes the base method itself rather than looping
                    // back through this override.
                    SignUpKanfangtuanActivity_.super.showHouseLoadingProgress(mes, messages);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visi) {
        // Visibility changes from background threads are applied later, in the order they were
        // queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visi);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.renderViewVisble(view, visi);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int mes, final String... messages) {
        // The varargs array is captured by reference, so later writes to it before the task runs
        // are what the base method sees.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(mes, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.showLoadingProgress(mes, messages);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final android.app.Activity act) {
        // The given activity stays referenced by the queued task until it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(act);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.showLoadingHouseProgress(act);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final android.app.Activity act, final int mes, final String... messages) {
        // Overload with an explicit activity, forwarded with the same thread rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(act, mes, messages);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.showLoadingProgress(act, mes, messages);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close queued from a background thread runs after any show queued earlier, since both
        // go to the main thread in order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final android.app.Activity activity) {
        // Same dispatch for closing progress on a given activity.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int mes) {
        // The toast is always created on the main thread by the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, mes);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.showToast(msg, mes);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        // The dialog and its listener reach the base method only on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.showWarningDialog(title, msg, listener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        // The yes and no listeners are passed through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, yesListener, noListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.showWarningDialog(title, msg, yesListener, noListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelListener) {
        // Forwarded in the same way with the cancel listener.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, listener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.showWarningDialogHaj(title, msg, listener, cancelListener);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Dismissal is queued behind any earlier dialog show from the same thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // The error page is always shown from the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.showPageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        // Hiding the error page keeps the same order as the show requests.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // The finish hook also runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Package-private override. Clearing the form inputs from a background thread is deferred, so
     * the fields still hold their old text when the call returns.
     */
    @Override
    void clearInputs() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearInputs();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SignUpKanfangtuanActivity_.super.clearInputs();
                }
            }, 0);
        }
    }

    /**
     * Its intent targets this subclass, so an activity started through it performs the binding in
     * onCreate.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Fixes the intent's target class to this subclass.
         */
        protected IntentBuilder_(Context context) {
            super(context, SignUpKanfangtuanActivity_.class);
        }

        /**
         * Only one route is used, in the order support fragment, platform fragment, Activity
         * context, and otherwise a plain start. lastOptions is not passed on the support-fragment
         * route.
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
                        // Without an Activity there is no one to receive a result, so requestCode
                        // is ignored on this route.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a new PostActivityStarter bound to the builder's context whichever route
            // ran.
            return new PostActivityStarter(context);
        }

    }

}
