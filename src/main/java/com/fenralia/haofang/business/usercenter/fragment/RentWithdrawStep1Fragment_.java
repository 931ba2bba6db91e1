/*
 * Subclass of RentWithdrawStep1Fragment that supplies its layout, binds the view fields and click
 * handlers, and moves some base methods onto the right thread. onCreate registers this object on
 * its own notifier and onViewCreated fires that notifier. onViewChanged then looks up the views,
 * wires the bank row and the next-step button, and runs initViews. showWithdrawInfo and
 * openBankList run on the main thread, showWarningDialog is posted there, and loadCards runs on a
 * background executor.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentWithdrawStep1Fragment_
  extends RentWithdrawStep1Fragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // Registration attaches to whichever notifier is current, so this fragment's own notifier is
    // installed first. The previous one is put back after super.onCreate, which leaves other
    // components' registrations where they were.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Null before onCreateView stores the root and after onDestroyView clears it, so lookups outside
   * that span find nothing.
   */
  public <T extends View> T internalFindViewById(int id)
  {
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Fallback when the base returns no view; attachToRoot is false because the container adds the
    // returned view itself.
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.fragment_rent_withdraw_step1, container, false);
    return this.rootView;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // The cleared view fields stay null until the next onViewCreated binds them again, so code
    // touching them in between sees null.
    this.rootView = null;
    this.amountEdit = null;
    this.maxAmountText = null;
    this.bankIcon = null;
    this.bankNumberText = null;
    this.bankNameText = null;
    this.bankActionText = null;
  }

  private void registerNotifier(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the superclass call, by which time the root is stored and internalFindViewById
    // can resolve the views in onViewChanged.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.amountEdit = ((EditText)hasViews.internalFindViewById(R.id.et_amount_fragment_rent_withdraw_step1));
    this.maxAmountText = ((TextView)hasViews.internalFindViewById(R.id.tv_max_amount_fragment_rent_withdraw_step1));
    this.bankIcon = ((ImageView)hasViews.internalFindViewById(R.id.my_money_bank_iv));
    this.bankNumberText = ((TextView)hasViews.internalFindViewById(R.id.my_money_bank_num_tv));
    this.bankNameText = ((TextView)hasViews.internalFindViewById(R.id.my_money_bank_name_tv1));
    this.bankActionText = ((TextView)hasViews.internalFindViewById(R.id.tv_bank_right));
    View bankView = hasViews.internalFindViewById(R.id.rl_bank_fragment_rent_withdraw_step1);
    View nextStepView = hasViews.internalFindViewById(R.id.btn_next_step_fragment_rent_withdraw_step1);
    // A missing view is left unwired; each tap calls the base handler between the trace engine's
    // enter and exit calls.
    if (bankView != null)
      bankView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentWithdrawStep1Fragment_.this.onSelectBankClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    if (nextStepView != null)
      nextStepView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentWithdrawStep1Fragment_.this.onSubmitClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    // Comes last so initViews sees every field above already bound.
    initViews();
  }

  void showWithdrawInfo()
  {
    // On the main thread the base method runs at once; from any other thread it is posted with
    // zero delay and runs later.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showWithdrawInfo();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        RentWithdrawStep1Fragment_.super.showWithdrawInfo();
      }
    }
    , 0L);
  }

  void showWarningDialog()
  {
    // Unlike its two neighbours this has no thread check and always posts, so even a main-thread
    // call returns before the dialog code runs.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        RentWithdrawStep1Fragment_.super.showWarningDialog();
      }
    }
    , 0L);
  }

  void openBankList(final ArrayList<BankInfoEntity.DataEntity.AListEntity> list)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.openBankList(list);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        RentWithdrawStep1Fragment_.super.openBankList(list);
      }
    }
    , 0L);
  }

  void loadCards()
  {
    // Returns at once while the base loadCards runs on the background executor. Any Throwable it
    // throws is handed to the default uncaught-exception handler instead of ending silently inside
    // the task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          RentWithdrawStep1Fragment_.super.loadCards();
          return;
        }
        catch (Throwable exception)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
      }
    });
  }

  public static class FragmentBuilder_ extends FragmentBuilder
  {
    public Object build()
    {
      return createFragment();
    }

    public RentWithdrawStep1Fragment createFragment()
    {
      RentWithdrawStep1Fragment_ fragment = new RentWithdrawStep1Fragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
