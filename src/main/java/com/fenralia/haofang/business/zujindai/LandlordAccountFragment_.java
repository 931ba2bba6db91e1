/*
 * Binds LandlordAccountFragment's views and click handlers to its inflated layout. onCreate
 * registers the fragment with its own notifier, and onCreateView inflates the layout unless the
 * base class returned a view. onViewCreated then fires the notifier, which calls onViewChanged to
 * look up the five fields, attach the bank and city row handlers and run initViews. onDestroyView
 * clears the content view and field references, so lookups return null until a new view is
 * created.
 */
package com.fenralia.haofang.business.zujindai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.widget.CardEditText;
import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LandlordAccountFragment_ extends LandlordAccountFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public <T extends View> T internalFindViewById(int id)
  {
    // Searches only inside this fragment's content view. It returns null before onCreateView and
    // after onDestroyView.
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The base result takes precedence; the layout is inflated only when that result is null.
    // attachToRoot is false because the fragment manager adds the view to the container.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null)
      this.contentView_ = inflater.inflate(R.layout.fragment_landlord_account, container, false);
    return this.contentView_;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // Swap and restore: the listener added in registerListener goes into this fragment's notifier,
    // not whichever notifier was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping these references lets the old view hierarchy be collected. The fields are assigned
    // again when onViewChanged runs for the next view.
    this.contentView_ = null;
    this.nameEdit = null;
    this.cityView = null;
    this.bankView = null;
    this.cardNumberEdit = null;
    this.phoneEdit = null;
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.nameEdit = ((IconEditText)hasViews.internalFindViewById(R.id.name));
    this.cityView = ((TextView)hasViews.internalFindViewById(R.id.city));
    this.bankView = ((TextView)hasViews.internalFindViewById(R.id.bank));
    this.cardNumberEdit = ((CardEditText)hasViews.internalFindViewById(R.id.card_no));
    this.phoneEdit = ((IconEditText)hasViews.internalFindViewById(R.id.phone));
    // Clicks are taken on the whole bank and city rows rather than on the text views inside them.
    View bankLayout = hasViews.internalFindViewById(R.id.bank_layout);
    View cityLayout = hasViews.internalFindViewById(R.id.city_layout);
    if (bankLayout != null)
      bankLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          LandlordAccountFragment_.this.openBankSelector();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    if (cityLayout != null)
      cityLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          LandlordAccountFragment_.this.openCitySelector();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    // initViews runs each time a view is created, so the arguments are read again and watchers are
    // attached to the new fields.
    initViews();
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the base onViewCreated, so contentView_ is already set and the lookups in
    // onViewChanged succeed.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void registerListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static class FragmentBuilder_ extends FragmentBuilder
  {
    public LandlordAccountFragment build()
    {
      LandlordAccountFragment_ fragment = new LandlordAccountFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
