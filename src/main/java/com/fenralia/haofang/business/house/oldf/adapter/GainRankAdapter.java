/*
 * Binds each gain-ranking entry to a row that shows its name, its price and its signed change. The
 * change is drawn as a magnitude with a rise or fall icon, or as a fixed neutral label when it is
 * exactly zero. Views are looked up once per row and cached in a ViewHolder stored as the row's
 * tag, so a recycled row skips the findViewById calls.
 */
package com.fenralia.haofang.business.house.oldf.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.price.PriceDetail;
import com.fenralia.haofang.base.AbsListAdapter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.IconFontView;

import java.text.DecimalFormat;
import java.util.List;

public class GainRankAdapter extends AbsListAdapter<PriceDetail.GainsRank> {

  /**
   * The pattern keeps at least one integer digit and always two decimals, so 0.5 becomes "0.50"
   * and 3 becomes "3.00".
   */
  private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

  public GainRankAdapter(List<PriceDetail.GainsRank> items) {
    super(items);
  }

  @Override
  protected int getLayoutRes(int position) {
    return R.layout.item_query_house_price_gains_rank;
  }

  @Override
  protected void bindView(View convertView, int position) {
    // A null tag marks a view that has not been bound yet; a recycled view already carries its
    // holder and reuses it.
    ViewHolder holder = (ViewHolder) convertView.getTag();
    if (null == holder) {
      holder = new ViewHolder();
      holder.nameText = (TextView) convertView.findViewById(R.id.qhp_item_name_tv);
      holder.priceText = (TextView) convertView.findViewById(R.id.qhp_item_price_tv);
      holder.gainText = (TextView) convertView.findViewById(R.id.qhp_item_gain_tv);
      holder.gainIcon = (IconFontView) convertView.findViewById(R.id.qhp_item_gain_icon);
      convertView.setTag(holder);
    }

    PriceDetail.GainsRank rank = items.get(position);
    holder.nameText.setText(rank.getName());
    holder.priceText.setText(String.valueOf(rank.getPrice()));
    float numeric = rank.getGainsNumeric();
    // This is an exact float comparison, so only a change of exactly zero takes the neutral
    // branch. Clearing the icon text stops a recycled row from still showing an earlier arrow.
    if (numeric == 0) {
      holder.gainText.setTextColor(0xff666666);
      holder.gainText.setText(R.string.qhp_chain_fair);
      holder.gainIcon.setText("");
    } else if (numeric > 0) {
      holder.gainText.setTextColor(0xfffa4244);
      holder.gainIcon.setTextColor(0xfffa4244);
      holder.gainIcon.setIcon(HaofangIcon.ICON_RATIO);
      holder.gainText.setText(formatPercent(numeric));
    } else {
      holder.gainText.setTextColor(0xff75b052);
      holder.gainIcon.setTextColor(0xff75b052);
      holder.gainIcon.setIcon(HaofangIcon.ICON_PRICE_DOWN);
      // The icon and colour carry the sign, so the text shows only the magnitude: -2.5 becomes
      // "2.50%".
      holder.gainText.setText(formatPercent(Math.abs(numeric)));
    }
  }

  /**
   * A percent sign is appended without scaling, so 1.5 gives "1.50%", not "150.00%".
   */
  private String formatPercent(double fraction) {
    return String.format("%1$s%%", formatAbsValue(fraction));
  }

  private String formatAbsValue(double value) {
    return decimalFormat.format(Math.abs(value));
  }

  class ViewHolder {
    TextView nameText;
    TextView priceText;
    TextView gainText;
    IconFontView gainIcon;
  }
}
