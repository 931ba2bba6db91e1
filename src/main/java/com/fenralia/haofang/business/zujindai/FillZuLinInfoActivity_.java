/*
 * Turns FillZuLinInfoActivity into a runnable screen using AndroidAnnotations helpers: it reads
 * the order passed in the launch intent, binds the form's views and click handlers once a layout
 * is set, and routes selected methods onto the right thread. During onCreate it reads the extras
 * before the superclass runs. Setting the layout then fires the view-changed notifier, which calls
 * onViewChanged to fill the view fields and finally initViews. Display and dialog methods run on
 * the main thread, inline when already there and posted otherwise; image rotation, compression,
 * intent-file processing and upload run on BackgroundExecutor workers. IntentBuilder_ builds the
 * launch intent for this class and picks how to start it.
 */
package com.fenralia.haofang.business.zujindai;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.UploadResult;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.widget.UpLoadImageView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.io.File;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FillZuLinInfoActivity_
  extends FillZuLinInfoActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Listeners registered while this notifier is installed as the current one, this activity
   * included, are called each time a content view is set.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Installing this notifier first is what makes the registerOnViewChangedListener call inside
    // initState attach to it; the previous notifier is put back right after super.onCreate, so
    // later registrations elsewhere go to it instead.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    // initState runs before super.onCreate, so orderInfo and app are already set when the
    // superclass's onCreate runs.
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires the notifier, so onViewChanged, and with it initViews, runs here,
    // after every field from initState is in place.
    setContentView(R.layout.activity_fill_zulin_info);
  }
  
  private void initState(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    fillForm();
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    // Notifying after the layout is set lets onViewChanged find the new views; the three overloads
    // all do the same, so any way of setting content rebinds the fields.
    super.setContentView(layoutResId);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's declared type decides T, so a wrong type fails with
    // ClassCastException where the result is used, not here.
    return (T) findViewById(id);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup may return null when the layout lacks that id; fields take whatever is found,
    // and the listeners below are attached only to views that exist.
    this.mPaTitleView = ((PaTitleView)hasViews.internalFindViewById(R.id.layout_pa_title));
    this.rentAmountEdit = ((IconEditText)hasViews.internalFindViewById(R.id.zjd_zj_money));
    this.rentWrap = hasViews.internalFindViewById(R.id.zjd_zj_wrap);
    this.addressEdit = ((IconEditText)hasViews.internalFindViewById(R.id.zjd_zj_addr));
    this.contractImage = ((UpLoadImageView)hasViews.internalFindViewById(R.id.zjd_zj_contract));
    this.certificateImage = ((UpLoadImageView)hasViews.internalFindViewById(R.id.zjd_zj_proof_cert));
    this.payConfirmButton = ((Button)hasViews.internalFindViewById(R.id.zjd_zj_pay_confirm));
    View contractWrap = hasViews.internalFindViewById(R.id.zjd_zj_contract_wrap);
    View certificateWrap = hasViews.internalFindViewById(R.id.zjd_zj_proof_cert_wrap);
    if (contractWrap != null) {
      // Tapping the contract area calls getDcimPath; each handler brackets its real call between
      // NBSEventTraceEngine enter and exit calls.
      contractWrap.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          FillZuLinInfoActivity_.this.getDcimPath();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.payConfirmButton != null) {
      this.payConfirmButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          FillZuLinInfoActivity_.this.onConfirmClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (certificateWrap != null) {
      certificateWrap.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          FillZuLinInfoActivity_.this.onCertificateClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // initViews comes last so it can rely on every field bound above; it runs again each time a
    // content view is set.
    initViews();
  }
  
  private void fillForm()
  {
    // getExtras can return null when the intent carries no extras, hence the null check.
    Bundle extras = getIntent().getExtras();
    // When the key is missing, orderInfo keeps whatever it held before, which matters when
    // setIntent brings an intent without an order.
    if ((extras != null) && (extras.containsKey("key_of_order_info"))) {
      this.orderInfo = ((OrderInfo)extras.getParcelable("key_of_order_info"));
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    // Re-reading the extras keeps orderInfo in step with the replacement intent.
    super.setIntent(intent);
    fillForm();
  }
  
  @Override
  public void showHouseLoadingProgress(final int titleRes, final String... titles)
  {
    // Every wrapper down to validateAndSubmit follows this rule: on the main thread the call runs
    // at once and has finished when this returns; from any other thread it is posted with no delay
    // and the caller returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(titleRes, titles);
    } else {
      // The runnable reaches the superclass method through the outer-class super reference, so it
      // does not loop back into this override.
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.showHouseLoadingProgress(titleRes, titles);
        }
      }, 0L);
    }
  }
  
  @Override
  public void renderViewVisble(final View view, final int visibility)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visibility);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.renderViewVisble(view, visibility);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final int titleRes, final String... titles)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(titleRes, titles);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.showLoadingProgress(titleRes, titles);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingHouseProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.showLoadingHouseProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity activity, final int titleRes, final String... titles)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(activity, titleRes, titles);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.showLoadingProgress(activity, titleRes, titles);
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress(final Activity activity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(activity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.closeLoadingProgress(activity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showToast(final String message, final int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.showToast(message, duration);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, listener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.showWarningDialog(title, message, listener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, message, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeWarningDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeWarningDialog();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.closeWarningDialog();
        }
      }, 0L);
    }
  }
  
  @Override
  public void showPageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showPageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.showPageErrorFragment();
        }
      }, 0L);
    }
  }
  
  @Override
  public void closePageErrorFragment()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closePageErrorFragment();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  @Override
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * updateConfirmButton and validateAndSubmit are package-private, so only code in this package
   * reaches these wrappers; they keep the same inline-or-post rule.
   */
  @Override
  void updateConfirmButton()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateConfirmButton();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.updateConfirmButton();
        }
      }, 0L);
    }
  }
  
  @Override
  void validateAndSubmit()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.validateAndSubmit();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          FillZuLinInfoActivity_.super.validateAndSubmit();
        }
      }, 0L);
    }
  }
  
  /**
   * Unlike the wrappers above, this always posts, even from the main thread, so it runs after the
   * current message finishes and a main-thread caller returns before the result is applied. The
   * worker tasks below may therefore call it directly.
   */
  @Override
  void applyUploadResult(final UploadResult uploadResult, final File file)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        FillZuLinInfoActivity_.super.applyUploadResult(uploadResult, file);
      }
    }, 0L);
  }
  
  /**
   * Same always-post behaviour as applyUploadResult, so the clear happens later on the main thread
   * whichever thread asks for it.
   */
  @Override
  void clearUploadResult()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        FillZuLinInfoActivity_.super.clearUploadResult();
      }
    }, 0L);
  }
  
  @Override
  void rotateImageFile(final File file)
  {
    // Returns at once; rotation happens on a BackgroundExecutor worker, so the caller cannot
    // assume the file is rotated when this returns.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          FillZuLinInfoActivity_.super.rotateImageFile(file);
        }
        catch (Throwable throwable)
        {
          // Any throwable, errors included, is handed to the default uncaught-exception handler as
          // if it had escaped this worker thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
      }
    });
  }
  
  @Override
  void compressImage(final File file, final int maxWidth, final int maxHeight, final int quality)
  {
    // The task id compress_image names this job within BackgroundExecutor, apart from the unnamed
    // tasks; maxWidth, maxHeight and quality pass through unchanged.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("compress_image", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          FillZuLinInfoActivity_.super.compressImage(file, maxWidth, maxHeight, quality);
        }
        catch (Throwable throwable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
      }
    });
  }
  
  @Override
  void processIntentFile(final Intent data)
  {
    // The Intent is handled on a worker, so its file is processed only after this method has
    // returned.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          FillZuLinInfoActivity_.super.processIntentFile(data);
        }
        catch (Throwable throwable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
      }
    });
  }
  
  @Override
  void uploadFile(final File file)
  {
    // The upload runs under task id upload_image; as with the other workers, nothing here tells
    // the caller when it finishes.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("upload_image", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          FillZuLinInfoActivity_.super.uploadFile(file);
        }
        catch (Throwable throwable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
      }
    });
  }
  
  /**
   * Builds the launch intent for FillZuLinInfoActivity_; the constructor is protected, so
   * instances come from this package or a subclass.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;
    
    protected IntentBuilder_(Context context)
    {
      super(context, FillZuLinInfoActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // The launcher is chosen in a fixed order: support fragment, framework fragment, Activity
      // context, then any other Context. Only the first three can deliver a result; for example,
      // built on an application context with requestCode 7, the intent goes through plain
      // startActivity and 7 is never used.
      if (this.supportFragment_ != null) {
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned PostActivityStarter is tied to the builder's context, even when a fragment
      // did the launching.
      return new PostActivityStarter(this.context);
    }
  }
}
