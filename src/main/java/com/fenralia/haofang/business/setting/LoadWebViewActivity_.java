/*
 * Builds the web page screen on top of LoadWebViewActivity. In onCreate it swaps in its own
 * notifier so init_ can register this activity as a listener, restores the previous notifier, then
 * sets the web view layout. Setting the layout triggers onViewChanged to fill the title, web view,
 * progress bar, label and back fields, attach the back click handler and call afterViews. All of
 * the inherited UI helper overrides run on the main thread, directly when already there and
 * otherwise posted with zero delay. IntentBuilder_ starts this screen from whichever caller was
 * supplied.
 */
package com.fenralia.haofang.business.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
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

public final class LoadWebViewActivity_
  extends LoadWebViewActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the registration made in init_; the setContentView overloads notify it so view fields
   * track the content currently shown.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this notifier current is what lets the static registration inside init_ reach it; the
    // prior notifier is kept so it can be put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Placed before super.onCreate so the parent's onCreate already sees app assigned and the
    // listener registered.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the static notifier is restored; onViewChanged still fires because
    // notification goes through the instance field.
    setContentView(R.layout.activity_webview_layout);
  }

  /**
   * Has effect only inside the onCreate window where onViewChangedNotifier_ is current; elsewhere
   * the listener would attach to another notifier.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the parent call ensures lookups in onViewChanged find the freshly inflated
    // views.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast of findViewById; an id missing from the current content yields null
        // rather than an exception.
        return (T) findViewById(id);
    }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields are overwritten on every notification, including with null when the current content
    // lacks an id.
    mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
    webContent = ((WebView) hasViews.internalFindViewById(R.id.web_content));
    progress = ((ProgressBar) hasViews.internalFindViewById(R.id.web_progress));
    pageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.web_page_label_tv));
    backTv = ((TextView) hasViews.internalFindViewById(R.id.web_back_tv));
    // Only the back view gets a click listener here, and only when the lookup found it.
    if (backTv != null) {
      backTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Brackets onBackClick with enter and exit calls so the trace engine can time the click.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          LoadWebViewActivity_.this.onBackClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Called after all lookups and the listener setup, so afterViews works with fields already
    // bound to the new layout.
    afterViews();
  }

  @Override
  public void showHouseLoadingProgress(final int houseBusiness, final String... strings) {
    // On the main thread the parent method runs synchronously; any other thread takes the posting
    // branch below.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(houseBusiness, strings);
    } else {
      // Queued with an empty id and no delay; the caller returns before the dialog or progress
      // state changes.
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // The class-qualified super reaches the parent version, so the posted task cannot loop
          // back into this thread check.
          LoadWebViewActivity_.super.showHouseLoadingProgress(houseBusiness, strings);
        }
      }, 0);
    }
  }

  @Override
  public void renderViewVisble(final View view, final int visibility) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visibility);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.renderViewVisble(view, visibility);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final int isCancelable, final String... strings) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(isCancelable, strings);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.showLoadingProgress(isCancelable, strings);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingHouseProgress(final Activity parent) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(parent);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.showLoadingHouseProgress(parent);
        }
      }, 0);
    }
  }

  @Override
  public void showLoadingProgress(final Activity parent, final int isCancelable, final String... strings) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(parent, isCancelable, strings);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.showLoadingProgress(parent, isCancelable, strings);
        }
      }, 0);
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
          LoadWebViewActivity_.super.closeLoadingProgress();
        }
      }, 0);
    }
  }

  @Override
  public void closeLoadingProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.closeLoadingProgress(activity);
        }
      }, 0);
    }
  }

  @Override
  public void showToast(final String str, final int duration) {
    // For example, a toast requested from a network callback thread is posted and shown once the
    // main loop reaches it, not during this call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(str, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.showToast(str, duration);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveButtonClickLister) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, positiveButtonClickLister);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.showWarningDialog(title, message, positiveButtonClickLister);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveButtonClickLister, final DialogInterface.OnClickListener negativeButtonClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, positiveButtonClickLister, negativeButtonClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.showWarningDialog(title, message, positiveButtonClickLister, negativeButtonClickListener);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveButtonClickLister, final DialogInterface.OnClickListener negativeButtonClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, positiveButtonClickLister, negativeButtonClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.showWarningDialogHaj(title, message, positiveButtonClickLister, negativeButtonClickListener);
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
          LoadWebViewActivity_.super.closeWarningDialog();
        }
      }, 0);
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
          LoadWebViewActivity_.super.showPageErrorFragment();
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
          LoadWebViewActivity_.super.closePageErrorFragment();
        }
      }, 0);
    }
  }

  @Override
  public void onUiFinish() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LoadWebViewActivity_.super.onUiFinish();
        }
      }, 0);
    }
  }

  /**
   * Creates an intent targeting this web view screen and chooses the launch path from the stored
   * callers.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    /**
     * Either fragment, when present, is preferred over the context, so the result is delivered to
     * that fragment.
     */
    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment is checked first and gets no options bundle. The platform fragment
      // and an Activity context both pass lastOptions. A non-Activity context starts without a
      // request code, so no result comes back.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      // Returns a helper bound to the same context so follow-up steps can be chained.
      return new PostActivityStarter(context);
    }

    protected IntentBuilder_(Context context) {
      // The base builder is passed the caller's context and this activity as target class.
      super(context, LoadWebViewActivity_.class);
    }

  }

}
