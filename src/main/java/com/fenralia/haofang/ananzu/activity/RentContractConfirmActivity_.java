/*
 * Binds and drives the rent contract confirmation screen on top of its parent class. onCreate
 * makes viewChangedNotifier_ the current notifier while init_ and the parent's onCreate run, so
 * this object is registered as its listener. Then setting the layout fires onViewChanged, which
 * fills the inherited view fields, attaches click handlers wrapped in NBS trace calls, and calls
 * setupViews. Most overridden UI methods run the parent's version at once on the main thread, and
 * otherwise post it there with zero delay. bindContractData, onConfirmAction and onSignFinished
 * post even when called on the main thread. IntentBuilder_ starts this screen from a fragment, an
 * activity or a plain context.
 */
package com.fenralia.haofang.ananzu.activity;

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

public final class RentContractConfirmActivity_
        extends RentContractConfirmActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance: init_ registers this activity on it, and each setContentView
     * overload fires it so the view fields get bound.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that registerOnViewChangedListener in init_
        // lands on this instance's notifier. Without the swap, onViewChanged would never be called
        // and every view field would stay null. The previous notifier is put back before
        // setContentView, so later registrations are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must come after init_ has registered the listener, because the overridden
        // setContentView below fires the notifier and only registered listeners get onViewChanged.
        setContentView(R.layout.activity_rent_contract_confirm);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This is assigned before the parent's onCreate runs, so the parent's setup can already
        // use app.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires only after the parent has installed the content, so findViewById can
        // reach the new views. A second setContentView call binds the fields again, replaces the
        // listeners and calls setupViews again.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. If a caller assigns the result to a mismatched type, a
        // ClassCastException is thrown at that assignment and not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id, and the field is then left null. The
        // casts only fail when a view of a different class has that id.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        iconAcknowledge = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_acknowledge_activity_rent_contract_confirm));
        iconInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_info_activity_rent_contract_confirm));
        ownerText = ((TextView) hasViews.internalFindViewById(R.id.tv_renter_activity_rent_contract_confirm));
        tenantText = ((TextView) hasViews.internalFindViewById(R.id.tv_tenant_activity_rent_contract_confirm));
        mediatorText = ((TextView) hasViews.internalFindViewById(R.id.tv_mediator_activity_rent_contract_confirm));
        communityNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_community_name_activity_rent_contract_confirm));
        communityAddressText = ((TextView) hasViews.internalFindViewById(R.id.tv_community_address_activity_rent_contract_confirm));
        communityBuildingText = ((TextView) hasViews.internalFindViewById(R.id.tv_community_building_activity_rent_contract_confirm));
        rentText = ((TextView) hasViews.internalFindViewById(R.id.tv_rent_activity_rent_contract_confirm));
        payMethodText = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_method_activity_rent_contract_confirm));
        dateText = ((TextView) hasViews.internalFindViewById(R.id.tv_date_activity_rent_contract_confirm));
        durationText = ((TextView) hasViews.internalFindViewById(R.id.tv_duration_activity_rent_contract_confirm));
        // These two are kept as plain View with no cast, so any view type in the layout is
        // accepted.
        buttonsLayout = hasViews.internalFindViewById(R.id.layout_buttons_activity_rent_contract_confirm);
        mediatorLayout = hasViews.internalFindViewById(R.id.layout_mediator_activity_rent_contract_confirm);
        acceptButton = ((LinearLayout) hasViews.internalFindViewById(R.id.btn_accept_activity_rent_contract_confirm));
        // contractPageView is only stored and gets no click handler here. The clickable contract
        // view is the separate id looked up below.
        contractPageView = ((TextView) hasViews.internalFindViewById(R.id.tv_contract_page_activity_rent_contract_ji));
        contractPageLockView = ((TextView) hasViews.internalFindViewById(R.id.tv_contract_page_activity_rent_contract_confirm_lock));
        // These two views are held only in locals because they are needed just to attach click
        // handlers.
        View view_reject = hasViews.internalFindViewById(R.id.btn_reject_activity_rent_contract_confirm);
        View view_contract = hasViews.internalFindViewById(R.id.tv_contract_page_activity_rent_contract_confirm);
        // Each listener is attached only if its view exists, so a layout without one of these ids
        // does not crash.
        if (acceptButton!= null) {
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trace engine is told when the click begins and ends, so that timing
                    // covers the handler call in between.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onAcceptButtonClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_reject!= null) {
            view_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onRefuseButtonClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (iconAcknowledge!= null) {
            iconAcknowledge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onAgreeToggleClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_contract!= null) {
            view_contract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onShowContractClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (contractPageLockView!= null) {
            contractPageLockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onIntelligentContractClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // This runs last, after every field is assigned and every handler is attached, so
        // setupViews can rely on both.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int n, final String... strings) {
        // Calls on the main thread run synchronously. Calls from other threads are posted, so the
        // caller returns before the parent's method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(n, strings);
        } else {
            // A zero delay still goes through the main looper queue, so the task runs after
            // messages already pending there.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The Outer.super form calls the parent's implementation from inside the
                    // anonymous Runnable. A plain call would re-enter this override.
                    RentContractConfirmActivity_.super.showHouseLoadingProgress(n, strings);
                }
            }, 0L);
        }
    }

    /**
     * This has the same thread rule as the method above. The view and n are captured as finals and
     * passed on unchanged.
     */
    @Override
    public void renderViewVisble(final View view, final int n) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, n);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.renderViewVisble(view, n);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int n, final String... strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(n, strings);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.showLoadingProgress(n, strings);
                }
            }, 0L);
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
                    RentContractConfirmActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int n, final String... strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, n, strings);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.showLoadingProgress(activity, n, strings);
                }
            }, 0L);
        }
    }

    /**
     * Posted tasks run in post order, so a show followed by a close from the same background
     * thread also runs show first.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    /**
     * The activity argument is passed through unchanged to the parent, either directly or inside
     * the posted task.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * When called off the main thread, the toast text and duration are captured as finals and used
     * once the task runs.
     */
    @Override
    public void showToast(final String string, final int n) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(string, n);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.showToast(string, n);
                }
            }, 0L);
        }
    }

    /**
     * Both strings and the listener are captured as finals and passed on as given. This overload
     * takes a single listener.
     */
    @Override
    public void showWarningDialog(final String s, final String s1, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(s, s1, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.showWarningDialog(s, s1, onClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String s, final String s1, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(s, s1, onClickListener, onClickListener1);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.showWarningDialog(s, s1, onClickListener, onClickListener1);
                }
            }, 0L);
        }
    }

    /**
     * This follows the same thread rule as showWarningDialog, using the parent's
     * showWarningDialogHaj with two listeners.
     */
    @Override
    public void showWarningDialogHaj(final String s, final String s1, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(s, s1, onClickListener, onClickListener1);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.showWarningDialogHaj(s, s1, onClickListener, onClickListener1);
                }
            }, 0L);
        }
    }

    /**
     * This follows the same thread rule, so a close posted from a background thread runs after any
     * dialog show already posted.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * The error fragment change is made on the main thread, either directly or by a post.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.showPageErrorFragment();
                }
            }, 0L);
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
                    RentContractConfirmActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * The same thread check applies: the parent's onUiFinish runs directly on the main thread and
     * is posted otherwise.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RentContractConfirmActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * This always posts, even from the main thread. A main-thread caller returns before the
     * parent's bindContractData runs, so code right after the call sees the views unbound.
     */
    @Override
    void bindContractData() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RentContractConfirmActivity_.super.bindContractData();
            }
        }, 0L);
    }

    /**
     * The parent's confirm action is always deferred to a later main-looper turn, whatever thread
     * calls it.
     */
    @Override
    void onConfirmAction() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RentContractConfirmActivity_.super.onConfirmAction();
            }
        }, 0L);
    }

    /**
     * _sign is captured as a final so the deferred parent call sees the value passed at call time.
     */
    @Override
    void onSignFinished(final boolean _sign) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RentContractConfirmActivity_.super.onSignFinished(_sign);
            }
        }, 0L);
    }

    /**
     * Builds intents aimed at this class, which sets up the view binding and the main-thread
     * posting, instead of at the parent.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<RentContractConfirmActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        /**
         * Context and class start as the given context and this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, RentContractConfirmActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start origin is chosen in this order: support fragment (lastOptions is not
            // passed), platform fragment, activity through ActivityCompat, then plain
            // startActivity. The last path drops requestCode, so no result comes back.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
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
            // The returned starter wraps the builder's context, whichever path started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
