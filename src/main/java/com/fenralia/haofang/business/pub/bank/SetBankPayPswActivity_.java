/*
 * Binds the bank pay-password screen's views after its layout is set, and makes its UI helpers
 * safe to call from any thread. onCreate puts this instance's notifier in place, registers itself
 * on it and sets the app reference, runs the base onCreate, then restores the earlier notifier.
 * Setting the layout fires the notifier, which calls onViewChanged to bind fields, hook up the
 * finish button and call setupViews. Helper overrides run at once on the main thread and are
 * otherwise queued to it. The two token methods are always queued. IntentBuilder_ starts the
 * screen from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.pub.bank;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({"all"})
public final class SetBankPayPswActivity_
  extends SetBankPayPswActivity
  implements HasViews, OnViewChangedListener
{
  // Owned by this instance. It collects the listener registered in init_ and is fired by every
  // setContentView overload.
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  // Must run while viewChangedNotifier_ is the current notifier, so that the registration lands on
  // this instance's notifier.
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier it replaced. That value is put back once the base
    // onCreate is done, so later registrations elsewhere do not end up on this activity's
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the notifier is restored. setContentView fires viewChangedNotifier_, so the views
    // are bound and setupViews runs here, after the base onCreate.
    setContentView(R.layout.activity_set_bank_pay_pw);
  }

  // Each overload notifies only after the base has set the content, so views are bound whichever
  // overload is used. A second call binds them again.
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  // The cast is unchecked. Asking for the wrong view type fails with ClassCastException at the
  // caller's assignment, not here.
  public <T extends View> T internalFindViewById(int id)
  {
    return (T) findViewById(id);
  }

  // An id that is missing from the layout leaves its field null. setupViews runs last, so it sees
  // every field already bound.
  public void onViewChanged(HasViews hasViews)
  {
    Button button;
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.finishBtn = ((Button)hasViews.internalFindViewById(R.id.hfb_pay_pw_finish_btn));
    this.nameText = ((EditText)hasViews.internalFindViewById(R.id.hfb_pay_pw_name_text));
    this.nameDelete = ((TextView)hasViews.internalFindViewById(R.id.hfb_pay_pw_name_delete));
    this.cardText = ((EditText)hasViews.internalFindViewById(R.id.hfb_pay_pw_card_text));
    this.cardDelete = ((TextView)hasViews.internalFindViewById(R.id.hfb_pay_pw_card_delete));
    this.editText = ((EditText)hasViews.internalFindViewById(R.id.hfb_pay_pw_edit_text));
    this.editDelete = ((TextView)hasViews.internalFindViewById(R.id.hfb_pay_pw_edit_delete));
    this.editOpen = ((TextView)hasViews.internalFindViewById(R.id.hfb_pay_pw_edit_open));
    button = this.finishBtn;
    // The click handler is attached only when the finish button was found.
    if (button != null)
      button.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            // The enter and exit trace calls wrap onSubmitClick, so the tracing engine times the
            // whole submit.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            SetBankPayPswActivity_.this.onSubmitClick();
            NBSEventTraceEngine.onClickEventExit();
        }
      });
    setupViews();
  }

  // On the main thread the base method runs synchronously. From any other thread it is queued to
  // the main thread with no delay, and this call returns before it runs. The same split holds for
  // every helper down to onUiFinish.
  public void showHouseLoadingProgress(final int type, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showHouseLoadingProgress(type, messages);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.showHouseLoadingProgress(type, messages);
        }
      }
      , 0L);
  }

  public void renderViewVisble(final View view, final int visibility)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.renderViewVisble(view, visibility);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.renderViewVisble(view, visibility);
        }
      }
      , 0L);
  }

  public void showLoadingProgress(final int type, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingProgress(type, messages);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.showLoadingProgress(type, messages);
        }
      }
      , 0L);
  }

  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingHouseProgress(activity);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.showLoadingHouseProgress(activity);
        }
      }
      , 0L);
  }

  public void showLoadingProgress(final Activity activity, final int type, final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingProgress(activity, type, messages);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.showLoadingProgress(activity, type, messages);
        }
      }
      , 0L);
  }

  // Because background calls are queued, a show called from a worker thread and followed by a
  // close on the main thread can run after that close.
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closeLoadingProgress();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.closeLoadingProgress();
        }
      }
      , 0L);
  }

  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closeLoadingProgress(activity);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.closeLoadingProgress(activity);
        }
      }
      , 0L);
  }

  public void showToast(final String message, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(message, duration);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.showToast(message, duration);
        }
      }
      , 0L);
  }

  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showWarningDialog(title, message, listener);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.showWarningDialog(title, message, listener);
        }
      }
      , 0L);
  }

  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener firstListener, final DialogInterface.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showWarningDialog(title, message, firstListener, secondListener);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.showWarningDialog(title, message, firstListener, secondListener);
        }
      }
      , 0L);
  }

  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener firstListener, final DialogInterface.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showWarningDialogHaj(title, message, firstListener, secondListener);
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.showWarningDialogHaj(title, message, firstListener, secondListener);
        }
      }
      , 0L);
  }

  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closeWarningDialog();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.closeWarningDialog();
        }
      }
      , 0L);
  }

  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showPageErrorFragment();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.showPageErrorFragment();
        }
      }
      , 0L);
  }

  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closePageErrorFragment();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.closePageErrorFragment();
        }
      }
      , 0L);
  }

  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onUiFinish();
    else
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
            SetBankPayPswActivity_.super.onUiFinish();
        }
      }
      , 0L);
  }

  // This is queued even when called on the main thread, so the base method runs only after the
  // current main-thread task finishes, never inside this call.
  void getVerifyToken2(final String value)
  {
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
          SetBankPayPswActivity_.super.getVerifyToken2(value);
      }
    }
    , 0L);
  }

  // Queued in the same way as getVerifyToken2, whatever thread calls it.
  void payWithVerifyToken(final String value)
  {
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
          SetBankPayPswActivity_.super.payWithVerifyToken(value);
      }
    }
    , 0L);
  }

  // The target class is this subclass, so a screen started through the builder gets the view
  // binding and thread routing above.
  public static class IntentBuilder_ extends ActivityIntentBuilder<SetBankPayPswActivity_.IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    /**
     * Tried in order: support fragment, then framework fragment, then an Activity context. Any
     * other context uses a plain startActivity, which ignores requestCode, so no result comes
     * back. The support-fragment path does not pass lastOptions.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.fragment_ != null)
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else
        this.context.startActivity(this.intent, this.lastOptions);
      // Returned for chained calls after the start, built on the builder's context.
      return new PostActivityStarter(this.context);
    }

    protected IntentBuilder_(Context context)
    {
      super(context, SetBankPayPswActivity_.class);
    }
  }
}
