/*
 * Lets the user pick one filter condition from a list passed in the launch intent, allowing one
 * drill-down step into group items that have children, and returns the choice to the caller.
 * initViews reads the extras bundle, fills ConditionSelectAdapter and installs the click handlers.
 * Tapping a leaf item or a childless group copies its fields into that same bundle and finishes
 * through finishWithResult. Tapping a group with children swaps the adapter to the children and
 * remembers the current label and row. goBack is reached from the back icon or the hardware back
 * key, and either restores the root list or closes the page.
 */
package com.fenralia.haofang.business.pub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.BaseFilterItem;
import com.fenralia.haofang.api.entity.pub.GroupFilterItem;
import com.fenralia.haofang.api.entity.pub.PriceFilterItem;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_condition_select)
public class ConditionSelectActivity extends BaseActivity {

    /**
     * Bound by id before initViews runs; initViews dereferences all three, so it must not run
     * before binding.
     */
    @ViewById(R.id.cd_select_back_ic) TextView backIcon;
    @ViewById(R.id.cd_select_page_label) TextView pageLabel;
    @ViewById(R.id.cd_select_conditions_list) ListView conditionsList;

    private Context context;
    private ConditionSelectAdapter adapter;
    /**
     * Preselected ids read from the intent. -1000 is the default when a key is absent, and getView
     * treats it as nothing selected, so an item whose code is itself -1000 is never highlighted.
     */
    private int selectedId;
    private int selectedGroupId;

    /**
     * The launch bundle is reused as the result. Item clicks write into it and finishWithResult
     * copies it whole, so the caller's own keys such as "name" and "data" come back as well.
     */
    private Bundle extras;
    /**
     * State for coming back from a group's children: the root list, the label shown before
     * drilling in and the root row that was tapped, all restored by goBack.
     */
    private ArrayList<BaseFilterItem> filterItems;
    private String previousLabel;
    private int savedPosition = 0;
    /** mark the page user is on. the first page is root page and it's true */
    private boolean topLevel = true;

    @AfterViews
    void initViews() {
        context = this;
        IconfontUtil.addIcon(context, backIcon, new Icon[]{HaofangIcon.IC_BACK});
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace enter and exit calls bracket the handler; goBack chooses between
                // closing the page and returning to the root list.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                goBack();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        conditionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The adapter is assigned after this listener is installed, so the null check
                // covers a click arriving before that.
                if (null != adapter) {
                    BaseFilterItem item = (BaseFilterItem) adapter.getItem(position);
                    // These keys are written for every tapped item and overwrite the caller's
                    // preselected values in the shared bundle.
                    extras.putString("value", item.getsName());
                    extras.putInt("id", item.getiCodeID());
                    if (item instanceof PriceFilterItem) {
                        PriceFilterItem priceFilterItem = (PriceFilterItem) item;
                        extras.putInt("max_price_id", priceFilterItem.getiMaxprice());
                        extras.putInt("min_price_id", priceFilterItem.getiMinprice());
                    }
                    if (item instanceof GroupFilterItem) {
                        GroupFilterItem groupFilterItem = (GroupFilterItem) item;
                        // group_id and group_name are written before drilling in and stay in the
                        // bundle. For example, tapping group 5 and then its child 12 returns id=12
                        // together with group_id=5.
                        extras.putInt("group_id", item.getiCodeID());
                        extras.putString("group_name", item.getsName());
                        // A group whose children are null or empty acts like a leaf and finishes
                        // at once.
                        if (null == groupFilterItem.getChildren() || 0 == groupFilterItem.getChildren().size()) {
                            finishWithResult();
                        } else {
                            // Only one set of back-navigation state is kept. Drilling into a child
                            // group overwrites previousLabel and savedPosition, and goBack still
                            // jumps straight to the root list.
                            topLevel = false;
                            previousLabel = pageLabel.getText().toString();
                            pageLabel.setText(groupFilterItem.getsName());
                            adapter.setItems(groupFilterItem.getChildren());
                            savedPosition = position;
                        }
                    } else {
                        finishWithResult();
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        adapter = new ConditionSelectAdapter();
        conditionsList.setAdapter(adapter);
        // The launch intent must carry extras with "name" and a parcelable list under "data"; a
        // null list shows as empty, because the adapter counts zero rows.
        extras = getIntent().getExtras();
        pageLabel.setText(extras.getString("name"));
        selectedId = extras.getInt("id", -1000);
        selectedGroupId = extras.getInt("group_id", -1000);
        filterItems = extras.getParcelableArrayList("data");
        adapter.setItems(filterItems);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtras(extras);
        // The result code is 0, so the caller has to read the choice from the extras.
        setResult(0, intent);
        finish();
    }

    private void goBack() {
        if (topLevel) {
            finish();
        } else {
            topLevel = true;
            pageLabel.setText(previousLabel);
            adapter.setItems(filterItems);
            // Scrolls back to the group row the user drilled into.
            conditionsList.setSelection(savedPosition);
        }
    }

    /**
     * Serves whichever list is current, either the root list or a group's children; setItems swaps
     * the list and refreshes the rows.
     */
    class ConditionSelectAdapter extends BaseAdapter {

        private ArrayList<BaseFilterItem> items;

        public void setItems(ArrayList<BaseFilterItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null == items ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            boolean selected = false;
            // items is non-null here because getCount returns 0 when it is null, so no rows are
            // requested.
            BaseFilterItem item = items.get(position);
            if (null == view) {
                view = LayoutInflater.from(context).inflate(R.layout.item_condition_select, null);
            }
            TextView tvCondition = (TextView) ViewHolder.get(view, R.id.tv_condition);
            tvCondition.setText(item.getsName());
            TextView tvConditionMore = (TextView) ViewHolder.get(view, R.id.tv_more_conditions);
            // Group rows show the next icon only when they have children, and they are highlighted
            // by matching selectedGroupId; all other rows are matched against selectedId.
            if (item instanceof GroupFilterItem) {
                GroupFilterItem groupFilterItem = (GroupFilterItem) item;
                if (null == groupFilterItem.getChildren() || 0 == groupFilterItem.getChildren().size()) {
                    tvConditionMore.setVisibility(View.GONE);
                } else {
                    tvConditionMore.setVisibility(View.VISIBLE);
                    IconfontUtil.setIcon(context, tvConditionMore, new Icon[]{HaofangIcon.NEXT});
                }
                if (-1000 != selectedGroupId && selectedGroupId == item.getiCodeID()) {
                    selected = true;
                }
            } else {
                tvConditionMore.setVisibility(View.GONE);
                if (-1000 != selectedId && selectedId == item.getiCodeID()) {
                    selected = true;
                }
            }
            // The color is set on every call because a recycled view still has the previous row's
            // color.
            tvCondition.setTextColor(getResources().getColor(selected ? R.color.default_orange_color : R.color.default_text_color));
            return view;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to goBack, so it first leaves a group's children
        // before it closes the page; other keys get the default handling.
        boolean result = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
