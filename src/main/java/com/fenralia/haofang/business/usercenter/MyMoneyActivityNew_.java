/*
 * Extends MyMoneyActivityNew to wire its layout, views and threading at run time. onCreate
 * installs a private OnViewChangedNotifier around super.onCreate so that this activity registers
 * as its listener, and then inflates activity_my_money_new_purse. Every setContentView overload
 * fires onViewChanged, which looks up the title, amount and withdrawal views, attaches the
 * withdraw click handler and calls initViews. The UI-facing overrides run the parent's method at
 * once on the main thread and post it there from any other thread, while loadData runs the
 * parent's method on a background executor. IntentBuilder_ builds and launches the intent for this
 * class.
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
import android.widget.TextView;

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

public final class MyMoneyActivityNew_ extends MyMoneyActivityNew
	implements HasViews, OnViewChangedListener
{

	/**
	 * Owned by this instance: onCreate makes it the current notifier only while init_ and
	 * super.onCreate run, and each setContentView overload fires it, so view binding follows every
	 * content change.
	 */
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier hands back whichever notifier was current before, kept so it can be
		// restored; registration in init_ must happen while ours is installed, or onViewChanged
		// would never be called.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		init_(savedInstanceState);
		// No layout is set yet, so the view fields bound in onViewChanged are still null while
		// super.onCreate runs.
		super.onCreate(savedInstanceState);
		// Restoring the previous notifier before inflating keeps registration scoped to this call;
		// the layout call below still fires viewChangedNotifier_ directly through the override.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Inflating here goes through the overridden setContentView, which is what binds the view
		// fields and runs initViews.
		setContentView(R.layout.activity_my_money_new_purse);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Assigned before super.onCreate, so app is already set when the parent's onCreate runs.
		app = App_.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after the content is set lets onViewChanged see the new hierarchy; setting
		// content a second time rebinds every field and calls initViews again.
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
        // Unchecked cast: a wrong T fails with ClassCastException only where the result is used,
        // and an unknown id gives null.
        return (T) findViewById(id);
    }

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup returns null if the layout lacks that id, and a cast throws
		// ClassCastException if the view has another type.
		mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
		amountTv = (TextView) hasViews.internalFindViewById(R.id.my_money_amount_tv);
		amountUnitTv = (TextView) hasViews.internalFindViewById(R.id.my_money_amount_unti_tv);
		moreTv = (TextView) hasViews.internalFindViewById(R.id.my_money_more_tv);
		withdrawalTv = (TextView) hasViews.internalFindViewById(R.id.my_money_withdrawal_tv);
		View view_my_money_tixian_rl = hasViews.internalFindViewById(R.id.my_money_tixian_rl);
		// The listener is attached only when the view exists, so a layout without
		// my_money_tixian_rl simply has no withdraw click.
		if (view_my_money_tixian_rl != null) {
			view_my_money_tixian_rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// NBSEventTraceEngine enter and exit bracket the handler, so the click is
					// traced around onWithdrawClick.
					NBSEventTraceEngine.onClickEventEnter(view, this);
					MyMoneyActivityNew_.this.onWithdrawClick();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		// Runs last, after every field above has been assigned, so initViews can rely on them (or
		// on null where the layout lacks an id).
		initViews();
	}

	@Override
	public void showHouseLoadingProgress(final int resId , final String... msgList)
	{
		// Same pattern in every override below: on the main thread the parent method runs at once
		// and returns after it finishes; from any other thread it is posted with zero delay, so
		// the caller returns before the UI work happens.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showHouseLoadingProgress(resId, msgList);
		} else {
			// The final arguments are captured by the Runnable as they are; msgList is the
			// caller's varargs array, not a copy, so changes made to it before the task runs are
			// seen by it.
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						// The qualified super call reaches the parent's body directly instead of
						// going through this override again.
						MyMoneyActivityNew_.super.showHouseLoadingProgress(resId, msgList);
					}
			}, 0);
		}
	}
	@Override
	public void renderViewVisble(final View ptr , final int showType) {
		if (Thread.currentThread() == Looper.getMainLooper ().getThread()) {
			super.renderViewVisble(ptr, showType);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					MyMoneyActivityNew_.super.renderViewVisble(ptr, showType);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingProgress(final int resId , final String... msgList) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(resId, msgList);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					MyMoneyActivityNew_.super.showLoadingProgress(resId, msgList);
				}
			}, 0);
		}
	}
	@Override
	public void showLoadingHouseProgress(final Activity context ) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingHouseProgress(context);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.showLoadingHouseProgress(context);
					}
			}, 0);
		}
	}
	@Override
	public void showLoadingProgress(final Activity activity, final int resId , final String... msgList) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(activity, resId, msgList);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.showLoadingProgress(activity, resId, msgList);
					}
			}, 0);
		}
	}
	@Override
	public void closeLoadingProgress() {
		// Main-thread calls run at once while calls from other threads are queued, so a show and a
		// close issued from different threads can take effect in a different order than they were
		// made.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.closeLoadingProgress();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.closeLoadingProgress();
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
						MyMoneyActivityNew_.super.closeLoadingProgress(activity);
					}
			}, 0);
		}
	}
	@Override
	public void showToast(final String text , final int time) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(text, time);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.showToast(text, time);
					}
			}, 0);
		}
	}
	@Override
	public void showWarningDialog(final String title , final String content , final DialogInterface.OnClickListener onClickListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog(title, content, onClickListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.showWarningDialog(title, content, onClickListener);
					}
			}, 0);
		}
	}
	@Override
	public void showWarningDialog(final String title , final String content , final DialogInterface.OnClickListener rightListener , final DialogInterface.OnClickListener leftListener) {
		// Both listeners travel together into the posted task, so the dialog gets exactly the pair
		// the caller passed.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog(title, content, rightListener, leftListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.showWarningDialog(title, content, rightListener, leftListener);
					}
			}, 0);
		}
	}
	@Override
	public void showWarningDialogHaj(final String title , final String content , final DialogInterface.OnClickListener rightListener , final DialogInterface.OnClickListener leftListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialogHaj(title, content, rightListener, leftListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.showWarningDialogHaj(title, content, rightListener, leftListener);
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
						MyMoneyActivityNew_.super.closeWarningDialog();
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
						MyMoneyActivityNew_.super.showPageErrorFragment();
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
						MyMoneyActivityNew_.super.closePageErrorFragment();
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
						MyMoneyActivityNew_.super.onUiFinish();
					}
			}, 0);
		}
	}
	@Override
	protected void setHfbInfo(final HFBInfo hfbInfo) {
		// Protected here: only subclasses and this package can pass HFBInfo through this thread
		// switch.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setHfbInfo(hfbInfo);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.setHfbInfo(hfbInfo);
					}
			}, 0);
		}
	}
	@Override
	public void refreshData() {
		// Only the thread switch is added here; unlike loadData, refreshData is not moved to a
		// background thread by this class.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.refreshData();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.refreshData();
					}
			}, 0);
		}
	}
	@Override
	public void setHfbHelpInfo(final HfbHelpInfo hfbHelpInfo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.setHfbHelpInfo(hfbHelpInfo);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
					@Override
					public void run() {
						MyMoneyActivityNew_.super.setHfbHelpInfo(hfbHelpInfo);
					}
			}, 0);
		}
	}
	/**
	 * Package-private like loadData; because it is always queued, code that runs right after a
	 * main-thread call still sees the previous bank info.
	 */
	@Override
	void setBankInfo(final BankInfoEntity bankInfoEntity) {
		// always posted to the UI thread, even when already on it
		UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					MyMoneyActivityNew_.super.setBankInfo(bankInfoEntity);
				}
		}, 0);
	}

	@Override
	void loadData() {
		// Returns at once; the parent's loadData runs on a BackgroundExecutor thread, so screen
		// updates it makes must go through the main-thread overrides above.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
				@Override
				public void execute() {
					try {
						MyMoneyActivityNew_.super.loadData();
					} catch (Throwable e) {
						// Any Throwable, errors included, is passed to the default uncaught
						// exception handler instead of being lost on the executor thread.
						Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
					}
				}
		});
	}

	/**
	 * Builds an intent that targets MyMoneyActivityNew_, and startForResult picks the launcher
	 * from whichever fields are set.
	 */
	public static class IntentBuilder_
		extends ActivityIntentBuilder<IntentBuilder_>
	{

		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Order of preference: support fragment, then platform fragment, then an Activity
			// context; the support-fragment branch passes no lastOptions.
			if (fragmentSupport_!= null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_ != null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						// A context that is not an Activity cannot receive a result, so
						// requestCode is dropped and a plain start is made.
						context.startActivity(intent, lastOptions);
					}
				}
			}
			// Returned whichever branch ran; the starter holds only the context.
			return new PostActivityStarter(context);
		}

		/**
		 * Protected, so only this package and subclasses can construct one directly.
		 */
		protected IntentBuilder_(Context context) {
			super(context, MyMoneyActivityNew_.class);
		}

	}

}
