/*
 * Subclass of HfbSupportFragment whose instances come from FragmentBuilder_. It inflates
 * fragment_hfb_support, looks up each annotated view by id once the view exists, and then calls
 * initViews. A private OnViewChangedNotifier carries the view-ready signal from onViewCreated to
 * onViewChanged. onDestroyView drops the root and every bound view so none outlive the view.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.widget.piechart.PieCircleChart;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfbSupportFragment_
        extends HfbSupportFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment's own listener, registered during onCreate. onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    /**
     * replaceNotifier installs this fragment's notifier as the current one, so registerListener
     * and anything the parent's onCreate registers land on it. The previous notifier is restored
     * afterwards, so other components keep theirs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView or after onDestroyView, when there is no root to search.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * Uses the parent's view if it returns one. Otherwise it inflates the layout without attaching
     * it to container, since the fragment machinery adds the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hfb_support, container, false);
        }
        return rootView;
    }

    /**
     * Nulls every view field that onViewChanged sets, so no reference outlasts the view. The next
     * onViewChanged binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        picContainer = null;
        rightIconView = null;
        totalPriceView = null;
        pieChart = null;
        firstPayLayout = null;
        loanPayLayout = null;
        interestPayLayout = null;
        youhuiView = null;
        calculatorButton = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Binds all nine views before initViews, which dereferences them. An id missing from the
     * layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        picContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.hfb_support_pic));
        rightIconView = ((TextView) hasViews.internalFindViewById(R.id.hfb_support_right_ic));
        totalPriceView = ((TextView) hasViews.internalFindViewById(R.id.hfb_support_total_price));
        pieChart = ((PieCircleChart) hasViews.internalFindViewById(R.id.hfb_support_ppc));
        firstPayLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hfb_support_fist_pay));
        loanPayLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hfb_support_loan_pay));
        interestPayLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hfb_support_interest_pay));
        youhuiView = ((TextView) hasViews.internalFindViewById(R.id.hfb_support_youhui));
        calculatorButton = ((Button) hasViews.internalFindViewById(R.id.hfb_support_calculator_btn));

        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * The builder's args bundle goes through the overridden setArguments, which copies the
         * price, discount text and caller tag into fields.
         */
        public HfbSupportFragment createFragment() {
            HfbSupportFragment_ fragment_ = new HfbSupportFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
