/*
 * Wires SearchsActivity to its layout, its launch intent and the main thread. onCreate installs
 * this class's view notifier while init_ and the superclass onCreate run, then inflates the search
 * layout. That inflation triggers onViewChanged, which binds the view fields, attaches the back
 * and search click handlers and calls initViews. init_ and setIntent read the "type" extra from
 * the intent. Each UI-facing override runs the superclass method directly on the main looper
 * thread and otherwise posts it to UiThreadExecutor, and IntentBuilder_ starts this class for a
 * result from a fragment or a context.
 */
package com.fenralia.haofang.business;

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
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Runs view lookup for the superclass through the HasViews and OnViewChangedListener interfaces,
 * fed by the notifier below.
 */
public final class SearchsActivity_ extends SearchsActivity implements HasViews,
		OnViewChangedListener {

	/**
	 * Collects the listeners registered in init_ and is notified from every setContentView
	 * override, so the fields are rebound each time content is replaced.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewChangedNotifier);
		// Called before super.onCreate, so app and type are already assigned when the superclass
		// onCreate runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Inflating the layout fires notifyViewChanged, which binds all view fields; before this
		// line those fields are still unset, including during super.onCreate.
		setContentView(R.layout.activity_searchs);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		app = App_.getInstance();
		// Only reads the launch intent's "type" extra into the type field.
		doSearch();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after the superclass call lets onViewChanged find the views of the
		// just-inflated layout.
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
		viewChangedNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked here, so a view of the wrong class only fails at the caller's
		// assignment with a ClassCastException.
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Any id missing from the current layout leaves its field null, since findViewById returns
		// null rather than throwing.
		mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
		searchEditText = ((IconEditText) hasViews.internalFindViewById(R.id.search_page_edittext));
		backTv = ((TextView) hasViews.internalFindViewById(R.id.search_page_back_tv));
		searchTv = ((TextView) hasViews.internalFindViewById(R.id.search_page_search_tv));
		titleTv = ((TextView) hasViews.internalFindViewById(R.id.search_title_tv));
		resultListView = ((ListView) hasViews.internalFindViewById(R.id.search_listview));
		hotwordsTitleTv = ((TextView) hasViews.internalFindViewById(R.id.search_hotwords_title_tv));
		hotwordsListView = ((ListView) hasViews.internalFindViewById(R.id.search_hotwords_listview));
		xfLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.xf_ll));
		esfLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.esf_ll));
		zfLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.zf_ll));
		xqLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.xq_ll));
		xfTv = ((TextView) hasViews.internalFindViewById(R.id.tv_xf));
		esfTv = ((TextView) hasViews.internalFindViewById(R.id.tv_esf));
		zfTv = ((TextView) hasViews.internalFindViewById(R.id.tv_zf));
		xqTv = ((TextView) hasViews.internalFindViewById(R.id.tv_xq));
		xfView = hasViews.internalFindViewById(R.id.view_xf);
		esfView = hasViews.internalFindViewById(R.id.view_esf);
		zfView = hasViews.internalFindViewById(R.id.view_zf);
		xqView = hasViews.internalFindViewById(R.id.view_xq);
		noHistoryIcon = ((ImageView) hasViews.internalFindViewById(R.id.act_search_no_history_icon));
		noHistoryText = ((TextView) hasViews.internalFindViewById(R.id.act_search_no_history_text));
		tabBarView = hasViews.internalFindViewById(R.id.tab_bar_activity_searches);
		noDataView = hasViews.internalFindViewById(R.id.layout_no_data_searches_activity);
		// A click handler is attached only when its view exists, so a layout without the back text
		// skips it quietly.
		if (backTv != null) {
			backTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The trace enter and exit calls bracket the handler so the click is recorded
					// around onBackClick.
					NBSEventTraceEngine.onClickEventEnter(view, this);
					onBackClick();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}

		if (searchTv != null) {
			searchTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					onSearchClick();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}
		// initViews runs last, after every field is bound and both click handlers are set.
		initViews();
	}

	private void doSearch() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// With no extras, or no "type" key, type keeps its previous value; a value under that key
		// that is not an Integer throws ClassCastException.
		if (extras != null) {
			if (extras.containsKey("type")) {
				type = (Integer) extras.getSerializable("type");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Rereads type from the new intent, so a later intent with a "type" extra replaces the
		// value read at creation.
		doSearch();
	}

	@Override
	public void showHouseLoadingProgress(final int titleRes, final String... dots) {
		// On the main thread the call is synchronous; from any other thread the work is posted
		// with zero delay and this method returns before the UI changes.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showHouseLoadingProgress(titleRes, dots);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					// The qualified super is needed inside the anonymous Runnable, where a plain
					// super would refer to the Runnable's own superclass.
					SearchsActivity_.super.showHouseLoadingProgress(titleRes,
							dots);
				}
			}, 0);
		}
	}

	@Override
	public void renderViewVisble(final View view, final int visible) {
		// Same thread check as above, so a background caller may set visibility without touching
		// the view off the main thread.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.renderViewVisble(view, visible);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.renderViewVisble(view, visible);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingProgress(final int titleRes, final String... dots) {
		// The dots array is captured as passed, so a background caller's array is read only when
		// the posted task runs.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(titleRes, dots);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.showLoadingProgress(titleRes, dots);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingHouseProgress(final Activity activity) {
		// The activity argument is forwarded unchanged to the superclass in both branches.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingHouseProgress(activity);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.showLoadingHouseProgress(activity);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingProgress(final Activity activity,
			final int progressRes, final String... dotNo) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(activity, progressRes, dotNo);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.showLoadingProgress(activity,
							progressRes, dotNo);
				}
			}, 0);
		}
	}

	@Override
	public void closeLoadingProgress() {
		// Closing from a background thread is deferred, so a show posted earlier from that thread
		// runs before this close.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.closeLoadingProgress();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.closeLoadingProgress();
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
					SearchsActivity_.super.closeLoadingProgress(activity);
				}
			}, 0);
		}
	}

	@Override
	public void showToast(final String content, final int type) {
		// Lets background work report a toast without the caller switching threads itself.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(content, type);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.showToast(content, type);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialog(final String title, final String msg,
			final DialogInterface.OnClickListener onConfirmListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// Both listeners are forwarded as given; the dialog is built by the superclass on the
			// main thread.
			super.showWarningDialog(title, msg, onConfirmListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.showWarningDialog(title, msg,
							onConfirmListener);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialog(final String title, final String msg,
			final DialogInterface.OnClickListener onConfirmListener,
			final DialogInterface.OnClickListener onCancleListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog(title, msg, onConfirmListener,
					onCancleListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.showWarningDialog(title, msg,
							onConfirmListener, onCancleListener);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialogHaj(final String title, final String msg,
			final DialogInterface.OnClickListener onConfirmListener,
			final DialogInterface.OnClickListener onCancleListener) {
		// Same dispatch as showWarningDialog, with both confirm and cancel listeners forwarded.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialogHaj(title, msg, onConfirmListener,
					onCancleListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.showWarningDialogHaj(title, msg,
							onConfirmListener, onCancleListener);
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
					SearchsActivity_.super.closeWarningDialog();
				}
			}, 0);
		}
	}

	@Override
	public void showPageErrorFragment() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// Posting keeps the superclass's fragment handling on the main thread when a
			// background load fails.
			super.showPageErrorFragment();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.showPageErrorFragment();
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
					SearchsActivity_.super.closePageErrorFragment();
				}
			}, 0);
		}
	}

	@Override
	public void onUiFinish() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// A background caller returns at once; the superclass onUiFinish runs later on the
			// main thread.
			super.onUiFinish();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.onUiFinish();
				}
			}, 0);
		}
	}

	@Override
	void refreshResultViews() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// Package-private like the superclass method, so only callers in this package reach
			// this thread dispatch.
			super.refreshResultViews();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.refreshResultViews();
				}
			}, 0);
		}
	}

	@Override
	void showInitialState() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// Lets a background task reset the screen to its initial state on the main thread.
			super.showInitialState();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super.showInitialState();
				}
			}, 0);
		}
	}

	@Override
	void finishWithResult(final BaseEntity data, final int resultCode) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// From a background thread the finish is only posted, so the caller's code after this
			// call still runs before the activity finishes.
			super.finishWithResult(data, resultCode);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					SearchsActivity_.super
							.finishWithResult(data, resultCode);
				}
			}, 0);
		}
	}

	/**
	 * Builds an explicit intent for this subclass and picks how to launch it from whichever
	 * starter it holds.
	 */
	public static class IntentBuilder_ extends
			ActivityIntentBuilder<IntentBuilder_> {

		private Fragment fragment;

		private android.support.v4.app.Fragment supportFragment;

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A support fragment takes precedence, then a framework fragment, then an activity
			// context; lastOptions is not passed on the support fragment path.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent,
						requestCode, lastOptions);
			} else {
				// A context that is not an Activity cannot receive a result, so requestCode is
				// dropped and the activity is started plainly.
				context.startActivity(intent, lastOptions);
			}
			// The returned starter holds the same context the launch used.
			return new PostActivityStarter(context);
		}

		/**
		 * Starts with the given context and this activity's class.
		 */
		protected IntentBuilder_(Context context) {
			// Passing this subclass makes the launched activity the one whose view binding and
			// thread dispatch are defined above.
			super(context, SearchsActivity_.class);
		}

	}

}
