/*
 * MessageListFragment subclass that binds its header, three title texts, empty view, list and
 * refresh layout from the inflated root and then calls init. The order matches MessageFragment_:
 * onCreate registers with a private notifier, onCreateView keeps the root and inflates
 * fragment_message_center when the superclass returns none, and onViewCreated fires the notifier
 * into onViewChanged. onDestroyView clears the root and all seven view fields.
 */
package com.fenralia.haofang.business.message.newmsg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageListFragment_ extends MessageListFragment implements HasViews, OnViewChangedListener {

  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The private notifier is installed only while init_ and super.onCreate run, then the previous
    // one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Views are searched only within this fragment's root; before onCreateView or after
    // onDestroyView every lookup gives null.
    return (T) ((contentView_ == null) ? null : contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // The fallback layout is the same one MessageFragment_ uses.
      contentView_ = inflater.inflate(R.layout.fragment_message_center, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // The superclass runs first; the fields are cleared afterwards so nothing keeps the old
    // hierarchy.
    super.onDestroyView();
    contentView_ = null;
    mHeader = null;
    mTvBack = null;
    mTvLabel = null;
    mTvPhone = null;
    mEmptyView = null;
    mRecyclerView = null;
    mRefreshLayout = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The views exist from this point, so binding and init happen here, once per created view.
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any id missing from the inflated root yields null for its field.
    mHeader = ((RelativeLayout) hasViews.internalFindViewById(R.id.title_rl));
    mTvBack = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
    mTvLabel = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
    mTvPhone = ((TextView) hasViews.internalFindViewById(R.id.right_tv));
    mEmptyView = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_empty_view));
    mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    mRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh_widget));
    // Called only after all seven fields are assigned, so init can use any of them.
    init();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MessageListFragment> {


    @Override
    public MessageListFragment build() {
      MessageListFragment_ fragment_ = new MessageListFragment_();
      // The arguments gathered on this builder are attached before the fragment is returned.
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
