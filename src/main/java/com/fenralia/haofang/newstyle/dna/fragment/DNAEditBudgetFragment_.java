/*
 * Subclass of DNAEditBudgetFragment that does the view binding the base class depends on. It
 * inflates the budget layout, finds budget_choose_view once the view exists, and only then calls
 * loadBudgetData. onCreate registers this instance with its own notifier, and onViewCreated fires
 * that notifier, so binding waits until the whole hierarchy is built. onDestroyView drops the view
 * references, and FragmentBuilder_ creates instances carrying the builder's arguments.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.dna.view.DNAEditChooseView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DNAEditBudgetFragment_ extends DNAEditBudgetFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only while super.onCreate runs and the previous
        // one is restored afterwards, so the registration lands on this instance's notifier and
        // does not stay active for other fragments.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so lookups give null
        // rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may supply a view. The layout is inflated here only when it returns null,
        // with attachToRoot false because the fragment manager adds the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dna_edit_budget, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing these lets the old hierarchy be freed while the fragment object survives, for
        // example on the back stack; the next onViewChanged sets them again.
        budgetChooseView = null;
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup has to come before loadBudgetData, which uses budgetChooseView immediately.
        budgetChooseView = ((DNAEditChooseView) hasViews.internalFindViewById(R.id.budget_choose_view));
        loadBudgetData();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        public DNAEditBudgetFragment createFragment() {
            // The builder returns this subclass, not the base class, so the binding above takes
            // effect; args are whatever the builder collected.
            DNAEditBudgetFragment_ fragment = new DNAEditBudgetFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
