/*
 * Subclass of RentWithdrawStep2Fragment that supplies the layout, binds codeEdit and the submit
 * button, and calls onViewsReady once the view exists. onCreate registers this object on its own
 * notifier, onViewCreated fires it, and onViewChanged does the lookups and wiring. onDestroyView
 * clears the root and codeEdit, so both are null until the view is recreated.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentWithdrawStep2Fragment_ extends RentWithdrawStep2Fragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The static registration below attaches to the current notifier, so this fragment's own is
    // swapped in for the call and the prior one restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    // Null before the root view exists and after it is destroyed.
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.fragment_rent_withdraw_step2, container, false);
    return this.rootView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    this.rootView = null;
    this.codeEdit = null;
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
    this.codeEdit = ((EditText)hasViews.internalFindViewById(R.id.edit_code_fragment_rent_withdraw_step2));
    View submitView = hasViews.internalFindViewById(R.id.btn_submit_fragment_rent_withdraw_step2);
    // A missing button is left unwired; otherwise each tap reaches onSubmitClick inside the trace
    // engine's enter/exit pair.
    if (submitView != null)
      submitView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentWithdrawStep2Fragment_.this.onSubmitClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    // Called after codeEdit is bound; its base body is empty, so currently nothing more happens
    // here.
    onViewsReady();
  }

  public static class FragmentBuilder_ extends FragmentBuilder
  {
    public Object build()
    {
      return createFragment();
    }

    public RentWithdrawStep2Fragment createFragment()
    {
      RentWithdrawStep2Fragment_ fragment = new RentWithdrawStep2Fragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
