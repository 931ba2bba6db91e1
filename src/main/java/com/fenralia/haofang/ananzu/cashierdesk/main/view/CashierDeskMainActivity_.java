/*
 * Adds view binding, intent-extra loading, main-thread dispatch and a typed launcher on top of
 * CashierDeskMainActivity. onCreate makes this activity's own notifier current, so the
 * registration done in init attaches this activity as its listener. Then setContentView inflates
 * the layout and fires that notifier, which runs onViewChanged to bind the view fields and click
 * listeners and to call initViews. The order and pending extras are read before the base onCreate
 * runs and again whenever setIntent replaces the intent. Most UI methods run at once on the main
 * thread and are posted to it from other threads, while bindCashierDesk, showNormalView and
 * showNetError are always posted.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.view;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;
import com.fenralia.haofang.api.entity.cashierdesk.TradeNoEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CashierDeskMainActivity_ extends CashierDeskMainActivity
		implements HasViews, OnViewChangedListener {

	/**
	 * Belongs to this activity; notifyViewChanged calls every listener that registered while it
	 * was the current notifier.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier that was current before, and that one is put back
		// once super.onCreate returns. This keeps only registrations made during init and the base
		// onCreate on this activity's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier);
		// Runs before super.onCreate, so app, orderId and pendingExtra are already set when the
		// base onCreate reads them.
		init(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Goes through this class's override, which fires the notifier after inflation, so
		// onViewChanged runs before onCreate returns.
		setContentView(R.layout.activity_cashierdesk_main);
	}

	/**
	 * Registers with whichever notifier is current. That is this activity's own only because
	 * onCreate swapped it in first, so calling init from anywhere else would attach the listener
	 * to a different notifier.
	 */
	private void init(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = App_.getInstance();
		getCardStatus();
	}

	/**
	 * Each setContentView overload notifies after the base inflation, so the view fields and
	 * listeners are bound again every time the content is replaced.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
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

	/**
	 * Returns a builder whose intent targets this class. Options and the start call are then
	 * chained on it.
	 */
	public static CashierDeskMainActivity_.IntentBuilder_ intentBuilder(Context context) {
		return new CashierDeskMainActivity_.IntentBuilder_(context);
	}

	/**
	 * Unchecked cast, so the caller's declared type picks T. A view of another type fails with
	 * ClassCastException at the caller's assignment, and an id absent from the layout yields null.
	 */
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Any of these lookups can be null if the layout lacks the id. Only couponLayout and the
		// pay button are null-checked, because only they get listeners here.
		mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
		subjectView = (TextView) hasViews.internalFindViewById(R.id.tv_subject);
		totalAmountView = (TextView) hasViews.internalFindViewById(R.id.tv_total_amount);
		payView = (TextView) hasViews.internalFindViewById(R.id.tv_pay);
		couponView = (TextView) hasViews.internalFindViewById(R.id.tv_coupon);
		couponIconView = (ImageView) hasViews.internalFindViewById(R.id.im_coupon);
		couponLayout = hasViews.internalFindViewById(R.id.rl_coupon);
		normalView = hasViews.internalFindViewById(R.id.ln_normal_view);
		netErrorView = (TextView) hasViews.internalFindViewById(R.id.tv_net_error);
		payMethodsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.list_pay_methods_activity_cashierdesk_main);
		View view_btn_pay_ok = hasViews.internalFindViewById(R.id.btn_pay_ok);
		if (couponLayout != null) {
			couponLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Trace hooks bracket each click, so onCouponClick runs between the enter and
					// exit calls.
					NBSEventTraceEngine.onClickEventEnter(view, this);
					onCouponClick();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}

		if (view_btn_pay_ok != null) {
			view_btn_pay_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					onPayClick();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		// Called last so that initViews sees every field above already bound.
		initViews();
	}

	/**
	 * A missing bundle or a missing key leaves the matching field at its earlier value, so a new
	 * intent without "order.id" keeps the old order id.
	 */
	private void getCardStatus() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("order.id")) {
				// Bundle.getInt falls back to 0 when the stored value is not an int.
				orderId = extras_.getInt("order.id");
			}
			if (extras_.containsKey("pending_extra")) {
				pendingExtra = extras_.getBundle("pending_extra");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		// The base setIntent runs first so that getIntent, read by getCardStatus, returns the new
		// intent.
		super.setIntent(newIntent);
		getCardStatus();
	}

	@Override
	public void showHouseLoadingProgress(final int msgProgressId, final String... loadingTips) {
		// On the main thread the base method runs synchronously before this returns. From any
		// other thread it is posted with zero delay and this returns at once, before the UI
		// changes. The same check is used by the overrides that follow.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showHouseLoadingProgress( msgProgressId, loadingTips);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					// The qualified super call reaches the base implementation from inside the
					// anonymous Runnable; an unqualified call would re-enter this override.
					CashierDeskMainActivity_.super.showHouseLoadingProgress(msgProgressId, loadingTips);
				}
			}, 0);
		}
	}

	@Override
	public void renderViewVisble(final View view, final int visible) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.renderViewVisble( view, visible);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CashierDeskMainActivity_.super.renderViewVisble(view, visible);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingProgress(final int msgProgressId, final String... loadingTips) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress( msgProgressId, loadingTips);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CashierDeskMainActivity_.super.showLoadingProgress(msgProgressId, loadingTips);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingHouseProgress(final Activity self) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingHouseProgress( self);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CashierDeskMainActivity_.super.showLoadingHouseProgress( self);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingProgress(final Activity self, final int msgProgressId,
			final String... loadingTips) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress( self, msgProgressId, loadingTips);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CashierDeskMainActivity_.super.showLoadingProgress(self, msgProgressId, loadingTips);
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
					CashierDeskMainActivity_.super.closeLoadingProgress();
				}
			}, 0);
		}
	}

	@Override
	public void closeLoadingProgress(final Activity self) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.closeLoadingProgress( self);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CashierDeskMainActivity_.super.closeLoadingProgress(self);
				}
			}, 0);
		}
	}

	@Override
	public void showToast(final String msg, final int duration) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast( msg, duration);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CashierDeskMainActivity_.super.showToast( msg, duration);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialog(final String title, final String message,
			final DialogInterface.OnClickListener listenerOk) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog( title, message, listenerOk);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CashierDeskMainActivity_.super.showWarningDialog(title, message, listenerOk);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialog(final String title, final String message,
			final DialogInterface.OnClickListener listenerOk,
			final DialogInterface.OnClickListener listenerCancel) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog( title, message, listenerOk, listenerCancel);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CashierDeskMainActivity_.super.showWarningDialog(title, message,
							listenerOk, listenerCancel);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialogHaj(final String title, final String message,
			final DialogInterface.OnClickListener listenerOk,
			final DialogInterface.OnClickListener listenerCancel) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialogHaj( title, message, listenerOk, listenerCancel);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					CashierDeskMainActivity_.super.showWarningDialogHaj(title, message,
							listenerOk, listenerCancel);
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
					CashierDeskMainActivity_.super.closeWarningDialog();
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
					CashierDeskMainActivity_.super.showPageErrorFragment();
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
					CashierDeskMainActivity_.super.closePageErrorFragment();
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
					CashierDeskMainActivity_.super.onUiFinish();
				}
			}, 0);
		}
	}

	@Override
	void bindCashierDesk(final TradeNoEntity.DataEntity tradeNoData, final CashierDeskInfoEntity.DataEntity cashierDeskData) {
		// Always posted, even from the main thread, so binding happens only after the current
		// main-thread work finishes.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CashierDeskMainActivity_.super.bindCashierDesk(tradeNoData, cashierDeskData);
			}
		}, 0);
	}

	@Override
	void showNormalView() {
		// Posted unconditionally like bindCashierDesk, so a call from the main thread is also
		// deferred.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CashierDeskMainActivity_.super.showNormalView();
			}
		}, 0);
	}

	@Override
	void showNetError(final String msg) {
		// The message is captured as a final parameter so the posted task sees the value passed at
		// call time.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				CashierDeskMainActivity_.super.showNetError(msg);
			}
		}, 0);
	}

	/**
	 * A fluent builder for the {@link CashierDeskMainActivity_}'s starter.
	 */
	public static class IntentBuilder_ extends
			ActivityIntentBuilder<IntentBuilder_> {

		/**
		 * Checked first by startForResult, so when it is set the result is delivered to this
		 * support fragment.
		 */
		private android.support.v4.app.Fragment supportFragment;

		/**
		 * Used only when no support fragment is set; it receives lastOptions, unlike the support
		 * path.
		 */
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, CashierDeskMainActivity_.class);
		}

		/**
		 * Launch target precedence is support fragment, then fragment, then an Activity context,
		 * then any other context.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (supportFragment != null) {
				// This path passes no lastOptions, so options set on the builder are not applied
				// here.
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode,
						lastOptions);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context),
							intent, requestCode, lastOptions);
				} else {
					// A context that is not an Activity cannot receive a result, so requestCode is
					// unused and the activity is started plainly.
					context.startActivity(intent, lastOptions);
				}
			}
			// Returned on every path and built from the builder's context, not from the fragment
			// used.
			return new PostActivityStarter(context);
		}
	}
}
