/*
 * Subclass of InformationFragmentList that binds its view and runs the main-thread methods.
 * onCreate registers this fragment on its own notifier. onCreateView keeps the parent's view or
 * inflates the list layout. onViewCreated fires the notifier, which makes onViewChanged look up
 * recyclerView and only then call initViews. refresh and showResult run directly on the main
 * thread and are posted to it from any other thread. onDestroyView drops the view references until
 * the next onCreateView.
 */
package com.fenralia.haofang.business.information;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InformationFragmentList_ extends InformationFragmentList
    implements HasViews, OnViewChangedListener
{

    /**
     * Builds this subclass and hands it the builder's arguments, which is where initViews reads
     * the title id.
     */
    public static class FragmentBuilder_ extends FragmentBuilder
    {

        public InformationFragmentList buildFragment()
        {
            InformationFragmentList_ informationfragmentlist_ = new InformationFragmentList_();
            informationfragmentlist_.setArguments(args);
            return informationfragmentlist_;
        }

        @Override
        public Object build()
        {
            return buildFragment();
        }

        public FragmentBuilder_()
        {
        }
    }


    public InformationFragmentList_()
    {
        // One notifier per fragment; it is installed while onCreate registers this fragment as its
        // listener.
        viewNotifier = new OnViewChangedNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        // Inflates the list layout only when the parent returns no view.
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_information_list, viewgroup, false);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the previously installed notifier. Registration while
        // viewNotifier is installed attaches this fragment to it, and the previous one is restored
        // afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After this internalFindViewById returns null, and onViewChanged binds recyclerView again
        // when the view is recreated.
        rootView = null;
        recyclerView = null;
    }

    @Override
    void showResult(final boolean isLoadMore)
    {
        // Same rule as refresh: run in place on the main thread, otherwise post with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showResult(isLoadMore);
        else
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run()
                {
                    InformationFragmentList_.super.showResult(isLoadMore);
                }
            }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        recyclerView = (PaSwipeRefreshRecyclerView)hasviews.internalFindViewById(R.id.info_information_list);
        // initViews runs after recyclerView is assigned, because it configures that view straight
        // away.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Notifies after the parent's onViewCreated, once rootView is set, so the lookups in
        // onViewChanged find the list.
        viewNotifier.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void refresh()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.refresh();
        else
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run()
                {
                    InformationFragmentList_.super.refresh();
                }
            }, 0L);
    }

    private View rootView;
    private final OnViewChangedNotifier viewNotifier;


}
