/*
 * Binds a row of ad images, each half the screen wide less margins, that log a statistics event on
 * click and then open their URL. The Context field is set in createItemViewHolder and reused by
 * every bind, so binding relies on RecyclerView having created a holder first.
 */
package com.fenralia.haofang.newbusiness.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.NewHouseListAdvBean;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;

public class NewHouseAdvViewAdapter extends RecyclerView.Adapter {
  private ArrayList<NewHouseListAdvBean.AdvBean> advList;
  private Context context;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindAdvItem((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public NewHouseAdvViewAdapter(ArrayList<NewHouseListAdvBean.AdvBean> advList) {
    this.advList = advList;
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // The context is taken from the parent and kept in a field for bindAdvItem, where it sizes the
    // card, loads the image, shows the toast and opens the URL.
    context = parent.getContext();
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_old_house_special, parent, false));
  }

  public void bindAdvItem(ViewHolder holder, int position) {
    final NewHouseListAdvBean.AdvBean adv = advList.get(position);
    // The cast holds only when the banner is the root of the item layout, since only then do its
    // params come from the RecyclerView.
    RecyclerView.LayoutParams attr = (RecyclerView.LayoutParams) holder.banner.getLayoutParams();
    // The 40dp covers the 16dp at each outer end plus 8dp between two cards, so two cards fill the
    // screen. For example, a 1080px screen at density 3 gives (1080 - 120) / 2 = 480px per card.
    attr.width = (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 2;
    // The end margin is reset first because holders are recycled; otherwise an end margin set on
    // the last item would stay when the holder is rebound to another position.
    attr.setMarginEnd(0);
    // With a single ad, position 0 takes this branch, so that card gets no 16dp end margin.
    if (position == 0) {
      attr.setMarginStart(DensityUtil.dip2px(context, 16));
    } else if (position == advList.size() - 1) {
      attr.setMarginStart(DensityUtil.dip2px(context, 8));
      attr.setMarginEnd(DensityUtil.dip2px(context, 16));
    } else {
      attr.setMarginStart(DensityUtil.dip2px(context, 8));
    }
    holder.banner.setLayoutParams(attr);
    ImageLoader.getInstance().withContext(context).display(holder.banner, adv.getPicUrl());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, NewHouseAdvViewAdapter.class);
        //统计
        HaofangStatisProxy.onEvent("PA:CLICK_SYXF_AD", new String[]{
                "position", position+1+"", "picUrl", adv.getPicUrl(), "url", adv.getUrl(), "readID", adv.getReadID()});
        // An ad without a URL shows the network-error string instead of navigating, after the
        // statistics event has already been sent.
        if (TextUtils.isEmpty(adv.getUrl())) {
          Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        } else {
          ActivityJumpProxy.openUrl(context, adv.getUrl(), 1);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return advList == null ? 0 : advList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    ImageView banner;

    public ViewHolder(View itemView) {
      super(itemView);
      banner = (ImageView) itemView.findViewById(R.id.bannerImageView);
    }
  }
}
