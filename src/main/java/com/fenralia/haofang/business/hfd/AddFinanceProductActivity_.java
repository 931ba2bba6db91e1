/*
 * Subclass of AddFinanceProductActivity that supplies the wiring its annotations describe: it
 * reads intent extras into the annotated fields, binds the annotated views, and then calls
 * setupViews. During onCreate it installs its own OnViewChangedNotifier and registers itself with
 * it, so the setContentView call after super.onCreate triggers onViewChanged once the layout
 * exists. Many base-activity UI helpers are overridden to run on the main thread, calling straight
 * through when already there and posting otherwise. A nested IntentBuilder_ starts the screen for
 * a result from a support fragment, a framework fragment or a context.
 */
package com.fenralia.haofang.business.hfd;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ProductBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddFinanceProductActivity_
  extends AddFinanceProductActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier that the setContentView overloads fire; it calls back onViewChanged on
   * the listeners registered while it was the current notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this notifier current lets the registration in init_ attach to it; the previous
    // notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras are injected before super.onCreate and before any view exists, so setupViews later
    // finds productBean and assets already set.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout goes through the override below, which notifies the listener and so
    // binds the views and runs setupViews.
    setContentView(R.layout.activity_hfd_finance_product);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The base-class field app is assigned the application singleton.
    app = App_.getInstance();
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying only after super.setContentView means the views looked up in onViewChanged are
    // already inflated; all three overloads follow this order.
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
   * Unchecked cast: the caller's expected type decides T, so a wrong id and type pairing fails
   * with ClassCastException at the assignment.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Views are bound first because setupViews dereferences valueEdit and productSpinner.
    mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
    valueEdit = ((EditText) hasViews.internalFindViewById(R.id.et_value));
    productSpinner = ((Spinner) hasViews.internalFindViewById(R.id.spinner));
    // Runs each time a content view is set, so a second setContentView would rebuild the adapter
    // and listeners.
    setupViews();
  }

  private void injectExtras_() {
    // With no extras bundle, all three fields keep their current values; each key is read only
    // when present, so a missing key leaves its field untouched rather than nulling it.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("productbean")) {
        productBean = ((ProductBean) extras_.getParcelable("productbean"));
      }
      if (extras_.containsKey("Assets")) {
        assets = extras_.getParcelableArrayList("Assets");
      }
      if (extras_.containsKey("AssetsList")) {
        assetsList = extras_.getParcelableArrayList("AssetsList");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A new intent refreshes the fields from its extras, but setupViews is not rerun here, so
    // views already shown keep the earlier data.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void showHouseLoadingProgress(final int resId, final String ...args) {
    // Every wrapper below uses this pattern: a direct call on the main thread, otherwise a task
    // posted with an empty id and zero delay, in which case the method returns before the UI work
    // has happened.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(resId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // The qualified super reaches the base implementation from inside the anonymous
          // Runnable; an unqualified call would resolve to this override and repeat the thread
          // check.
          AddFinanceProductActivity_.super.showHouseLoadingProgress(resId, args);
        }
      }, 0L);
    }
  }

  @Override
  public void renderViewVisble(final View view, final int arg) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, arg);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.renderViewVisble(view, arg);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoadingProgress(final int resId, final String ...args) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(resId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.showLoadingProgress(resId, args);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity parentActivity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(parentActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.showLoadingHouseProgress(parentActivity);
        }
      }, 0L);
    }
  }

  @Override
  public void showLoadingProgress(final Activity parentActivity, final int resId, final String ...args) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(parentActivity, resId, args);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.showLoadingProgress(parentActivity, resId, args);
        }
      }, 0L);
    }
  }

  @Override
  public void closeLoadingProgress() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }

  @Override
  public void closeLoadingProgress(final Activity parentActivity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(parentActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.closeLoadingProgress(parentActivity);
        }
      }, 0L);
    }
  }

  /**
   * Toasts requested from background threads are queued to the main thread rather than shown on
   * the calling thread.
   */
  @Override
  public void showToast(final String content, final int length) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(content, length);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.showToast(content, length);
        }
      }, 0L);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener clickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, clickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.showWarningDialog(title, message, clickListener);
        }
      }, 0L);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        }
      }, 0L);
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
          AddFinanceProductActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }

  @Override
  public void showPageErrorFragment() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.showPageErrorFragment();
        }
      }, 0L);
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
          AddFinanceProductActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }

  /**
   * Callers off the main thread cannot assume onUiFinish has completed when this returns.
   */
  @Override
  public void onUiFinish() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          AddFinanceProductActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }

  /**
   * Builder for the start intent; fragment_ and fragmentSupport_ decide which component receives
   * the result.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<AddFinanceProductActivity_.IntentBuilder_>
  {

    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    protected IntentBuilder_ () {
      super((Context) null , (Class<?>) null);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Precedence is support fragment, then framework fragment, then an Activity context, so the
      // result goes to the first of these that is set.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          // The support-fragment branch above passes no lastOptions; this branch and the Activity
          // branch forward them with the request code.
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so the request code is
            // dropped and the activity is simply started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned from every branch, wrapping the context for steps taken after the start.
      return new PostActivityStarter(context);
    }

  }

}
