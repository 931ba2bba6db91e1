/*
 * Builds DNAEditSelectLikeFragment's view and binds its annotated fields. onCreate registers the
 * instance with its own notifier, onCreateView inflates the layout when the base class supplies no
 * view, and onViewCreated triggers onViewChanged. onViewChanged looks up the four views, attaches
 * the shuffle click to tv_tab2 and then calls setup, so setup runs with the views already bound.
 * onDestroyView clears the root and the view fields, and FragmentBuilder_ creates instances that
 * carry the builder's arguments.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.dna.view.DNAEditChooseView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DNAEditSelectLikeFragment_ extends DNAEditSelectLikeFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public void onCreate(Bundle bundle) {
        // The notifier is swapped in only around registerViewListener and the base onCreate, so
        // the registration lands on this instance's notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = super.onCreateView(inflater, container, bundle);
        if (this.rootView == null) {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            this.rootView = inflater.inflate(R.layout.fragment_dna_edit_select_like, container, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped so the destroyed hierarchy is not held; onViewChanged binds
        // them again for the next view.
        this.rootView = null;
        this.selectContainer = null;
        this.buyPropertyContainer = null;
        this.useChooseView = null;
        this.personalChooseView = null;
    }

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.notifier.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        this.selectContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.gv_select1));
        this.buyPropertyContainer = hasViews.internalFindViewById(R.id.buy_property_container);
        this.useChooseView = ((DNAEditChooseView) hasViews.internalFindViewById(R.id.use_choose_view));
        this.personalChooseView = ((DNAEditChooseView) hasViews.internalFindViewById(R.id.personal_choose_view));
        View tabView = hasViews.internalFindViewById(R.id.tv_tab2);
        // If the layout has no tv_tab2 view, no shuffle click is attached.
        if (tabView != null) {
            tabView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DNAEditSelectLikeFragment_.this.shuffleUnselectedTags();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // setup runs last, after every field is assigned, because it uses all the bound views.
        setup();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        public Object build() {
            return newFragment();
        }

        public DNAEditSelectLikeFragment newFragment() {
            DNAEditSelectLikeFragment_ fragment = new DNAEditSelectLikeFragment_();
            // The builder's arguments are passed unchanged to the new instance.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
