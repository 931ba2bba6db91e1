/*
 * Binds the expandable-text views and hooks the arrow click to toggleExpand. onCreate registers
 * this fragment on its own notifier while the base onCreate runs. onCreateView keeps the root in
 * contentView_, and onViewCreated fires the notifier so that onViewChanged looks views up in that
 * root. onDestroyView clears the root and bound fields. updateExpandText is routed to the main
 * thread.
 */
package com.fenralia.haofang.business.pub.fragment;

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

@SuppressWarnings({"all"})
public final class ExpandableTextFragment_
  extends ExpandableTextFragment
  implements HasViews, OnViewChangedListener
{
  // Set only between onCreateView and onDestroyView. Outside that window internalFindViewById
  // returns null, so binding then would leave every field null.
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The swap holds only during the base onCreate, so only registrations made then reach this
    // fragment's notifier.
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
    // A view returned by the base class wins. Otherwise the default layout is inflated with
    // attachToRoot false, since the fragment manager adds it to the container.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null)
      this.contentView_ = inflater.inflate(R.layout.fragment_expandable_text_view, container, false);
    return this.contentView_;
  }

  public void onDestroyView()
  {
    // Clearing the root and fields stops the fragment holding detached views. They are bound again
    // on the next onViewCreated.
    super.onDestroyView();
    this.contentView_ = null;
    this.expandText = null;
    this.expandArrow = null;
  }

  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires only after the base onViewCreated, so binding happens once the base class has handled
    // the new view.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  // Runs from onViewCreated, after the base class has set up the text, so it only binds the views
  // again. The arrow's click handler is attached only if it was found.
  public void onViewChanged(HasViews hasViews)
  {
    this.expandText = ((TextView)hasViews.internalFindViewById(R.id.expand_text_tv));
    this.expandArrow = ((TextView)hasViews.internalFindViewById(R.id.expand_arrow_btn));
    TextView arrowView = this.expandArrow;
    if (arrowView != null)
      arrowView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            ExpandableTextFragment_.this.toggleExpand();
            NBSEventTraceEngine.onClickEventExit();
        }
      });
  }

  void updateExpandText(final TextView textView, final int value)
  {
    // The base method runs directly on the main thread and is otherwise queued with no delay,
    // returning before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.updateExpandText(textView, value);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            ExpandableTextFragment_.super.updateExpandText(textView, value);
        }
      }
      , 0L);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<ExpandableTextFragment_.FragmentBuilder_, ExpandableTextFragment>
  {
    public ExpandableTextFragment build()
    {
      // Builds the generated subclass so the binding above applies, and gives it the builder's
      // argument bundle.
      ExpandableTextFragment_ fragment = new ExpandableTextFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
