/*
 * Binds the dynamics list screen to its layout, exposes it to ARouter under a path, and makes its
 * list and UI helpers callable from any thread. onCreate swaps in this instance's
 * OnViewChangedNotifier while the superclass onCreate runs, then restores the previous one and
 * sets the layout. The resulting notification reaches onViewChanged, which looks up the title bar,
 * error frame, pull-to-refresh view, list view and load-more row, then calls initViews. Refresh,
 * load-more and render calls, along with the shared loading, toast and dialog helpers, run on the
 * main thread or are posted to it. IntentBuilder_ launches this subclass from a context or
 * fragment.
 */
package com.fenralia.haofang.business.xf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.xf.dynamic.DynamicBean;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SimpleDateFormat")
@Route(path = "/dynamics/list")
public final class DynamicListActivity_ extends DynamicListActivity implements HasViews, OnViewChangedListener
{

	/**
	 * Per-instance notifier: initState registers this activity on it, and the setContentView
	 * overloads fire it.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public DynamicListActivity_() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While this notifier is current, the listener registration in initState goes to it and
		// not to whichever notifier was active before.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		// Runs before super.onCreate so the inherited app field is assigned before the superclass
		// onCreate executes.
		initState(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Put back right after super.onCreate, so this notifier is current only during this
		// activity's own creation.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This layout must contain every id looked up in onViewChanged, or the matching field
		// stays null.
		setContentView(R.layout.activity_dynamic_list);
	}

	private void initState(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		app = App_.getInstance();
	}

	/**
	 * Notification follows the superclass call, so views are looked up only once the content is
	 * attached.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier.notifyViewChanged(this);
	}

	/**
	 * The result is cast to whatever type the caller assigns it to, with no check.
	 */
	@Override
	public <T extends View> T internalFindViewById(int id) {
	    return (T) findViewById(id);
	}

	/**
	 * Rebinds all five fields on every setContentView call. initViews runs after the lookups, so
	 * it can rely on the list, refresh and load-more views already being assigned.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
		pageErrorLayout = (FrameLayout) hasViews.internalFindViewById(R.id.page_data_error_fl);
		pullRefreshView = (NewPullToRefreshView) hasViews.internalFindViewById(R.id.dynamic_list_pull_refresh);
		contentList = (ListView) hasViews.internalFindViewById(R.id.dynamic_list_content);
		loadMoreLayout = (LinearLayout) hasViews.internalFindViewById(R.id.dynamic_list_get_more_loading);
		initViews();
	}

	/**
	 * Shared rule for the overrides below: on the main thread the call goes straight to the
	 * inherited method, otherwise it is posted to the main thread with zero delay and this call
	 * returns first.
	 */
	@Override
	public void showHouseLoadingProgress(final int loadingMessageId, final String... args) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showHouseLoadingProgress(loadingMessageId, args);
		} else {
			// The call is wrapped in an anonymous Runnable. Inside it, DynamicListActivity_.super
			// is needed to reach the inherited method, because a bare super there would mean
			// Object.
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.showHouseLoadingProgress(loadingMessageId, args);
				}
			}, 0);
		}
	}

	@Override
	public void renderViewVisble(final View view, final int visible) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.renderViewVisble(view, visible);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.renderViewVisble(view, visible);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingProgress(final int loadingMessageId, final String... args) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(loadingMessageId, args);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.showLoadingProgress(loadingMessageId, args);
				}
			}, 0);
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
					DynamicListActivity_.super.showLoadingHouseProgress(activity);
				}
			}, 0);
		}
	}

	@Override
	public void showLoadingProgress(final Activity activity, final int loadingMessageId, final String... args) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showLoadingProgress(activity, loadingMessageId, args);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.showLoadingProgress(activity, loadingMessageId, args);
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
					DynamicListActivity_.super.closeLoadingProgress();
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
					DynamicListActivity_.super.closeLoadingProgress(activity);
				}
			}, 0);
		}
	}

	@Override
	public void showToast(final String message, final int duration) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showToast(message, duration);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.showToast(message, duration);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog(title, content, onListener);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.showWarningDialog(title, content, onListener);
				}
			}, 0);
		}
	}

	@Override
	public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onListener1, final DialogInterface.OnClickListener onListener2) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialog(title, content, onListener1, onListener2);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.showWarningDialog(title, content, onListener1, onListener2);
				}
			}, 0);
		}
	}
	@Override
	public void showWarningDialogHaj(final String title, final String content,
	                                 final DialogInterface.OnClickListener onListener1,
	                                 final DialogInterface.OnClickListener onListener2) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.showWarningDialogHaj(title, content, onListener1, onListener2);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.showWarningDialogHaj(title, content, onListener1, onListener2);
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
					DynamicListActivity_.super.closeWarningDialog();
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
					DynamicListActivity_.super.showPageErrorFragment();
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
					DynamicListActivity_.super.closePageErrorFragment();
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
					DynamicListActivity_.super.onUiFinish();
				}
			}, 0);
		}
	}

	/**
	 * refreshList is package-private and overridable here only because both classes share the
	 * package. A refresh triggered from a background callback is therefore posted to the main
	 * thread before it touches the views.
	 */
	@Override
	void refreshList() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.refreshList();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.refreshList();
				}
			}, 0);
		}
	}

	/**
	 * Calls made from worker threads are queued in order on the main looper, so a loadMore posted
	 * after a refreshList from the same thread runs after it.
	 */
	@Override
	void loadMore() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.loadMore();
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.loadMore();
				}
			}, 0);
		}
	}

	/**
	 * A listBean delivered on a worker thread is rendered on the main thread. The reference is
	 * captured, so changes made to the bean before the posted task runs are what gets rendered.
	 */
	@Override
	void renderDynamicList(final ListBaseBean<DynamicBean> listBean) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			super.renderDynamicList(listBean);
		} else {
			UiThreadExecutor.runTask("", new Runnable() {
				@Override
				public void run() {
					DynamicListActivity_.super.renderDynamicList(listBean);
				}
			}, 0);
		}
	}

	/**
	 * Holds the intent aimed at DynamicListActivity_, plus the context and start options from
	 * ActivityIntentBuilder, for launching this screen.
	 */
	public static class IntentBuilder_
	 extends ActivityIntentBuilder<IntentBuilder_> {

		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		/**
		 * Priority is support fragment, then platform fragment, then an Activity context, so the
		 * result goes back to the first of these that is present. Any other context gets a plain
		 * startActivity, and requestCode is not used.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (supportFragment!= null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment!= null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
			return new PostActivityStarter(context);
		}

		/**
		 * The class literal fixes the intent's target to this subclass rather than
		 * DynamicListActivity.
		 */
		protected IntentBuilder_(Context context) {
			super(context, DynamicListActivity_.class);
		}

	}
}
