/*
 * Supplies ViewPager pages that each show one ad image from a copied list, looping endlessly when
 * there are two or more ads. Page positions are reduced modulo the list size, both to choose the
 * ad and to give the index passed to the click listener. A click on a page then opens the ad's URL
 * through ActivityJumpProxy when that URL is non-empty.
 */
package com.fenralia.haofang.newbusiness.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.AdvBean;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.core.image.ImageLoader;

import java.util.ArrayList;

public class DiscoveryAdvViewAdapter extends PagerAdapter {
  /**
   * Never null: setAdvList copies into this list instead of replacing it, so later changes to the
   * caller's list are not seen here. Passing null to setAdvList throws NullPointerException from
   * addAll.
   */
  private ArrayList<AdvBean> advList = new ArrayList<>();
  private Context context;
  public OnItemClick itemClickListener;

  public DiscoveryAdvViewAdapter(Context context) {
    this.context = context;
  }

  public void setAdvList(ArrayList<AdvBean> advList) {
    this.advList.clear();
    this.advList.addAll(advList);
  }

  public void setOnItemClickListener(OnItemClick onItemClickListener) {
    this.itemClickListener = onItemClickListener;
  }

  @Override
  public int getCount() {
    if (advList == null || advList.size() == 0) {
      return 0;
    } else if (advList.size() == 1) {
      return 1;
    } else {
      // With two or more ads the count is Integer.MAX_VALUE, so the pager can keep swiping, and
      // instantiateItem maps each position back with modulo. One ad returns 1, so that single page
      // does not loop.
      return Integer.MAX_VALUE;
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, final int position) {
    View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_discovery_adv_item, container, false);

    ImageView advImage = (ImageView) view.findViewById(R.id.iv_discovery_adv_item);

    int screenWidth = ScreenUtils.getScreenWidth(context);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) advImage.getLayoutParams();
    // The image is the screen width less 32dp wide and a fixed 138dp high. The cast requires the
    // image's parent in the item layout to be a LinearLayout.
    params.width = screenWidth - DensityUtil.dip2px(context, 32);
    params.height = DensityUtil.dip2px(context, 138);
    advImage.setLayoutParams(params);

    // Example: with 3 ads, page 7 shows ad 7 % 3 = 1, the second one.
    final AdvBean adv = advList.get(position % advList.size());
    ImageLoader.getInstance().withContext(context).displayRounded(advImage, adv.getPicUrl(), R.drawable.default_img, 2);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, DiscoveryAdvViewAdapter.class);
        if (itemClickListener != null) {
          // The listener receives the list index, not the raw page position, and it runs before
          // the URL is opened.
          itemClickListener.onItemClick(position % advList.size());
        }
        String url = adv.getUrl();
        if (!TextUtils.isEmpty(url)) {
          ActivityJumpProxy.openUrl(context, url, 1);
        }
      }
    });

    // The page view is both added to the container and returned as the key object. That is why
    // isViewFromObject compares identity and destroyItem can cast the object back to a View.
    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  public interface OnItemClick {
    void onItemClick(int position);
  }
}
