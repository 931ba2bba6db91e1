/*
 * Subclass of WDSecFragment wired through the AndroidAnnotations API. onCreate registers it with
 * its own OnViewChangedNotifier, and onCreateView inflates fragment_wd_step2 if the parent gives
 * no view. onViewCreated then triggers onViewChanged, which binds codeEditText and nextStepButton,
 * attaches the click listener and calls initViews. onDestroyView clears those two fields.
 * submitCode is moved onto a background task that runs the parent's submitCode with the same code.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WDSecFragment_
  extends WDSecFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Creates this subclass so that view binding happens, and hands it the accumulated args as its
   * arguments.
   */
  public static class FragmentBuilder_
    extends FragmentBuilder
  {


    @Override
    public Object build() {
      return buildFragment();
    }

    public WDSecFragment buildFragment() {
      WDSecFragment_ fragment_ = new WDSecFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

  private View rootView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier only around super.onCreate, so the registration lands on
    // onViewChangedNotifier_; the previous notifier is then restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null while no view exists, so the casts in onViewChanged yield null fields instead
    // of throwing.
    if (rootView_ == null) {
      return null;
    }
    return rootView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fragment_wd_step2, container, false);
    }
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView_ = null;
    // These fields stay null from here until the next onViewChanged.
    codeEditText = null;
    nextStepButton = null;
  }

  private void registerNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated so that rootView_ is already available to the lookups.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    codeEditText = ((EditText) hasViews.internalFindViewById(R.id.edit_code));
    nextStepButton = ((Button) hasViews.internalFindViewById(R.id.next_step));
    {
      if (nextStepButton != null) {
        // A click goes to onNextClick, wrapped between the NBSEventTraceEngine enter and exit
        // calls.
        nextStepButton.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) { NBSEventTraceEngine.onClickEventEnter(view, this); WDSecFragment_ .this.onNextClick(); NBSEventTraceEngine.onClickEventExit(); }

        }
        );
      }
    }
    initViews();
  }

  @Override
  void submitCode(final String code) {
    // The captured code string is passed unchanged to the parent's submitCode on a background
    // thread; any Throwable goes to the default uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


      public void execute() {
        try {
          WDSecFragment_.super.submitCode(code);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

}
