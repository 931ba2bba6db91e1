/*
 * Extends SearchAddressFragment with view inflation, view binding and a cancel-click handler.
 * onCreate installs this fragment's notifier and registers the fragment as a listener.
 * onCreateView keeps the root view, either the superclass's or an inflated
 * fragment_search_address. onViewCreated fires the notifier, so onViewChanged binds the search,
 * location, result, empty-state and history views, attaches the cancel click and then calls
 * initViews. onDestroyView clears those references, and FragmentBuilder_ creates instances with
 * their arguments.
 */
package com.fenralia.haofang.newbusiness.commutehouse.searchaddress;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.IconEditTextNew;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchAddressFragment_
  extends SearchAddressFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Root of the current view hierarchy; it is null before onCreateView and after onDestroyView,
   * and every lookup searches only inside it.
   */
  private View contentView_;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    T localView = null;
    // Without a root view every lookup returns null, so views bound at such a time would be null.
    if (contentView_ == null) {
      localView = null;
    } else {
      localView = contentView_.findViewById(id);
    }
    return localView;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Uses the superclass's view when it returns one and inflates only otherwise; attachToRoot is
    // false because the fragment manager adds the view to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_search_address, container, false);
    }
    return contentView_;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Runs after the superclass teardown and drops each bound view, so nothing holds the old
    // hierarchy; the next onCreateView and onViewCreated bind them again.
    contentView_ = null;
    searchEditText = null;
    locationLayout = null;
    locationText = null;
    recyclerView = null;
    emptyLayout = null;
    historyIconText = null;
    clearHistoryText = null;
    historyRecyclerView = null;
    historyLayout = null;
    locationUnderline = null;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Same notifier swap as in the activity, so the registration in init goes to this fragment's
    // notifier.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the superclass has handled the view, so bindings and initViews see a complete
    // hierarchy.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.searchEditText = ((IconEditTextNew)hasViews.internalFindViewById(R.id.search_page_edittext));
    this.locationLayout = ((ViewGroup)hasViews.internalFindViewById(R.id.ll_location));
    this.locationText = ((TextView)hasViews.internalFindViewById(R.id.tv_location));
    this.recyclerView = ((RecyclerView)hasViews.internalFindViewById(R.id.rv));
    this.emptyLayout = ((ViewGroup)hasViews.internalFindViewById(R.id.rl_empty));
    this.historyIconText = ((TextView)hasViews.internalFindViewById(R.id.tv_search_address_history_icon));
    this.clearHistoryText = ((TextView)hasViews.internalFindViewById(R.id.tv_clear_history));
    this.historyRecyclerView = ((RecyclerView)hasViews.internalFindViewById(R.id.rv_address_history));
    this.historyLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_search_address_history));
    this.locationUnderline = hasViews.internalFindViewById(R.id.v_location_underline);
    View customTitleSearchTv = hasViews.internalFindViewById(R.id.tv_cancel);
    // The click handler is attached only when the layout has a tv_cancel view.
    if (customTitleSearchTv != null) {
      customTitleSearchTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // The tracing calls bracket the click; the exit call is skipped if onCancelClicked
          // throws.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          SearchAddressFragment_.this.onCancelClicked();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs last so it sees every field bound above.
    initViews();
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder
  {
    @Override
    public Object build()
    {
      return createFragment();
    }
    
    public SearchAddressFragment createFragment()
    {
      SearchAddressFragment_ fragment_ = new SearchAddressFragment_();
      // Passes the builder's collected arguments before the fragment is attached, where the
      // framework requires them to be set.
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
