/*
 * Subclass that fills ChatPageFragment's @App field and resolves view lookups against the
 * fragment's own root view. onCreate installs its own view-change notifier, injects the App
 * instance and runs the parent onCreate, then restores the previous notifier. onViewCreated
 * notifies registered listeners once the view exists. FragmentBuilder_ creates this subclass and
 * attaches the builder's arguments.
 */
package com.fenralia.haofang.newstyle.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatPageFragment_
        extends ChatPageFragment
        implements HasViews {

    private View rootView;

    private final OnViewChangedNotifier changedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(changedNotifier);
        // app is assigned before super.onCreate, so code that runs during the parent's onCreate
        // already sees it.
        initAppField(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // rootView is held only between onCreateView and onDestroyView, so lookups outside that
        // window return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference releases the destroyed hierarchy, and later lookups return null.
        rootView = null;
    }

    private void initAppField(Bundle savedInstanceState) {
        app = App_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changedNotifier.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public ChatPageFragment build() {
            ChatPageFragment_ fragment_ = new ChatPageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
