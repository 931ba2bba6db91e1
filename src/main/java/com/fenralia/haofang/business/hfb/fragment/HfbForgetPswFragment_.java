/*
 * Subclass that ties HfbForgetPswFragment to its layout. onCreate registers it with its own
 * OnViewChangedNotifier, and onCreateView inflates fragment_forget_password if the parent gave no
 * view. onViewCreated fires the notifier so onViewChanged can attach the single click handler.
 * FragmentBuilder_ creates this subclass with the builder's arguments.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfbForgetPswFragment_ extends HfbForgetPswFragment
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  private View rootView;

  @Override public void onCreate(Bundle savedInstanceState) {
    // The private notifier is active only during super.onCreate, so the registration below
    // attaches to it before the prior notifier is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override public <T extends View> T internalFindViewById(int id) {
    // Null outside the span from onCreateView to onDestroyView.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_forget_password, container, false);
    }
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Only the root is cleared, as this class holds no view fields.
    rootView = null;
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  @Override public void onViewChanged(HasViews hasViews) {
    View view_hfb_forget_password_tv = hasViews.internalFindViewById(R.id.hfb_forget_password_tv);
    // A layout without hfb_forget_password_tv simply gets no listener.
    if (view_hfb_forget_password_tv != null) {
      view_hfb_forget_password_tv.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          // The handler call is bracketed by NBSEventTraceEngine enter and exit calls.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          HfbForgetPswFragment_.this.onForgetPasswordClicked();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
  }

  public static class FragmentBuilder_ extends FragmentBuilder {

    @Override public Object build() {
      return createFragment();
    }

    public HfbForgetPswFragment createFragment() {
      HfbForgetPswFragment_ fragment_ = new HfbForgetPswFragment_();
      // The builder's arguments are attached before the fragment is handed back.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
