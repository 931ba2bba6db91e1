/*
 * Shows a three-tab block of nearby places (traffic, food and shopping groups) and fills the text
 * below the tabs from a caller-supplied map of string lists. A click on a group goes through
 * onClick to selectTab, which highlights that group and calls setInfo. setInfo picks either the
 * two-line traffic display or the single comma-joined list built by showListInfo. setMap stores
 * the map and simulates a click on the traffic group, so each new map is first shown on the
 * traffic tab. The "more" text passes the currently selected tab code to the Listener.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.CaculateText;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;
import java.util.Map;

@Instrumented
public class AggregateNearbyView extends LinearLayout implements View.OnClickListener {
    protected Context context;
    protected ViewGroup trafficGroup;
    protected ViewGroup foodGroup;
    protected ViewGroup shoppingGroup;
    protected TextView trafficText1;
    protected TextView trafficText2;
    protected CaculateText nearbyListText;
    protected TextView moreText;

    protected IconFontView subwayIcon;
    protected IconFontView foodIcon;
    protected IconFontView shoppingIcon;
    protected TextView trafficLabel;
    protected TextView foodLabel;
    protected TextView shoppingLabel;

    /**
     * Receives the tab code that was selected when the "more" text is tapped: 1, 7 or 8 as set by
     * onClick, or 0 if no tab has been selected yet.
     */
    public static interface Listener {
        void onTabSelected(int type);
    }

    private Listener listener;

    /**
     * Last code passed to selectTab; it stays 0 until the first tab click or setMap call.
     */
    private int selectedType;

    /**
     * Lists keyed by the strings of the metro, bus line, restaurant and shopping resources. The
     * field is null until setMap is called, and setInfo does nothing while it is null.
     */
    private Map<String, ArrayList<String>> infoMap = null;
    public AggregateNearbyView(Context context) {
        this(context, null);
    }

    public AggregateNearbyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AggregateNearbyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * performClick runs onClick before returning, so the traffic tab is selected and filled by the
     * time this method returns. The map is kept by reference, so later changes to it appear on the
     * next tab switch.
     */
    public void setMap(Map<String, ArrayList<String>> map) {
        infoMap = map;
        trafficGroup.performClick();
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls below can find them.
        inflater.inflate(R.layout.layout_aggregate_nearby, this, true);

        trafficGroup = (ViewGroup) findViewById(R.id.detail_aggregate_traffic);
        foodGroup = (ViewGroup) findViewById(R.id.detail_aggregate_food);
        shoppingGroup = (ViewGroup) findViewById(R.id.detail_aggregate_shopping);
        trafficText1 = (TextView) findViewById(R.id.detail_aggregate_nearby_content_1);
        trafficText2 = (TextView) findViewById(R.id.detail_aggregate_nearby_content_2);
        nearbyListText = (CaculateText) findViewById(R.id.detail_aggregate_nearby_content_3);
        moreText = (TextView) findViewById(R.id.detail_aggregate_nearby_more);
        // The three groups reuse one item layout, so the icon and label are looked up inside each
        // group. A lookup on this view would return only the first match.
        subwayIcon = (IconFontView) trafficGroup.findViewById(R.id.rent_house_item_location_label);
        foodIcon = (IconFontView) foodGroup.findViewById(R.id.rent_house_item_location_label);
        shoppingIcon = (IconFontView) shoppingGroup.findViewById(R.id.rent_house_item_location_label);
        trafficLabel = (TextView) trafficGroup.findViewById(R.id.rent_house_item_location);
        foodLabel = (TextView) foodGroup.findViewById(R.id.rent_house_item_location);
        shoppingLabel = (TextView) shoppingGroup.findViewById(R.id.rent_house_item_location);

        subwayIcon.setText(R.string.string_icon_subway);
        foodIcon.setText(R.string.string_icon_food);
        shoppingIcon.setText(R.string.string_icon_new_shopping);

        // Every tab starts in the 0xff333333 default colour; selectTab later switches one tab to
        // the 0xffff4400 highlight.
        subwayIcon.setTextColor(0xff333333);
        foodIcon.setTextColor(0xff333333);
        shoppingIcon.setTextColor(0xff333333);
        trafficLabel.setText(getContext().getString(R.string.traffic));
        foodLabel.setText(getContext().getString(R.string.restaurant));
        shoppingLabel.setText(getContext().getString(R.string.map_shopping));
        trafficLabel.setTextColor(0xff333333);
        foodLabel.setTextColor(0xff333333);
        shoppingLabel.setTextColor(0xff333333);

        trafficGroup.setOnClickListener(this);
        foodGroup.setOnClickListener(this);
        shoppingGroup.setOnClickListener(this);
        // The "more" link reports selectedType rather than anything about the tapped view, so it
        // follows whichever tab was chosen last.
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AggregateNearbyView.class);
                if (listener != null) {
                    listener.onTabSelected(selectedType);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, AggregateNearbyView.class);
        if (v == trafficGroup) {
            selectTab(1);

        } else if (v == foodGroup) {
            selectTab(7);
        } else if (v == shoppingGroup) {
            selectTab(8);
        }
    }

    /**
     * Gives the chosen tab's icon and label the highlight colour and the other two tabs the
     * default colour, then refreshes the content. The colours change even when infoMap is null and
     * setInfo returns early. An unknown code leaves the colours as they were but is still stored.
     */
    private void selectTab(int type) {
        selectedType = type;
        if (type == 1) {
            subwayIcon.setTextColor(0xffff4400);
            foodIcon.setTextColor(0xff333333);
            shoppingIcon.setTextColor(0xff333333);
            trafficLabel.setTextColor(0xffff4400);
            foodLabel.setTextColor(0xff333333);
            shoppingLabel.setTextColor(0xff333333);
        } else if (type == 7) {
            subwayIcon.setTextColor(0xff333333);
            foodIcon.setTextColor(0xffff4400);
            shoppingIcon.setTextColor(0xff333333);
            trafficLabel.setTextColor(0xff333333);
            foodLabel.setTextColor(0xffff4400);
            shoppingLabel.setTextColor(0xff333333);
        } else if (type == 8) {
            subwayIcon.setTextColor(0xff333333);
            foodIcon.setTextColor(0xff333333);
            shoppingIcon.setTextColor(0xffff4400);
            trafficLabel.setTextColor(0xff333333);
            foodLabel.setTextColor(0xff333333);
            shoppingLabel.setTextColor(0xffff4400);
        }

        setInfo(type);
    }

    private void setInfo(int tab) {
        if (infoMap == null) {
            return;
        }
        if (tab == 1) {
            trafficText1.setVisibility(VISIBLE);
            trafficText2.setVisibility(VISIBLE);
            nearbyListText.setVisibility(GONE);
            // The traffic tab checks in this order. A metro list with two or more entries shows
            // its first two, so A, B, C shows A and B and drops C. A list with exactly one entry
            // shows it and blanks the second line. Otherwise a non-empty bus line list goes to
            // showListInfo, which hides these two lines again. If none of these apply, the first
            // line shows the no-traffic message.
            if (infoMap.containsKey(getContext().getString(R.string.metro)) && infoMap.get(getContext().getString(R.string.metro)) != null && infoMap.get(getContext().getString(R.string.metro)).size() >= 2) {
                trafficText1.setText(infoMap.get(getContext().getString(R.string.metro)).get(0));
                trafficText2.setText(infoMap.get(getContext().getString(R.string.metro)).get(1));

            } else if (infoMap.containsKey(getContext().getString(R.string.metro)) && infoMap.get(getContext().getString(R.string.metro)) != null && infoMap.get(getContext().getString(R.string.metro)).size() == 1) {
                trafficText1.setText(infoMap.get(getContext().getString(R.string.metro)).get(0));
                // Cleared so that text from an earlier map does not linger on the second line.
                trafficText2.setText("");
            } else if (infoMap.containsKey(getContext().getString(R.string.busline)) && infoMap.get(getContext().getString(R.string.busline)) != null && infoMap.get(getContext().getString(R.string.busline)).size() > 0) {
                showListInfo(infoMap, getContext().getString(R.string.busline));
            } else {
                trafficText1.setText(getContext().getString(R.string.no_traffic_information_periphery));
                trafficText2.setText("");
            }
        } else if (tab == 7) {
            // Food and shopping have no two-line form and always use the joined list, including
            // its empty-list message.
            showListInfo(infoMap, getContext().getString(R.string.restaurant));
        } else if (tab == 8) {
            showListInfo(infoMap, getContext().getString(R.string.map_shopping));
        }
    }

    /**
     * Switches to the single list text and shows the list under key joined by commas with no
     * spaces, so X, Y, Z becomes X,Y,Z. A missing or empty list instead shows a formatted message
     * built from the key. When the key is the literal 公交, the message uses 交通 in its place.
     */
    private void showListInfo(Map<String, ArrayList<String>> map, String key) {
        trafficText1.setVisibility(GONE);
        trafficText2.setVisibility(GONE);
        nearbyListText.setVisibility(VISIBLE);
        ArrayList<String> list = map.get(key);
        if (list == null || list.size() == 0) {
            nearbyListText.setText(String.format("周边暂无%s信息", key.equals("公交") ? "交通" : key));
        } else {
            StringBuilder builder = new StringBuilder();
            // i starts at -1 so that after each increment it equals the current index, which lets
            // the last item be appended without a trailing comma.
            int i = -1;
            for (String item : list) {
                i++;
                if (i == list.size() - 1) {
                    builder.append(item);
                } else {
                    builder.append(item + ",");
                }
            }
            String text = builder.toString();
            nearbyListText.setText(text);
        }
    }
}
