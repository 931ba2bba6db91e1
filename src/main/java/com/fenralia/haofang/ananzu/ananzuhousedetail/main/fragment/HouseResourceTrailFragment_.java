/*
 * Wires up the transport fragment's four views and its lifecycle. onCreate registers this object
 * as a listener on a notifier it swaps in for the parent's onCreate, then restores the earlier
 * notifier. onCreateView keeps the root view, inflating the transport layout if the parent returns
 * none. onViewCreated fires onViewChanged, which finds the subway and bus views by id and then
 * calls initView. onDestroyView clears the root and each view field, and the nested builder
 * creates an instance with its arguments.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment;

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

public final class HouseResourceTrailFragment_
  extends HouseResourceTrailFragment
  implements HasViews, OnViewChangedListener
{

  private View rootView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration is scoped to this fragment's notifier only for the length of super.onCreate;
    // the earlier notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (rootView_ == null) {
      // No root means no views to find, so lookups return null outside the onCreateView to
      // onDestroyView span.
      return null;
    }
    return rootView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      // The fallback inflation passes attachToRoot false; the fragment manager adds the view to
      // its container.
      rootView_ = inflater.inflate(R.layout.fragment_house_resouce_trail, container, false);
    }
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the root and the four view fields lets the old hierarchy be collected; they are set
    // again when the next view is created.
    rootView_ = null;
    subwayLayout = null;
    subwayContent = null;
    busLayout = null;
    busContent = null;
  }

  private void registerListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Firing the change only after the parent's onViewCreated ensures rootView_ is already set for
    // the lookups.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    subwayLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.fg_trail_subway));
    subwayContent = ((TextView) hasViews.internalFindViewById(R.id.fg_trail_subway_content));
    busLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.fg_trail_bus));
    busContent = ((TextView) hasViews.internalFindViewById(R.id.fg_trail_bus_content));
    // initView follows the four assignments because bindData reads every one of them.
    initView();
  }

  @SuppressWarnings("unused")
  public static class FragmentBuilder_
    extends FragmentBuilder
  {


    /**
     * Building this subclass carries the lookup and lifecycle wiring, with the arguments collected
     * by the builder.
     */
    public HouseResourceTrailFragment build() {
      HouseResourceTrailFragment_ fragment_ = new HouseResourceTrailFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
