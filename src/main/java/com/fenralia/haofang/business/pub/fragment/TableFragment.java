/*
 * Builds a vertical key/value table inside a LinearLayout from fragment arguments, inflating one
 * row per item. Rows come from "items" (BaseItem term and content) or, when that list is absent,
 * from "house_items" (HouseItem key and value). Colors, weights and the skip-empty flag also come
 * from arguments. The row-color switch and single-line mode are setters that must be called before
 * the view is created. A zero color or weight means the layout default is kept.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseItem;
import com.fenralia.haofang.api.entity.house.HouseItem;
import com.fenralia.haofang.base.BaseFragment;

import java.util.List;

public class TableFragment extends BaseFragment {
    LinearLayout tableLayout;
    private List<BaseItem> baseItems;
    private boolean hideTopLine = true;
    private int layoutColor;
    private int keyTextColor;
    private int valueTextColor;
    private int keyTextWeight;
    private int valueTextWeight;
    private String separator;
    private int itemPadding = 0;
    private boolean singleLine = false;
    private List<HouseItem> houseItems;
    /**
     * 行背景色（layout_color_value）只在开启后生效
     */
    private boolean layoutColorEnabled = false;
    /**
     * 表格样式，0 为默认样式
     */
    private int style = 0;

    /**
     * 是否将内容为空的项去掉
     */
    private boolean skipEmpty = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_table, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tableLayout = (LinearLayout) view.findViewById(R.id.table_layout);
        // Needs tableLayout to be bound first, because each row is appended to it.
        onViewsBound();
    }

    public void setLayoutColorEnabled(boolean layoutColorEnabled) {
        this.layoutColorEnabled = layoutColorEnabled;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * 推荐房源的表格，值只显示一行，超出部分省略
     */
    public void setRecommend(boolean recommend) {
        this.singleLine = recommend;
    }

    void onViewsBound() {
        // With no arguments, or with neither list present, no rows are added.
        Bundle args = getArguments();

        if (null == args) {
            return;
        }

        // getBoolean defaults to false, so empty values are kept unless the flag is passed.
        skipEmpty = args.getBoolean("wipe_empty");

        separator = args.getString("separator");
        if (null == separator) {
            separator = "";
        }
        layoutColor = args.getInt("layout_color_value");
        keyTextColor = args.getInt("text_color_key");
        valueTextColor = args.getInt("text_color_value");
        keyTextWeight = args.getInt("text_weight_key");
        valueTextWeight = args.getInt("text_weight_value");

        baseItems = args.getParcelableArrayList("items");
        if (null == baseItems) {
            houseItems = args.getParcelableArrayList("house_items");
            if (null == houseItems) {
                return;
            } else {
                int index = 0;
                for (HouseItem houseItem : houseItems) {
                    // hideTopLine is false only for the first entry, so only the first row shows
                    // its top grey line; the third entry, for example, gives index 3 and hides it.
                    hideTopLine = ++index != 1 ;
                    if (null != houseItem) {
                        addItemRow(houseItem.getKey(), houseItem.getValue());
                    }
                }
            }
        } else {
            int index = 0;
            for (BaseItem baseItem : baseItems) {
                hideTopLine = ++index != 1;
                if (null != baseItem) {
                    addItemRow(baseItem.getTerm(), baseItem.getContent());
                }
            }
        }
    }

    private void addItemRow(String key, String value) {
        if (skipEmpty && TextUtils.isEmpty(value)) {
            return;
        }
        // Each row is inflated without a parent and appended to tableLayout at the end.
        LinearLayout item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_layout_detail, null);
        LinearLayout linearTab = (LinearLayout) item.findViewById(R.id.linear_tab);

        LinearLayout lineGrey = (LinearLayout) item.findViewById(R.id.line_top_grey);
        TextView keyTv = (TextView) item.findViewById(R.id.layout_column_key_tv);
        TextView valueTv = (TextView) item.findViewById(R.id.layout_column_value_tv);
        LinearLayout keyValueLinear = (LinearLayout) item.findViewById(R.id.keyvalue_linear);

        // The row background changes only when setLayoutColorEnabled(true) was called and a
        // non-zero color was passed.
        if (layoutColorEnabled && 0 != layoutColor) {
            linearTab.setBackgroundColor(layoutColor);
        }

        // Set by setRecommend: the value is cut to one line and ends with an ellipsis.
        if (singleLine) {
            valueTv.setSingleLine(true);
            valueTv.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (0 != itemPadding) {
            keyValueLinear.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        }

        if (hideTopLine) {
            lineGrey.setVisibility(View.GONE);
        }
        if (0 != keyTextColor) {
            keyTv.setTextColor(keyTextColor);
        }
        if (0 != valueTextColor) {
            valueTv.setTextColor(valueTextColor);
        }


        // A non-zero weight replaces the column's layout weight; the cast relies on the text view
        // sitting in a LinearLayout.
        if (0 != keyTextWeight) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyTv.getLayoutParams();
            params.weight = keyTextWeight;
            keyTv.setLayoutParams(params);
        }
        if (0 != valueTextWeight) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) valueTv.getLayoutParams();
            params.weight = valueTextWeight;
            valueTv.setLayoutParams(params);
        }

        // Without a value color, the value falls back to grey_66.
        if (0 == valueTextColor) {
            valueTv.setTextColor(getResources().getColor(R.color.grey_66));
        }
        keyTv.setText(key);
        valueTv.setText(value);
        tableLayout.addView(item);
    }


}
