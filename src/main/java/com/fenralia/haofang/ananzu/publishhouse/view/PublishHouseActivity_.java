/*
 * Opens the house publishing screen and wires it to the AndroidAnnotations view-binding protocol
 * on top of PublishHouseActivity. onCreate installs this instance's notifier, reads the intent
 * extras into inherited fields, runs the base onCreate, and then sets the layout. Setting the
 * layout fires onViewChanged, which binds the views, attaches click listeners and finally calls
 * initViews. Overridden UI methods run their base version on the main thread, posting there when
 * called from another thread. saveDraftInBackground runs its base version on BackgroundExecutor,
 * and IntentBuilder_ starts the screen from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.widget.NewPublishHouseIndicatorView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Route(path = "/rentHouse/publish")
public final class PublishHouseActivity_
  extends PublishHouseActivity
  implements HasViews, OnViewChangedListener {
  /**
   * Holds the listener that initState registers during onCreate; it fires each time a content view
   * is set, which triggers view binding.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier makes this instance's notifier the current one and returns the previous one.
    // Because of that, the registration in initState and any made by the base onCreate land here;
    // the previous notifier is put back right after super.onCreate.
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    // Runs before super.onCreate, so app and the extras-derived fields such as houseId and
    // initialStep are already set when the base onCreate reads them.
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // Called only after the base onCreate has returned, so view binding and initViews run after
    // the base class has finished its own setup.
    setContentView(R.layout.activity_publish_house);
  }

  private void initState(Bundle savedInstanceState)
  {
    // Registers on whichever notifier is current; that is viewChangedNotifier only because
    // onCreate swapped it in before calling this method.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    initContentState();
  }

  /**
   * Each setContentView overload notifies after the base call, so replacing the content view
   * rebinds every view field against the new hierarchy.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
    // caller's assignment. A missing id yields null.
    return (T) findViewById(id);
  }

  /**
   * Runs on every content-view change. Any id absent from the layout leaves its field null, and
   * listeners are attached only to views that were found.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    indicatorView = ((NewPublishHouseIndicatorView)hasViews.internalFindViewById(R.id.publish_indicator));
    toolbar = ((Toolbar)hasViews.internalFindViewById(R.id.toolbar));
    backText = ((TextView)hasViews.internalFindViewById(R.id.tv_toolbar_back));
    titleText = ((TextView)hasViews.internalFindViewById(R.id.tv_toolbar_tittle));
    saveText = ((TextView)hasViews.internalFindViewById(R.id.tv_toolbar_save));
    rootLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.root_layout));
    rootImage = ((ImageView)hasViews.internalFindViewById(R.id.root_view));

    if (saveText != null) {
      saveText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          // The tracing engine's enter and exit calls bracket the handler, so the click is
          // recorded around the base class's onSaveDraftClick.
          NBSEventTraceEngine.onClickEventEnter(view, this);
          PublishHouseActivity_.this.onSaveDraftClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (rootLayout != null) {
      rootLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          PublishHouseActivity_.this.onBlankAreaTapped();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (indicatorView != null) {
      indicatorView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          PublishHouseActivity_.this.onBlankAreaTappedBelow();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Called last, so initViews sees every bound field and every attached listener.
    initViews();
  }

  /**
   * Copies an extra only when its key is present, so absent keys leave the field at its current
   * value, and a null extras bundle changes nothing. For example, an intent carrying only iStep=2
   * sets initialStep to 2 and leaves houseId, houseEdited, houseBean and rentalType as they were.
   */
  private void initContentState() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("iHouseID")) {
        houseId = extras_.getInt("iHouseID");
      }
      if (extras_.containsKey("isHouseEdited")) {
        houseEdited = extras_.getBoolean("isHouseEdited");
      }
      if (extras_.containsKey("iStep")) {
        initialStep = extras_.getInt("iStep");
      }
      if (extras_.containsKey("houseBean")) {
        houseBean = ((EditHouseInfoDataEntity)extras_.getParcelable("houseBean"));
      }
      if (extras_.containsKey("rentalType"))
        rentalType = extras_.getInt("rentalType");
    }
  }

  /**
   * Re-reads the extras whenever the intent is replaced, so the fields follow the newest intent.
   * Keys missing from the new intent keep their old values instead of being reset.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    initContentState();
  }

  @Override
  public void showHouseLoadingProgress(final int msgId, final String... formatArgs)
  {
    // Every UI method below follows this pattern. On the main thread the base method runs at once,
    // synchronously. On any other thread the call is posted with zero delay and returns before the
    // base method runs, so the caller cannot rely on its effect being visible yet.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showHouseLoadingProgress(msgId, formatArgs);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.showHouseLoadingProgress(msgId, formatArgs);
        } } , 0L);
  }

  @Override
  public void renderViewVisble(final View view, final int iVisbie)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.renderViewVisble(view, iVisbie);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.renderViewVisble(view, iVisbie);
        } } , 0L);
  }

  @Override
  public void showLoadingProgress(final int msgId, final String... formatArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingProgress(msgId, formatArgs);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.showLoadingProgress(msgId, formatArgs);
        } } , 0L);
  }

  @Override
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingHouseProgress(activity);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.showLoadingHouseProgress(activity);
        } } , 0L);
  }

  @Override
  public void showLoadingProgress(final Activity progressActivity, final int msgId, final String... formatArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingProgress(progressActivity, msgId, formatArgs);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.showLoadingProgress(progressActivity, msgId, formatArgs);
        } } , 0L);
  }

  @Override
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closeLoadingProgress();
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.closeLoadingProgress();
        } } , 0L);
  }

  @Override
  public void closeLoadingProgress(final Activity progressActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closeLoadingProgress(progressActivity);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.closeLoadingProgress(progressActivity);
        } } , 0L);
  }

  @Override
  public void showToast(final String content, final int iDuration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(content, iDuration);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.showToast(content, iDuration);
        } } , 0L);
  }

  @Override
  public void showWarningDialog(final String title, final String warning, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showWarningDialog(title, warning, listener);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.showWarningDialog(title, warning, listener);
        } } , 0L);
  }

  @Override
  public void showWarningDialog(final String title, final String warning, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showWarningDialog(title, warning, okListener, cancelListener);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.showWarningDialog(title, warning, okListener, cancelListener);
        } } , 0L);
  }

  @Override
  public void showWarningDialogHaj(final String title, final String warning, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showWarningDialogHaj(title, warning, okListener, cancelListener);
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.showWarningDialogHaj(title, warning, okListener, cancelListener);
        } } , 0L);
  }

  @Override
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closeWarningDialog();
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.closeWarningDialog();
        } } , 0L);
  }

  @Override
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showPageErrorFragment();
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.showPageErrorFragment();
        } } , 0L);
  }

  @Override
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.closePageErrorFragment();
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.closePageErrorFragment();
        } } , 0L);
  }

  @Override
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onUiFinish();
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.onUiFinish();
        } } , 0L);
  }

  @Override
  void onDraftSaved()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onDraftSaved();
    else
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run() {
          PublishHouseActivity_.super.onDraftSaved();
        } } , 0L);
  }

  @Override
  void showRentStylePopup()
  {
    // Unlike the other UI methods, this one posts even when already on the main thread, so the
    // popup is shown after the current message finishes, not during the call.
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        PublishHouseActivity_.super.showRentStylePopup();
      }
    }
    , 0L);
  }

  @Override
  void saveDraftInBackground()
  {
    // The base method runs on BackgroundExecutor and this call returns at once. It must not touch
    // views directly; onDraftSaved is wrapped to move to the main thread, so it can be called from
    // here.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute() {
        try {
          PublishHouseActivity_.super.saveDraftInBackground();
        } catch (Throwable e) {
          // A throwable from the background work is handed to the default uncaught-exception
          // handler for the current thread instead of being lost in the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Builds an intent that targets this class, so a launch gets the wiring above. startForResult
   * picks the launcher in a fixed order: support fragment, then framework fragment, then an
   * Activity context. Only for any other context does it fall back to startActivity, where
   * requestCode is dropped and no result comes back.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.fragment != null) {
        // The framework fragment call passes lastOptions; the support-fragment branch above uses
        // the two-argument call, which does not pass them.
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // Returned in every branch, wrapping the builder's context so the caller can chain
      // post-launch steps.
      return new PostActivityStarter(this.context);
    }

    protected IntentBuilder_(Context context)
    {
      super(context, PublishHouseActivity_.class);
    }
  }
}
