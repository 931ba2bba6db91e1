/*
 * Subclass that looks up the layout's views into the parent's fields, wires the finish and back
 * clicks, then calls initViews. onCreate registers this instance with its own notifier;
 * onCreateView inflates fragment_hfb_set_pay_pw if the parent supplies no view; onViewCreated
 * fires the notifier, which calls onViewChanged. onDestroyView clears the root and every bound
 * field. FragmentBuilder_ creates instances of this subclass carrying the builder's arguments.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfbSetPayPswFragment_
    extends HfbSetPayPswFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance, so view lookups from this fragment never reach another fragment's
     * listener.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier while super.onCreate runs so that registerViewListener
        // attaches to it, then restores the previous one so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The root is null before onCreateView and after onDestroyView, so lookups then return
        // null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept when it returns one; otherwise the layout is inflated without
        // attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hfb_set_pay_pw, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every view field lets the old hierarchy be freed; the fields stay
        // null until the next onViewChanged.
        rootView = null;
        sureEditText = null;
        confirmEditText = null;
        setLayout = null;
        finishBtn = null;
        nameText = null;
        nameDelete = null;
        cardText = null;
        cardDelete = null;
        editText = null;
        editDelete = null;
        editOpen = null;
        sureEditLayout = null;
        sureTips = null;
        llName = null;
        vName = null;
        llId = null;
        vId = null;
        descText = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the lookup only after the view exists, because internalFindViewById needs rootView
        // to be set.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by its id; a field whose id is absent from the layout stays
        // null.
        sureEditText = ((IconEditText) hasViews.internalFindViewById(R.id.hfb_pay_pw_sure_edit_text));
        confirmEditText = ((IconEditText) hasViews.internalFindViewById(R.id.hfb_pay_pw_confirm_edit_text));
        setLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hfb_pay_pw_set_layout));
        finishBtn = ((Button) hasViews.internalFindViewById(R.id.hfb_pay_pw_finish_btn));
        nameText = ((EditText) hasViews.internalFindViewById(R.id.hfb_pay_pw_name_text));
        nameDelete = ((TextView) hasViews.internalFindViewById(R.id.hfb_pay_pw_name_delete));
        cardText = ((EditText) hasViews.internalFindViewById(R.id.hfb_pay_pw_card_text));
        cardDelete = ((TextView) hasViews.internalFindViewById(R.id.hfb_pay_pw_card_delete));
        editText = ((EditText) hasViews.internalFindViewById(R.id.hfb_pay_pw_edit_text));
        editDelete = ((TextView) hasViews.internalFindViewById(R.id.hfb_pay_pw_edit_delete));
        editOpen = ((TextView) hasViews.internalFindViewById(R.id.hfb_pay_pw_edit_open));
        sureEditLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hfb_pay_pw_sure_edit_layout));
        sureTips = ((TextView) hasViews.internalFindViewById(R.id.hfb_pay_pw_sure_tips));
        llName = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_name));
        vName = hasViews.internalFindViewById(R.id.v_name);
        llId = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_id));
        vId = hasViews.internalFindViewById(R.id.v_id);
        descText = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
        // The back view is looked up only to attach a click handler, and it is skipped when the
        // layout has no such id.
        View view_title_back_tv = hasViews.internalFindViewById(R.id.title_back_tv);
        if (finishBtn!= null) {
            finishBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfbSetPayPswFragment_.this.onSubmitClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_title_back_tv!= null) {
            view_title_back_tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfbSetPayPswFragment_.this.onBackClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last because initViews uses every field bound above and the arguments set before
        // creation.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return buildFragment();
        }

        /**
         * Copies the builder's argument bundle onto the new fragment, which initViews later reads
         * through getArguments().
         */
        public HfbSetPayPswFragment buildFragment() {
            HfbSetPayPswFragment_ fragment_ = new HfbSetPayPswFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
