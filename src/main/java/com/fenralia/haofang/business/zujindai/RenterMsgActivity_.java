/*
 * Subclass that the two starters actually launch. In onCreate it sets the app reference and runs
 * the parent's onCreate, then inflates the layout. Inflating notifies onViewChanged, which binds
 * every view field by id, attaches click listeners that call submitInfo and onCopyHistoryClicked
 * inside click-tracing hooks, and finally calls setupViews. Most of the base activity's UI helpers
 * are overridden: they run directly when already on the main thread and are otherwise posted to
 * it. showHistoryLayout is the one exception, which always posts. IntentBuilder_ starts this
 * activity from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.zujindai;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class RenterMsgActivity_ extends RenterMsgActivity implements HasViews, OnViewChangedListener {
	
	/**
	 * Holds the listener that init_ registers, so layout changes reach onViewChanged on this
	 * instance.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While this notifier is swapped in, registerOnViewChangedListener in init_ adds to this
		// instance's notifier; the previous one is restored right after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Assigns app before the parent's onCreate runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Inflation comes after super.onCreate, so isUpdate has already been read from the intent
		// when setupViews picks the title.
		setContentView(R.layout.activity_rentermsg);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = App_.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView variant re-binds the fields and so runs setupViews again after each
		// call.
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
	    // The cast is unchecked; a view of the wrong type only fails at the assignment site with a
	    // ClassCastException.
	    return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Also binds the title view field declared in the base activity.
		mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
		copyHistoryLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.copy_history_layout));
		hficonView = ((TextView) hasViews.internalFindViewById(R.id.renter_hficon));
		idCardEdit = ((EditText) hasViews.internalFindViewById(R.id.renter_idcard));
		nameEdit = ((EditText) hasViews.internalFindViewById(R.id.renter_name));
		nextButton = ((TextView) hasViews.internalFindViewById(R.id.renter_msg_next));
		arrowView = ((TextView) hasViews.internalFindViewById(R.id.font_arrow));
		phoneView = ((TextView) hasViews.internalFindViewById(R.id.renter_phone));
		labelView = ((TextView) hasViews.internalFindViewById(R.id.rgister_page_label_tv));
		// The null check means a layout without this id gets no listener and no crash.
		if (nextButton != null) {
			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				    // Click-tracing hooks wrap the handler, with enter before it and exit after it
				    // returns.
				    NBSEventTraceEngine.onClickEventEnter(view,this);
					RenterMsgActivity_.this.submitInfo();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		if (copyHistoryLayout != null) {
			copyHistoryLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				    NBSEventTraceEngine.onClickEventEnter(view,this);
					RenterMsgActivity_.this.onCopyHistoryClicked();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		// Called last, after every field has been assigned, because setupViews dereferences the
		// views.
		setupViews();
	}

	@Override
	public void showHouseLoadingProgress(final int max, final String... args) {
        // Same pattern in each override below: it calls straight through on the main thread and
        // otherwise posts a task with no id and a zero delay, so the call runs later on the main
        // thread.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(max, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    RenterMsgActivity_.super.showHouseLoadingProgress(max, args);
                }
            }, 0L);
        }
	}

	@Override
	public void renderViewVisble(final View view, final int i) {
        // Main-thread dispatch for the visibility helper, passing the view and value on unchanged.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, i);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    RenterMsgActivity_.super.renderViewVisble(view, i);
                }
            }, 0L);
        }
	}

	@Override
	public void showLoadingProgress(final int max, final String... args) {
        // Main-thread dispatch for the count-and-text loading helper; the varargs array is
        // captured as is.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(max, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    RenterMsgActivity_.super.showLoadingProgress(max, args);
                }
            }, 0L);
        }
	}

	@Override
	public void showLoadingHouseProgress(final Activity activity) {
        // Main-thread dispatch for the house loading helper bound to the given activity.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    RenterMsgActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
	}

	@Override
	public void showLoadingProgress(final Activity activity, final int max, final String... args) {
        // Main-thread dispatch for the loading helper that takes an explicit activity.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, max, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    RenterMsgActivity_.super.showLoadingProgress(activity, max, args);
                }
            }, 0L);
        }
	}

	@Override
	public void closeLoadingProgress() {
        // Main-thread dispatch for closing the loading indicator, so it can be called from network
        // callbacks.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    RenterMsgActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
	}

	@Override
	public void closeLoadingProgress(final Activity activity) {
        // Main-thread dispatch for closing the indicator tied to a given activity.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    RenterMsgActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
	}

	@Override
	public void showToast(final String message, final int type) {
        // Two-argument showToast is dispatched here; the one-argument form used by submitInfo is
        // not overridden in this class.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run() {
                    RenterMsgActivity_.super.showToast(message, type);
                }
            }, 0L);
        }
	}

	@Override
	public void showWarningDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        // Main-thread dispatch for the warning dialog with one listener.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    RenterMsgActivity_.super.showWarningDialog(title, message, listener);
                }
            }, 0L);
        }
	}

	@Override
	public void showWarningDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener positiveListener, final android.content.DialogInterface.OnClickListener nativeLietener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Main-thread dispatch for the warning dialog with positive and second listeners.
            super.showWarningDialog(title, message, positiveListener, nativeLietener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    RenterMsgActivity_.super.showWarningDialog(title, message, positiveListener, nativeLietener);
                }
            }, 0L);
        }
	}

	@Override
	public void showWarningDialogHaj(final String title, final String message, final android.content.DialogInterface.OnClickListener positiveListener, final android.content.DialogInterface.OnClickListener negativeListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Main-thread dispatch for the alternate warning dialog.
            super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    RenterMsgActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
                }
            }, 0L);
        }
	}

	@Override
	public void closeWarningDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Main-thread dispatch for closing the warning dialog.
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    RenterMsgActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
	}

	@Override
	public void showPageErrorFragment() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Main-thread dispatch for showing the page error fragment.
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    RenterMsgActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
	}

	@Override
	public void closePageErrorFragment() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Main-thread dispatch for removing the page error fragment.
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    RenterMsgActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
	}

	@Override
	public void onUiFinish() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Main-thread dispatch for the UI-finish hook.
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    RenterMsgActivity_.super.onUiFinish();
                }
            }, 0L);
        }
	}

	@Override
	void showHistoryLayout() {
        // Unlike the helpers above, this always posts, even from the main thread, so the history
        // entry appears on a later pass of the main queue.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                RenterMsgActivity_.super.showHistoryLayout();
            }
        }, 0L);
	}

	/**
	 * Builds an intent targeting this class; the fragment fields decide which component calls
	 * startActivityForResult.
	 */
	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_> {

		private Fragment fragment_;
		private android.support.v4.app.Fragment supportFragment_;

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A support fragment wins over a framework fragment, and either wins over the context,
			// so the result goes back to the fragment.
			if (supportFragment_ != null) {
				supportFragment_.startActivityForResult(intent, requestCode);
			}else if (fragment_ != null) {
				fragment_.startActivityForResult(intent, requestCode, lastOptions);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					// A context that is not an activity cannot receive a result, so requestCode is
					// dropped and a plain start is made.
					context.startActivity(intent, lastOptions);
				}
			}
			return new PostActivityStarter(context);
		}

		/**
		 * Binds the builder's intent to RenterMsgActivity_.
		 */
		protected IntentBuilder_(Context context) {
			super(context, RenterMsgActivity_.class);
		}

	}

}
