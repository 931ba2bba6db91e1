/*
 * MessageFragment subclass that finds the annotated views in the inflated layout, assigns them and
 * then runs init. onCreate registers this instance with its own notifier, and onCreateView keeps
 * the root view. onViewCreated fires that notifier, which calls onViewChanged to look up the three
 * views and call init. onDestroyView drops the root and the view fields. FragmentBuilder_ creates
 * instances that carry the builder's arguments.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageFragment_ extends MessageFragment implements HasViews, OnViewChangedListener {


    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped only for the duration of onCreate, so init_ registers
        // this fragment with its own notifier; the previous notifier is restored afterwards for
        // other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView or after onDestroyView, because there is no root to
        // search then.
        return (T) ((contentView_ == null) ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fragment_message_center only when the superclass supplied no view.
            contentView_ = inflater.inflate(R.layout.fragment_message_center, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared so they don't keep the destroyed hierarchy; callbacks arriving
        // later see null, which showNoDateView checks for.
        super.onDestroyView();
        contentView_ = null;
        mEmptyView = null;
        mRecyclerView = null;
        mRefreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only here, after the view exists, so init always sees the found views.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mEmptyView = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_empty_view));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        mRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_widget));
        // init is called after all three fields are assigned, because it uses them right away.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MessageFragment> {


        @Override
        public MessageFragment build() {
            MessageFragment_ fragment_ = new MessageFragment_();
            // args holds whatever was collected on this builder before build.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
