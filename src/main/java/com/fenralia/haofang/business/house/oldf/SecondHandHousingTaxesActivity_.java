/*
 * Binds the second-hand housing taxes screen to its layout and keeps each listed UI call on the
 * main thread. onCreate installs its own OnViewChangedNotifier while the superclass creates, then
 * sets activity_esf_taxes as the content. Each setContentView overload fires that notifier, which
 * calls onViewChanged to look up the views, attach click handlers and finally run init(). The
 * overridden loading, toast, dialog, error-page and render methods run the superclass version at
 * once on the main thread and otherwise post it through UiThreadExecutor. IntentBuilder_ builds
 * the launch intent and picks which component starts it for a result.
 */
package com.fenralia.haofang.business.house.oldf;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfTaxInfoData;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecondHandHousingTaxesActivity_ extends SecondHandHousingTaxesActivity implements HasViews, OnViewChangedListener
{
    /**
     * Holds the listeners registered while this activity is being created; it fires after each
     * content view is set, so the view fields are filled only once views exist.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier routes the registration in init_, and any made
        // during super.onCreate, to this instance rather than to whichever notifier was current.
        // The previous one is put back afterwards so registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // init_ runs before super.onCreate, so the app field is already set while the superclass
        // creates.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields are still null
        // during the superclass onCreate; this call is what triggers onViewChanged.
        setContentView(R.layout.activity_esf_taxes);
    }

    /**
     * Registers this activity on the notifier that onCreate has just installed and caches the App_
     * singleton in the inherited app field.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Notifying after the base call means lookups run against the attached hierarchy; setting
     * content again rebinds every field and attaches fresh listeners.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * The cast to T is unchecked, so a view of the wrong type only fails with ClassCastException
     * where the caller casts or assigns the result.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Any lookup can yield null when the layout lacks that id, which is why each listener below is
     * attached only if its view exists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        this.loanText = ((TextView) hasViews.internalFindViewById(R.id.show_loan));
        this.taxesText = ((TextView) hasViews.internalFindViewById(R.id.show_taxes));
        this.backView = ((TextView) hasViews.internalFindViewById(R.id.back_esf));
        this.infoIcon = ((TextView) hasViews.internalFindViewById(R.id.info_icon));
        this.loanLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.loan_layout));
        this.taxesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.taxes_layout));
        this.innerLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.to_inner));
        this.addIcon = ((TextView) hasViews.internalFindViewById(R.id.add_icon));
        this.emptyText = ((TextView) hasViews.internalFindViewById(R.id.tv_empty));
        this.downPaymentText = ((TextView) hasViews.internalFindViewById(R.id.tv_shoufu));
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);// 统计点击事件
                    // Enter and Exit bracket the delegated handler so the tracing engine records
                    // exactly this click; the same wrapping is used for all four clickable views.
                    SecondHandHousingTaxesActivity_.this.onBackEsfClick();
                    NBSEventTraceEngine.onClickEventExit();// 统计点击事件结束
                }
            });
        }
        if (innerLayout != null) {
            innerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);// 统计点击事件
                    SecondHandHousingTaxesActivity_.this.onToInnerClick();
                    NBSEventTraceEngine.onClickEventExit();// 统计点击事件结束
                }
            });
        }
        if (taxesLayout != null) {
            taxesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);// 统计点击事件
                    SecondHandHousingTaxesActivity_.this.onTaxesLayoutClick();
                    NBSEventTraceEngine.onClickEventExit();// 统计点击事件结束
                }
            });
        }
        if (loanLayout != null) {
            loanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);// 统计点击事件
                    SecondHandHousingTaxesActivity_.this.onLoanLayoutClick();
                    NBSEventTraceEngine.onClickEventExit();// 统计点击事件结束
                }
            });
        }
        // init() is called last, after every view field is assigned and every listener attached,
        // so it can rely on them.
        init();
    }

    /**
     * On the main thread the superclass runs synchronously; otherwise the call is posted with an
     * empty id and zero delay and returns before the progress view appears. Every override below
     * follows this same dispatch.
     */
    @Override
    public void showHouseLoadingProgress(final int loadingMax, final String... loadingMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(loadingMax,loadingMsg);
        } else {
            // The Runnable captures the final parameters, including the varargs array itself, so
            // it sees that array's contents as they are when the task runs.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHousingTaxesActivity_.super.showHouseLoadingProgress(loadingMax,loadingMsg);
                }
            },0L);
        }
    }

    /**
     * The target view and flag are captured as given and applied on the main thread.
     */
    @Override
    public void renderViewVisble(final View target, final int flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(target,flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHousingTaxesActivity_.super.renderViewVisble(target,flag);
                }
            },0L);
        }
    }

    @Override
    public void showLoadingProgress(final int type, final String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(type,text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHousingTaxesActivity_.super.showLoadingProgress(type,text);
                }
            },0L);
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
                    SecondHandHousingTaxesActivity_.super.showLoadingHouseProgress(context);
                }
            },0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int type, final String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context,type,text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHousingTaxesActivity_.super.showLoadingProgress(context,type,text);
                }
            },0L);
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
                    SecondHandHousingTaxesActivity_.super.closeLoadingProgress();
                }
            },0L);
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
                    SecondHandHousingTaxesActivity_.super.closeLoadingProgress(context);
                }
            },0L);
        }
    }

    @Override
    public void showToast(final String msg, final int flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg,flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHousingTaxesActivity_.super.showToast(msg,flag);
                }
            },0L);
        }
    }

    /**
     * Android dialogs must be built on the main thread, so background callers get the dialog
     * posted; the click listeners pass through unchanged.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onConfirmClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title,message,onConfirmClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHousingTaxesActivity_.super.showWarningDialog(title, message, onConfirmClick);
                }
            }, 0L);
        }

    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener onConfirmClick, final DialogInterface.OnClickListener onCancelClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title,message,onConfirmClick,onCancelClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHousingTaxesActivity_.super.showWarningDialogHaj(title,message,onConfirmClick,onCancelClick);
                }
            },0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onConfirmClick, final DialogInterface.OnClickListener onCancelClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title,message,onConfirmClick,onCancelClick);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHousingTaxesActivity_.super.showWarningDialog(title,message,onConfirmClick,onCancelClick);
                }
            },0L);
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
                    SecondHandHousingTaxesActivity_.super.closeWarningDialog();
                }
            },0L);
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
                    SecondHandHousingTaxesActivity_.super.showPageErrorFragment();
                }
            },0L);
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
                    SecondHandHousingTaxesActivity_.super.closePageErrorFragment();
                }
            },0L);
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
                    SecondHandHousingTaxesActivity_.super.onUiFinish();
                }
            },0L);
        }
    }

    /**
     * When called off the main thread, the taxInfo reference is posted and rendered by the
     * superclass on the main thread, after this method has already returned.
     */
    @Override
    void renderTaxInfo(final EsfTaxInfoData taxInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderTaxInfo(taxInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SecondHandHousingTaxesActivity_.super.renderTaxInfo(taxInfo);
                }
            },0L);
        }
    }

    /**
     * The generic self type lets the inherited builder methods return IntentBuilder_, so calls can
     * be chained before a start method.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<SecondHandHousingTaxesActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * The intent is created for this subclass, so launches through the builder get the view
         * binding above.
         */
        protected IntentBuilder_(Context context) {
            super(context, SecondHandHousingTaxesActivity_.class);
        }

        /**
         * Launch priority: support fragment, then framework fragment, then an Activity context;
         * any other context starts the activity without a request code, so no result comes back.
         * For example, with an Application context requestCode is ignored and startActivity is
         * used.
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
            // The returned starter wraps the context even when a fragment did the launch.
            return new PostActivityStarter(context);
        }

    }

}
