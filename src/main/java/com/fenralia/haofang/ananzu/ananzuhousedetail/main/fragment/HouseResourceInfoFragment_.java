/*
 * Wires up the listing detail fragment's seven views and its lifecycle. onCreate registers this
 * object with a notifier it swaps in just for the parent's onCreate, then restores the earlier
 * one. onCreateView keeps the root view, inflating the detail layout if the parent returns none.
 * onViewCreated fires onViewChanged, which finds each view by id, including the custom grid, and
 * then calls initView. onDestroyView clears the root and every view field; the nested builder
 * makes an instance with its arguments set.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.CustomGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseResourceInfoFragment_
  extends HouseResourceInfoFragment
  implements HasViews, OnViewChangedListener
{

  private View rootView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Listeners registered while super.onCreate runs attach to this fragment's notifier; the
    // previous notifier is restored straight after so other objects are not affected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (rootView_ == null) {
      return null;
    }
    // With a null root, as before onCreateView or after onDestroyView, lookups give null instead
    // of searching a detached tree.
    return rootView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      // The layout is inflated without attaching, leaving the fragment manager to place it in the
      // container.
      rootView_ = inflater.inflate(R.layout.fragment_house_resouce_info, container, false);
    }
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // All seven view fields are cleared together so none keeps the old hierarchy alive;
    // onViewChanged assigns them again when a new view is created.
    rootView_ = null;
    commendLayout = null;
    commendContent = null;
    descLayout = null;
    descContent = null;
    requireLayout = null;
    requireGrid = null;
    descTitle = null;
  }

  private void registerListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifying only after the parent's onViewCreated means the root view is already stored and
    // findable.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    commendLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.fg_house_resource_commend));
    commendContent = ((TextView) hasViews.internalFindViewById(R.id.fg_house_resource_commend_content));
    descLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.fg_house_resource_desc));
    descContent = ((TextView) hasViews.internalFindViewById(R.id.fg_house_resource_desc_content));
    requireLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.fg_house_resource_require));
    // The requirement grid is cast to CustomGridView, the type bindData sets its adapter on.
    requireGrid = ((CustomGridView) hasViews.internalFindViewById(R.id.fg_house_resource_require_content));
    descTitle = ((TextView) hasViews.internalFindViewById(R.id.fg_house_resource_desc_title));
    // Data binding waits until every field is assigned, since bindData touches all of them.
    initView();
  }

  @SuppressWarnings("unused")
  public static class FragmentBuilder_
    extends FragmentBuilder
  {


    /**
     * The instance built is this subclass, so the view lookup and lifecycle handling above apply,
     * and the builder's arguments are attached.
     */
    public HouseResourceInfoFragment build() {
      HouseResourceInfoFragment_ fragment_ = new HouseResourceInfoFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
