/*
 * Adds view binding, startup wiring and main-thread dispatch of UI helper calls to the bank card
 * binding activity, and registers it with ARouter under the annotated path so it can be opened by
 * route. onCreate makes this activity's own notifier current, registers itself and injects the
 * application instance before the parent's onCreate. It then sets the layout, which fires
 * onViewChanged to bind the title view and run initViews. Each UI helper override calls the parent
 * directly on the main thread and otherwise posts it there with no delay. The nested builder
 * launches the activity for a result from a fragment or a context.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Route(path = "/view/userCenterBindCard")
public final class BindBankCardActivity_ extends BindBankCardActivity implements HasViews, OnViewChangedListener {

	/**
	 * Receives this activity as listener during injectDependencies; every setContentView overload
	 * fires it.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this notifier the static current one for the registration below, then restores the
		// previous notifier after the parent's onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after super.onCreate, so mPaTitleView is still unbound during the parent's
		// onCreate; this triggers onViewChanged through the overload below.
		setContentView(R.layout.activity_bind_bank_card);
	}

	/**
	 * Must run while viewChangedNotifier is current, or this activity would never receive
	 * onViewChanged.
	 */
	private void injectDependencies(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Set before super.onCreate so the parent's onCreate can rely on app.
		app = App_.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Fires only after the layout is installed, so onViewChanged can find its views.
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
		// Every overload notifies, so setting new content rebinds the title view and runs
		// initViews again.
		viewChangedNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast; a mismatched type surfaces only at the caller's cast, and an absent id
		// gives null.
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A layout without layout_pa_title leaves mPaTitleView null, yet initViews still runs.
		mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
		initViews();
	}

	@Override()
	public void showHouseLoadingProgress(final int loadingtype, final String... message) {
		// On the main looper's thread the parent runs at once. Elsewhere it is posted with zero
		// delay, and the call returns before the parent method executes.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showHouseLoadingProgress(loadingtype, message);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BindBankCardActivity_.super.showHouseLoadingProgress(loadingtype, message);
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
					BindBankCardActivity_.super.renderViewVisble(v, status);
				}
			}, 0L);
		}
	}

	@Override()
	public void showLoadingProgress(final int loadingtype, final String... message) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// Same dispatch: a worker thread sees the progress only after the main thread runs the
			// posted task.
			super.showLoadingProgress(loadingtype, message);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BindBankCardActivity_.super.showLoadingProgress(loadingtype, message);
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
					BindBankCardActivity_.super.showLoadingHouseProgress(activity);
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
					BindBankCardActivity_.super.showLoadingProgress(activity, loadingtype, message);
				}
			}, 0L);
		}
	}

	@Override()
	public void closeLoadingProgress() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// A close from a worker thread is queued after anything already posted to the main
			// thread, including an earlier posted show.
			super.closeLoadingProgress();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BindBankCardActivity_.super.closeLoadingProgress();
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
					BindBankCardActivity_.super.closeLoadingProgress(activity);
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
					BindBankCardActivity_.super.showToast(msg, duration);
				}
			}, 0L);
		}
	}

	@Override()
	public void showWarningDialog(final String content, final String title, final DialogInterface.OnClickListener onClickListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// Dialogs follow the same rule, so a worker-thread caller cannot assume the dialog is
			// up when this returns.
			super.showWarningDialog(content, title, onClickListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BindBankCardActivity_.super.showWarningDialog(content, title, onClickListener);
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
					BindBankCardActivity_.super.showWarningDialog(content, title, poListener, neListener);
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
					BindBankCardActivity_.super.showWarningDialogHaj(content, title, poListener, neListener);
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
					BindBankCardActivity_.super.closeWarningDialog();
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
					BindBankCardActivity_.super.showPageErrorFragment();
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
					BindBankCardActivity_.super.closePageErrorFragment();
				}
			}, 0L);
		}
	}

	@Override()
	public void onUiFinish() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// Same dispatch; a finish requested off the main thread happens only once the posted
			// task runs.
			super.onUiFinish();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					BindBankCardActivity_.super.onUiFinish();
				}
			}, 0L);
		}
	}

	/**
	 * Holds the intent for this activity; startForResult picks the launcher by which host is set.
	 */
	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		private android.support.v4.app.Fragment supportFragment;

		private android.app.Fragment fragment;

		protected IntentBuilder_(Context context) {
			super(context, BindBankCardActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A support fragment wins and launches without lastOptions, so the result goes to that
			// fragment.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment != null) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					// With no fragment set, an Activity context launches via ActivityCompat and
					// receives the result itself.
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						// Other contexts cannot receive results, so requestCode is dropped and a
						// plain start is used.
						context.startActivity(intent, lastOptions);
					}
				}
			}
			// Returned after launching, built on the same context.
			return new PostActivityStarter(context);
		}

	}

}
