/*
 * Wires the AccountsManageActivity base class to its layout and to the main thread. During
 * onCreate it installs its own OnViewChangedNotifier, so that initState registers this activity
 * with it and sets app. Later, setContentView makes that notifier call onViewChanged, which looks
 * up the title, text views and child-account list, attaches the click handlers and finally calls
 * afterViews. Inherited UI helpers run directly on the main thread and are queued there from other
 * threads, while the two data-loaded callbacks are always queued. IntentBuilder_ starts this
 * screen, preferring a fragment and then an Activity when a result is wanted.
 */
package com.fenralia.haofang.newbusiness.usercenter.accoutmanage.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model.AccountData;
import com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model.ContactServiceBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * ARouter registers this class under "/userCenter/accountManage", so the screen can be opened by
 * that path rather than by class reference.
 */
@Route(path = "/userCenter/accountManage")
public final class AccountsManageActivity_
  extends AccountsManageActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  /**
   * The notifier owned by this activity. It holds the listener registered in initState and fires
   * from every setContentView overload.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this activity's notifier before initState is what makes
    // registerOnViewChangedListener attach to onViewChangedNotifier_. The previous notifier is put
    // back right after super.onCreate, so the global current notifier is left as it was found.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here goes through the overridden setContentView, which fires onViewChanged; until
    // this line runs, every view field set there is still null.
    setContentView(R.layout.activity_account_manage);
  }

  private void initState(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    // app is assigned before super.onCreate runs, so the base onCreate can already use it.
    app = App_.getInstance();
  }

  /**
   * Each overload notifies only after the content is in place, so onViewChanged and afterViews run
   * again whenever the content is replaced.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * The cast is unchecked and T erases to View, so a view of the wrong class fails with
   * ClassCastException at the caller's explicit cast rather than here.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    wechatAccountDetailText = ((TextView)hasViews.internalFindViewById(R.id.relative_wechat_account_detail));
    wechatAccountText = ((TextView)hasViews.internalFindViewById(R.id.relative_wechat_account_tv));
    oneBillAccountDetailText = ((TextView)hasViews.internalFindViewById(R.id.relative_one_bill_account_detail));
    accountText = ((TextView)hasViews.internalFindViewById(R.id.relative_account_tv));
    otherAccountMsgText = ((TextView)hasViews.internalFindViewById(R.id.have_relative_other_accout_msg));
    childAccountList = ((ListView)hasViews.internalFindViewById(R.id.child_accout_list));
    // A click handler is attached only when its view exists in the inflated layout. Each handler
    // wraps the base method in the trace engine's enter and exit calls.
    if (wechatAccountText!= null) {
      wechatAccountText.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          AccountsManageActivity_.this.onWechatAccountClick();
          NBSEventTraceEngine.onClickEventExit();
        }

      }
      );
    }
    if (accountText!= null) {
      accountText.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          AccountsManageActivity_.this.onAccountClick();
          NBSEventTraceEngine.onClickEventExit();
        }

      }
      );
    }
    // afterViews runs last, after every field above is assigned and both listeners are attached.
    afterViews();
  }

  /**
   * The helpers below share this pattern. On the main thread the base method runs synchronously,
   * and from any other thread it is queued through UiThreadExecutor with an empty id and zero
   * delay, so the caller returns before the UI changes. The varargs array is passed on by
   * reference.
   */
  @Override
  public void showHouseLoadingProgress(final int descResId, final String ... otherDec) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(descResId, otherDec);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.showHouseLoadingProgress(descResId, otherDec);
        }
      }
      , 0);
    }
  }

  /**
   * renderViewVisble uses the same routing, so a worker thread can request a visibility change
   * while the base method still runs on the main thread.
   */
  @Override
  public void renderViewVisble(final View view, final int v) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, v);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.renderViewVisble(view, v);
        }
      }
      , 0);
    }
  }

  @Override
  public void showLoadingProgress(final int descResId, final String ... otherDec) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(descResId, otherDec);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.showLoadingProgress(descResId, otherDec);
        }
      }
      , 0);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.showLoadingHouseProgress(activity);
        }
      }
      , 0);
    }
  }

  @Override
  public void showLoadingProgress(final Activity activity, final int resId, final String ... args) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, resId, args);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.showLoadingProgress(activity, resId, args);
        }
      }
      , 0);
    }
  }

  /**
   * Called on the main thread, this runs at once, even if a show posted earlier from a worker
   * thread has not run yet.
   */
  @Override
  public void closeLoadingProgress() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.closeLoadingProgress();
        }
      }
      , 0);
    }
  }

  @Override
  public void closeLoadingProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(activity);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.closeLoadingProgress(activity);
        }
      }
      , 0);
    }
  }

  @Override
  public void showToast(final String msg, final int duration) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(msg, duration);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.showToast(msg, duration);
        }
      }
      , 0);
    }
  }

  /**
   * The warning-dialog variants pass their listeners on unchanged. When a call is queued, the
   * dialog appears only after the calling thread has moved on, so a caller cannot rely on it being
   * visible when the method returns.
   */
  @Override
  public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener clickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, content, clickListener);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.showWarningDialog(title, content, clickListener);
        }
      }
      , 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener clickOkListener, final DialogInterface.OnClickListener clickNoListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, content, clickOkListener, clickNoListener);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.showWarningDialog(title, content, clickOkListener, clickNoListener);
        }
      }
      , 0);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener clickOkListener, final DialogInterface.OnClickListener clickNoListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, content, clickOkListener, clickNoListener);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.showWarningDialogHaj(title, content, clickOkListener, clickNoListener);
        }
      }
      , 0);
    }
  }

  @Override
  public void closeWarningDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.closeWarningDialog();
        }
      }
      , 0);
    }
  }

  @Override
  public void showPageErrorFragment() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.showPageErrorFragment();
        }
      }
      , 0);
    }
  }

  @Override
  public void closePageErrorFragment() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closePageErrorFragment();
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.closePageErrorFragment();
        }
      }
      , 0);
    }
  }

  /**
   * onUiFinish follows the same rule, so the base finishing logic always executes on the main
   * thread.
   */
  @Override
  public void onUiFinish() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          AccountsManageActivity_.super.onUiFinish();
        }
      }
      , 0);
    }
  }

  /**
   * Unlike the helpers above, this always queues, even on the main thread, so the base handler
   * runs after the current call returns. A worker that fetched the data can therefore hand it
   * straight here.
   */
  @Override
  void onAccountDataLoaded(final AccountData accountData) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        AccountsManageActivity_.super.onAccountDataLoaded(accountData);
      }
    }
    , 0);
  }

  /**
   * The contact-service result gets the same always-queued delivery as onAccountDataLoaded.
   */
  @Override
  void onContactServiceLoaded(final ContactServiceBean contactServiceBean) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        AccountsManageActivity_.super.onContactServiceLoaded(contactServiceBean);
      }
    }
    , 0);
  }

  /**
   * Builds the launch intent for this screen; startForResult picks which component performs the
   * start.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<AccountsManageActivity_.IntentBuilder_>
  {

    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    /**
     * The order of choice is the support fragment first (intent and request code only), then the
     * platform fragment with the stored options, then an Activity context through ActivityCompat.
     * Any other context falls back to startActivity, which takes no request code, so no result
     * comes back on that path.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Every path returns a new PostActivityStarter on the same context.
      return new PostActivityStarter(context);
    }

    /**
     * The target class is fixed to AccountsManageActivity_, so the built intent always opens this
     * subclass.
     */
    protected IntentBuilder_(Context context) {
      super(context, AccountsManageActivity_.class);
    }

  }

}
