/*
 * Subclass of HouseDetailSaleZf_Zf_Fragment that binds the fragment's two views and then calls
 * initViews once the view hierarchy exists. onCreate installs this instance's
 * OnViewChangedNotifier so that registerListener attaches the fragment to it. onCreateView keeps
 * the superclass view or inflates fragment_house_detail_sale_zf_base. onViewCreated fires the
 * notifier, which calls onViewChanged to look up the RecyclerView and RelativeLayout through
 * internalFindViewById before initViews. onDestroyView drops those references, and
 * FragmentBuilder_ creates instances that carry the builder's argument bundle.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseDetailSaleZf_Zf_Fragment_ extends HouseDetailSaleZf_Zf_Fragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap super.onCreate and be undone afterwards: only listeners registered in
        // this window land on this fragment's notifier, and any notifier that was active before is
        // restored unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup at those times
        // gives null fields instead of throwing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // This fallback runs only when the superclass supplied no view of its own.
            contentView_ = inflater.inflate(R.layout.fragment_house_detail_sale_zf_base, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the old hierarchy here means these fields stay null until the next
        // onViewChanged binds the new view.
        contentView_ = null;
        salesRecyclerView = null;
        recommendLayout = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        salesRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_sale_loupan));
        recommendLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_recommend_total));
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public HouseDetailSaleZf_Zf_Fragment buildFragment() {
            HouseDetailSaleZf_Zf_Fragment_ fragment = new HouseDetailSaleZf_Zf_Fragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
