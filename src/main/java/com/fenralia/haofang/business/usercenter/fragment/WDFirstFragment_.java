/*
 * Subclass of WDFirstFragment that supplies its view lookup, lifecycle wiring and thread hops
 * through the AndroidAnnotations API. onCreate registers this fragment with its own
 * OnViewChangedNotifier, and onCreateView inflates fragment_wd_step1 when the parent returns no
 * view. onViewCreated then fires the notifier, so onViewChanged binds the seven widget fields,
 * attaches the two click listeners and finally calls initViews. onDestroyView nulls those fields
 * again, so they hold views only between onViewChanged and the next onDestroyView. showAList is
 * posted to the UI thread and loadDataInBackground runs as a background task, each delegating to
 * the parent's body.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WDFirstFragment_
  extends WDFirstFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Builder that creates this subclass rather than the plain parent, so the view binding below
   * takes place; the args collected by FragmentBuilder become the fragment's arguments.
   */
  public static class FragmentBuilder_
    extends FragmentBuilder
  {


    @Override
    public Object build() {
      return buildFragment();
    }

    public WDFirstFragment buildFragment() {
      WDFirstFragment_ fragment_ = new WDFirstFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

  /**
   * Root view from onCreateView; internalFindViewById searches only inside it, so lookups return
   * null before onCreateView and after onDestroyView.
   */
  private View rootView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped in only around super.onCreate, so registerNotifier attaches
    // this listener to onViewChangedNotifier_; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (rootView_ == null) {
      return null;
    }
    return rootView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the parent takes precedence; the fallback passes false for attachToRoot because
    // the returned view is added to container by the framework.
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fragment_wd_step1, container, false);
    }
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    // After this the widget fields are null until the next onViewChanged, so code running later
    // must check them for null.
    super.onDestroyView();
    rootView_ = null;
    moneyEditText = null;
    nextStepButton = null;
    maxDrawTextView = null;
    bankIconImageView = null;
    bankNumberTextView = null;
    bankNameTextView = null;
    bankLayout = null;
  }

  private void registerNotifier(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after super.onViewCreated, when rootView_ is already set, so the lookups in
    // onViewChanged can find the widgets.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    moneyEditText = ((EditText) hasViews.internalFindViewById(R.id.edit_money));
    nextStepButton = ((Button) hasViews.internalFindViewById(R.id.next_step));
    maxDrawTextView = ((TextView) hasViews.internalFindViewById(R.id.max_draw));
    bankIconImageView = ((ImageView) hasViews.internalFindViewById(R.id.my_money_bank_iv));
    bankNumberTextView = ((TextView) hasViews.internalFindViewById(R.id.my_money_bank_num_tv));
    bankNameTextView = ((TextView) hasViews.internalFindViewById(R.id.my_money_bank_name_tv1));
    bankLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.rl_bank));
    {
      // Each listener is attached only if the layout contained that id; a missing view leaves its
      // field null without failing.
      if (bankLayout != null) {
        bankLayout.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) { NBSEventTraceEngine.onClickEventEnter(view, this); WDFirstFragment_ .this.onBankClick(); NBSEventTraceEngine.onClickEventExit(); }

        }
        );
      }
    }
    {
      if (nextStepButton != null) {
        nextStepButton.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) { NBSEventTraceEngine.onClickEventEnter(view, this); WDFirstFragment_ .this.onNextClick(); NBSEventTraceEngine.onClickEventExit(); }

        }
        );
      }
    }
    // initViews runs last, once every field is bound and both listeners are in place.
    initViews();
  }

  @Override
  void showAList(final BankInfoEntity.DataEntity.AListEntity entity) {
    // Posts the parent's showAList to the UI thread with zero delay, so it can be called from the
    // background task.
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        WDFirstFragment_.super.showAList(entity);
      }

    }
    , 0);
  }

  @Override
  void loadDataInBackground() {
    // Runs the parent's loading off the main thread; any Throwable is passed to the default
    // uncaught-exception handler rather than being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


      public void execute() {
        try {
          WDFirstFragment_.super.loadDataInBackground();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

}
