/*
 * Stands in for AgentBottomFragment at runtime: it inflates the layout, looks up each view,
 * attaches the click handlers and then calls setupViews. onCreate registers this fragment with its
 * own notifier, and onViewCreated fires that notifier, which calls onViewChanged once the view
 * tree exists. loadAvatar is overridden to run on a background executor, and showAvatar to post to
 * the main thread, which produces the threading the parent expects. onDestroyView drops the root
 * and every view field, and FragmentBuilder_ creates instances carrying the builder's arguments.
 */
package com.fenralia.haofang.business.house;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.widget.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgentBottomFragment_ extends AgentBottomFragment implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier, and that notifier is fired only from onViewCreated.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the static registration in registerNotifier
        // lands on it. The previous notifier is then restored, so objects created later register
        // elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class is kept. Otherwise the layout is inflated without
        // attaching it, because the fragment manager attaches the returned view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_agentbottom, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old views be collected while the fragment object
        // lives on. The next onViewChanged assigns them again.
        rootView = null;
        this.agentIcon = null;
        this.agentLayout = null;
        this.agentName = null;
        this.agentTips = null;
        this.agentPhoneIcon = null;
        this.agentAuth = null;
        this.agentGuid = null;
        this.agentAgree = null;
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        @Override
        public Object build() {
            return createFragment();
        }

        public AgentBottomFragment createFragment() {
            AgentBottomFragment_ fragment_ = new AgentBottomFragment_();
            // The arguments are the bundle the builder collected.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the view source, which leads to onViewChanged.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        agentIcon = (CircleImageView) hasViews.internalFindViewById(R.id.agent_icon);
        agentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.agent_layout);
        agentName = (TextView) hasViews.internalFindViewById(R.id.agent_name);
        agentTips = (TextView) hasViews.internalFindViewById(R.id.agent_tips);
        agentPhoneIcon = (TextView) hasViews.internalFindViewById(R.id.agent_phoneIcon);
        agentAuth = (TextView) hasViews.internalFindViewById(R.id.agent_auth);
        agentGuid = (TextView) hasViews.internalFindViewById(R.id.agent_guid);
        agentAgree = (TextView) hasViews.internalFindViewById(R.id.agent_agree);

        // A missing view id leaves the field null, and then no listener is attached.
        if (agentPhoneIcon != null) {
            agentPhoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click is wrapped in tracing enter and exit calls around the parent's
                    // handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onCallClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        if (agentLayout != null) {
            agentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onDetailClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Runs only after every view field has been assigned, so the bind methods find their
        // views.
        setupViews();
    }

    @Override
    void showAvatar(final Bitmap avatarBitmap) {
        // Posts with an empty id and no delay, so the parent's showAvatar runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AgentBottomFragment_.super.showAvatar(avatarBitmap);
            }
        }, 0L);
    }

    @Override
    void loadAvatar() {
        // Queues the parent's loadAvatar with an empty id, no delay and an empty serial key. Any
        // Throwable is passed to the default uncaught exception handler instead of being lost
        // inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AgentBottomFragment_.super.loadAvatar();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }
}
