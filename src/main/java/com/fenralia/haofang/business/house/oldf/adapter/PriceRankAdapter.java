/*
 * Binds region price rankings to rows that show the name, the price, the signed change and a
 * progress bar. The bar is sized against the highest price in the list. The change is shown as a
 * magnitude with a rise or fall icon, or as a neutral label at zero. Until setExpanded(true) is
 * called, the list shows at most its first five rows. Row views are cached in a ViewHolder tag, as
 * in the other rank adapters.
 */
package com.fenralia.haofang.business.house.oldf.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.price.PriceDetail;
import com.fenralia.haofang.base.AbsListAdapter;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.IconFontView;

import java.text.DecimalFormat;
import java.util.List;

public class PriceRankAdapter extends AbsListAdapter<PriceDetail.PriceRank> {

  /**
   * This is the largest price in the list given at construction and serves as the full-bar mark
   * for every row. It stays 0 for a null list, or when no price is above 0.
   */
  private int maxPrice;
  private boolean expanded;
  private DecimalFormat decimalFormat;

  public PriceRankAdapter(List<PriceDetail.PriceRank> items) {
    super(items);
    if (null != items) {
      for (PriceDetail.PriceRank rank : items) {
        if (rank.getPrice() > maxPrice) {
          maxPrice = rank.getPrice();
        }
      }
    }
    decimalFormat = new DecimalFormat("#0.00");
  }

  @Override
  public int getCount() {
    // When collapsed, the count is capped at five: 12 items show 5, 3 items show 3, and a null
    // list shows 0. When expanded, the base adapter's count is used.
    int count;
    if (expanded) {
      count = super.getCount();
    } else {
      if (items == null) {
        count = 0;
      } else if (items.size() < 5) {
        count = items.size();
      } else {
        count = 5;
      }
    }
    return count;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
    // notifyDataSetChanged makes the list ask getCount again, so the number of visible rows
    // changes at once.
    notifyDataSetChanged();
  }

  @Override
  protected int getLayoutRes(int position) {
    return R.layout.item_query_house_price_rank;
  }

  @Override
  protected void bindView(View convertView, int position) {
    ViewHolder holder;
    if (null == convertView.getTag()) {
      holder = new ViewHolder();
      holder.regionText = (TextView) convertView.findViewById(R.id.qhp_item_region_tv);
      holder.progressBar = (ProgressBar) convertView.findViewById(R.id.qhp_item_progress);
      holder.priceText = (TextView) convertView.findViewById(R.id.qhp_item_price_tv);
      holder.gainText = (TextView) convertView.findViewById(R.id.qhp_item_grain_tv);
      holder.gainIcon = (IconFontView) convertView.findViewById(R.id.qhp_item_gain_icon);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    PriceDetail.PriceRank rank = items.get(position);
    holder.regionText.setText(rank.getName());
    holder.priceText.setText(String.valueOf(rank.getPrice()));
    float numeric = rank.getGainsNumeric();
    // The text is set before the branch so that the zero branch can overwrite it with the neutral
    // label.
    holder.gainText.setText(String.format("%1$s%%", formatAbsValue(numeric)));
    if (numeric > 0) {
      holder.gainIcon.setTextColor(0xfffa4244);
      holder.gainText.setTextColor(0xfffa4244);
      // Visibility is restored here because a recycled row may have been hidden by the zero
      // branch.
      holder.gainIcon.setVisibility(View.VISIBLE);
      holder.gainIcon.setIcon(HaofangIcon.ICON_RATIO);
    } else if (numeric < 0) {
      holder.gainIcon.setTextColor(0xff75b052);
      holder.gainText.setTextColor(0xff75b052);
      holder.gainIcon.setVisibility(View.VISIBLE);
      holder.gainIcon.setIcon(HaofangIcon.ICON_PRICE_DOWN);
    } else {
      holder.gainText.setTextColor(0xff666666);
      holder.gainText.setText(R.string.qhp_chain_fair);
      // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
      holder.gainIcon.setVisibility(View.INVISIBLE);
    }
    // This is an integer percentage of maxPrice, truncated by the division. A price of 300 against
    // a max of 1200 gives 25, and 333 against 1000 gives 33. The guard avoids dividing by zero.
    int progress = maxPrice > 0 ? rank.getPrice() * 100 / maxPrice : 0;
    holder.progressBar.setProgress(progress);
  }

  private String formatAbsValue(float value) {
    return decimalFormat.format(Math.abs(value));
  }

  class ViewHolder {
    TextView regionText;
    ProgressBar progressBar;
    TextView priceText;
    TextView gainText;
    IconFontView gainIcon;
  }
}
