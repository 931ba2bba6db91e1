/*
 * Binds the hotline views and then calls afterView. onCreate registers this fragment on its own
 * notifier during the base onCreate. onCreateView keeps the root in contentView_, falling back to
 * the hotline layout. onViewCreated fires the notifier, so onViewChanged binds the three views
 * from that root. onDestroyView clears the root and the fields.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({"all"})
public final class HotLineFragment_
  extends HotLineFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Registration happens while this fragment's notifier is current, so notifyViewChanged in
    // onViewCreated reaches onViewChanged.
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
    // Falls back to the hotline layout only when the base class returns no view.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null)
      this.contentView_ = inflater.inflate(R.layout.layout_oncall, container, false);
    return this.contentView_;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing these lets detached views be released. A later onCreateView and onViewCreated pair
    // binds them again.
    this.contentView_ = null;
    this.tvPhoneNum = null;
    this.tvPhoneIC = null;
    this.llHotline = null;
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
    this.tvPhoneNum = ((TextView)hasViews.internalFindViewById(R.id.call_tv));
    this.tvPhoneIC = ((TextView)hasViews.internalFindViewById(R.id.hotline_call_ic));
    this.llHotline = ((LinearLayout)hasViews.internalFindViewById(R.id.hotline_ll));
    // Runs after all three fields are set, each possibly null if its id is missing. It runs again
    // every time the view is recreated.
    afterView();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<HotLineFragment_.FragmentBuilder_, HotLineFragment>
  {
    public HotLineFragment build()
    {
      // Returns the generated subclass, so the hotline binding and afterView call take place.
      HotLineFragment_ fragment = new HotLineFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
