/*
 * Wires the rent-house detail screen in RentHouseDetailActivity to the AndroidAnnotations runtime.
 * onCreate first injects the app object, the NPS presenter and the "id"/"type" extras, then runs
 * the superclass onCreate, then inflates the layout. Each setContentView overload notifies
 * onViewChanged, which looks up the views into inherited fields, attaches click handlers and
 * finally calls initViews. The loading, toast, dialog, error-page, visibility and finish methods
 * are kept on the main thread: they run directly there and are posted through UiThreadExecutor
 * otherwise. renderDetail is always pushed to BackgroundExecutor. IntentBuilder_ launches this
 * class from a fragment, an activity or any other context.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.widget.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.common.widget.NearbyView;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RentHouseDetailBean;
import com.fenralia.haofang.nps.ViewPresenter.NpsPresenter_;
import com.fenralia.haofang.widget.CaculateText;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The route path points at this subclass rather than RentHouseDetailActivity, so a routed launch
 * goes through the injection and view binding below; launching the parent class directly would
 * skip them.
 */
@Route(path = "/rentHouse/detailInfo")//租房详情页入口路由
public final class RentHouseDetailActivity_
  extends RentHouseDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered while it is the current notifier during onCreate (this
   * activity, via init_), and is told of every content change by the setContentView overloads,
   * which is how onViewChanged gets triggered here.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Installs this activity's notifier as the current one and keeps the old one, so
    // registerOnViewChangedListener in init_, and any registration made during super.onCreate,
    // land on viewChangedNotifier_; restoring the old one afterwards keeps later registrations
    // made elsewhere off this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    // init_ runs before super.onCreate, so app, npsPresenter, houseId and houseType are already
    // set by the time the parent's onCreate runs; view fields are not, because they are assigned
    // only in onViewChanged.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the old notifier is restored; the overridden setContentView then
    // fires viewChangedNotifier_, binding views and calling initViews as the final step of
    // onCreate.
    setContentView(R.layout.activity_rent_house_detail_layout);
  }

  private void init_(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current, which at this point is viewChangedNotifier_
    // because onCreate swapped it in first; run outside that swap, this activity would be attached
    // to another notifier and setContentView would not reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    this.npsPresenter = NpsPresenter_.create(this);
    // Reads the extras from the launching intent; setIntent repeats this for a replacement intent.
    readIntentExtras();
  }

  /**
   * Each overload calls the parent first so the new view tree is attached, then notifies, so
   * onViewChanged finds the new views; swapping the two steps would look views up in the old or
   * empty tree.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Runs after every setContentView, so setting content again rebinds all fields and adds a fresh
   * set of click listeners to the new views. findViewById returns null for an id absent from the
   * layout, which is why each listener below is attached only when its view was found; the fields
   * themselves can stay null.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.mPaTitleView = ((PaTitleView)hasViews.findViewById(R.id.layout_pa_title));
    this.nestedScrollView = ((NestedScrollView)hasViews.findViewById(R.id.rent_house_detail_root_nsv));
    this.titleVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_title_vg));
    this.backView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_back));
    this.shareView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_share));
    this.titleView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_title));
    this.titleLineView = hasViews.findViewById(R.id.rent_house_detail_title_line);
    this.houseIdVg = ((ViewGroup)hasViews.findViewById(R.id.house_id_vg));
    this.fullRentLabel = ((RelativeLayout)hasViews.findViewById(R.id.house_full_rent_label));
    this.bottomVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_bottom));
    this.followLl = ((ViewGroup)hasViews.findViewById(R.id.house_detail_follow_ll));
    this.callLl = ((ViewGroup)hasViews.findViewById(R.id.house_detail_call_ll));
    this.callTv = ((TextView)hasViews.findViewById(R.id.house_detail_call_tv));
    this.commonTv = ((TextView)hasViews.findViewById(R.id.house_detail_common_tv));
    this.followIcon = ((TextView)hasViews.findViewById(R.id.house_detail_follow_icon));
    this.followText = ((TextView)hasViews.findViewById(R.id.house_detail_follow_text));
    this.callIcon = ((TextView)hasViews.findViewById(R.id.house_detail_call_icon));
    this.imageViewpagerRoot = ((ViewGroup)hasViews.findViewById(R.id.image_viewpager_root));
    this.imageViewpager = ((ViewPager)hasViews.findViewById(R.id.image_viewpager));
    this.houseIdView = ((TextView)hasViews.findViewById(R.id.house_id));
    this.imgCurrentIndex = ((TextView)hasViews.findViewById(R.id.house_img_current_index));
    this.openDegreeView = hasViews.findViewById(R.id.house_base_openness_degree);
    this.infoRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_info_root));
    this.infoTitleView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_info_title));
    this.locationLabelView = ((TextView)hasViews.findViewById(R.id.rent_house_item_location_label));
    this.locationView = ((TextView)hasViews.findViewById(R.id.rent_house_item_location));
    this.infoTagLayout = ((FlowLayout)hasViews.findViewById(R.id.rent_house_detail_info_tag));
    this.payRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_pay_root));
    this.goodMonthPayRl = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_good_month_pay_rl));
    this.goodMonthPayLabel = ((TextView)hasViews.findViewById(R.id.rent_house_detail_good_month_pay_label));
    this.goodMonthPayStyle = ((TextView)hasViews.findViewById(R.id.rent_house_detail_good_month_pay_style));
    this.payLl = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_pay_ll));
    this.payStyleView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_pay_style));
    this.privilegeRoot = ((LinearLayout)hasViews.findViewById(R.id.rent_house_detail_privilege_root));
    this.houseInfoRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_house_info_root));
    this.layoutValue = ((TextView)hasViews.findViewById(R.id.rent_house_detail_layout_value));
    this.areaValue = ((TextView)hasViews.findViewById(R.id.rent_house_detail_area_value));
    this.rentValue = ((TextView)hasViews.findViewById(R.id.rent_house_detail_rent_value));
    this.floorValue = ((TextView)hasViews.findViewById(R.id.rent_house_detail_floor_value));
    this.decorationValue = ((TextView)hasViews.findViewById(R.id.rent_house_detail_decoration_value));
    this.communityValue = ((TextView)hasViews.findViewById(R.id.rent_house_detail_community_value));
    this.communityView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_community));
    this.allRoomRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_all_room_root));
    this.allRoomMore = ((TextView)hasViews.findViewById(R.id.rent_house_all_room_more));
    this.allRoomTv = ((TextView)hasViews.findViewById(R.id.rent_house_all_room_tv));
    this.allRoomLl = ((LinearLayout)hasViews.findViewById(R.id.rent_house_all_room_ll));
    this.facilityRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_facility_root));
    this.facilityLl = ((LinearLayout)hasViews.findViewById(R.id.rent_house_detail_facility_ll));
    this.descriptionRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_description_root));
    this.descriptionView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_description_rv));
    this.descriptionMoreLl = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_description_more_ll));
    this.moreIconView = ((TextView)hasViews.findViewById(R.id.house_detail_more_icon));
    this.nearbyContainerRoot = ((ViewGroup)hasViews.findViewById(R.id.nearbyContainer_root));
    this.nearbyView = ((NearbyView)hasViews.findViewById(R.id.rent_house_nearbyView));
    this.brandRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_brand_root));
    this.brandDescriptionView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_brand_description));
    this.recommendRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_recommend_root));
    this.recommendLl = ((LinearLayout)hasViews.findViewById(R.id.rent_house_detail_recommend_ll));
    this.recommendMore = ((TextView)hasViews.findViewById(R.id.rent_house_recommend_more));
    this.agentRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_agent_root));
    this.agentLl = ((LinearLayout)hasViews.findViewById(R.id.rent_house_detail_agent_ll));
    this.aggregateTimeRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_aggregate_time_root));
    this.aggregateTimeView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_aggregate_time));
    this.aggregateAddressRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_aggregate_address_root));
    this.aggregateAddressView = ((TextView)hasViews.findViewById(R.id.rent_house_detail_aggregate_address));
    this.nearbyRgRootVg = ((ViewGroup)hasViews.findViewById(R.id.detail_aggregate_nearby_rg_root));
    this.nearbyRg = ((LinearLayout)hasViews.findViewById(R.id.detail_aggregate_nearby_rg));
    this.trafficVg = ((ViewGroup)hasViews.findViewById(R.id.detail_aggregate_traffic));
    this.foodVg = ((ViewGroup)hasViews.findViewById(R.id.detail_aggregate_food));
    this.shoppingVg = ((ViewGroup)hasViews.findViewById(R.id.detail_aggregate_shopping));
    this.nearbyContent1 = ((TextView)hasViews.findViewById(R.id.detail_aggregate_nearby_content_1));
    this.nearbyContent2 = ((TextView)hasViews.findViewById(R.id.detail_aggregate_nearby_content_2));
    this.nearbyContent3 = ((CaculateText)hasViews.findViewById(R.id.detail_aggregate_nearby_content_3));
    this.nearbyMore = ((TextView)hasViews.findViewById(R.id.detail_aggregate_nearby_more));
    this.houseBaseInfo = ((TextView)hasViews.findViewById(R.id.house_base_info));
    this.houseBaseTitle = ((TextView)hasViews.findViewById(R.id.house_base_title));
    this.streetViewVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_detail_street_view));
    this.disclaimerRootVg = ((ViewGroup)hasViews.findViewById(R.id.rent_house_disclaimer_root));
    this.disclaimerView = ((TextView)hasViews.findViewById(R.id.rent_house_disclaimer_tv));
    // These two views are looked up only to attach click handlers and are not kept in fields.
    View view_brand_logo_direction = hasViews.findViewById(R.id.rent_house_detail_brand_logo_direction);
    View view_nearbyTitle = hasViews.findViewById(R.id.nearbyTitle);
    // Every handler below follows one pattern: the view is null-checked, and the click is
    // bracketed by NBSEventTraceEngine enter and exit calls around a single parent method.
    if (this.descriptionMoreLl != null) {
      this.descriptionMoreLl.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onDescriptionMoreClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.allRoomMore != null) {
      this.allRoomMore.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onAllRoomMoreClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.followLl != null) {
      this.followLl.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onFollowClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.shareView != null) {
      this.shareView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onShareClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.callLl != null) {
      this.callLl.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onCallClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.commonTv != null) {
      this.commonTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onCommonClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.streetViewVg != null) {
      this.streetViewVg.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onStreetViewClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.recommendMore != null) {
      this.recommendMore.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onRecommendMoreClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // Tapping the whole aggregate address block, not just a label, calls toMap.
    if (this.aggregateAddressRootVg != null) {
      this.aggregateAddressRootVg.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.toMap();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (this.backView != null) {
      this.backView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onBackClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // The brand logo direction view has no field, so this listener is its only binding in this
    // class.
    if (view_brand_logo_direction != null) {
      view_brand_logo_direction.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onBrandLogoDirectionClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    if (view_nearbyTitle != null) {
      view_nearbyTitle.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NBSEventTraceEngine.onClickEventEnter(view, this);
          RentHouseDetailActivity_.this.onNearbyTitleClick();
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // initViews is called only after every field is assigned and every listener attached, so it
    // can use any view the layout provides; fields whose ids are missing from the layout are still
    // null at this point.
    initViews();
  }

  /**
   * Each key is copied only if present, so a missing key leaves the field as it was: an intent
   * carrying id=1024 but no type sets houseId to 1024 and keeps houseType at its earlier value.
   * Null extras change nothing, and a value stored under a non-int type reads as 0 through getInt.
   */
  private void readIntentExtras()
  {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("id")) {
        this.houseId = extras_.getInt("id");
      }
      if (extras_.containsKey("type")) {
        this.houseType = extras_.getInt("type");
      }
    }
  }

  /**
   * Re-reading after replacing the intent keeps houseId and houseType in step with getIntent();
   * keys missing from the new intent keep the values read from the old one.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  /**
   * Compares the calling thread with the main looper's thread. On the main thread the parent runs
   * synchronously; otherwise the call is posted through UiThreadExecutor with an empty id and zero
   * delay, and this method returns before the parent runs. The parameters are final so the
   * Runnable can capture them; the varargs array is captured as passed.
   */
  @Override
  public void showHouseLoadingProgress(final int type, final String... msg)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showHouseLoadingProgress(type, msg);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.showHouseLoadingProgress(type, msg);
        }
      }, 0);
    }
  }

  /**
   * Same main-thread dispatch; a call from a worker thread, such as code inside renderDetail's
   * background task, is posted and applied later, so the caller cannot rely on the new visibility
   * right after this returns.
   */
  @Override
  public void renderViewVisble(final View view, final int visible)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.renderViewVisble(view, visible);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.renderViewVisble(view, visible);
        }
      }, 0);
    }
  }

  /**
   * Main-thread dispatch as above; a call from a worker returns at once and the progress appears
   * only when the main thread runs the posted task.
   */
  @Override
  public void showLoadingProgress(final int type, final String... msg)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(type, msg);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.showLoadingProgress(type, msg);
        }
      }, 0);
    }
  }

  /**
   * The Activity argument is captured and passed on unchanged when the posted task runs.
   */
  @Override
  public void showLoadingHouseProgress(final Activity context)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingHouseProgress(context);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.showLoadingHouseProgress(context);
        }
      }, 0);
    }
  }

  /**
   * Same dispatch; context, type and msg are captured together, so the posted task uses the values
   * from the moment of the call.
   */
  @Override
  public void showLoadingProgress(final Activity context, final int type, final String... msg)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(context, type, msg);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.showLoadingProgress(context, type, msg);
        }
      }, 0);
    }
  }

  /**
   * A close called on the main thread runs at once, so it can run before a show that a worker
   * posted earlier and that is still queued.
   */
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
          RentHouseDetailActivity_.super.closeLoadingProgress();
        }
      }, 0);
    }
  }

  /**
   * Activity-taking variant of the close, with the same dispatch and the same ordering caveat.
   */
  @Override
  public void closeLoadingProgress(final Activity context)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.closeLoadingProgress(context);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.closeLoadingProgress(context);
        }
      }, 0);
    }
  }

  /**
   * msg and type are captured for the posted call; on the main thread the parent's toast call runs
   * directly.
   */
  @Override
  public void showToast(final String msg, final int type)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(msg, type);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.showToast(msg, type);
        }
      }, 0);
    }
  }

  /**
   * The OK listener reference is captured and handed to the parent unchanged; the overload below
   * adds a cancel listener with the same dispatch.
   */
  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, msg, okListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.showWarningDialog(title, msg, okListener);
        }
      }, 0);
    }
  }

  @Override
  public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialog(title, msg, okListener, cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.showWarningDialog(title, msg, okListener, cancelListener);
        }
      }, 0);
    }
  }

  /**
   * Same four arguments and dispatch as the previous overload, but forwarded to the parent's
   * showWarningDialogHaj.
   */
  @Override
  public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showWarningDialogHaj(title, msg, okListener, cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable()
      {
        @Override
        public void run()
        {
          RentHouseDetailActivity_.super.showWarningDialogHaj(title, msg, okListener, cancelListener);
        }
      }, 0);
    }
  }

  /**
   * When called off the main thread, the dialog stays open until the posted close runs.
   */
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
          RentHouseDetailActivity_.super.closeWarningDialog();
        }
      }, 0);
    }
  }

  /**
   * Error-page show and close use the same dispatch, so a worker can switch the page without
   * touching views itself.
   */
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
          RentHouseDetailActivity_.super.showPageErrorFragment();
        }
      }, 0);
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
          RentHouseDetailActivity_.super.closePageErrorFragment();
        }
      }, 0);
    }
  }

  /**
   * onUiFinish is also confined to the main thread; from a worker it runs only once the posted
   * task is taken from the queue.
   */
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
          RentHouseDetailActivity_.super.onUiFinish();
        }
      }, 0);
    }
  }

  /**
   * Unlike the UI methods, this always leaves the calling thread. The parent's renderDetail runs
   * in a BackgroundExecutor task with an empty id, zero delay and an empty serial, even when
   * called from the main thread, so this returns before rendering starts. Calls it makes to the
   * overridden UI methods above detect the worker thread and post to the main thread.
   */
  @Override
  public void renderDetail(final RentHouseDetailBean houseDetailBean)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try {
          RentHouseDetailActivity_.super.renderDetail(houseDetailBean);
        } catch (Throwable e) {
          // A Throwable from rendering is not rethrown into the executor; it goes to the thread's
          // default uncaught-exception handler, whatever that handler does with it.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Builds the launch intent for this subclass; the start path depends on which of the fields
   * below is set.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<RentHouseDetailActivity_.IntentBuilder_>
  {
    /**
     * When set, the support fragment takes precedence over the platform fragment, and either takes
     * precedence over the context.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    /**
     * Tries the support fragment, then the platform fragment, then an Activity context, so the
     * result goes back to whichever of them started it. A context that is none of these, such as
     * an Application, falls through to startActivity: the request code is dropped and no result
     * comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment_ != null) {
        // This path passes no lastOptions, unlike the other three.
        this.supportFragment_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the builder's context, not the fragment, whichever path ran.
      return new PostActivityStarter(this.context);
    }

    /**
     * Passes the caller's context and this activity's class.
     */
    protected IntentBuilder_(Context context)
    {
      // The class literal makes the built intent target this subclass, so the launched screen gets
      // the injection and binding above.
      super(context, RentHouseDetailActivity_.class);
    }
  }
}
