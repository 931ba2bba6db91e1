/*
 * Extends DNAEditActivity so that it binds its views and runs UI calls on the main thread.
 * onCreate makes this instance's OnViewChangedNotifier the current one just long enough for
 * initApp to register the activity as a listener, then puts the previous notifier back. The later
 * setContentView fires that notifier, which calls onViewChanged to look up each view field and
 * then call initViews. Each show, close and render override calls the parent method directly on
 * the main thread and otherwise queues it there. IntentBuilder_ builds and fires the launch intent
 * for this class.
 */
package com.fenralia.haofang.newstyle.dna;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.dna.view.DNAEditChooseView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DNAEditActivity_
  extends DNAEditActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier. It holds only listeners registered while it was the current notifier,
   * which here is only this activity.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this notifier before initApp makes registerOnViewChangedListener land on this
    // instance. The returned notifier is restored afterwards so that registrations made elsewhere
    // are not captured here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    // Runs before super.onCreate, so the app field is already set when the parent's onCreate runs.
    initApp(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored. The override below notifies viewChangedNotifier
    // directly, so onViewChanged still runs and the view fields are bound once the layout is
    // inflated.
    setContentView(R.layout.activity_dna_edit);
  }

  private void initApp(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant notifies only after inflating, so the lookups in onViewChanged
    // search the new view hierarchy.
    viewChangedNotifier.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View viewx, ViewGroup.LayoutParams params) {
    super.setContentView(viewx, params);
    viewChangedNotifier.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View viewx) {
    super.setContentView(viewx);
    viewChangedNotifier.notifyViewChanged(((HasViews) this));
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T. A view of another class therefore
        // fails with ClassCastException at the caller's assignment, not here.
        return (T) findViewById(id);
    }

  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null for an id absent from the layout. Every field is assigned before
    // initViews runs, so initViews sees all of them already set.
    mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
    dnaContainer = ((View)hasViews.internalFindViewById(R.id.dna_container));
    // No explicit cast here, because T is inferred from the field's declared type.
    requirementLayout = hasViews.internalFindViewById(R.id.requirement_layout);
    requirementType = ((DNAEditChooseView) hasViews.internalFindViewById(R.id.requirement_type));
    moreLayout = ((View) hasViews.internalFindViewById(R.id.more_layout));
    likeLayout = hasViews.internalFindViewById(R.id.fl_like);
    initViews();
  }

  /**
   * The msg varargs array is captured by reference. If the caller changes its contents before a
   * queued task runs, the task sees the changed contents.
   */
  public void showHouseLoadingProgress(final int type, final String... msg) {
    // Pattern shared by every wrapper below: compare the current thread with the main looper's
    // thread. On the main thread the parent is called at once. Otherwise a Runnable is posted with
    // zero delay, and this method returns before the parent's work has run.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(type, msg);
    } else {
      // The arguments are final so that the Runnable can capture them. DNAEditActivity_.super
      // reaches the parent method from inside the anonymous class.
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.showHouseLoadingProgress(type, msg);
        }
      }, 0);
    }
  }

  public void renderViewVisble(final View view, final int visibility) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visibility);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.renderViewVisble(view, visibility);
        }
      }, 0);
    }
  }

  public void showLoadingProgress(final int type, final String... msg) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(type, msg);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.showLoadingProgress(type, msg);
        }
      }, 0);
    }
  }

  public void showLoadingHouseProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0);
    }
  }

  public void showLoadingProgress(final Activity activity, final int type, final String... msg) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, type, msg);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.showLoadingProgress(activity, type, msg);
        }
      }, 0);
    }
  }

  public void closeLoadingProgress() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.closeLoadingProgress();
        }
      }, 0);
    }
  }

  public void closeLoadingProgress(final Activity activity) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.closeLoadingProgress(activity);
        }
      }, 0);
    }
  }

  public void showToast(final String msg, final int time) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(msg, time);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.showToast(msg, time);
        }
      }, 0);
    }
  }

  public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener onClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, content, onClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.showWarningDialog(title, content, onClickListener);
        }
      }, 0);
    }
  }

  public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener confirmListener, final DialogInterface.OnClickListener cancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, content, confirmListener, cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.showWarningDialog(title, content, confirmListener, cancelListener);
        }
      }, 0);
    }
  }

  public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener cancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, content, onClickListener, cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.showWarningDialogHaj(title, content, onClickListener, cancelListener);
        }
      }, 0);
    }
  }

  public void closeWarningDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.closeWarningDialog();
        }
      }, 0);
    }
  }

  public void showPageErrorFragment() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.showPageErrorFragment();
        }
      }, 0);
    }
  }

  public void closePageErrorFragment() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closePageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.closePageErrorFragment();
        }
      }, 0);
    }
  }

  public void onUiFinish() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          DNAEditActivity_.super.onUiFinish();
        }
      }, 0);
    }
  }

  /**
   * Launches DNAEditActivity_ with the intent assembled by ActivityIntentBuilder. The self type
   * parameter lets the inherited setters return IntentBuilder_ for chaining.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<DNAEditActivity_.IntentBuilder_> {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    protected IntentBuilder_(Context context) {
      super(context, DNAEditActivity_.class);
    }

    /**
     * Chooses the launcher in this order: support fragment, platform fragment, Activity context,
     * then any other Context. The last branch uses plain startActivity, so requestCode is dropped
     * and no result comes back. The support fragment branch does not pass lastOptions.
     */
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      // Returned even on the plain startActivity path. It wraps the same context for follow-up
      // calls.
      return new PostActivityStarter(context);
    }
  }

}
