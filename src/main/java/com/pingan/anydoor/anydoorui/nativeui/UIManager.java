/*
 * Keeps one process-wide instance that builds, attaches, swaps and releases the on-screen entry
 * view for a host activity. That view is either a native BelvorixView or a web-based
 * BelvoRixH5RootView, chosen by ViewConfig.isH5View. A host calls createBelvorixView with an
 * activity, a config and a callback. In portrait, when the config asks for it, the view is added
 * to the activity window by a main-thread post, and it is also handed to the callback when one is
 * given. Plugin bus events reaching onEventMainThread later show the H5 view and drop the native
 * one, fall back to native, or rebuild either view, and onActivityDestroy must be called to
 * unregister from the bus and drop the activity and views.
 */
package com.pingan.anydoor.anydoorui.nativeui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.pingan.anydoor.anydoorui.BelvoRixH5RootView;
import com.pingan.anydoor.anydoorui.module.app.ADAppManager;
import com.pingan.anydoor.anydoorui.module.bulemsg.ADBlueOperationMsgManager;
import com.pingan.anydoor.anydoorui.module.moninotice.ADMonitorNoticeTime;
import com.pingan.anydoor.anydoorui.nativeui.frame.leftscreen.LeftScreenEvent;
import com.pingan.anydoor.anydoorui.nativeui.frame.plugin.secondmenu.SecondMenu;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.hfutils.PermissionUtil;
import com.pingan.anydoor.sdk.AnyDoorViewConfig;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.ParamInfoInternal;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.extramodule.shake.ADShakeManager;
import com.pingan.anydoor.sdk.module.bizmsg.ADCommonBusinessManager;
import com.pingan.anydoor.sdk.module.pcenter.ADPersonalCenterManager;
import com.pingan.anydoor.sdk.module.plugin.ADPluginManager;
import com.pingan.anydoor.sdk.module.plugin.PluginBusEvent;
import com.pingan.anydoor.sdk.module.plugin.ViewConfig;

public class UIManager {
	private final String TAG = UIManager.class.getSimpleName();

	/**
	 * The activity the views were last built for; isNewActivity compares against it, so a second
	 * create call for the same activity does nothing.
	 */
	private Activity mActivity;
	/**
	 * At most one H5 view and one native view are held; the release methods detach them from their
	 * parent and null these fields.
	 */
	private BelvoRixH5RootView mH5RootView;
	private BelvorixView mBelvorixView;
	/**
	 * Set to true on entry to createBelvorixView and cleared on each of its return paths, and also
	 * by the posted attach steps when the view already has a parent.
	 */
	private boolean isCreating;

	/**
	 * Created eagerly, so getInstance always returns this same object.
	 */
	private static final UIManager instance = new UIManager();

	/**
	 * Kept from the last accepted create call so that event-driven rebuilds (events 46 and 47)
	 * hand their new views to the same receiver; onActivityDestroy clears it.
	 */
	private ICreateBelvorixViewCallback createBelvorixViewCallback;

	public static UIManager getInstance() {
		return instance;
	}

	public BelvorixView getBelvorixView() {
		return mBelvorixView;
	}

	public BelvoRixH5RootView getH5BelvorixView() {
		return mH5RootView;
	}

	/**
	 * Runs at the start of every create request, before validation, so even a rejected request
	 * moves the current screen back to center (2) and marks the second menu hidden.
	 */
	private void resetConfig() {
		// 1 left, 2 center, 3 right
		ViewConfig.getInstance().setmCurrentScreen(2);
		SecondMenu.getInstance().setIsShow(false);
	}

	public void createBelvorixView(Activity activity, AnyDoorViewConfig belvoRixViewConfig, ICreateBelvorixViewCallback _CreateBelvorixViewCallback) {

		// Registration lets onEventMainThread receive plugin events; the isRegistered guard keeps
		// repeated create calls from registering twice.
		if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
		boolean _isCreating =  isCreating;

        isCreating = true;
		resetConfig();
		Logger.i(TAG, "UIManager creatBelvorixView");
		// Null input ends the request without touching the stored activity, callback or config.
		if (null == belvoRixViewConfig || null == activity) {
			Logger.i(TAG, "null == belvoRixViewConfig || null == activity");
			isCreating = false;
			return;
		}

		// A repeated call with the stored activity is ignored, so a view that is already built is
		// not rebuilt or added again.
		if (!isNewActivity(activity)) {
			Logger.d(TAG,"BelvorixView has already been launched to this activity!");
			isCreating = false;
			return;
		}

		// These fields are stored before the no-argument overload runs, because that overload
		// reads the activity, config and callback from them rather than from parameters.
		this.mActivity = activity;
		createBelvorixViewCallback = _CreateBelvorixViewCallback;
		ViewConfig.getInstance().setBelvoRixViewConfig(belvoRixViewConfig);
		createBelvorixView();
		isCreating =  false;
	}

	/**
	 * Returns false for the stored activity and for null, and true for any other activity; while
	 * mActivity is still null, any non-null activity counts as new.
	 */
	private boolean isNewActivity(Activity newActivity) {
		Logger.d(TAG, "The old activity is "+mActivity+", the new activity is "+newActivity);
		if (newActivity == mActivity) {
			Logger.d(TAG, "The old activity = activity");
			return false;
		}
		return newActivity!=null;
	}

	/**
	 * Public so it can be called again with the stored activity and config; the null checks make
	 * it a no-op before the first accepted create call and after onActivityDestroy.
	 */
	public void createBelvorixView() {
		if (null == ViewConfig.getInstance().getBelvoRixViewConfig() || null == mActivity) {
			Logger.i(TAG, "null == belvoRixViewConfig || null == activity");
            isCreating = false;
			return;
		}

        if(mActivity == null || mActivity.isFinishing()){
            Logger.d(TAG, " activity 正在销毁！！！");
            isCreating = false;
            return;
        }
		if (ViewConfig.getInstance().isH5View) {
			initH5BelvoRixRootView(mActivity, ViewConfig.getInstance().getBelvoRixViewConfig(), createBelvorixViewCallback);
		} else {
			initNativeBelvoRixRootView(mActivity, ViewConfig.getInstance().getBelvoRixViewConfig(), createBelvorixViewCallback);
        }

		// Sets the global animator frame delay to 33 ms, about 30 frames per second, on the main
		// thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ObjectAnimator.setFrameDelay(33);
			}
		});


		// The personal-center check runs inside the delayed task, so business data is refreshed
		// two seconds after creation if the info has arrived by then, even if it was missing when
		// the view was built.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 获取个人信息，并synchron至H5
                if(ADPersonalCenterManager.getInstance().getPersonalCenterInfo() != null){
                    ADCommonBusinessManager.getInstance().updateBizData(null);
                }
            }
        }, 2000);
	}

	/**
	 * Needs no activity and returns early only when the SDK context is missing. With onlyCacheOpen
	 * true, all shared preferences are cleared and only the SDK version is written back before the
	 * module managers start.
	 */
	public void initModel( boolean onlyCacheOpen , boolean monitorNoticeTime) {
		Context con = PAAnydoorInternal.getInstance().getContext();
		if (con== null) {
			return;
		}
		if (onlyCacheOpen) {
			PreferencesUtils.clearSharedPre();
			PreferencesUtils.putString(con, "version", AnydoorInfoInternal.SDK_VERSION);
		}

		ADMonitorNoticeTime.getInstance().requstMonitorNoticeTiem(monitorNoticeTime);
		ADPluginManager.init();
		ADAppManager.getInstance().init();

		ADBlueOperationMsgManager.getInstance().init();

	}
	/**
	 * Start time of the last H5 build; the reported init duration is the time since then plus
	 * ViewConfig.mInitTime.
	 */
	long createTime = -1;
	private void initH5BelvoRixRootView(Activity activity, AnyDoorViewConfig belvoRixViewConfig, ICreateBelvorixViewCallback _CreateBelvorixViewCallback) {
        createTime =  System.currentTimeMillis();
		// An existing H5 view is reused only for the activity it was built for; one built for an
		// earlier activity is released and rebuilt, like the native view below.
		if (mH5RootView != null && activity != mH5RootView.getContext()) {
			releaseH5();
		}
		if (mH5RootView == null) {
			mH5RootView = new BelvoRixH5RootView(activity, belvoRixViewConfig, _CreateBelvorixViewCallback);
			mH5RootView.setmBottonomPadding(belvoRixViewConfig.getmBottomPadding());
			// The colour "#00000000" has zero alpha, so the root draws no background of its own.
			mH5RootView.setBackgroundColor(Color.parseColor("#00000000"));
		}

		// Initial visibility follows the config; a hidden config gives INVISIBLE, which still
		// keeps layout space, rather than GONE.
		mH5RootView.setVisibility(belvoRixViewConfig.isVisible() ? View.VISIBLE : View.INVISIBLE);

		// Window attachment happens only in portrait; in landscape the view reaches the screen
		// only through the callback, if one is given.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (belvoRixViewConfig.isAddInWindow()) {
				// The post defers the attach until after this method and the callback have run, so
				// the parent check inside sees any parent the callback gave the view.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// Either branch leaves the H5 view INVISIBLE; event 44 makes it visible
						// once the H5 content is ready.
						if (mH5RootView != null && mH5RootView.getParent() != null) {
							mH5RootView.setVisibility(View.INVISIBLE);
							isCreating = false;
						} else {
							FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
							layoutParams.topMargin = belvoRixViewConfig.getmTopPadding();
							layoutParams.bottomMargin = belvoRixViewConfig.getmBottomPadding();
							layoutParams.gravity=Gravity.BOTTOM;
							// The activity and config used here are the captured parameters, not
							// fields, so a later create call for another activity does not
							// redirect this pending attach.
							if (activity == null || activity.isFinishing()) {
								return;
							}
							if (mH5RootView != null) {
								activity.getWindow().addContentView(mH5RootView, layoutParams);
								mH5RootView.setVisibility(View.INVISIBLE);
							}
						}
					}
				});
			}
		}
		PAAnydoorInternal.getInstance().getRymTD().h5MainInitView(System.currentTimeMillis() - createTime + ViewConfig.getInstance().mInitTime);
		if (_CreateBelvorixViewCallback != null) {
			// When the view is not meant for the window it is first detached from any earlier
			// parent, because an Android view can have only one parent and the callback receiver
			// will add it elsewhere.
			if (!belvoRixViewConfig.isAddInWindow() && null != mH5RootView && mH5RootView.getParent() != null) {
				((ViewGroup) mH5RootView.getParent()).removeView(mH5RootView);
			}
			_CreateBelvorixViewCallback.callback(mH5RootView);
		}

		if(null != mH5RootView){
			// One-shot listener that removes itself on the first layout pass. It reports false if
			// visibility is not VISIBLE, and otherwise whether any part of the view lies on screen
			// according to getGlobalVisibleRect.
			mH5RootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if(mH5RootView==null){
						return;
					}
					// removeOnGlobalLayoutListener exists from API 16; older versions only have
					// the deprecated name.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mH5RootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						mH5RootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					boolean isvisibility = mH5RootView.getVisibility() == View.VISIBLE ? true : false;
					if (mH5RootView.getVisibility() == View.VISIBLE) {
						Rect rect = new Rect();
						isvisibility = mH5RootView.getGlobalVisibleRect(rect);
					}

					PAAnydoorInternal.getInstance().getRymTD().viewInitShow("h5", isvisibility, ParamInfoInternal.getInstance().currentPageTitle);
					Logger.d("jdoe", "isvisibility:" + isvisibility);
				}
			});
		}
	}


	private void initNativeBelvoRixRootView(Activity activity, AnyDoorViewConfig belvoRixViewConfig, ICreateBelvorixViewCallback _CreateBelvorixViewCallback) {

        CreateBelvorixViewCallbackAdapter belvorixViewCallback = null;
        // BelvorixView only gets the callback when it is a CreateBelvorixViewCallbackAdapter; any
        // other callback type gives it null.
        if(activity != null && _CreateBelvorixViewCallback instanceof CreateBelvorixViewCallbackAdapter) {
            belvorixViewCallback = (CreateBelvorixViewCallbackAdapter) _CreateBelvorixViewCallback;
        }
		// A view built for the same activity is reused; a missing view or one tied to another
		// activity's context is replaced.
		if (mBelvorixView == null || activity != mBelvorixView.getContext()) {
			Logger.d(TAG, " 重新创建anydoorview！");
			mBelvorixView = new BelvorixView(activity, belvorixViewCallback);
		}
		mBelvorixView.setVisibility(belvoRixViewConfig.isVisible() ? View.VISIBLE : View.INVISIBLE);

		// Unlike the H5 path, the native view keeps its configured visibility when it is added and
		// gets no bottom gravity.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (belvoRixViewConfig.isAddInWindow()) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (mBelvorixView != null && mBelvorixView.getParent() != null) {
							isCreating = false;
						} else {
							FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
							layoutParams.topMargin = belvoRixViewConfig.getmTopPadding();
							layoutParams.bottomMargin = belvoRixViewConfig.getmBottomPadding();
							if (activity == null || activity.isFinishing()) {
								return;
							}
							if (mBelvorixView != null) {
								activity.getWindow().addContentView(mBelvorixView, layoutParams);
							}
						}
					}
				});
			}
		}
		if (_CreateBelvorixViewCallback != null) {
			if (!belvoRixViewConfig.isAddInWindow() && null != mBelvorixView && mBelvorixView.getParent() != null) {
				((ViewGroup) mBelvorixView.getParent()).removeView(mBelvorixView);
			}
			_CreateBelvorixViewCallback.callback(mBelvorixView);
		}
		if(null != mBelvorixView){
			// Same one-shot visibility report as the H5 path, tagged "native".
			mBelvorixView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if(mBelvorixView==null){
						return;
					}
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mBelvorixView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						mBelvorixView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					boolean isvisibility = mBelvorixView.getVisibility() == View.VISIBLE ? true : false;
					if (mBelvorixView.getVisibility() == View.VISIBLE) {
						Rect rect = new Rect();
						isvisibility = mBelvorixView.getGlobalVisibleRect(rect);
					}

					PAAnydoorInternal.getInstance().getRymTD().viewInitShow("native", isvisibility, ParamInfoInternal.getInstance().currentPageTitle);
					Logger.d("jdoe", "isvisibility:" + isvisibility);
				}
			});
		}
	}

	/**
	 * Set when event 48 or 49 arrives; event 44 reports the time elapsed since then as the H5 load
	 * duration. It stays -1 until the first such event.
	 */
	long startLoadTime = -1;
	public void onEventMainThread(PluginBusEvent event) {
		switch (event.getType()) {
			case 44:
				// H5 view ready: show it and drop the native view
				if (mH5RootView != null) {
					// Shown only while still hidden and only if the config wants it visible, so a
					// host that hid the view keeps it hidden.
					if (mH5RootView.getVisibility() == View.INVISIBLE && ViewConfig.getInstance().getBelvoRixViewConfig().isVisible()) {
						mH5RootView.setVisibility(View.VISIBLE);
					}
				}
				// The native view is released even when no H5 view exists to take its place.
				releaseNative();
				Logger.d(TAG, "EVENT_RELEASE_NATIVE_BELVORIX:" + (System.currentTimeMillis() - startLoadTime));
				PAAnydoorInternal.getInstance().getRymTD().h5MainInitEnd(System.currentTimeMillis() - startLoadTime);
				break;
			case 45:
				// drop the H5 view and fall back to the native view
				releaseH5();
				// The mode flags switch to native only if a native view is still held; if an
				// earlier event 44 already released it, nothing becomes visible here.
				if (null != mBelvorixView) {
					ViewConfig.getInstance().isH5View = false;
					ViewConfig.getInstance().isReleaseH5 = 1;
					ADMonitorNoticeTime.getInstance().requstMonitorNoticeTiem();
					if ((mBelvorixView.getVisibility() == View.INVISIBLE||mBelvorixView.getVisibility() == View.GONE)
							&& ViewConfig.getInstance().getBelvoRixViewConfig().isVisible()) {
						mBelvorixView.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 46:
				// Unlike 45, this rebuilds the native view for the stored activity, and it leaves
				// ViewConfig.isH5View unchanged.
				releaseH5();
				initNativeBelvoRixRootView(mActivity, ViewConfig.getInstance().getBelvoRixViewConfig(), createBelvorixViewCallback);
				break;
			case 47:
				// With the same activity, the existing H5 view is reused and reattached only if it
				// has no parent.
				initH5BelvoRixRootView(mActivity, ViewConfig.getInstance().getBelvoRixViewConfig(), createBelvorixViewCallback);
				break;
			// Both codes fall through to the same step and restart load timing.
			case 48:
			case 49:
				Logger.d(TAG, "网关加载结束，开始加载URL");
				startLoadTime = System.currentTimeMillis();
				break;
			default:
				break;
		}
	}

	/**
	 * The view is hidden and detached before the field is nulled, so no window keeps showing it;
	 * shake is closed even when no native view is held.
	 */
	private void releaseNative() {
		if (mBelvorixView != null) {
			mBelvorixView.setVisibility(View.INVISIBLE);
			if (mBelvorixView.getParent() != null) {
				((ViewGroup) mBelvorixView.getParent()).removeView(mBelvorixView);
			}
			mBelvorixView = null;
		}

		ADShakeManager.getInstance().closeShake();

	}

	/**
	 * Shake is closed and the shake view is removed from its parent, which the cast requires to be
	 * a FrameLayout; then the web view is released and the root is detached and dropped.
	 */
	private void releaseH5() {
		if (mH5RootView != null) {
            ADShakeManager.getInstance().closeShake();
            if(mH5RootView.getShakeView() != null){
                ((FrameLayout)(mH5RootView.getShakeView().getParent())).removeView(mH5RootView.getShakeView());
            }
			mH5RootView.setVisibility(View.INVISIBLE);
			mH5RootView.releaseWebView();
			if (mH5RootView.getParent() != null) {
				((ViewGroup) mH5RootView.getParent()).removeView(mH5RootView);
			}
			mH5RootView = null;
		}
	}

	/**
	 * Only posts left-screen event code 12; nothing is refreshed here directly.
	 */
	public void onActivityResume() {
		EventBus.getDefault().post(new LeftScreenEvent(12, null));
	}

	/**
	 * Unregistering first stops plugin events from rebuilding views for a dead activity. Nulling
	 * the activity and callback keeps the singleton from holding them, and any later non-null
	 * activity is then treated as new.
	 */
	public void onActivityDestroy() {
		if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

		if (mBelvorixView != null) {
			mBelvorixView.onActivityDestroy();
		}
        createBelvorixViewCallback = null;
        mActivity = null;
		mBelvorixView = null;
		PermissionUtil.clearRequestResultListener();
        ViewConfig.getInstance().clearData();
        // releaseView runs while mH5RootView is still set, so an H5 view gets releaseWebView.
        releaseView();
		mH5RootView = null;
	}

	/**
	 * Only releases resources: the H5 view keeps its parent and its field here. When no H5 view is
	 * held, shake is closed instead.
	 */
	public void releaseView() {
		if(getInstance().getH5BelvorixView() != null){
			getInstance().getH5BelvorixView().releaseWebView();
		}else{
			ADShakeManager.getInstance().closeShake();
		}
	}

	/**
	 * The target is chosen by the isH5View flag, not by which view exists, so when the flag and
	 * the held view disagree nothing scrolls.
	 */
	public void scrollBelvorixViewTo(int x, int y) {
		if (ViewConfig.getInstance().isH5View) {
			if (mH5RootView != null) {
				mH5RootView.scrollTo(x, y);
			}
		} else {
			if(null != mBelvorixView){
				mBelvorixView.scrollTo(x, y);
			}
		}
	}

	/**
	 * A held native view takes priority even when hidden; in that case nothing happens and the H5
	 * view is not tried.
	 */
	public void onScollHostView(int y, ScrollView scrollView, int deltaX, int deltaY) {
		if(mBelvorixView != null){
			if (mBelvorixView.getVisibility() == View.VISIBLE) {
				int offHeigth = 0;
				if (scrollView != null && scrollView.getChildCount() > 0) {
					// offHeigth is the scroll view's maximum scroll: a child 1500 px tall inside a
					// 1000 px view gives 500.
					offHeigth = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
				}
				// deltaX is checked against 0 and offHeigth; at either end the scroll view is
				// pinned to that edge and the view is not told. With a null scroll view, offHeigth
				// is 0 and the call goes on with a zero range.
				if (deltaX <= 0 && scrollView != null) {
					scrollView.scrollTo(scrollView.getScrollX(), 0);
					return;
				}
				if (deltaX >= offHeigth && scrollView != null) {
					scrollView.scrollTo(scrollView.getScrollX(), offHeigth);
					return;
				}
				mBelvorixView.onHostViewScroll(y, 0, offHeigth, deltaX, deltaY);
			}

		}else if (mH5RootView != null && mH5RootView.getVisibility() == View.VISIBLE) {
			int offHeigth = 0;
			if (scrollView != null && scrollView.getChildCount() > 0) {
				offHeigth = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
			}
			if (deltaX <= 0 && scrollView != null) {
				scrollView.scrollTo(scrollView.getScrollX(), 0);
				return;
			}
			if (deltaX >= offHeigth && scrollView != null) {
				scrollView.scrollTo(scrollView.getScrollX(), offHeigth);
				return;
			}
			mH5RootView.onHostViewScroll(y, 0, offHeigth, deltaX, deltaY);
		}
	}

	/**
	 * Sends a fixed scroll with y -1 over the range 0..20: true gives deltaX 0 and deltaY 20,
	 * false gives deltaX 20 and deltaY 0. Only a visible view of the type chosen by isH5View
	 * receives it.
	 */
	public void setHostViewScroll(boolean state) {
		if (ViewConfig.getInstance().isH5View) {
			if (mH5RootView != null && mH5RootView.getVisibility() == View.VISIBLE) {
				if (state) {
					mH5RootView.onHostViewScroll(-1, 0, 20, 0, 20);
				} else {
					mH5RootView.onHostViewScroll(-1, 0, 20, 20, 0);
				}
			}

		} else {
			if (mBelvorixView != null && mBelvorixView.getVisibility() == View.VISIBLE) {
				if (state) {
					mBelvorixView.onHostViewScroll(-1, 0, 20, 0, 20);
				} else {
					mBelvorixView.onHostViewScroll(-1, 0, 20, 20, 0);
				}
			}
		}
	}

	/**
	 * 对外暴露接口，是否显示AnydoorView
	 *
	 */
	public void setBelvoRixVisible(final boolean status) {
		// The config flag is updated first so later rebuilds and events 44 and 45 respect it;
		// event 42 carries the choice as Y or N.
		if (null != ViewConfig.getInstance().getBelvoRixViewConfig()) {
			ViewConfig.getInstance().getBelvoRixViewConfig().setVisible(status);
		}
		EventBus.getDefault().post(new PluginBusEvent(42, new String[]{
				"BelvorixViewShow", (status ? "Y" : "N")}));
		// View changes must run on the main thread, so a call from any other thread is posted
		// there instead of applied directly.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			setVisible(status);
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					setVisible(status);
				}
			});
		}
	}

	/**
	 * The native view takes priority, and hiding or showing the H5 view also closes shake. With no
	 * view held, only the shake-view flag is set to 1, whatever the status.
	 */
	private void setVisible(boolean status) {
		if (mBelvorixView != null) {
			mBelvorixView.setVisibility( status  ? View.VISIBLE :  View.INVISIBLE);
		} else if (mH5RootView != null) {
			mH5RootView.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
			ADShakeManager.getInstance().closeShake();
		} else if(mH5RootView == null){
            ViewConfig.getInstance().isShakeViewVisibility =1;
        }
	}

	/**
	 * 对外暴露接口,切换屏幕
	 *
     */
	public Boolean switchToScreen(String screen) {

		// Without a native view, which includes H5 mode, no switch is attempted.
		if (mBelvorixView == null)
			return false;

		Boolean result = false;
		
		// An open second menu is dismissed before any switch, even one that then returns false.
		SecondMenu menu = SecondMenu.getInstance();
		if (menu.isShow()) {
			menu.dismiss();
		}
		
		// 1 left, 2 center , 3 right
		if ("left".equals(screen)) {
			result = mBelvorixView.snapToScreen(1, 300);
		} else if ("center".equals(screen)) {
			result = mBelvorixView.snapToScreen(2, 300);
		} else {
			//如果是单版块模式，则不需要切换到右屏
			if(ViewConfig.getInstance().getSingleLine()) {
				result = false;
			} else {
				result = mBelvorixView.snapToScreen(3, 300);
			}
		}
		return result;
	}

    public Boolean switchToScreen() {
        if (mBelvorixView == null) {
            return false;
        }
        Boolean result = false;

        SecondMenu menu = SecondMenu.getInstance();
        if (menu.isShow()) {
            menu.dismiss();
        }

		// Snaps back to center with -1 as the duration argument only when the current screen is
		// not already 2; otherwise it returns false without moving.
		result = mBelvorixView != null && ViewConfig.getInstance().getCurrentScreen() != 2 ? mBelvorixView.snapToScreen(2, -1) : false;
        return result;
    }



	/**
	 * 设置padding
     */
	public void setTopPadding(int topPadding) {
		// The margin goes to the native view if one is held, otherwise to the H5 view. The cast
		// expects FrameLayout.LayoutParams, as addContentView gives, and nothing changes while the
		// view has no layout params yet.
		if (null != mBelvorixView) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBelvorixView.getLayoutParams();
			if (null != layoutParams) {
				layoutParams.topMargin = topPadding;
				mBelvorixView.setLayoutParams(layoutParams);
			}
		} else if(null != mH5RootView) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mH5RootView.getLayoutParams();
			if (null != layoutParams) {
				layoutParams.topMargin = topPadding;
				mH5RootView.setLayoutParams(layoutParams);
			}
		}
	}

	public void setBottomPadding(int bottomPadding) {
		// Same target and cast rule as setTopPadding, applied to the bottom margin.
		if (null != mBelvorixView) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBelvorixView.getLayoutParams();
			if (null != layoutParams) {
				layoutParams.bottomMargin = bottomPadding;
				mBelvorixView.setLayoutParams(layoutParams);
			}
		} else if (null != mH5RootView) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mH5RootView.getLayoutParams();
			if (null != layoutParams) {
				layoutParams.bottomMargin = bottomPadding;
				mH5RootView.setLayoutParams(layoutParams);
			}
		}
	}

	public int getTopPadding() {
		// Stays 0 when no view is held or the view has no layout params, for example before the
		// posted window attach has run.
		int length = 0;
		if (null != mBelvorixView) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBelvorixView.getLayoutParams();
			if (null != layoutParams) {
				length=layoutParams.topMargin;
			}
		} else if (null != mH5RootView) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mH5RootView.getLayoutParams();
			if (null != layoutParams) {
				length=layoutParams.topMargin;
			}
		}
		return length;
	}

	public int getBottomPadding(){
		// Follows getTopPadding's rules and returns the bottom margin, or 0.
		int length = 0;
		if (null != mBelvorixView) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBelvorixView.getLayoutParams();
			if (null != layoutParams) {
				length=layoutParams.bottomMargin;
			}
		} else if (null != mH5RootView) {
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mH5RootView.getLayoutParams();
			if (null != layoutParams) {
				length=layoutParams.bottomMargin;
			}
		}
		return length;
	}

	public void showMainScreenPluginView(int index, boolean status) {
		// Runs the three-argument form with animation off.
		showMainScreenPluginView(index, status, false);
	}
	/**
	 * A visible native view gets the call. Otherwise a visible H5 view gets it unless its screen
	 * state is left or right, and its state then becomes center for true or "bule" for false,
	 * neither of which blocks the next call.
	 */
	public void showMainScreenPluginView(int index, boolean status, boolean animation) {
		if(mBelvorixView != null && mBelvorixView.getVisibility() == View.VISIBLE) {
			mBelvorixView.showMainScreenPluginView(index, status, animation);
		} else if(mH5RootView != null && mH5RootView.getVisibility() == View.VISIBLE) {
			if("left".equals(mH5RootView.mScreenState) || "right".equals(mH5RootView.mScreenState)) {
				return;
			}
			mH5RootView.showScreenAnimView(index, status, animation);
			mH5RootView.mScreenState = status ? "center" : "bule";
		}
	}

}
