/*
 * Wires up what the annotations on CheckPayPasswordFragment declare. It inflates the layout when
 * the parent gives no view, looks up the password field and commit button by id, routes the
 * button's clicks to onCommitClick and then calls initViews. The order is: onCreate registers this
 * object with a private notifier, onCreateView keeps the root view, onViewCreated fires the
 * notifier, and onViewChanged does the lookups. onDestroyView clears every view reference.
 * FragmentBuilder_ creates instances that carry the builder's arguments.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckPayPasswordFragment_ extends CheckPayPasswordFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only for the span of onCreate, so the
        // registration below lands on it; the previous notifier is restored afterwards so others
        // keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, so any lookup in those windows
        // leaves the fields null.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself only when the parent class returned no view; attachToRoot is
        // false because the framework attaches the fragment's view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cashierdesk_checkpwd, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed hierarchy is not kept alive; onViewChanged
        // looks them up again when a new view is created.
        rootView = null;
        passwordEditText = null;
        commitButton = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookups fire only here, once the view exists, which is why initViews sees non-null
        // views.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordEditText = ((IconEditText) hasViews.internalFindViewById(R.id.iet_checkpwd));
        commitButton = ((Button) hasViews.internalFindViewById(R.id.btn_checkpwd_commit));
        // If the layout lacks the button, no click is wired, but initViews still runs below.
        if (commitButton != null) {
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wraps the commit handler between the tracing engine's enter and exit calls,
                    // so each click is recorded around onCommitClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CheckPayPasswordFragment_.this.onCommitClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        // Runs after the click listener is attached, inside this same synchronous call, so no
        // click can reach onCommitClick before the presenter exists.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {


        @Override
        public Object build() {
            return create();
        }

        public CheckPayPasswordFragment create() {
            CheckPayPasswordFragment_ fragment_ = new CheckPayPasswordFragment_();
            // args is the builder's accumulated Bundle; the instance is the wiring subclass,
            // returned typed as the base fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
