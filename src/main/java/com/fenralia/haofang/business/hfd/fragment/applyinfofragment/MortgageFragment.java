/*
 * Shows the applicant's mortgaged houses in a list inside the host FillInMsgActivity, lets the
 * user add, edit and delete entries, and keeps the shared request bean in step with the list.
 * initData runs once views are bound: it takes the SecuredRequestBean from the activity, starts
 * with an empty entity and list, builds the adapter, and for a non-first application fills the
 * list from the activity's saved mortgage JSON. Add and edit both open MortgagedHouseInfoActivity_
 * and are told apart by request code (1 add, 0 edit) and the actiontype extra; onActivityResult
 * writes the returned bean back. After every change the list is set into mortgageList, serialized
 * with fastjson into securedRequest.setSourceChannel, and the ListView is resized to the height of
 * all its rows.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.JsonUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.InformationHasMortgageInfo;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.MortgageBean;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.MortgageListEntity;
import com.fenralia.haofang.business.hfd.secured.FillInMsgActivity;
import com.fenralia.haofang.business.hfd.secured.SecuredRequestBean;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @desc 抵押房
 */

@EFragment(R.layout.fragment_mortgage_house)
public class MortgageFragment extends BaseHfdFragment {

    /**
     * Bound to the same view id as mortgageListView; the subclass copies this reference into
     * mortgageListView, so both fields name one ListView.
     */
    @ViewById(R.id.mortgage_house_list)
    ListView mortgageHouseList;
    @ViewById(R.id.btn_add_mortgage_house)
    TextView addMortgageButton;
    @ViewById(R.id.mortgage_house_list)
    ListView mortgageListView;
    private MortgageHouseListAdapter adapter;
    /**
     * Backs the adapter, and adapter positions index straight into it; it is set into mortgageList
     * before each serialization.
     */
    private ArrayList<MortgageBean> mortgageBeans;
    private SecuredRequestBean securedRequest;
    /**
     * Wrapper that is serialized to JSON; its aList is reassigned to mortgageBeans before every
     * write into securedRequest.
     */
    private MortgageListEntity mortgageList;

    @AfterViews
    void initData() {
        // Requires the host to be FillInMsgActivity, since the cast throws otherwise; the request
        // bean belongs to the activity, so writes made here reach it.
        securedRequest = ((FillInMsgActivity) getActivity()).getRequestBean();

        mortgageList = new MortgageListEntity();
        mortgageBeans = new ArrayList<>();
        // Reads the button's layout text, so it must run after views are bound.
        prependAddIcon();
        // The adapter must exist before loadMortgage, which notifies it and measures rows through
        // it.
        setupListView();

        if (!(((FillInMsgActivity) getActivity()).firstApply)) {
            loadMortgage(((FillInMsgActivity) getActivity()).getMortgageEntity().getData());
        }


    }

    private void loadMortgage(InformationHasMortgageInfo mortgageInfo) {
        // If parsing yields null, the empty list and entity created in initData stay in place.
        // If getaList returns null, the empty list created in initData is kept.
        MortgageListEntity parsed = JsonUtil.parseObject(mortgageInfo.getsMortgageJson(), MortgageListEntity.class);
        if (parsed != null) {
            mortgageList = parsed;
            if (mortgageList.getaList() != null)
                mortgageBeans = mortgageList.getaList();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            adjustListViewHeight(mortgageListView);
            // Re-serializes the parsed entity so the request holds the same JSON form that add,
            // edit and delete write.
            securedRequest.setSourceChannel(JSON.toJSON(mortgageList).toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupListView() {
        adapter = new MortgageHouseListAdapter();
        mortgageListView.setAdapter(adapter);
        adjustListViewHeight(mortgageListView);
        mortgageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent(getActivity(), MortgagedHouseInfoActivity_.class);
                Bundle bundle = new Bundle();
                // The position indexes mortgageBeans directly; itemid lets onActivityResult
                // replace the same slot on return, and request code 0 marks this as an edit.
                bundle.putParcelable("bean", (Parcelable) mortgageBeans.get(position));
                bundle.putInt("itemid", position);
                bundle.putInt("actiontype", 0);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                DevUtil.v("dev", "-------onItemClick---");
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        mortgageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DevUtil.v("dev", "-------onItemLongClick---");
                // The deletion is confirmed first, and only the positive button changes the data.
                new AlertDialog.Builder(getActivity()).setTitle("抵押房").setMessage("是否删除当前抵押房").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the bean at the position captured at long-press time, then
                        // rewrites the entity and the request JSON so the request no longer
                        // carries that house.
                        mortgageBeans.remove(position);
                        mortgageList.setaList(mortgageBeans);
                        securedRequest.setSourceChannel(JSON.toJSON(mortgageList).toString());
                        DevUtil.v("dev", "-------setsMortgageJson---" + securedRequest.getSourceChannel());
                        adapter.notifyDataSetChanged();
                        adjustListViewHeight(mortgageListView);
                        dialog.dismiss();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                // Returning true consumes the long press, so the item click that opens the editor
                // does not also fire.
                return true;
            }
        });
    }

    private void prependAddIcon() {
        // The text must be read before it is cleared; the icon is inserted first and the original
        // label is appended after a space, so a label X becomes the icon followed by " X".
        String originalText = addMortgageButton.getText().toString();
        addMortgageButton.setText("");
        IconfontUtil.addIcon(getActivity(), addMortgageButton, "#ff7800",
                17, new Icon[]{HaofangIcon.IC_ADD});
        addMortgageButton.append(" " + originalText);
    }

    @Click(R.id.btn_add_mortgage_house)
    void onAddMortgageClick() {
        Intent intent = new Intent(getActivity(), MortgagedHouseInfoActivity_.class);
        Bundle bundle = new Bundle();
        // actiontype 1 with request code 1 marks an add; onActivityResult appends the returned
        // bean.
        bundle.putInt("actiontype", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * 调整listview高度
     */
    private void adjustListViewHeight(ListView listView) {
        // Does nothing until setupListView has created the adapter.
        if (adapter != null) {
            // Sets the ListView's height to the sum of its rows, so every row is laid out at once
            // and the list does not scroll internally.
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                totalHeight += adapter.getItemHeight(i);
            }
            // The height is the rows plus the dividers between them plus the top padding. For
            // example, 3 rows of 200 px with a 2 px divider and 10 px padding give 600 + 4 + 10 =
            // 614. With no rows the result is paddingTop minus one divider height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            //mortgageListView.getDividerHeight：item间的距离
            params.height = totalHeight
                    + (listView.getDividerHeight() * (adapter.getCount() - 1))
                    + listView.getPaddingTop();
            listView.setLayoutParams(params);
        }
    }

    @Override
    public CheckData checkData() {
        // The section counts as complete once at least one mortgaged house is in the list.
        if (adapter == null || adapter.getCount() == 0) {
            return CheckData.DATA_IS_UNCOMPLETE;
        }
        return CheckData.DATA_IS_COMPLETE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DevUtil.v("dev", "------------>");
        // Only result code 1 is handled, and any other code leaves the list untouched; with code
        // 1, data must be non-null and hold the bean under "mMortgageBean".
        if (resultCode == 1) {
            Bundle bundle = data.getExtras();
            MortgageBean bean = bundle.getParcelable("mMortgageBean");
            // Request code 0 is an edit that replaces the bean at itemid in place; for example,
            // itemid 2 in a 4-item list removes index 2 and inserts the new bean there, so order
            // and size stay the same.
            if (requestCode == 0) {
                int itemid = bundle.getInt("itemid");
                mortgageBeans.remove(itemid);
                mortgageBeans.add(itemid, bean);
            } else if (requestCode == 1) {
                // Request code 1 is an add and appends the bean to the end.
                mortgageBeans.add(bean);
            }
            adapter.notifyDataSetChanged();
            // The entity must receive the list before serializing, so that the request JSON
            // matches what the adapter shows.
            mortgageList.setaList(mortgageBeans);
            securedRequest.setSourceChannel(JSON.toJSON(mortgageList).toString());
            adapter.notifyDataSetChanged();
            adjustListViewHeight(mortgageListView);
        }
    }

    /**
     * Renders mortgageBeans as rows and measures row heights. getView stores the subviews of the
     * row it last bound in fields, and getItemHeight reads those fields right after calling it.
     */
    private class MortgageHouseListAdapter extends BaseAdapter {


        private LinearLayout addressLayout;
        private LinearLayout stateLayout;
        private int itemHeight = 0;
        private TextView titleView;
        private TextView villageNameView;
        private TextView addressView;

        @Override
        public int getCount() {
            // A null list counts as 0 rows, which adjustListViewHeight and checkData then treat as
            // empty.
            return mortgageBeans == null ? 0 : mortgageBeans.size();
        }

        /**
         * 获取item高度
         */
        public int getItemHeight(final int position) {
            itemHeight = 0;
            // Inflates a fresh row for this position (null convertView) only to fill the view
            // fields read below; the returned view is discarded and never attached.
            getView(position, null, mortgageListView);
            // The header height comes from a dimension resource; adding a float to the int field
            // truncates the sum to whole pixels at each step.
            itemHeight += getActivity().getResources().getDimension(R.dimen.dimen_hfd_item_header_view_height);
            // measure(0, 0) passes UNSPECIFIED specs, so each part reports its natural height.
            // Those heights plus their vertical margins are added; for example, header 40 +
            // village 30 (margins 5+5) + address 25 (0+0) + state 20 (5+0) = 130.
            villageNameView.measure(0, 0);//村
            itemHeight += villageNameView.getMeasuredHeight();
            ViewGroup.MarginLayoutParams params_village = (ViewGroup.MarginLayoutParams) villageNameView.getLayoutParams();
            itemHeight += params_village.topMargin;
            itemHeight += params_village.bottomMargin;
            addressLayout.measure(0, 0);
            itemHeight += addressLayout.getMeasuredHeight();
            ViewGroup.MarginLayoutParams params_address = (ViewGroup.MarginLayoutParams) addressLayout.getLayoutParams();
            itemHeight += params_address.topMargin;
            itemHeight += params_address.bottomMargin;
            stateLayout.measure(0, 0);
            itemHeight += stateLayout.getMeasuredHeight();
            ViewGroup.MarginLayoutParams param_state = (ViewGroup.MarginLayoutParams) stateLayout.getLayoutParams();
            itemHeight += param_state.topMargin;
            itemHeight += param_state.bottomMargin;

            DevUtil.v("dev", "--itemHeight--->" + itemHeight);
            return itemHeight;
        }

        @Override
        public Object getItem(int position) {
            return mortgageBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView does not request rows when getCount is 0, so this branch returns no view
            // for an empty list.
            if (mortgageBeans == null || mortgageBeans.size() == 0) {
                return null;
            }
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                // Inflated with no parent, so the layout params on the row root in the XML are not
                // applied.
                convertView = inflater.inflate(R.layout.item_mortgage_house, null);
            }
            // These assignments overwrite the shared fields on every call, so after any getView
            // they describe only that row.
            titleView = ViewHolder.get(convertView, R.id.item_mortage_title);
            villageNameView = ViewHolder.get(convertView, R.id.mortgage_house_name);
            addressView = ViewHolder.get(convertView, R.id.tv_mortgage_house_address);
            TextView stateView = ViewHolder.get(convertView, R.id.tv_mortgage_house_state);
            View stateDivideView = ViewHolder.get(convertView, R.id.mortgage_house_state_divide);
            TextView leftMoneyView = ViewHolder.get(convertView, R.id.tv_mortgage_house_left_money);
            addressLayout = ViewHolder.get(convertView, R.id.layout_mortgage_house_address);
            stateLayout = ViewHolder.get(convertView, R.id.layout_mortgage_house_state);
            villageNameView.setText(mortgageBeans.get(position).getsVillage());
            addressView.setText(mortgageBeans.get(position).getsMortgageAddress());
            // A state of 1 shows no mortgage, and any other value shows mortgaged.
            stateView.setText(mortgageBeans.get(position).getiMortgageState() == 1 ? "无抵押" : "有抵押");
            int money = mortgageBeans.get(position).getiMortgageTotalValue();
            // A zero total hides the divider and clears the amount; otherwise a total of 50 is
            // shown as 剩余50万元.
            if (money == 0) {
                stateDivideView.setVisibility(View.GONE);
                leftMoneyView.setText("");
            } else {
                stateDivideView.setVisibility(View.VISIBLE);
                leftMoneyView.setText(String.format("%s%s%s", "剩余", money, "万元"));
            }
            return convertView;
        }
    }
}
