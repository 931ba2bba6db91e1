/*
 * A fragment-based pager adapter that pages a list of strings pageSize items at a time and can
 * repeat that run of pages repeatCount times. getItem takes a view from a small ring of inflated
 * views, indexed by position modulo viewCount, and wraps it in a CusViewPageFragment together with
 * the page size and the real page index. The fragment returns that view from onCreateView and runs
 * the build callbacks in onViewCreated. destroyItem detaches the view so a later fragment that
 * uses the same cache slot can attach it again.
 */
package com.fenralia.haofang.widget.cuslayoutviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;

import java.util.List;

public class CusLayoutPagerAdapter extends FragmentStatePagerAdapter {

    private int pageSize;
    /**
     * 循环次数
     */
    private int repeatCount;
    /**
     * View Cache
     */
    private View[] cachedViews;
    /**
     * 布局id
     */
    private int layoutId;
    /**
     * 绑定回调
     */
    private OnBuildViewAction buildViewAction;
    /**
     * Activity
     */
    private FragmentActivity activity;
    /**
     * 缓存占位个数
     */
    private int viewCount;

    /**
     * 实际页数
     */
    private int pageCount;

    /**
     * 数据
     */
    private List<String> items;

    protected CusLayoutPagerAdapter() {
        super(null);
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public Fragment getItem(int position) {

        if (cachedViews == null) {
            // The cache is created on first use with viewCount slots; with 3 slots, positions 150,
            // 151 and 152 use slots 0, 1 and 2, and 153 reuses slot 0.
            cachedViews = new View[viewCount];
        }
        final int inx = position % cachedViews.length;
        if (cachedViews[inx] == null) {
            cachedViews[inx] = View.inflate(activity, layoutId, null);
        }
        // Example: 7 items with pageSize 3 gives 3 real pages, so position 151 binds page 1.
        // With null or empty items, as in getCount, page 0 is bound.
        pageCount = items == null ? 0 : (int) Math.ceil((double) items.size() / pageSize);
        int realPosition = pageCount > 0 ? position % pageCount : 0;
        return CusViewPageFragment.newInstance(cachedViews[inx], buildViewAction, pageSize, realPosition);
    }

    @Override
    public int getCount() {
        // A null or empty list still yields one page.
        if (items == null || items.size() <= 0) {
            return 1;
        } else {
            // The stored pageCount is shared with getItem, which recomputes it in the same way.
            pageCount = (int) Math.ceil((double) items.size() / pageSize);
            return repeatCount > 0 ? pageCount * repeatCount : pageCount;
        }
    }

    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After the superclass removes the fragment, its root view is detached from its parent
        // too.
        super.destroyItem(container, position, object);
        View viewPageFragment = ((Fragment) object).getView();
        if (viewPageFragment != null && viewPageFragment.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewPageFragment.getParent()).removeView(viewPageFragment);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged replace every page fragment.
        return POSITION_NONE;
    }

    /**
     * A page fragment that shows a view handed to it instead of inflating one; the page size and
     * page index travel in its arguments Bundle, and the view and callback are kept in fields.
     */
    @Instrumented
    public static class CusViewPageFragment extends Fragment {
        private View pageView;
        private OnBuildViewAction buildViewAction;
        private int position;
        private int dataStep;

        public static CusViewPageFragment newInstance(View pageView, OnBuildViewAction buildViewAction, int dataStep, int position) {
            CusViewPageFragment myFragment = new CusViewPageFragment();
            myFragment.setPageView(pageView);
            myFragment.setBuildViewAction(buildViewAction);
            Bundle args = new Bundle();
            // These keys must match the ones that onViewCreated reads back.
            args.putInt("datastep", dataStep);
            args.putInt("position", position);
            myFragment.setArguments(args);
            return myFragment;
        }

        public void setPageView(View pageView) {
            this.pageView = pageView;
        }

        public void setBuildViewAction(OnBuildViewAction buildViewAction) {
            this.buildViewAction = buildViewAction;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The trace calls wrap onCreateView; the view returned is the cached one.
            ActivityInfo.startTraceFragment(this.getClass().getName());
            // The cached view may still sit in a former parent. It is removed from that parent
            // so the view can be returned again.
            if (pageView != null && pageView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) pageView.getParent();
                viewGroup.removeView(pageView);
            }


            ActivityInfo.endTraceFragment(this.getClass().getName());
            return this.pageView;

        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Because the view is cached and reused, both callbacks can run again on a view that
            // was already built; buildView always runs before bindView.
            if (buildViewAction != null) {
                Bundle bundle = getArguments();
                if (bundle == null) {
                    return;
                }
                dataStep = bundle.getInt("datastep");
                position = bundle.getInt("position");

                buildViewAction.buildView(pageView, dataStep, position);
                buildViewAction.bindView(pageView, dataStep, position);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The lifecycle overrides wrap the super calls with the agent's trace start and end
            // calls.
            ActivityInfo.startTraceActivity(this.getClass().getName());
            super.onCreate(savedInstanceState);

            ActivityInfo.endTraceActivity(this.getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(this.getClass().getName());
            super.onPause();
        }

        @Override
        public void onResume() {
            ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
            super.onResume();
            ActivityInfo.endResumeTrace(this.getClass().getName());
        }

        @Override
        public void onStart() {
            ActivityInfo.onStartTrace(this.getClass().getSimpleName());
            super.onStart();
            ActivityInfo.endStartTrace(this.getClass().getSimpleName());
        }

        @Override
        public void onStop() {
            super.onStop();
            ActivityInfo.stopActivity();
        }
    }
}
