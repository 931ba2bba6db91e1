/*
 * Subclass of ZfPublishHouseFragment that inflates its layout, binds recyclerView and the publish
 * click, and then calls initViews. It does this through an OnViewChangedNotifier that fires from
 * onViewCreated, so views are found only after the root view exists.
 */
package com.fenralia.haofang.business.house.manage.view.zf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZfPublishHouseFragment_
        extends ZfPublishHouseFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this fragment's notifier in place while initFields registers the listener, then
        // puts back the previous one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, because rootView is null then.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates the fragment's layout only when the parent class supplied no view.
            rootView = inflater.inflate(R.layout.fragment_house_manager_zf_published, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Drops view references so the fragment holds no view once the view is destroyed;
        // onViewChanged binds them again for the next view.
        recyclerView = null;
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so binding and initViews run once for every new view.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((PaSwipeRefreshRecyclerView) hasViews.internalFindViewById(R.id.pullrecyleview));
        View view_tv_rent_house = hasViews.internalFindViewById(R.id.tv_rent_house);
        if (view_tv_rent_house!= null) {
            view_tv_rent_house.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Brackets the click with the tracing engine's enter and exit calls around the
                    // real handler.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPublishClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Called last so that recyclerView is already bound when initViews uses it.
        initViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder {


        @Override
        public ZfPublishHouseFragment build() {
            return buildFragment();
        }

        /**
         * Always creates this subclass, so the view binding above is in place, and attaches the
         * builder's arguments.
         */
        public ZfPublishHouseFragment buildFragment() {
            ZfPublishHouseFragment_ fragment_ = new ZfPublishHouseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
