/*
 * Subclass of OldfPublishExtFragment that binds its view fields and back and next click handlers
 * and then runs setupViews. onCreate registers this fragment on its own OnViewChangedNotifier;
 * onViewCreated fires that notifier, which calls onViewChanged to look up the views from
 * rootView_. onDestroyView clears the root and bound fields, and FragmentBuilder_ creates
 * instances with their arguments.
 */
package com.fenralia.haofang.business.house.oldf.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OldfPublishExtFragment_
    extends OldfPublishExtFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the fragment's layout, kept so view lookups work between onCreateView and
     * onDestroyView.
     */
    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate so the registration targets this
        // instance's notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView find no root and return null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // When the parent class supplies no view, the fragment's layout is inflated without
            // attaching it to the container.
            rootView_ = inflater.inflate(R.layout.fragment_oldf_publish_ext, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root and bound views are cleared so the fragment holds no views after they are
        // destroyed.
        rootView_ = null;
        albumGrid = null;
        descEdit = null;
        descSizeText = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields are assigned before setupViews runs at the end of this method, since
        // setupViews uses them directly.
        albumGrid = ((GridView) hasViews.internalFindViewById(R.id.esf_publish_ablum_grid));
        descEdit = ((EditText) hasViews.internalFindViewById(R.id.esf_publish_desc_edit));
        descSizeText = ((TextView) hasViews.internalFindViewById(R.id.esf_publish_desc_size_text));
        View view_back = hasViews.internalFindViewById(R.id.oldf_ext_back);
        View view_next = hasViews.internalFindViewById(R.id.esf_publish_next);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each click is bracketed by enter and exit calls to NBSEventTraceEngine
                    // around the fragment's own handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldfPublishExtFragment_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        if (view_next!= null) {
            view_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    OldfPublishExtFragment_.this.onNextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        // setupViews runs only here, after the views are bound and the click listeners are
        // attached.
        setupViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {


        @Override
        public Object build() {
            return buildFragment();
        }

        public OldfPublishExtFragment buildFragment() {
            OldfPublishExtFragment_ fragment_ = new OldfPublishExtFragment_();
            // The builder's accumulated arguments are attached to the new fragment before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
