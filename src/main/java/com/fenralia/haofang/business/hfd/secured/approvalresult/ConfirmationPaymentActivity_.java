/*
 * Binds the confirmation-payment screen's views and click handlers for its parent class, and moves
 * UI-facing calls onto the main thread. onCreate makes this instance's notifier current, registers
 * the screen as its listener and then sets the layout. setContentView then fires
 * notifyViewChanged, which reaches onViewChanged, where every view field is looked up, three click
 * listeners are attached and initViews runs last. Each overridden show, close, refresh or reload
 * method calls the parent version directly on the main thread and posts it through
 * UiThreadExecutor from any other thread. IntentBuilder_ builds an Intent aimed at this class and
 * launches it from a support fragment, a framework fragment or a plain context.
 */
package com.fenralia.haofang.business.hfd.secured.approvalresult;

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

public final class ConfirmationPaymentActivity_ extends ConfirmationPaymentActivity implements HasViews, OnViewChangedListener {
	/**
	 * Owned by this instance; only listeners registered while it is the current notifier receive
	 * its notifyViewChanged calls.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		// Runs before super.onCreate, so app is already assigned when the parent's onCreate
		// executes.
		initApp(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after the previous notifier is restored, which still works because the
		// setContentView overrides notify through the viewChangedNotifier field, not through
		// whichever notifier is current.
		setContentView(R.layout.activity_confirmation_payment);
	}

	private void initApp(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		app = App_.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifies only after the parent has installed the layout, so the lookups in onViewChanged
		// find the new views; the View and View-with-params overloads below do the same, so every
		// way of setting content binds the fields.
		viewChangedNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(android.view.View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(android.view.View view) {
		super.setContentView(view);
		viewChangedNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
	    return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A lookup returns null when the layout has no view with that id; the field then stays
		// null, and for the three clickable views the null checks below skip attaching a listener.
		mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
		purchasePropertyView = (TextView) hasViews.internalFindViewById(R.id.tv_purchase_property);
		creditLimitView = (TextView) hasViews.internalFindViewById(R.id.tv_credit_limit);
		loanPeriodView = (TextView) hasViews.internalFindViewById(R.id.tv_loan_period);
		amountOfMoneyView = (TextView) hasViews.internalFindViewById(R.id.tv_amount_of_money);
		maximumAmountView = (TextView) hasViews.internalFindViewById(R.id.tv_maximum_amount);
		amountOfMoneyEdit = (EditText) hasViews.internalFindViewById(R.id.et_amount_of_money);
		bankCardView = (TextView) hasViews.internalFindViewById(R.id.tv_bank_card);
		bankCardNameView = (TextView) hasViews.internalFindViewById(R.id.tv_bank_card_name);
		icon1View = (TextView) hasViews.internalFindViewById(R.id.tv_icon_1);
		bankPhoneView = (TextView) hasViews.internalFindViewById(R.id.tv_bank_reservation_phone_number);
		confirmPaymentView = (TextView) hasViews.internalFindViewById(R.id.tv_confirmation_of_payment);
		mortgageTypeLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_mortgagetype_unsecured);
		mortgageTypeLine = hasViews.internalFindViewById(R.id.view_line_mortgagetype_unsecured);
		iconView = (TextView) hasViews.internalFindViewById(R.id.tv_icon);
		wayOfReceivingView = (TextView) hasViews.internalFindViewById(R.id.tv_way_of_receiving);
		// These two containers are kept only as locals because their sole role here is to receive
		// click listeners.
		View view_way_of_receiving = hasViews.internalFindViewById(R.id.ll_way_of_receiving);
		View ll_select_an_account = hasViews.internalFindViewById(R.id.ll_select_an_account);
		if (view_way_of_receiving != null) {
			view_way_of_receiving.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
          // The enter and exit calls bracket just the handler call, so the tracing engine
          // attributes the time between them to this click.
          NBSEventTraceEngine.onClickEventEnter(view, this);//NBS埋点
					ConfirmationPaymentActivity_.this.onWayOfReceivingClick();
          NBSEventTraceEngine.onClickEventExit();
        }
			});
		}
		if (confirmPaymentView != null) {
			confirmPaymentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);//NBS埋点
					ConfirmationPaymentActivity_.this.onConfirmPaymentClick();
          NBSEventTraceEngine.onClickEventExit();
        }
			});
		}
		if (ll_select_an_account != null) {
			ll_select_an_account.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);//NBS埋点
					ConfirmationPaymentActivity_.this.onSelectAccountClick();
          NBSEventTraceEngine.onClickEventExit();
        }
			});
		}
		// Called only after every field above has been assigned, so initViews sees the views
		// bound, or null where the layout lacks them.
		initViews();
	}

	@Override
	public void showHouseLoadingProgress(final int status, final String... message) {
		// On the main thread the parent method runs synchronously. From any other thread it is
		// queued, so the caller returns before the progress indicator changes.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showHouseLoadingProgress(status, message);
		} else {
			// The empty id and zero delay queue the task on the main thread right away; it is not
			// grouped with other tasks, and nothing waits for it.
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.showHouseLoadingProgress(status, message);
				}
			}, 0);
		}
	}

	/**
	 * The same thread dispatch is used, so a visibility change requested from a worker thread
	 * takes effect only once the main thread runs the queued task.
	 */
	@Override
	public void renderViewVisble(final android.view.View view, final int visble) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.renderViewVisble(view, visble);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.renderViewVisble(view, visble);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingProgress(final int status, final String... message) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(status, message);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.showLoadingProgress(status, message);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingHouseProgress(final android.app.Activity activity) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingHouseProgress(activity);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.showLoadingHouseProgress(activity);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingProgress(final android.app.Activity activity, final int confirm, final String... message) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(activity, confirm, message);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.showLoadingProgress(activity, confirm, message);
				}
			}, 0);
		}
	}

	/**
	 * When a worker thread calls a show method and then this close method, both tasks are queued
	 * in call order, so the close runs after the show.
	 */
	@Override
	public void closeLoadingProgress() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.closeLoadingProgress();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.closeLoadingProgress();
				}
			}, 0);
		}
	}

	@Override
	public void closeLoadingProgress(final android.app.Activity activity) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.closeLoadingProgress(activity);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.closeLoadingProgress(activity);
				}
			}, 0);
		}
	}

	/**
	 * msg and length are captured as finals, so the queued task shows the values passed at call
	 * time.
	 */
	@Override
	public void showToast(final String msg, final int length) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(msg, length);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.showToast(msg, length);
				}
			}, 0);
		}
	}

	/**
	 * The listener is captured by the queued task, and it is only invoked once the dialog is
	 * actually shown on the main thread.
	 */
	@Override
	public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog(title, message, listener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.showWarningDialog(title, message, listener);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener pListener, final DialogInterface.OnClickListener nListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog(title, message, pListener, nListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.showWarningDialog(title, message, pListener, nListener);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener pListener, final DialogInterface.OnClickListener nListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialogHaj(title, message, pListener, nListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.showWarningDialogHaj(title, message, pListener, nListener);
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
					ConfirmationPaymentActivity_.super.closeWarningDialog();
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
					ConfirmationPaymentActivity_.super.showPageErrorFragment();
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
					ConfirmationPaymentActivity_.super.closePageErrorFragment();
				}
			}, 0);
		}
	}

	/**
	 * From a worker thread the finish is deferred, so code after this call still runs while the
	 * screen is open.
	 */
	@Override
	public void onUiFinish() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onUiFinish();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.onUiFinish();
				}
			}, 0);
		}
	}

	/**
	 * This package-private override follows the same dispatch. A worker thread that calls it and
	 * then reads state the parent updates may see the old values, because the refresh has not run
	 * yet.
	 */
	@Override
	void refreshData() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.refreshData();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.refreshData();
				}
			}, 0);
		}
	}

	@Override
	void reloadData() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.reloadData();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					ConfirmationPaymentActivity_.super.reloadData();
				}
			}, 0);
		}
	}

    /**
     * The fragment fields decide where startForResult launches from; with both null, the context
     * given to the constructor is used.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ConfirmationPaymentActivity_.IntentBuilder_> {

		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// The support fragment is checked first, then the framework fragment, then the
			// context, so the first non-null one delivers the result callback.
			if (supportFragment != null) {
				// This path passes no lastOptions, unlike the framework-fragment and Activity
				// paths.
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment != null) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					// Only an Activity context can receive onActivityResult, so only then is the
					// request code used.
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
					} else {
						// A non-Activity context starts the screen without a result, and
						// requestCode is dropped.
						context.startActivity(intent, lastOptions);
					}
				}
			}
			// A new PostActivityStarter is returned on every path, built from the builder's
			// context rather than from the fragment that launched it.
			return new PostActivityStarter(context);
		}

		/**
		 * This constructor passes the given context and this activity as target class to the
		 * superclass.
		 */
		protected IntentBuilder_(Context context) {
			super(context, ConfirmationPaymentActivity_.class);
		}

	}

}
