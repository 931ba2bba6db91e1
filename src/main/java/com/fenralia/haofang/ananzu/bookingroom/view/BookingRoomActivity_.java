/*
 * Wires a booking-room screen onto its base activity class. It fills the app field and the house
 * and room values from the intent extras before the base onCreate runs, then sets the layout. Each
 * layout change finds the views by id, attaches their click handlers and calls initViews. The
 * display and dialog methods it overrides run on the main thread, whichever thread calls them. The
 * nested builder starts this screen for a result from a support fragment, a framework fragment, an
 * activity or a plain context.
 */
package com.fenralia.haofang.ananzu.bookingroom.view;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RentHouseDetailBean;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookingRoomActivity_
  extends BookingRoomActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this instance's view-change listeners; each setContentView overload fires it so that
   * onViewChanged runs on the new views.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes this notifier the current one so the listener registered in prepareActivity goes to
    // this instance; the previous notifier is returned so it can be put back afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // Runs before super.onCreate so that app, rentHouseDetail and roomId are already set when the
    // base class's onCreate runs.
    prepareActivity(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts the previous notifier back so that later registrations elsewhere do not land on this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Set after the notifier swap, so the overridden setContentView fires onViewChanged, which
    // binds the views and calls initViews.
    setContentView(R.layout.activity_booking_room);
  }
  
  private void prepareActivity(Bundle paramBundle)
  {
    // Registers this activity on the notifier installed in onCreate, which is what lets
    // notifyViewChanged reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    showChangeMobileDialog();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Binding runs after the layout is inflated, so the finds in onViewChanged see the new views.
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a view of the wrong type only fails at the caller's cast in
    // onViewChanged, with a ClassCastException.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // A field stays null when the layout has no view with that id; the null checks below then skip
    // its click handler.
    this.mPaTitleView = ((PaTitleView)paramHasViews.internalFindViewById(R.id.layout_pa_title));
    this.backButton = ((TextView)paramHasViews.internalFindViewById(R.id.tv_toolbar_back));
    this.mobileText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_booking_room_mobile));
    this.imageLayout = ((PuzzleView)paramHasViews.internalFindViewById(R.id.rent_house_item_img_ll));
    this.titleText = ((TextView)paramHasViews.internalFindViewById(R.id.rent_house_item_title));
    this.locationText = ((TextView)paramHasViews.internalFindViewById(R.id.rent_house_item_location));
    this.priceText = ((TextView)paramHasViews.internalFindViewById(R.id.rent_house_item_price));
    this.styleText = ((TextView)paramHasViews.internalFindViewById(R.id.rent_house_item_style));
    this.protocolLabel = ((TextView)paramHasViews.internalFindViewById(R.id.tv_booking_room_protocol_label));
    this.commitButton = ((TextView)paramHasViews.internalFindViewById(R.id.tv_booking_room_commit));
    this.dateTipText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_booking_room_date_tip));
    this.notLoginLayout = ((LinearLayout)paramHasViews.internalFindViewById(R.id.tv_booking_room_not_login));
    this.loginLayout = ((LinearLayout)paramHasViews.internalFindViewById(R.id.tv_booking_room_login));
    this.mobileInput = ((IconEditText)paramHasViews.internalFindViewById(R.id.tv_booking_room_mobile_input));
    this.codeInput = ((IconEditText)paramHasViews.internalFindViewById(R.id.tv_booking_room_code_input));
    this.sendCodeText = ((TextView)paramHasViews.internalFindViewById(R.id.tv_booking_room_mobile_send_code));
    View mobileChangeView = paramHasViews.internalFindViewById(R.id.tv_booking_room_mobile_change);
    View localView = paramHasViews.internalFindViewById(R.id.tv_booking_room_time);
    // The two views without fields are kept only to attach clicks: the mobile-change view calls
    // onContactClick and the time view calls onLoadClick.
    if (mobileChangeView != null) {
      mobileChangeView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          // Each handler brackets the base-class call between NBSEventTraceEngine enter and exit
          // calls, so the exit still runs after the call returns normally.
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          BookingRoomActivity_.this.onContactClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (localView != null) {
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          BookingRoomActivity_.this.onLoadClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.commitButton != null) {
      this.commitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          BookingRoomActivity_.this.onSubmitClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.protocolLabel != null) {
      this.protocolLabel.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          BookingRoomActivity_.this.onProtocolClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          BookingRoomActivity_.this.onBackClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.sendCodeText != null) {
      this.sendCodeText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
          BookingRoomActivity_.this.onBindClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Runs last, after every view field is assigned and every listener is set, so initViews can
    // use them all; views that were not found are still null here.
    initViews();
  }
  
  // Reads the house bean and room id passed in the intent extras
  private void showChangeMobileDialog()
  {
    // With no extras bundle, nothing changes; a missing key leaves that field at its current value
    // instead of clearing it.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("ZFBEAN")) {
        this.rentHouseDetail = ((RentHouseDetailBean)localBundle.getParcelable("ZFBEAN"));
      }
      if (localBundle.containsKey("ROOMID")) {
        // getInt is only reached when the key is present, so roomId is not overwritten with a
        // default of 0 for an intent without ROOMID.
        this.roomId = localBundle.getInt("ROOMID");
      }
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Reading the extras again keeps rentHouseDetail and roomId in step with the new intent; keys
    // the new intent lacks keep their old values.
    showChangeMobileDialog();
  }
  
  @Override
  public void showHouseLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    // On the main thread the base method runs at once and returns when done; on any other thread
    // it is posted with no id and a 0 ms delay, so this call returns before the work runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.showHouseLoadingProgress(paramInt, paramVarArgs);
        }
      }, 0L);
    }
  }
  
  @Override
  public void renderViewVisble(final View paramView, final int paramInt)
  {
    // Same thread check as above, so the visibility change is applied to paramView only on the
    // main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(paramView, paramInt);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.renderViewVisble(paramView, paramInt);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.showLoadingProgress(paramInt, paramVarArgs);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingHouseProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(paramActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.showLoadingHouseProgress(paramActivity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showLoadingProgress(final Activity paramActivity, final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.showLoadingProgress(paramActivity, paramInt, paramVarArgs);
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress()
  {
    // Closing from a worker thread is queued behind any show call already posted, so a show and
    // then a close sent from one thread run in that order.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.closeLoadingProgress();
        }
      }, 0L);
    }
  }
  
  @Override
  public void closeLoadingProgress(final Activity paramActivity)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(paramActivity);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.closeLoadingProgress(paramActivity);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt)
  {
    // The message and duration are final so the posted Runnable can capture them when the call
    // comes from another thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramString, paramInt);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.showToast(paramString, paramInt);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    // Both listeners are passed through unchanged; only the thread the dialog is built on differs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.showWarningDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      }, 0L);
    }
  }
  
  @Override
  public void showWarningDialogHaj(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.showWarningDialogHaj(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
          BookingRoomActivity_.super.closeWarningDialog();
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
          BookingRoomActivity_.super.showPageErrorFragment();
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
          BookingRoomActivity_.super.closePageErrorFragment();
        }
      }, 0L);
    }
  }
  
  @Override
  public void onUiFinish()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Called off the main thread, this returns before the base onUiFinish has run, so callers
      // should not expect it to be done on return.
      super.onUiFinish();
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          BookingRoomActivity_.super.onUiFinish();
        }
      }, 0L);
    }
  }
  
  /**
   * Builds an intent aimed at BookingRoomActivity_; the holder that starts it is chosen at start
   * time.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment appFragment;
    private android.support.v4.app.Fragment supportFragment;
    
    protected IntentBuilder_(Context context)
    {
      super(context, BookingRoomActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // The order is support fragment, then framework fragment, then activity context, then any
      // other context; for example, with neither fragment set and an Activity context,
      // ActivityCompat starts it with paramInt as the request code.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
      } else if (this.appFragment != null) {
        this.appFragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
      } else {
        // A context that is not an Activity cannot get a result, so the screen is started with
        // startActivity and paramInt is not used.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the same context, so follow-up calls act on whatever started
      // the intent.
      return new PostActivityStarter(this.context);
    }
  }
}
