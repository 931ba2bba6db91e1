/*
 * Extends MessageCenterActivity to bind its views, supply the app singleton and a launch builder,
 * and move its UI helper calls onto the main thread using AndroidAnnotations classes. onCreate
 * makes this activity's notifier the current one and registers the activity as a listener on it.
 * It then runs the parent's onCreate, puts the previous notifier back and sets the activity_empty
 * layout. Each setContentView override fires the notifier, which calls onViewChanged to look up
 * the title view. The UI helper overrides call the parent at once on the main thread, or post the
 * same call to UiThreadExecutor from any other thread.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageCenterActivity_ extends MessageCenterActivity implements HasViews, OnViewChangedListener {

	/**
	 * Holds the listener registered in init_, and each setContentView override fires it, so
	 * onViewChanged runs again on every content change.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes this notifier the current static one and returns the old one, so
		// the registration in init_ lands in onViewChangedNotifier_. Putting the old one back
		// after super.onCreate leaves any outer notifier as it was.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This runs after super.onCreate and goes through the override below, so mPaTitleView is
		// looked up in activity_empty.
		setContentView(R.layout.activity_empty) ;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		// app is assigned before super.onCreate runs, so the parent's onCreate can already use it.
		app = App_.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView variant notifies only after the parent has attached the content, so
		// lookups in onViewChanged search the new hierarchy.
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	/**
	 * These static entry points return builders that target this subclass, so the started activity
	 * gets the wiring above.
	 */
	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
	    // The cast is unchecked, so the type the caller assigns the result to decides T, and a
	    // mismatch fails with ClassCastException at that assignment.
	    return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// findViewById returns null when the current layout has no view with this id, so
		// mPaTitleView can be null here.
		mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		/**
		 * At most one of these is set, depending on the constructor used, and startForResult
		 * checks them to choose who starts the activity and receives the result.
		 */
		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, MessageCenterActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The host activity supplies the context, so the fragment must already be attached
			// when the builder is created.
			super(fragment.getActivity(), MessageCenterActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), MessageCenterActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// The order of preference is support fragment, then platform fragment, then an
			// Activity context. A non-Activity context falls through to plain startActivity, with
			// no request code, so no result comes back.
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else {
				if (fragment_ != null) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}
	}

	@Override
	public void showHouseLoadingProgress(final int warningId, final String... backgroundNames) {
		// The current thread is compared with the main looper's thread. On the main thread the
		// parent runs synchronously. Otherwise the call is posted with zero delay and this method
		// returns before it runs, which is why every parameter is final for capture.
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.showHouseLoadingProgress(warningId, backgroundNames);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					// The qualified super reaches the parent implementation from inside the
					// anonymous Runnable. Calling the method without it would go back through this
					// override.
					MessageCenterActivity_.super.showHouseLoadingProgress(warningId, backgroundNames);
				}
			}, 0L);
		}
	}

	@Override
	public void renderViewVisble(final View v, final int visibility) {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.renderViewVisble(v, visibility);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.renderViewVisble(v, visibility);
				}
			}, 0L);
		}
	}

	@Override
	public void showLoadingProgress(final int warningId, final String... backgroundNames) {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.showLoadingProgress(warningId, backgroundNames);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.showLoadingProgress(warningId, backgroundNames);
				}
			}, 0L);
		}
	}

	@Override
	public void showLoadingHouseProgress(final Activity mContext) {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.showLoadingHouseProgress(mContext);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.showLoadingHouseProgress(mContext);
				}
			}, 0L);
		}
	}

	/**
	 * This uses the same main-thread check as above. The varargs array is captured by reference,
	 * so changes the caller makes before the posted task runs are visible to it.
	 */
	@Override
	public void showLoadingProgress(final Activity mContext, final int warningId, final String... backgroundNames) {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.showLoadingProgress(mContext, warningId, backgroundNames);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.showLoadingProgress(mContext, warningId, backgroundNames);
				}
			}, 0L);
		}
	}

	@Override
	public void closeLoadingProgress() {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.closeLoadingProgress();
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.closeLoadingProgress();
				}
			}, 0L);
		}
	}

	@Override
	public void closeLoadingProgress(final Activity mContext) {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.closeLoadingProgress(mContext);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.closeLoadingProgress(mContext);
				}
			}, 0L);
		}
	}

	@Override
	public void showToast(final String toastMsg, final int duration) {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.showToast(toastMsg, duration);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.showToast(toastMsg, duration);
				}
			}, 0L);
		}
	}

	/**
	 * From a background thread the dialog appears only after this returns, so code after the call
	 * cannot assume the dialog is already showing.
	 */
	@Override
	public void showWarningDialog(final String title, final String warningMsg, final DialogInterface.OnClickListener onOkBtnClickListener) {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.showWarningDialog(title, warningMsg, onOkBtnClickListener);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.showWarningDialog(title, warningMsg, onOkBtnClickListener);
				}
			}, 0L);
		}
	}

	@Override
	public void showWarningDialog(final String title, final String warningMsg, final DialogInterface.OnClickListener onOkBtnClickListener, final DialogInterface.OnClickListener onCancleBtnClickListener) {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.showWarningDialog(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.showWarningDialog(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
				}
			}, 0L);
		}
	}

	@Override
	public void showWarningDialogHaj(final String title, final String warningMsg, final DialogInterface.OnClickListener onOkBtnClickListener, final DialogInterface.OnClickListener onCancleBtnClickListener) {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.showWarningDialogHaj(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.showWarningDialogHaj(title, warningMsg, onOkBtnClickListener, onCancleBtnClickListener);
				}
			}, 0L);
		}
	}

	/**
	 * If closeWarningDialog is posted, a show call posted earlier from the same thread runs first,
	 * because both tasks go through the main looper with zero delay.
	 */
	@Override
	public void closeWarningDialog() {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.closeWarningDialog();
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.closeWarningDialog();
				}
			}, 0L);
		}
	}

	@Override
	public void showPageErrorFragment() {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.showPageErrorFragment();
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.showPageErrorFragment();
				}
			}, 0L);
		}
	}

	@Override
	public void closePageErrorFragment() {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.closePageErrorFragment();
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.closePageErrorFragment();
				}
			}, 0L);
		}
	}

	/**
	 * On a background thread the parent's onUiFinish runs later on the main thread, not before
	 * this method returns.
	 */
	@Override
	public void onUiFinish() {
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			super.onUiFinish();
		}else{
			UiThreadExecutor.runTask("", new Runnable() {
				
				@Override
				public void run() {
					MessageCenterActivity_.super.onUiFinish();
				}
			}, 0L);
		}
	}

}
