/*
 * Extends HouseDetailSaleZf_Sale_Fragment to keep its root view, bind two views into its fields
 * and run afterViews once the view exists. onCreate registers this fragment on its notifier.
 * onCreateView uses the parent's view or inflates a default layout, and onViewCreated fires the
 * notifier, which calls onViewChanged. onDestroyView clears the stored views. FragmentBuilder_
 * creates instances with the builder's arguments.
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

public final class HouseDetailSaleZf_Sale_Fragment_
        extends HouseDetailSaleZf_Sale_Fragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens only while this fragment's notifier is installed, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then bind
        // null.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may return its own view; only when it returns null is the default layout
        // inflated, with attachToRoot false because the fragment's container attaches it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_house_detail_sale_zf_base, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Cleared so a fragment kept without its view does not hold the destroyed hierarchy; the
        // fields are bound again on the next onViewCreated.
        saleRecycler = null;
        recommendTotalLayout = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, once rootView is set, so lookups search the view
        // just created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        saleRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_sale_loupan));
        recommendTotalLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_recommend_total));
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }
        public HouseDetailSaleZf_Sale_Fragment createFragment() {
            HouseDetailSaleZf_Sale_Fragment_ frag = new HouseDetailSaleZf_Sale_Fragment_();
            // The arguments are set before the fragment is returned, so they are in place before
            // it is attached.
            frag.setArguments(args);
            return frag;
        }

    }

}
