/*
 * Subclass of RentWithdrawStep3Fragment that creates the layout, binds the icon and two message
 * views, wires the ok button and then runs setupContent. It also routes showNpsPopup to the main
 * thread, so the survey callback can reach it from any thread. Binding happens in onViewChanged,
 * which is triggered from onViewCreated through the notifier this object registers on during
 * onCreate. onDestroyView drops the views again.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentWithdrawStep3Fragment_ extends RentWithdrawStep3Fragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping in this fragment's notifier for the duration of super.onCreate makes the
    // registration below land on it; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView stores the root, or after onDestroyView clears it, every lookup yields
    // null.
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.fragment_rent_withdraw_step3, container, false);
    return this.rootView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Any code using iconView, mainMsgView or subMsgView after this point sees null until the view
    // is rebuilt.
    this.rootView = null;
    this.iconView = null;
    this.mainMsgView = null;
    this.subMsgView = null;
  }

  private void registerNotifier(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.iconView = ((TextView)hasViews.internalFindViewById(R.id.tv_icon_fragment_rent_withdraw_step3));
    this.mainMsgView = ((TextView)hasViews.internalFindViewById(R.id.tv_main_msg_fragment_rent_withdraw_step3));
    this.subMsgView = ((TextView)hasViews.internalFindViewById(R.id.tv_sub_msg_fragment_rent_withdraw_step3));
    View okView = hasViews.internalFindViewById(R.id.btn_ok_fragment_rent_withdraw_step3);
    // Left unwired when the layout lacks the button.
    if (okView != null)
      okView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentWithdrawStep3Fragment_.this.onOkClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    // setupContent writes to all three views assigned above, so it comes last.
    setupContent();
  }

  void showNpsPopup()
  {
    // From the main thread the popup is shown synchronously; from any other thread it is posted
    // with zero delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showNpsPopup();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        RentWithdrawStep3Fragment_.super.showNpsPopup();
      }
    }
    , 0L);
  }

  public static class FragmentBuilder_ extends FragmentBuilder
  {
    public Object build()
    {
      return createFragment();
    }

    public RentWithdrawStep3Fragment createFragment()
    {
      RentWithdrawStep3Fragment_ fragment = new RentWithdrawStep3Fragment_();
      // The builder's args become the arguments read by setupContent, so they need the "type" and
      // "mainMsg" keys it expects.
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
