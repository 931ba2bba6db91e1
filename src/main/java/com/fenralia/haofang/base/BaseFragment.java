/*
 * Gives subclass fragments shared behaviour: loading and toast requests go to the host
 * BaseActivity, page start and end go to HaofangStatisProxy, and lifecycle callbacks are traced
 * through ActivityInfo. It also runs a one-time lazy load for each created view. onAttach caches
 * the host as mContext and mBaseHfActivity when it is of those types. The lazy load fires on
 * whichever comes last, onViewCreated or a true setUserVisibleHint, and onDestroyView re-arms it.
 * bindLifecycle gives subclasses an AutoDispose converter tied to this fragment's lifecycle.
 */
package com.fenralia.haofang.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.RxLifecycleUtils;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

@Instrumented
public class BaseFragment extends Fragment implements IBaseView {
    protected App app;
    @Nullable
    protected BaseActivity mContext;
    @Nullable
    protected BaseHfActivity mBaseHfActivity;
    /**
     * getSimpleName is evaluated on the runtime class at construction, so the tag is the concrete
     * subclass name.
     */
    public String log_tag = getClass().getSimpleName();
    /**
     * 是否可见状态，只针对VP+Fragment框架 不适用FragmentTabHost
     * 若要判断Fragment是否正在前台，使用isHidden()方法
     */
    private boolean mIsHidden = false;
    /**
     * Together with hasLoaded, this lets onLazyLoad run at most once per created view. Both flags
     * are cleared in onDestroyView.
     */
    private boolean isViewPrepared; // 标识fragment视图已经初始化完毕
    private boolean hasLoaded; // 标识已经触发过懒加载数据


    public void track(String key, String value) {
        DevUtil.track(log_tag, key, value);
    }

    @Override
    public boolean isActivityEffective() {
        // Checks the cached mContext rather than getActivity, so a host that is not a BaseActivity
        // always counts as not effective.
        return !(mContext == null || mContext.isFinishing() || mContext.isDestroyed());
    }

    @Override
    public void showLoading() {
        // Returns quietly when there is no host or it is finishing. Otherwise the host is cast to
        // BaseActivity, which throws ClassCastException for any other activity type. closeLoading
        // and showToast follow the same pattern.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * 加载框样式，目前只有房子动画一种
     */
    public void showLoading(int style) {
        // The style argument is ignored, so every style shows the same loading view.
        showLoading();
    }

    @Override
    public void closeLoading() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((BaseActivity) getActivity()).closeLoading();
    }

    @Override
    public void showToast(String content) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((BaseActivity) getActivity()).showToast(content);
    }

    public boolean onFragmentShow() {
        // onFragmentShow and onFragmentHide flip mIsHidden and report only on a real change,
        // returning true when they do. A repeated call in the same state returns false and sends
        // nothing. Since mIsHidden starts false, a show before any hide does nothing.
        if (mIsHidden) {
            mIsHidden = false;
            HaofangStatisProxy.trackPageStart((BaseActivity) getActivity(), getClass().getSimpleName());
            return true;
        }
        return false;
    }

    public boolean onFragmentHide() {
        if (!mIsHidden) {
            mIsHidden = true;
            HaofangStatisProxy.mapPageId(getClass().getSimpleName());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        DevUtil.v("devlog", "Fragment : " + this.getClass().getSimpleName());
        // Page start is reported only when the fragment is not hidden by show/hide, while onPause
        // reports the page end every time.
        if (!isHidden()) {
            HaofangStatisProxy.trackPageStart((BaseActivity) getActivity(), this.getClass().getSimpleName());
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each cached host field stays null when the host lacks that type. app is cast without a
        // check, so the application must be an App.
        if (activity instanceof BaseActivity) {
            mContext = (BaseActivity) activity;
        }
        if (activity instanceof BaseHfActivity) {
            mBaseHfActivity = (BaseHfActivity) activity;
        }
        app = (App) activity.getApplication();
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        HaofangStatisProxy.mapPageId(this.getClass().getSimpleName());
    }

    /**
     * Fragment数据懒加载相关 这里有两种情况
     * 1.当Fragment显示隐藏不会影响Fragment生命周期时，只需在onViewCreated()进行懒加载相关处理即可
     * 2.当Fragment显示隐藏影响Fragment生命周期时，需要重写onHiddenChanged()进行懒加载相关处理
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Tags the root view with the simple class name under tag_fragment before the super call
        // and the lazy-load check.
        view.setTag(R.id.tag_fragment, this.getClass().getSimpleName());
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        lazyFetchDataIfPrepared();
    }

    /**
     * 判断可见状态，若Fragment显示状态则执行懒加载
     */
    private void lazyFetchDataIfPrepared() {
        // 用户可见fragment && 没有加载过数据 && 视图已经准备完毕
        if (getUserVisibleHint() && !hasLoaded && isViewPrepared) {
            // hasLoaded is set before onLazyLoad, so a visibility change raised during loading
            // cannot start a second load.
            hasLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * 获取可见状态，做相关处理
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: in a ViewPager, setUserVisibleHint(true) can arrive before the view exists.
        // isViewPrepared is then false and nothing loads, and onViewCreated later sets the flag
        // and triggers the load. A false hint never resets hasLoaded.
        if (isVisibleToUser) {
            lazyFetchDataIfPrepared();
        }
    }

    /**
     * 懒加载数据
     */
    protected void onLazyLoad() {
        // 子类实现具体懒加载方法
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁，重置加载数据和视图标识
        hasLoaded = false;
        isViewPrepared = false;
    }

    /**
     * 按返回键相应时间
     *
     * @return 当前fragment 是否在处理
     */
    public boolean onBackPressed() {
        // Returns false by default, meaning this fragment did not handle the press. Subclasses
        // return true when they consume it.
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end trace calls bracket super.onCreate, so the span covers only the
        // framework's creation work.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    /**
     * 点击Title保存(子类实现)
     */
    public void onTitleSaveClick() {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Streams converted with this are disposed on the lifecycle event that
        // RxLifecycleUtils.CUSTOM_CORRESPONDING_EVENTS pairs with the event current at
        // subscription.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, RxLifecycleUtils.CUSTOM_CORRESPONDING_EVENTS));
    }
}
