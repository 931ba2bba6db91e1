/*
 * Shows a bottom picker of up to three scrolling wheels on top of WheelViewPopupWindow. The
 * constructor stores the optional WheelConfig, then initViews inflates the layout, styles the
 * title bar, fills tips and labels, loads each wheel from the matching list in mList and applies
 * the starting selection. A non-null tips array selects the three wheels declared in the layout; a
 * null one makes initWheels build one wheel per list at runtime. With linkage on, the wheels act
 * as year, month and day: scrolling the first rebuilds the month and day lists in mList, and
 * scrolling the second rebuilds the day list.
 */
package com.fenralia.haofang.ananzu.publishhouse.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.widget.wheelView.WheelItem;
import com.norronia.android.library.widget.wheelView.WheelView2;
import com.norronia.android.library.widget.wheelView.WheelViewPopupWindow;
import com.norronia.android.library.widget.wheelView.depend.ArrayWheelAdapter;
import com.norronia.android.library.widget.wheelView.depend.OnWheelScrollListener;
import com.norronia.android.library.widget.wheelView.depend.WheelView;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.PublishUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class RoomWheelViewPopupWindow extends WheelViewPopupWindow {

    /**
     * Nullable; when null, the title bar, divider, button colours and tip views keep what the
     * layout declares.
     */
    private WheelConfig config;

    public RoomWheelViewPopupWindow(Context mActivity, ArrayList<ArrayList<WheelItem>> mList, String title, String[] tips, boolean linkage, int[] tips_paddingLeft, String[] labels, int[] current_item) {
        this(mActivity, mList, title, tips, linkage, tips_paddingLeft, labels, current_item, null);
    }

    public RoomWheelViewPopupWindow(Context mActivity, ArrayList<ArrayList<WheelItem>> mList, String title, String[] tips, boolean linkage, int[] tips_paddingLeft, String[] labels, int[] current_item, WheelConfig config) {
        super(mActivity);
        // Must be assigned before initViews runs, because initViews reads config to style the
        // title bar.
        this.config = config;
        initViews(mActivity, mList, title, tips, linkage, tips_paddingLeft, labels, current_item);
    }

    public void initViews(Context mActivity, ArrayList<ArrayList<WheelItem>> mList, String title, String[] tips, boolean linkage, int[] tips_paddingLeft, String[] labels, int[] current_item) {
        this.mActivity = mActivity;
        this.mList = mList;

        // Clears the PopupWindow's own background so only the inflated layout is drawn.
        setBackgroundDrawable(null);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.ppw_room_wheelview_ll, null);
        setContentView(view);
        mWheelLayout = (LinearLayout) view.findViewById(R.id.wheelview_layout);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        TextView center = (TextView) view.findViewById(R.id.center);
        // Every value is applied once a config is given, so a config with no colours set gives the
        // title bar and buttons colour 0, which is fully transparent.
        if (config != null) {
            view.findViewById(R.id.title_container).setBackgroundColor(config.getTitleBackgroundColor());
            view.findViewById(R.id.divide_line).setVisibility(config.isHideDivider() ? View.GONE : View.VISIBLE);
            cancel.setTextColor(config.getCancelTextColor());
            ok.setTextColor(config.getOkTextColor());
            int visibility = config.isHideTips() ? View.GONE : View.VISIBLE;
            view.findViewById(R.id.tips1).setVisibility(visibility);
            view.findViewById(R.id.tips2).setVisibility(visibility);
            view.findViewById(R.id.tips3).setVisibility(visibility);
        }
        mWheelCenterView = (TextView) view.findViewById(R.id.wheelview_center_text);
        LinearLayout labels_ll = (LinearLayout) view.findViewById(R.id.wheelview_label_layout);
        WheelView2 wv1 = (WheelView2) view.findViewById(R.id.wheelview_left);
        WheelView2 wv2 = (WheelView2) view.findViewById(R.id.wheelview_center);
        WheelView2 wv3 = (WheelView2) view.findViewById(R.id.wheelview_right);
        TextView tips1 = (TextView) view.findViewById(R.id.wheelview_left_tip);
        TextView tips2 = (TextView) view.findViewById(R.id.wheelview_center_tip);
        TextView tips3 = (TextView) view
                .findViewById(R.id.wheelview_right_tip);
        // Tip text is set only for an array of exactly three entries, but any non-null tips array
        // still selects the layout wheels further down.
        if (tips != null && tips.length == 3) {
            tips1.setText(tips[0]);
            tips2.setText(tips[1]);
            tips3.setText(tips[2]);
        }

        // Only the left padding comes from the array; the other three sides are reset to 0.
        if (tips_paddingLeft != null && tips_paddingLeft.length == 3) {
            tips1.setPadding(tips_paddingLeft[0], 0, 0, 0);
            tips2.setPadding(tips_paddingLeft[1], 0, 0, 0);
            tips3.setPadding(tips_paddingLeft[2], 0, 0, 0);
        }

        if (title != null) {
            center.setText(title);
        }

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        // Always three slots. Setting the starting items and the linkage listeners both use all
        // three, so the null-tips path needs exactly three lists in mList to fill them.
        mWheelViews = new WheelView[3];

        // A null tips array leaves the slots empty here so that initWheels creates the wheels
        // itself.
        if (tips != null) {
            mWheelViews[0] = wv1;
            mWheelViews[1] = wv2;
            mWheelViews[2] = wv3;
        }
        initWheels(mActivity, tips);

        // The first three children of the label layout are cast to TextView. Any other label count
        // hides the whole row.
        if (labels != null && labels.length == 3) {
            labels_ll.setVisibility(View.VISIBLE);
            ((TextView) labels_ll.getChildAt(0)).setText(labels[0]);
            ((TextView) labels_ll.getChildAt(1)).setText(labels[1]);
            ((TextView) labels_ll.getChildAt(2)).setText(labels[2]);
        } else {
            labels_ll.setVisibility(View.GONE);
        }

        // This runs after initWheels, which sets every wheel to item 0, so these indexes override
        // that reset. Each index must fall inside its wheel's list.
        if (current_item != null && current_item.length == 3) {
            mWheelViews[0].setCurrentItem(current_item[0]);
            mWheelViews[1].setCurrentItem(current_item[1]);
            mWheelViews[2].setCurrentItem(current_item[2]);
        }

        // Without linkage the three lists never change after setup.
        if (linkage) {
            addLinkageListeners();
        }


        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Consumes the back key on both down and up, so back does not close the popup. The focus
        // settings above let the view receive key events at all.
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }

    // Rebuilds the dependent month and day wheels after the wheels before them stop scrolling
    private void addLinkageListeners() {
        mWheelViews[0].addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                ArrayList<WheelItem> itemList;
                // Index 0 of the first wheel is treated as the current year, so its months start
                // at the current month. Calendar.MONTH is zero-based, hence the +1: in May it is 4
                // and the list starts at 5. Any later year starts at 1.
                if (mWheelViews[0].getCurrentItem() == 0)
                    itemList = PublishUtils.createNumberItems(DateUtil.getDate2Calendar(System
                            .currentTimeMillis()).get(Calendar.MONTH) + 1, 13);
                else
                    itemList = PublishUtils.createNumberItems(1, 13);

                // The new list is stored before the day count below parses the month from mList.
                // Otherwise the old month list would be read.
                mList.set(1, itemList);
                mWheelViews[1]
                        .setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(mList
                                .get(1))));
                // Resetting to 0 keeps the selection inside the new, possibly shorter, month list.
                mWheelViews[1].setCurrentItem(0);

                // The wheel values must be numeric strings, because the year and month are parsed
                // with Integer.parseInt.
                int itemNum = PublishUtils.getDaysInMonth(
                        Integer.parseInt(mList.get(0)
                                .get(mWheelViews[0].getCurrentItem()).getWheelValue()),
                        Integer.parseInt(mList.get(1)
                                .get(mWheelViews[1].getCurrentItem()).getWheelValue())
                );

                // Days start at today only for the current year and its first listed month. For
                // example, on the 20th of a 31-day month this passes 20 and 32; otherwise it
                // passes 1 and itemNum + 1.
                if (mWheelViews[0].getCurrentItem() == 0
                        && mWheelViews[1].getCurrentItem() == 0) {
                    itemList = PublishUtils.createNumberItems(
                            DateUtil.getDate2Calendar(System.currentTimeMillis()).get(
                                    Calendar.DAY_OF_MONTH), itemNum + 1);
                } else {
                    itemList = PublishUtils.createNumberItems(1, itemNum + 1);
                }
                mList.set(2, itemList);
                mWheelViews[2]
                        .setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(
                                mList.get(2))));
                mWheelViews[2].setCurrentItem(0);
            }
        });
        // Scrolling the month wheel changes only the day list; the month list stays as the first
        // wheel's listener last built it.
        mWheelViews[1].addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // This reads mList.get(1), which may already have been replaced by the first
                // wheel's listener.
                int itemNum = PublishUtils.getDaysInMonth(
                        Integer.parseInt(mList.get(0)
                                .get(mWheelViews[0].getCurrentItem()).getWheelValue()),
                        Integer.parseInt(mList.get(1)
                                .get(mWheelViews[1].getCurrentItem()).getWheelValue())
                );

                ArrayList<WheelItem> itemList;
                if (mWheelViews[0].getCurrentItem() == 0
                        && mWheelViews[1].getCurrentItem() == 0) {
                    itemList = PublishUtils.createNumberItems(
                            DateUtil.getDate2Calendar(System.currentTimeMillis()).get(
                                    Calendar.DAY_OF_MONTH), itemNum + 1);
                } else {
                    itemList = PublishUtils.createNumberItems(1, itemNum + 1);
                }
                mList.set(2, itemList);
                mWheelViews[2]
                        .setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(
                                mList.get(2))));
                mWheelViews[2].setCurrentItem(0);

            }
        });
    }

    /**
     * Applies text size, colour, an adapter from the matching list in mList and selection 0 to
     * each wheel. Either new wheels are created or the three layout wheels are reused, depending
     * on whether tips is null.
     */
    private void initWheels(Context mActivity, String[] tips) {
        if (tips == null) {
            // Removes the wheels declared in the layout so the created ones take their place. The
            // counter i keeps each new wheel paired with its list.
            mWheelLayout.removeAllViews();
            int i = -1;
            for (ArrayList<WheelItem> items : mList) {
                i++;
                // One wheel per list in mList, stored in the slot with the same index.
                mWheelViews[i] = new WheelView2(mActivity);

                mWheelViews[i].setTextSize((int) UIUtil.sp2px(mActivity, 17));
                mWheelViews[i].setCurrentTextColor(0xff333333);

                // The weight of 1 splits the layout width equally among the created wheels.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                mWheelLayout.addView(mWheelViews[i], layoutParams2);

                mWheelViews[i]
                        .setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(mList
                                .get(i))));
                mWheelViews[i].setCurrentItem(0);
            }
        } else {
            // Iterates all three slots and reads mList.get(0..2), so this path needs at least
            // three lists.
            int i = -1;
            for (WheelView wheelView : mWheelViews) {
                i++;
                wheelView.setTextSize((int) UIUtil.sp2px(mActivity, 17));
                wheelView.setCurrentTextColor(0xff333333);
                wheelView
                        .setAdapter(new ArrayWheelAdapter<String>(WheelItemsToStrs(mList
                                .get(i))));
                wheelView.setCurrentItem(0);
            }
        }
    }

}
