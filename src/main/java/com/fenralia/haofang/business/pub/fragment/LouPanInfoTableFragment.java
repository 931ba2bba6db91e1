/*
 * Builds a two-column key/value table from the fragment arguments. fillFromArguments reads the
 * styling options and one list of items, then calls addRow once per non-null item. addRow inflates
 * a row, applies colors, weights and the separator, and appends it to tableLayout. tableLayout
 * must be bound before fillFromArguments runs.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseItem;
import com.fenralia.haofang.api.entity.house.HouseItem;
import com.fenralia.haofang.base.BaseFragment;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_table)
public class LouPanInfoTableFragment extends BaseFragment
{
  /**
   * Colors and weights use 0 to mean leave the layout's default. For the value color, 0 instead
   * selects the grey fallback in addRow.
   */
  private int textColorValue = 0;
  private List<BaseItem> baseItems;
  private List<HouseItem> houseItems;
  private int textColorKey = 0;
  private int textWeightKey = 0;
  private int textWeightValue = 0;
  @ViewById(R.id.table_layout)
  LinearLayout tableLayout;
  private boolean showTopLine = false;
  private int padding = 0;
  private boolean ellipsizeValue = false;
  private String separator;
  private boolean wipeEmpty = false;

  @SuppressLint({"NewApi"})
  @AfterViews
  void fillFromArguments()
  {
    Bundle arguments = getArguments();
    // With no arguments, no rows are added and every option keeps its default.
    if (arguments != null)
    {
        this.wipeEmpty = arguments.getBoolean("wipe_empty");
        this.separator = arguments.getString("separator");
        // Normalizing to "" keeps a missing separator from appending the text "null" to each key.
        if (this.separator == null)
            this.separator = "";
        this.textColorKey = arguments.getInt("text_color_key");
        this.textColorValue = arguments.getInt("text_color_value");
        this.textWeightKey = arguments.getInt("text_weight_key");
        this.textWeightValue = arguments.getInt("text_weight_value");
        // "items" takes precedence. "house_items" is read only when "items" is absent, so the two
        // lists are never combined.
        this.baseItems = arguments.getParcelableArrayList("items");

        int i = 0;
        if(baseItems == null){
            houseItems = arguments.getParcelableArrayList("house_items");
            if(houseItems != null){
                for (HouseItem item : houseItems) {
                    ++i;
                    // Null entries add no row.
                    if (item == null)
                        continue;
                    addRow(item.getKey(), item.getValue());
                }
            }
        }else{

            for (BaseItem item : this.baseItems) {
                ++i;
                if (item == null)
                    continue;
                addRow(item.getTerm(), item.getContent());
            }
        }

    }
  }

  private void addRow(String key, String value)
  {
    // With wipeEmpty set, an empty or null value drops the whole row. For example, a key of "Area"
    // with value "" adds nothing.
    if ((wipeEmpty) && (TextUtils.isEmpty(value)))
      return;
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    // Inflated without a parent. The row gets its layout params when it is added to tableLayout.
    LinearLayout rowLayout = (LinearLayout)inflater.inflate(R.layout.layout_loupan_info_detail, null);
    LinearLayout topLine = (LinearLayout)rowLayout.findViewById(R.id.line_top_grey);
    TextView keyView = (TextView)rowLayout.findViewById(R.id.layout_column_key_tv);
    TextView valueView = (TextView)rowLayout.findViewById(R.id.layout_column_value_tv);
    LinearLayout keyValueLayout = (LinearLayout)rowLayout.findViewById(R.id.keyvalue_linear);
    if (this.ellipsizeValue)
    {
      valueView.setSingleLine(false);
      valueView.setEllipsize(TextUtils.TruncateAt.END);
    }
    if (this.padding != 0)
      keyValueLayout.setPadding(this.padding, this.padding, this.padding, this.padding);
    // Hidden as GONE, so the top line takes no space. showTopLine starts false.
    if (!this.showTopLine)
      topLine.setVisibility(View.GONE);
    if (this.textColorKey != 0)
      keyView.setTextColor(this.textColorKey);
    if (this.textColorValue != 0)
      valueView.setTextColor(this.textColorValue);
    // The cast needs the key view's parent to be a LinearLayout. The weight only takes effect when
    // the layout gives that view a share of the row's width.
    if (this.textWeightKey != 0)
    {
      LinearLayout.LayoutParams keyLayoutParams = (LinearLayout.LayoutParams)keyView.getLayoutParams();
      keyLayoutParams.weight = this.textWeightKey;
      keyView.setLayoutParams(keyLayoutParams);
    }
    if (this.textWeightValue != 0)
    {
      LinearLayout.LayoutParams valueLayoutParams = (LinearLayout.LayoutParams)valueView.getLayoutParams();
      valueLayoutParams.weight = this.textWeightValue;
      valueView.setLayoutParams(valueLayoutParams);
    }
    // Applied after the color checks, so an unset value color always ends up as the grey resource.
    if (this.textColorValue == 0)
      valueView.setTextColor(getResources().getColor(R.color.sliver_grey));
    // The separator goes only after a non-empty key. For example, "Area" with ":" shows "Area:",
    // while an empty key shows nothing.
    if(TextUtils.isEmpty(key))
      keyView.setText(key);
    else
      keyView.setText(key + this.separator);
    valueView.setText(value);
    // Rows keep the item order of the list. tableLayout is null if the table_layout id was not
    // found.
    this.tableLayout.addView(rowLayout);
  }
}
