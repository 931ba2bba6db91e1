/*
 * Runs the new-house loan calculator screen by extending XfCalculatorActivity and wiring its
 * views. onCreate installs a per-instance view-change notifier while the parent initialises,
 * restores the previous one, then sets the layout. Every setContentView call fires onViewChanged,
 * which looks up the views, attaches click handlers for the four option rows and the calculate
 * button, and finally calls initViews. Most other overrides make the parent's UI methods run on
 * the main thread, calling them directly there and posting them from other threads. IntentBuilder_
 * builds an intent for this class and launches it from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.hfd.xfcalculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The router resolves this path to this class, so callers that navigate by path get the wired
 * subclass.
 */
@Route(path = "/calculator/newHouse")
public final class XfCalculatorActivity_
		extends XfCalculatorActivity
		implements HasViews, OnViewChangedListener
{

	/**
	 * Per-instance notifier; listeners registered while it is the current static notifier are told
	 * each time the content view changes.
	 */
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this instance's notifier the static current one and keeps the old one, so
		// registration in init_ and any registration during the parent's onCreate attach to this
		// activity.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		// init_ runs before the parent's onCreate, so app is already set when the parent
		// initialises.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restores the previous notifier so registrations made by other components afterwards do
		// not attach to this activity.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the notifier is restored; the override below then notifies, which binds the
		// view fields and calls initViews.
		setContentView(R.layout.activity_xf_calculator);
	}

	private void init_(Bundle savedInstanceState) {
		// Registers with whichever notifier is current, which onCreate has just made this
		// instance's own.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = App_.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each setContentView overload notifies only after the parent installs the view, so
		// onViewChanged rebinds the fields to the new hierarchy every time.
		super.setContentView(layoutResID);
		notifier.notifyViewChanged(((HasViews) this));
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		notifier.notifyViewChanged(((HasViews) this));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		notifier.notifyViewChanged(((HasViews) this));
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
	    // Unchecked cast: a view whose type differs from the target field fails with
	    // ClassCastException at the caller's assignment, and an id absent from the hierarchy gives
	    // null.
	    return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Fields are assigned with no null check, so an id missing from the layout leaves its
        // field null; only the click targets below are guarded.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        resultView = ((XfCalculatorResult) hasViews.internalFindViewById(R.id.view_calculator_result));
        loanPeriodIcon = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_1));
        repaymentIcon = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_2));
        rateIcon = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_3));
        propertyIcon = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_4));
        intentPropertyView = ((TextView) hasViews.internalFindViewById(R.id.tv_intent_property));
        amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_amount_of_money));
        loanPeriodView = ((TextView) hasViews.internalFindViewById(R.id.tv_loan_period));
        repaymentMethodView = ((TextView) hasViews.internalFindViewById(R.id.tv_repayment_method));
        interestRateView = ((TextView) hasViews.internalFindViewById(R.id.tv_interest_rate));
        startCalculationView = ((TextView) hasViews.internalFindViewById(R.id.tv_start_calculation));
        // The four option rows serve only as click targets and are not kept as fields.
        View view_ll_intent_property = hasViews.internalFindViewById(R.id.ll_intent_property);
        View view_ll_loan_period = hasViews.internalFindViewById(R.id.ll_loan_period);
        View view_ll_repayment_method = hasViews.internalFindViewById(R.id.ll_repayment_method);
        View view_ll_interest_rate = hasViews.internalFindViewById(R.id.ll_interest_rate);
        // Each row gets a listener only if it exists in the layout; every handler wraps its call
        // in the click-trace engine's enter and exit hooks.
        if (view_ll_intent_property!= null) {
            view_ll_intent_property.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
                    XfCalculatorActivity_.this.chooseLoupan();
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_ll_loan_period!= null) {
            view_ll_loan_period.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
                    XfCalculatorActivity_.this.showPeriodDialog();
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_ll_repayment_method!= null) {
            view_ll_repayment_method.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
                    XfCalculatorActivity_.this.showRepaymentDialog();
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_ll_interest_rate!= null) {
            view_ll_interest_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
                    XfCalculatorActivity_.this.showRateDialog();
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The calculate button is both a stored field and a click target; tapping it runs
        // calculate.
        if (startCalculationView!= null) {
            startCalculationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventEnter(view, this);
                    XfCalculatorActivity_.this.calculate();
                    com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
		// Called last, after every field and listener is set, so initViews can rely on them.
		initViews();
	}

    @Override
    public void showHouseLoadingProgress(final int animType, final String... message) {
        // On the main thread the parent runs at once and this returns after it finishes; from any
        // other thread the call is posted to the main thread and this returns before it runs. The
        // varargs array is captured as passed. Every override below follows the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(animType, message);
        } else {
            // Empty id and zero delay: the task is queued on the main looper rather than run
            // inline.
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.showHouseLoadingProgress(animType, message);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.renderViewVisble(view, visibility);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int animType, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(animType, message);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.showLoadingProgress(animType, message);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int animType, final String... message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, animType, message);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.showLoadingProgress(activity, animType, message);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, type);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.showToast(msg, type);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener mListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, mListener);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.showWarningDialog(title, message, mListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener mPositiveListener, final android.content.DialogInterface.OnClickListener mNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, mPositiveListener, mNegativeListener);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.showWarningDialog(title, message, mPositiveListener, mNegativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final android.content.DialogInterface.OnClickListener mPositiveListener, final android.content.DialogInterface.OnClickListener mNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, mPositiveListener, mNegativeListener);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.showWarningDialogHaj(title, message, mPositiveListener, mNegativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void refreshResult() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshResult();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.refreshResult();
                }
            }, 0L);
        }
    }

    @Override
    void parsePeriods() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.parsePeriods();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    XfCalculatorActivity_.super.parsePeriods();
                }
            }, 0L);
        }
    }

	/**
	 * Builds an intent targeting this class; startForResult chooses how to launch it from what the
	 * builder holds.
	 */
	public static class IntentBuilder_
			extends ActivityIntentBuilder<XfCalculatorActivity_.IntentBuilder_>
	{

		/**
		 * A set fragment takes precedence over the context when starting for a result.
		 */
		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Order is support fragment, then framework fragment, then an Activity context; the
			// support-fragment path passes only the intent and request code, without lastOptions.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment != null) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						// A context that is not an Activity cannot receive a result, so this path
						// starts the activity plainly and the request code is not used.
						context.startActivity(intent, lastOptions);
					}
				}
			}
			// The returned starter is built from the context whichever path launched the activity.
			return new PostActivityStarter(context);
		}

		/**
		 * Binds the intent's target to XfCalculatorActivity_, so the launched screen gets the
		 * wiring above.
		 */
		protected IntentBuilder_(Context context) {
			super(context, XfCalculatorActivity_.class);
		}

	}

}
