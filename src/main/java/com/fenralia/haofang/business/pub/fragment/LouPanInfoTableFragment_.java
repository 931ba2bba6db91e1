/*
 * Binds tableLayout and then fills the table from the arguments. onCreate registers this fragment
 * on its own notifier during the base onCreate. onCreateView keeps the root in contentView_,
 * falling back to the table layout. onViewCreated fires the notifier, and onViewChanged binds
 * tableLayout from that root before calling fillFromArguments. onDestroyView clears the root and
 * tableLayout.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({"all"})
public final class LouPanInfoTableFragment_
  extends LouPanInfoTableFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The table layout is inflated only when the base class returns no view. It is not attached
    // here, because the fragment manager adds it.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null)
      this.contentView_ = inflater.inflate(R.layout.fragment_table, container, false);
    return this.contentView_;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // After this, internalFindViewById returns null until a new view is created.
    this.contentView_ = null;
    this.tableLayout = null;
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.tableLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.table_layout));
    // Called only after tableLayout is bound, because addRow appends to it. Each recreated view
    // gets a fresh layout, so rows are built again from the arguments.
    fillFromArguments();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<LouPanInfoTableFragment_.FragmentBuilder_, LouPanInfoTableFragment>
  {
    public LouPanInfoTableFragment build()
    {
      // Returns the generated subclass, so binding and filling happen automatically.
      LouPanInfoTableFragment_ fragment = new LouPanInfoTableFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
