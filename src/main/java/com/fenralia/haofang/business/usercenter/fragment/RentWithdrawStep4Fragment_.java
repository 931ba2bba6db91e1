/*
 * Subclass of RentWithdrawStep4Fragment that supplies its layout, binds the three text views and
 * the back-to-wallet button, and then calls setupContent. onCreate registers the fragment on its
 * own notifier, and onViewCreated triggers it after the root is stored. onViewChanged performs the
 * lookups, and onDestroyView clears the stored views.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentWithdrawStep4Fragment_ extends RentWithdrawStep4Fragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The swap makes the following registration target this fragment's notifier; restoring it
    // after super.onCreate keeps the change local to this call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    // Gives null whenever no root is held, that is before onCreateView and after onDestroyView.
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Fallback when super.onCreateView returns no view; not attached here because the container
    // adds it.
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.fragment_rent_withdraw_step4, container, false);
    return this.rootView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    this.rootView = null;
    this.successIconView = null;
    this.submitTimeView = null;
    this.cardEndView = null;
  }

  private void registerNotifier(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // The notifier calls back onViewChanged on this same object, since onCreate registered it
    // there.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.successIconView = ((TextView)hasViews.internalFindViewById(R.id.step4_success_smile));
    this.submitTimeView = ((TextView)hasViews.internalFindViewById(R.id.step4_submit_time));
    this.cardEndView = ((TextView)hasViews.internalFindViewById(R.id.bank_card_end_number));
    View backView = hasViews.internalFindViewById(R.id.step4_back_to_wallet);
    // A layout without this button simply gets no click handler.
    if (backView != null)
      backView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentWithdrawStep4Fragment_.this.onBackToWalletClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    // setupContent writes into successIconView, submitTimeView and cardEndView, so it must follow
    // the assignments above.
    setupContent();
  }

  public static class FragmentBuilder_ extends FragmentBuilder
  {
    public Object build()
    {
      return createFragment();
    }

    public RentWithdrawStep4Fragment createFragment()
    {
      RentWithdrawStep4Fragment_ fragment = new RentWithdrawStep4Fragment_();
      // The arguments set here are where setupContent reads "mEndNumber" from.
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
