/*
 * Extends the bank-card list activity so that its views are found and its clicks wired once a
 * layout is set, and so that its UI helpers run on the main thread. onCreate sends listener
 * registration to this instance's notifier, then sets activity_my_money_new. Every setContentView
 * variant fires that notifier, which calls onViewChanged to fill the view fields, attach the
 * add-card and bank-list clicks and finally call initViews. fetchBankList is moved to a background
 * executor, while showBankInfo and the loading, toast, dialog and error-page helpers are moved
 * back onto the main thread. IntentBuilder_ picks how the activity is started.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 *
 * 我的钱包-》银行卡列表
 */
@Route(path = "/userCenter/myBank")
public final class MyBankActivity_ extends MyBankActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier that the setContentView overrides fire; onViewChanged runs only because
   * onCreate registered this activity on it.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the current one, so the registration in initInjections and
    // any made while super.onCreate runs attach to viewChangedNotifier_ and not to the previously
    // current notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Runs before super.onCreate so app is already set and this listener already registered while
    // the parent's onCreate runs; if that code sets a layout, onViewChanged fires then too.
    initInjections(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts the previous notifier back once registration is done; the instance field still holds
    // this activity as its listener, so later notifications keep working.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after the notifier swap is undone; the override below still fires viewChangedNotifier_,
    // which is what binds the view fields.
    setContentView(R.layout.activity_my_money_new);
  }

  /**
   * Only valid while viewChangedNotifier_ is current, because the static registration attaches to
   * whichever notifier is current at that moment.
   */
  private void initInjections(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    app = App_.getInstance();
  }

  /**
   * Notifies only after super.setContentView, so the lookups in onViewChanged see the new layout;
   * each call rebinds every field and attaches fresh listeners.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  /**
   * Same order as the resource-id variant: attach the view first, then notify.
   */
  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  /**
   * Static entry point for launching; the builder targets MyBankActivity_, so the view binding and
   * thread handling here take effect.
   */
  public static MyBankActivity_.IntentBuilder_ createIntentBuilder(Context mContext) {
    return new MyBankActivity_.IntentBuilder_(mContext);
  }

    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where
     * onViewChanged casts the result, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout lacks that id; the field then stays null and the
    // listener setup below skips it.
    mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
    addBankCardLayout = (LinearLayout) hasViews.internalFindViewById(R.id.my_money_add_bank_card_ll);
    addBankCardIconTv = (TextView) hasViews.internalFindViewById(R.id.my_money_add_bank_card_icon_tv);
    addBankCardContentTv = (TextView) hasViews.internalFindViewById(R.id.my_money_add_bank_card_content_tv);
    bankInfoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bank_info);
    moneyEnterTv = (TextView) hasViews.internalFindViewById(R.id.tv_money_enter);
    // The bank-list trigger is kept only as a local, since it is needed just to attach its click
    // listener.
    View view_ = hasViews.internalFindViewById(R.id.tv_bank_list);
    {
      if (addBankCardLayout != null) {
        addBankCardLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The handler call is wrapped in the trace engine's enter and exit calls, in that
            // order.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            MyBankActivity_.this.addBankCard();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
      }
    }
    {
      if (view_ != null) {
        view_.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            MyBankActivity_.this.showBankList();
            NBSEventTraceEngine.onClickEventExit();
          }
        });
      }
    }
    // Runs last, so initViews sees every field assigned above.
    initViews();
  }

  @Override
  public void showHouseLoadingProgress(final int animRes, final String... optionMsg) {
    // On the main thread the parent method runs at once; from any other thread it is posted to the
    // main thread with zero delay, so this call returns before the work has happened.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(animRes, optionMsg);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.showHouseLoadingProgress(animRes, optionMsg);
        }
      }, 0);
    }
  }

  @Override
  public void renderViewVisble(final View view, final int type) {
    // Same thread check: a background caller gets the visibility change later, on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, type);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.renderViewVisble(view, type);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final int animId, final String... optionMsg) {
    // Each helper from here down repeats this choice between a direct call and a zero-delay post,
    // so only a main-thread caller can rely on the effect being done on return.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(animId, optionMsg);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.showLoadingProgress(animId, optionMsg);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity act) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(act);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.showLoadingHouseProgress(act);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final Activity act, final int animRes, final String... message) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(act, animRes, message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.showLoadingProgress(act, animRes, message);
        }
      }, 0);
    }
  }

  @Override
  public void closeLoadingProgress() {
    // Closing from a background thread is queued, so it runs after any earlier posted show call
    // from that thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.closeLoadingProgress();
        }
      }, 0);
    }
  }

  @Override
  public void closeLoadingProgress(final Activity act) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(act);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.closeLoadingProgress(act);
        }
      }, 0);
    }
  }

  @Override
  public void showToast(final String msg, final int duration) {
    // The message and duration are captured as final values, so the posted task uses the values
    // passed in.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(msg, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.showToast(msg, duration);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message,
                                final DialogInterface.OnClickListener onSureListener) {
    // The listeners passed in are handed unchanged to the parent, whether the call runs directly
    // or is posted.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, onSureListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.showWarningDialog(title, message, onSureListener);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message,
                                final DialogInterface.OnClickListener onSureListener,
                                final DialogInterface.OnClickListener onCancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, onSureListener, onCancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.showWarningDialog(title, message, onSureListener, onCancelListener);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String message,
                                   final DialogInterface.OnClickListener onSureListener,
                                   final DialogInterface.OnClickListener onCancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, onSureListener, onCancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.showWarningDialogHaj(title, message, onSureListener, onCancelListener);
        }
      }, 0);
    }
  }

  @Override
  public void closeWarningDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.closeWarningDialog();
        }
      }, 0);
    }
  }

  @Override
  public void showPageErrorFragment() {
    // The error page is switched on the main thread, because the parent's method touches views.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.showPageErrorFragment();
        }
      }, 0);
    }
  }

  @Override
  public void closePageErrorFragment() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closePageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.closePageErrorFragment();
        }
      }, 0);
    }
  }

  @Override
  public void onUiFinish() {
    // A background caller's finish step is deferred to the main thread like the helpers above.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MyBankActivity_.super.onUiFinish();
        }
      }, 0);
    }
  }

  /**
   * Unlike the helpers above, this always posts, even from the main thread, so the parent's
   * showBankInfo runs in a later main-loop turn and never inside the caller's frame.
   */
  @Override
  void showBankInfo(final BankInfoEntity bankInfo) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MyBankActivity_.super.showBankInfo(bankInfo);
      }
    }, 0);
  }

  @Override
  void fetchBankList() {
    // The parent's fetchBankList runs on the background executor and this call returns at once;
    // view work it causes has to reach the main thread, for example through showBankInfo.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          MyBankActivity_.super.fetchBankList();
        } catch (Throwable e) {
          // A failure in the background task is handed to the default uncaught-exception handler
          // instead of ending quietly with the task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Holds the target intent for MyBankActivity_; the inherited intent, context and lastOptions
   * fields feed startForResult.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<MyBankActivity_.IntentBuilder_> {

    private android.support.v4.app.Fragment supportFragment_;

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, MyBankActivity_.class);
    }

    /**
     * Launcher priority is support fragment, then platform fragment, then an Activity context;
     * with any other context the activity is started plainly, so requestCode is dropped and no
     * result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment_ != null) {
        // This path passes no lastOptions, unlike the other three.
        supportFragment_.startActivityForResult(intent, requestCode);
      } else if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      // The returned starter wraps the same context used to build the intent.
      return new PostActivityStarter(context);
    }
  }
}
