/*
 * Renders a horizontal strip of navigation titles and reports a tap to a listener as the
 * Navigation and its position. Titles come from the SparseArray set through setNavigations, which
 * the inner adapter reads on every call. Once the view exists, the scroll view is wired to that
 * adapter and to this fragment as its click listener. selectItem taps an item view from code, and
 * the toggle, hide and show methods switch the container between visible and invisible.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.Navigation;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.widget.NavigationHorizontalScrollView;

/**
 * @file NavigationFragment.java
 */
public class NavigationFragment extends BaseFragment
        implements NavigationHorizontalScrollView.OnNavigationItemClickListener {

    public NavigationHorizontalScrollView scrollView;
    /**
     * Read by position: getItem, getView and onItemClick pass the position to SparseArray.get,
     * which looks up by key. The entry shown at position p is therefore the one stored under key
     * p, and a missing key yields null.
     */
    private SparseArray<Navigation> navigations;
    private onSelectorNavigationListener listener;
    private NavigationAdapter adapter;
    private LinearLayout navContainer;

    public interface onSelectorNavigationListener {
        void onNavigationSelected(Navigation navigation, int position);
    }

    public void setNavigations(SparseArray<Navigation> res) {
        this.navigations = res;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment's view is used when it supplies one; only otherwise is the navigator
        // layout inflated.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_navigator, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = (NavigationHorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);
        navContainer = (LinearLayout) view.findViewById(R.id.nav_parent);
        // Must run after both lookups, because setupAdapter uses scrollView.
        setupAdapter();
    }

    void setupAdapter() {
        adapter = new NavigationAdapter();
        scrollView.setAdapter(adapter);
        scrollView.setOnNavigationItemClickListener(this);
    }

    public void selectItem(int pos) {
        // Out-of-range or missing positions return without effect; for example, with three item
        // views, pos 3 does nothing.
        if (scrollView.views == null || pos > scrollView.views.size() - 1 || scrollView.views.get(pos) == null) { return; }
        scrollView.views.get(pos).performClick();
    }

    class NavigationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return navigations != null ? navigations.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return navigations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_navigator_layout, null);
            }
            ((TextView)convertView).setText(navigations.get(position).getTitle());
            return convertView;
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Without a registered listener a tap does nothing.
        if (listener != null) { listener.onNavigationSelected(navigations.get(pos), pos); }
    }

    public void setSelectorListener(onSelectorNavigationListener listener) {
        this.listener = listener;
    }

    public void toggleContainer() {
        // These methods need onViewCreated to have set navContainer. INVISIBLE, unlike GONE, keeps
        // the container's space in the layout, so toggling it does not shift neighbouring views.
        if (navContainer.getVisibility() == View.VISIBLE) {
            navContainer.setVisibility(View.INVISIBLE);
        } else {
            navContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideContainer() {
        navContainer.setVisibility(View.INVISIBLE);
    }

    public void showContainer() {
        navContainer.setVisibility(View.VISIBLE);
    }
}
