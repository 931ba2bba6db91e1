/*
 * Subclass of HomeFragment that binds its views and click handlers and is the class instantiated
 * through FragmentBuilder_. onCreate registers this instance with its own view-change notifier;
 * once the view exists, onViewCreated fires that notifier, onViewChanged looks up the views,
 * attaches the city and search clicks and then calls initData. So initData runs only after the
 * fields are set, and onDestroyView clears them again.
 */
package com.fenralia.haofang.newbusiness.main.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class HomeFragment_ extends HomeFragment implements HasViews, OnViewChangedListener {
   private View rootView;
   private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Swaps in this instance's notifier so the registration below goes to it, then restores the
      // previous one after super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
      this.registerViewChangedListener(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Returns null before onCreateView or after onDestroyView, since rootView is unset then.
      return this.rootView == null?null:this.rootView.findViewById(id);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      // Inflates the home layout when the parent class supplies no view.
      if(this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.fragment_home_nb, container, false);
      }

      return this.rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops every view reference so a destroyed view is not kept alive; they are bound again on
      // the next onViewChanged.
      this.rootView = null;
      this.channelScroll = null;
      this.channelGroup = null;
      this.contentLayout = null;
      this.channelBar = null;
      this.cityButton = null;
   }

   private void registerViewChangedListener(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.viewChangedNotifier_.notifyViewChanged((HasViews)this);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.channelScroll = (HorizontalScrollView)hasViews.internalFindViewById(R.id.channel_scroll_home_nb);
      this.channelGroup = (LinearLayout)hasViews.internalFindViewById(R.id.channel_group_home_nb);
      this.contentLayout = (FrameLayout)hasViews.internalFindViewById(R.id.layout_channel_content_nb);
      this.channelBar = hasViews.internalFindViewById(R.id.channel_bar_home_nb);
      this.cityButton = (TextView)hasViews.internalFindViewById(R.id.btn_city_nb);
      View searchButton = hasViews.internalFindViewById(R.id.btn_search_nb);
      if(this.cityButton != null) {
         // Each click is wrapped in the trace engine's enter and exit calls around the fragment's
         // own handler.
         this.cityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               NBSEventTraceEngine.onClickEventEnter(view, this);
               HomeFragment_.this.onCitySelectClick();
               NBSEventTraceEngine.onClickEventExit();
            }
         });
      }

      if(searchButton != null) {
         searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               NBSEventTraceEngine.onClickEventEnter(view, this);
               HomeFragment_.this.onSearchClick();
               NBSEventTraceEngine.onClickEventExit();
            }
         });
      }

      // Called last so initData sees every view field already set.
      this.initData();
   }

   public static class FragmentBuilder_ extends FragmentBuilder<HomeFragment_.FragmentBuilder_, HomeFragment> {
      @Override
      public HomeFragment build() {
         // Creates this subclass, not the plain HomeFragment, so view binding and initData happen,
         // and passes on the builder's arguments.
         HomeFragment_ fragment = new HomeFragment_();
         fragment.setArguments(this.args);
         return fragment;
      }
   }
}
