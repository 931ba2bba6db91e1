/*
 * Extends the mortgage application activity to bind its views, attach its click handlers and
 * register it under the route "/anjiedai/applyFor". onCreate and the setContentView overrides
 * drive a notifier that calls onViewChanged, which looks up the views, attaches listeners and then
 * runs setupViews. The base-class UI helpers are overridden to run directly on the main thread and
 * to post themselves to it from any other thread. The parent's UI-thread methods are always
 * posted. IntentBuilder_ holds the intent that opens this activity and starts it.
 */
package com.fenralia.haofang.business.mortgageloans;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;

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

@Route(path = "/anjiedai/applyFor")
public final class ApplyMortgageLoansActivity_
    extends ApplyMortgageLoansActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * A notifier owned by this instance; listeners registered while it is the current notifier are
     * told when the content view is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only around init_ and super.onCreate, so the registration
        // in init_ lands on it. The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so views are bound and setupViews runs
        // only after the base onCreate has finished.
        setContentView(R.layout.activity_apply_mortgageloans);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is taken from the application instance before super.onCreate, so the base onCreate
        // and later request methods find it set.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies after the base call, so the views rebind and
        // setupViews runs again whenever the content is replaced.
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
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails with a ClassCastException only where
        // the caller assigns it.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is an inherited field, bound here from the title layout.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        btnEvaluate = ((Button) hasViews.internalFindViewById(R.id.id_apply_evaluate));
        houseRadio = ((RadioButton) hasViews.internalFindViewById(R.id.id_apply_house));
        storeRadio = ((RadioButton) hasViews.internalFindViewById(R.id.id_apply_store));
        infoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.haj_text_info));
        // Any of these views may be missing from the layout, so a listener is attached only when
        // the lookup found the view.
        if (houseRadio!= null) {
            houseRadio.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace engine's enter and exit calls bracket the handler, so the click is
                    // recorded around onHouseTabClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplyMortgageLoansActivity_.this.onHouseTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (storeRadio!= null) {
            storeRadio.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplyMortgageLoansActivity_.this.onStoreTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (btnEvaluate!= null) {
            btnEvaluate.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApplyMortgageLoansActivity_.this.onSubmitClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // setupViews runs last because it calls infoLayout.setVisibility, which needs infoLayout
        // bound above.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int msg, final String... tip) {
        // On the main thread the base method runs at once. From any other thread it is posted to
        // the main looper with no delay and an empty id, so it runs later and the caller does not
        // wait. The helpers below follow the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(msg, tip);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call makes the runnable invoke the base implementation
                    // rather than this override, so posting does not loop back here.
                    ApplyMortgageLoansActivity_.super.showHouseLoadingProgress(msg, tip);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApplyMortgageLoansActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int msg, final String... tip) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(msg, tip);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApplyMortgageLoansActivity_.super.showLoadingProgress(msg, tip);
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
                    ApplyMortgageLoansActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int intType, final String... strArrMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, intType, strArrMsg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApplyMortgageLoansActivity_.super.showLoadingProgress(activity, intType, strArrMsg);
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
                    ApplyMortgageLoansActivity_.super.closeLoadingProgress();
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
                    ApplyMortgageLoansActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApplyMortgageLoansActivity_.super.showToast(msg, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener confirm) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, confirm);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApplyMortgageLoansActivity_.super.showWarningDialog(title, content, confirm);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener confirm, final DialogInterface.OnClickListener cancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, confirm, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApplyMortgageLoansActivity_.super.showWarningDialog(title, content, confirm, cancel);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener confirm, final DialogInterface.OnClickListener cancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, confirm, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApplyMortgageLoansActivity_.super.showWarningDialogHaj(title, content, confirm, cancel);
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
                    ApplyMortgageLoansActivity_.super.closeWarningDialog();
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
                    ApplyMortgageLoansActivity_.super.showPageErrorFragment();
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
                    ApplyMortgageLoansActivity_.super.closePageErrorFragment();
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
                    ApplyMortgageLoansActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    @Override
    void resetStoreRadio() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ApplyMortgageLoansActivity_.super.resetStoreRadio();
            }
        }, 0);
    }

    @Override
    void showStoreForm() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ApplyMortgageLoansActivity_.super.showStoreForm();
            }
        }, 0);
    }

    @Override
    void showPopupDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ApplyMortgageLoansActivity_.super.showPopupDialog();
            }
        }, 0);
    }

    @Override
    void dismissPopupDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ApplyMortgageLoansActivity_.super.dismissPopupDialog();
            }
        }, 0);
    }

    @Override
    void exitPage() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ApplyMortgageLoansActivity_.super.exitPage();
            }
        }, 0);
    }

    /**
     * Keeps the intent and the last options through ActivityIntentBuilder; startForResult chooses
     * which component starts the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ApplyMortgageLoansActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, ApplyMortgageLoansActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, then an Activity context.
            // Any other context uses startActivity, which drops requestCode, so no result comes
            // back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

}
