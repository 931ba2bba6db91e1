/*
 * Adds view binding, startup wiring and main-thread dispatch of UI helper calls to the bank card
 * detail activity. On creation it makes its own view-change notifier the current one, registers
 * itself as listener and injects the application instance before the parent's onCreate runs. It
 * then sets the layout, which fires onViewChanged to bind the title view and call initViews. Each
 * UI helper override runs the parent method directly on the main thread and otherwise posts it
 * there with no delay; notifyUiStatus always posts. The nested builder launches this activity for
 * a result from a support fragment, a platform fragment or a context.
 */
package com.fenralia.haofang.business.pub.bank;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankCardDetailActivity_ extends BankCardDetailActivity implements HasViews, OnViewChangedListener {

	/**
	 * Per-instance notifier that holds this activity as its listener once injectDependencies has
	 * run; every setContentView overload fires it.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static current notifier is swapped for this one so the registration in
		// injectDependencies lands on this activity's notifier; the previous one is put back once
		// the parent's onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after super.onCreate, so mPaTitleView is not yet bound while the parent's onCreate
		// executes. This call goes through the overload below, which triggers onViewChanged.
		setContentView(R.layout.activity_bank_card_detail);
	}

	/**
	 * Must run while viewChangedNotifier is the current static notifier; otherwise this notifier
	 * gets no listener and onViewChanged is never called.
	 */
	private void injectDependencies(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Assigned before super.onCreate, so the parent can already use app in its own onCreate.
		app = App_.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifies only after super has installed the layout, so the lookups in onViewChanged find
		// the new views.
		viewChangedNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// All three overloads notify, so replacing the content again rebinds mPaTitleView and runs
		// initViews a second time.
		viewChangedNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: a wrong target type fails only at the caller's cast. A missing id yields
		// null.
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// If the layout lacks layout_pa_title, mPaTitleView stays null and initViews still runs.
		mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
		initViews();
	}

	@Override()
	public void showHouseLoadingProgress(final int loadingtype, final String... message) {
		// Checks whether the caller is on the main looper's thread. If so, the parent runs
		// synchronously; from any other thread it is queued with zero delay, and this method
		// returns before it runs.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showHouseLoadingProgress(loadingtype, message);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.showHouseLoadingProgress(loadingtype, message);
				}
			}, 0L);
		}
	}

	@Override()
	public void renderViewVisble(final View v, final int status) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.renderViewVisble(v, status);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.renderViewVisble(v, status);
				}
			}, 0L);
		}
	}

	@Override()
	public void showLoadingProgress(final int loadingtype, final String... message) {
		// Same dispatch: a progress requested from a worker thread appears only when the main
		// thread reaches the queued task.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(loadingtype, message);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.showLoadingProgress(loadingtype, message);
				}
			}, 0L);
		}
	}

	@Override()
	public void showLoadingHouseProgress(final android.app.Activity activity) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingHouseProgress(activity);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.showLoadingHouseProgress(activity);
				}
			}, 0L);
		}
	}

	@Override()
	public void showLoadingProgress(final android.app.Activity activity, final int loadingtype, final String... message) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(activity, loadingtype, message);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.showLoadingProgress(activity, loadingtype, message);
				}
			}, 0L);
		}
	}

	@Override()
	public void closeLoadingProgress() {
		// Off the main thread the close is queued behind tasks already posted there, such as an
		// earlier posted show, because zero-delay posts run in posting order.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.closeLoadingProgress();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.closeLoadingProgress();
				}
			}, 0L);
		}
	}

	@Override()
	public void closeLoadingProgress(final android.app.Activity activity) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.closeLoadingProgress(activity);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.closeLoadingProgress(activity);
				}
			}, 0L);
		}
	}

	@Override()
	public void showToast(final String msg, final int duration) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(msg, duration);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.showToast(msg, duration);
				}
			}, 0L);
		}
	}

	@Override()
	public void showWarningDialog(final String content, final String title, final DialogInterface.OnClickListener onClickListener) {
		// Dialog variants use the same dispatch; a worker-thread caller must not assume the dialog
		// is showing when the call returns.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog(content, title, onClickListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.showWarningDialog(content, title, onClickListener);
				}
			}, 0L);
		}
	}

	@Override()
	public void showWarningDialog(final String content, final String title, final DialogInterface.OnClickListener poListener, final DialogInterface.OnClickListener neListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog(content, title, poListener, neListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.showWarningDialog(content, title, poListener, neListener);
				}
			}, 0L);
		}
	}

	@Override()
	public void showWarningDialogHaj(final String content, final String title, final DialogInterface.OnClickListener poListener, final DialogInterface.OnClickListener neListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialogHaj(content, title, poListener, neListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.showWarningDialogHaj(content, title, poListener, neListener);
				}
			}, 0L);
		}
	}

	@Override()
	public void closeWarningDialog() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.closeWarningDialog();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.closeWarningDialog();
				}
			}, 0L);
		}
	}

	@Override()
	public void showPageErrorFragment() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showPageErrorFragment();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.showPageErrorFragment();
				}
			}, 0L);
		}
	}

	@Override()
	public void closePageErrorFragment() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.closePageErrorFragment();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.closePageErrorFragment();
				}
			}, 0L);
		}
	}

	@Override()
	public void onUiFinish() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.onUiFinish();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BankCardDetailActivity_.super.onUiFinish();
				}
			}, 0L);
		}
	}

	@Override()
	public void notifyUiStatus(final int uiId) {
		// No thread check here: even a main-thread call is posted, so the parent's notifyUiStatus
		// runs after the current main-thread work finishes, never inside this call.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				BankCardDetailActivity_.super.notifyUiStatus(uiId);
			}
		}, 0L);
	}

	/**
	 * Holds the intent targeting this activity; startForResult chooses the launcher by which host
	 * is set.
	 */
	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		private android.support.v4.app.Fragment supportFragment;

		private android.app.Fragment fragment;

		protected IntentBuilder_(Context context) {
			super(context, BankCardDetailActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A support fragment takes precedence and launches without lastOptions; the result is
			// delivered to that fragment.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment != null) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					// With neither fragment set, an Activity context launches through
					// ActivityCompat, so the result returns to that activity.
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						// A non-Activity context cannot receive a result, so requestCode is
						// dropped and a plain start is used.
						context.startActivity(intent, lastOptions);
					}
				}
			}
			// Returned after the launch, built on the same context.
			return new PostActivityStarter(context);
		}

	}

}
