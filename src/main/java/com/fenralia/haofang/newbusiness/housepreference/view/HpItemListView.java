/*
 * Shows housing-preference items in one ListView, with two lists of items (region and subway) and
 * tabs to switch between them. The constructor first copies and sorts the incoming lists in
 * initData, then initViews inflates the layout, builds one adapter per list and chooses the
 * opening tab. currentType records which tab is showing, and getKeysData turns it into a
 * type-prefixed string of that list's sub-item keys. setFooterView can be called afterwards to
 * append an underlined link whose click is forwarded to the caller.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean.HpItem;
import com.fenralia.haofang.newbusiness.housepreference.HousePreferenceUtils;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.view.adapter.HousePreferenceAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HpItemListView extends FrameLayout implements HousePreferenceContract.HpItemView {

  Context context;
  /**
   * Only the values "region" and "subway" are produced here, and getKeysData returns null for
   * anything else.
   */
  String currentType = "region";
  TextView regionTab;
  TextView subwayTab;
  TextView deliverTab;
  private ListView contentListView;
  HousePreferenceAdapter regionAdapter;
  HousePreferenceAdapter subwayAdapter;
  /**
   * These lists are created empty at construction and refilled by initData, so the view owns its
   * lists while sharing the HpItem objects with the caller.
   */
  List<HpItem> regionSubItems = new ArrayList<>();
  List<HpItem> subwaySubItems = new ArrayList<>();
  List<HpItem> currentSubItems = new ArrayList<>();
  List<HpItem> regionItems = new ArrayList<>();
  List<HpItem> subwayItems = new ArrayList<>();
  List<HpItem> currentItems = new ArrayList<>();

  public HpItemListView(Context context, List<HpItem> regionItems, List<HpItem> regionSubItems,
      List<HpItem> subwayItems, List<HpItem> subwaySubItems) {
    super(context);
    this.context = context;
    initData(regionItems, regionSubItems, subwayItems, subwaySubItems);
    initViews();
  }

  private void initData(List<HpItem> regionItems, List<HpItem> regionSubItems,
      List<HpItem> subwayItems, List<HpItem> subwaySubItems) {
    Comparator<HpItem> comparator = new Comparator<HpItem>() {
      @Override
      public int compare(HpItem o1, HpItem o2) {
        // Sorts in ascending key order; for example, keys 3, 1, 2 become 1, 2, 3. Only the
        // top-level item lists are sorted, and sub-item lists keep their given order.
        return o1.getKey() - o2.getKey();
      }
    };
    if (this.regionSubItems != null) {
      this.regionSubItems.clear();
    }
    if (this.subwaySubItems != null) {
      this.subwaySubItems.clear();
    }
    if (this.regionItems != null) {
      this.regionItems.clear();
    }
    if (this.subwayItems != null) {
      this.subwayItems.clear();
    }

    if (regionItems != null) {
      this.regionItems.addAll(regionItems);
      if (this.regionItems.size() > 0) {
        Collections.sort(this.regionItems, comparator);
      }
      // Sub-items are copied only when their parent list is non-null, so a null regionItems leaves
      // regionSubItems empty even if sub-items were passed.
      if (regionSubItems != null) {
        this.regionSubItems.addAll(regionSubItems);
      }
    }
    if (subwayItems != null) {
      this.subwayItems.addAll(subwayItems);
      if (this.subwayItems.size() > 0) {
        Collections.sort(this.subwayItems, comparator);
      }
      if (subwaySubItems != null) {
        this.subwaySubItems.addAll(subwaySubItems);
      }
    }
  }

  private void initViews() {
    // Passing this as the root attaches the inflated children to this FrameLayout, which the
    // findViewById calls below depend on.
    LayoutInflater.from(context).inflate(R.layout.item_house_preference_listview, this);
    regionTab = (TextView) findViewById(R.id.tv_house_preference_item_region);
    subwayTab = (TextView) findViewById(R.id.tv_house_preference_item_subway);
    deliverTab = (TextView) findViewById(R.id.tv_house_preference_item_deliver);
    contentListView = (ListView) findViewById(R.id.lv_house_preference_item_content);
    // The region adapter is always built, even over an empty list.
    regionAdapter = new HousePreferenceAdapter(regionItems, regionSubItems);
    // With no subway items, the subway and deliver tabs are hidden and no tab click listeners are
    // set, so the view stays on the region list.
    if (subwayItems == null || subwayItems.size() == 0) {
      regionTab.setTextColor(context.getResources().getColor(R.color.default_text_color));
      subwayTab.setVisibility(GONE);
      deliverTab.setVisibility(GONE);
    } else {
      subwayAdapter = new HousePreferenceAdapter(subwayItems, subwaySubItems);

      regionTab.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view,this);
          // The active tab uses default_text_color and the inactive one default_gray; the subway
          // listener below mirrors this.
          regionTab.setTextColor(context.getResources().getColor(R.color.default_text_color));
          subwayTab.setTextColor(context.getResources().getColor(R.color.default_gray));
          // Updating currentType on each tab click makes getKeysData report the list the user last
          // chose.
          currentType = "region";
          contentListView.setAdapter(regionAdapter);
          NBSEventTraceEngine.onClickEventExit();
        }
      });
      subwayTab.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTraceEngine.onClickEventEnter(view,this);
          regionTab.setTextColor(context.getResources().getColor(R.color.default_gray));
          subwayTab.setTextColor(context.getResources().getColor(R.color.default_text_color));
          currentType = "subway";
          contentListView.setAdapter(subwayAdapter);
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }
    // The view opens on subway only when the first subway sub-item exists and its key is not -1.
    // For example, sub-item keys [-1, 4] or an empty list open on region, while [7] opens on
    // subway.
    if (subwaySubItems != null && subwaySubItems.size() > 0 && (subwaySubItems.get(0).getKey() != -1)) {
      // These point at the chosen lists themselves, not copies, and tab clicks do not reassign
      // them.
      currentSubItems = subwaySubItems;
      currentItems = subwayItems;
      contentListView.setAdapter(subwayAdapter);
      regionTab.setTextColor(context.getResources().getColor(R.color.default_gray));
      subwayTab.setTextColor(context.getResources().getColor(R.color.default_text_color));
      currentType = "subway";
    } else {
      currentSubItems = regionSubItems;
      currentItems = regionItems;
      contentListView.setAdapter(regionAdapter);
      currentType = "region";
      regionTab.setTextColor(context.getResources().getColor(R.color.default_text_color));
      subwayTab.setTextColor(context.getResources().getColor(R.color.default_gray));
    }
  }

  /**
   * Each call adds one more footer to the ListView. The listener is captured and invoked on every
   * click of the link.
   */
  public void setFooterView(final HousePreferenceDialog.OnRegionTurnToAllClickListener listener) {
    View footerView = View.inflate(context, R.layout.item_house_preference_dialog_footer, null);
    TextView turnToAll = (TextView)footerView.findViewById(R.id.tv_house_preference_to_all);
    // Sets the paint flags to underline the link text.
    turnToAll.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    turnToAll.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        listener.onTurnToAllClick();
        NBSEventTraceEngine.onClickEventExit();
      }
    });
    contentListView.addFooterView(footerView);
  }

  /**
   * Always returns false, whatever tab changes have happened.
   */
  public boolean getHasEverChanged() {
    return false;
  }

  public void setOnEverChangedListener(final onEverChangedListener listener) {
  }

  @Override
  public String getKeysData() {
    // Reads the per-type sub-item list directly. For example, after a subway tab click the result
    // is "subway:" followed by the joined keys of subwaySubItems.
    if (TextUtils.equals(currentType, "subway")) {
      return "subway:" + HousePreferenceUtils.joinKeys(subwaySubItems);
    } else if (TextUtils.equals(currentType, "region")) {
      return "region:" + HousePreferenceUtils.joinKeys(regionSubItems);
    } else {
      return null;
    }
  }
}
