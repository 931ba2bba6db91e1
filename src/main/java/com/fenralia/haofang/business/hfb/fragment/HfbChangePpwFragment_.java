/*
 * Subclass that ties HfbChangePpwFragment to its layout: it inflates the view, looks up the four
 * fields and three clickable views, then runs initViews. onCreate registers this object with a
 * private OnViewChangedNotifier and onViewCreated fires it, so onViewChanged runs after each view
 * creation. onDestroyView clears every view field, so network callbacks arriving later find null
 * and skip their updates. The two error methods are redirected to the main thread, and
 * FragmentBuilder_ builds this subclass with its arguments.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.haofangbao.TimerButton;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfbChangePpwFragment_ extends HfbChangePpwFragment
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  private View rootView;

  @Override public void onCreate(Bundle savedInstanceState) {
    // The private notifier is swapped in only around super.onCreate so the registration below
    // lands on it; the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, which is why onViewChanged checks
    // each clickable view for null.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout is inflated here only if the parent class returned no view.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_hfb_change_ppw, container, false);
    }
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clearing the fields makes showAuthCodeError and showPasswordError return early for callbacks
    // that arrive after the view is gone.
    rootView = null;
    authCodeTip = null;
    verificationCodeButton = null;
    authCodeEdit = null;
    passwordEdit = null;
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  @Override public void onViewChanged(HasViews hasViews) {
    authCodeTip = (TextView) hasViews.internalFindViewById(R.id.hfb_auth_code_tip);
    verificationCodeButton = (TimerButton) hasViews.internalFindViewById(R.id.hfb_get_verification_code_btn);
    authCodeEdit = (EditText) hasViews.internalFindViewById(R.id.fpw_edit_auth_code);
    passwordEdit = (IconEditText) hasViews.internalFindViewById(R.id.hfb_ppw_edit_text);
    View view_hfb__btn_confirm = hasViews.internalFindViewById(R.id.hfb_btn_confirm);
    View view_title_back_tv = hasViews.internalFindViewById(R.id.title_back_tv);
    // These three need no cast since only click listeners are set on them; one missing from the
    // layout just gets no listener.
    View view_view_check_code = hasViews.internalFindViewById(R.id.view_check_code);
    if (view_hfb__btn_confirm != null) {
      view_hfb__btn_confirm.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          // Each click is bracketed by NBSEventTraceEngine enter and exit calls around the
          // fragment's own handler.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          HfbChangePpwFragment_.this.confirm();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (view_title_back_tv != null) {
      view_title_back_tv.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          HfbChangePpwFragment_.this.onBackClicked();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (view_view_check_code != null) {
      view_view_check_code.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          HfbChangePpwFragment_.this.onCheckCodeClicked();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs last so every field bound above is ready when initViews uses it.
    initViews();
  }

  public static class FragmentBuilder_ extends FragmentBuilder {

    @Override public Object build() {
      return createFragment();
    }

    public HfbChangePpwFragment createFragment() {
      HfbChangePpwFragment_ fragment_ = new HfbChangePpwFragment_();
      // Arguments are attached before the fragment is returned, so getArguments in initViews sees
      // them.
      fragment_.setArguments(args);
      return fragment_;
    }
  }

  @Override void showAuthCodeError(final String msg) {
    // On the main thread the parent body runs at once; otherwise it is posted through
    // UiThreadExecutor with an empty id and zero delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showAuthCodeError(msg);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          HfbChangePpwFragment_.super.showAuthCodeError(msg);
        }
      }, 0L);
    }
  }

  @Override void showPasswordError(final String msg) {
    // Same main-thread dispatch as showAuthCodeError.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPasswordError(msg);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          HfbChangePpwFragment_.super.showPasswordError(msg);
        }
      }, 0L);
    }
  }
}
