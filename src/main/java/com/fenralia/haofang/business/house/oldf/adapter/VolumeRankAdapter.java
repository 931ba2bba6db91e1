/*
 * Binds volume-ranking entries to rows that show the name, the price and the volume. Each row also
 * has a progress bar sized against the largest volume in the list given at construction. Row views
 * are cached in a ViewHolder stored as the tag, so recycled rows skip the lookups.
 */
package com.fenralia.haofang.business.house.oldf.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.price.PriceDetail;
import com.fenralia.haofang.base.AbsListAdapter;

import java.util.List;

public class VolumeRankAdapter extends AbsListAdapter<PriceDetail.VolumeRank> {

  /**
   * This is computed only here, from the list passed to the constructor. It stays 0 for a null or
   * empty list, or when no volume is positive.
   */
  private int maxVolume;

  public VolumeRankAdapter(List<PriceDetail.VolumeRank> items) {
    super(items);
    if (null != items && items.size() > 0) {
      for (PriceDetail.VolumeRank rank : items) {
        if (maxVolume < rank.getVolume()) {
          maxVolume = rank.getVolume();
        }
      }
    }
  }

  @Override
  protected int getLayoutRes(int position) {
    return R.layout.item_query_house_price_volume_rank;
  }

  @Override
  protected void bindView(View convertView, int position) {
    ViewHolder holder;
    if (null == convertView.getTag()) {
      holder = new ViewHolder();
      holder.nameText = (TextView) convertView.findViewById(R.id.qhp_item_name_tv);
      holder.priceText = (TextView) convertView.findViewById(R.id.qhp_item_price_tv);
      holder.volumeText = (TextView) convertView.findViewById(R.id.qhp_item_vol_tv);
      holder.progressBar = (ProgressBar) convertView.findViewById(R.id.qhp_item_progress);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    PriceDetail.VolumeRank rank = items.get(position);
    holder.nameText.setText(rank.getName());
    holder.priceText.setText(String.valueOf(rank.getPrice()));
    holder.volumeText.setText(String.valueOf(rank.getVolume()));
    // The bar shows a percentage of the largest volume, truncated by integer division: 45 of 60
    // gives 75. It is left at 0 when maxVolume is 0, so nothing is divided by zero.
    int progress = 0;
    if (maxVolume > 0) {
      progress = rank.getVolume() * 100 / maxVolume;
    }
    holder.progressBar.setProgress(progress);
  }

  class ViewHolder {
    TextView nameText;
    TextView priceText;
    ProgressBar progressBar;
    TextView volumeText;
  }
}
