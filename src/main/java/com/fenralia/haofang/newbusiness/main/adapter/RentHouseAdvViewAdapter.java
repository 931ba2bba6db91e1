/*
 * Binds topic images at two fifths of the screen width with a fixed 16:9 height, with wider
 * margins at the two ends of the list. A click on an item with a topic URL logs a statistics event
 * carrying the statistics id and URL, then opens the URL; without a URL it shows the network-error
 * string. The Context field is set in createItemViewHolder and reused by every bind.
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
import com.fenralia.haofang.api.entity.main.bean.RentHouseAdvItemBean;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;

public class RentHouseAdvViewAdapter extends RecyclerView.Adapter {
  private ArrayList<RentHouseAdvItemBean> itemList;
  private Context context;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public RentHouseAdvViewAdapter(ArrayList<RentHouseAdvItemBean> itemList) {
    this.itemList = itemList;
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    // The context is kept in a field for bindItem, which uses it for sizing, image loading, toasts
    // and navigation.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rent_house_special, parent, false));
  }

  public void bindItem(ViewHolder holder, int position) {
    final RentHouseAdvItemBean bean = itemList.get(position);
    RecyclerView.LayoutParams attr = (RecyclerView.LayoutParams) holder.banner.getLayoutParams();
    // For example, a 1080px-wide screen gives 1080 * 2 / 5 = 432px. The cast requires the banner
    // to be the item's root view.
    attr.width = ScreenUtils.getScreenWidth(context) * 2 / 5;

    // The end margin is reset first because holders are recycled, so a 16dp end margin from the
    // last item does not follow the holder to other positions.
    attr.setMarginEnd(0);
    // The first item gets 16dp at its start, the last gets 8dp at its start and 16dp at its end,
    // and middle items get 8dp at their start. A single item gets only the 16dp start margin.
    if (position == 0) {
      attr.setMarginStart(DensityUtil.dip2px(context, 16));
    } else if (position == itemList.size() - 1) {
      attr.setMarginStart(DensityUtil.dip2px(context, 8));
      attr.setMarginEnd(DensityUtil.dip2px(context, 16));
    } else {
      attr.setMarginStart(DensityUtil.dip2px(context, 8));
    }
    // The params are applied before loading, so the width and margins take effect whether or not
    // onSizeReady is later called.
    holder.banner.setLayoutParams(attr);

    final RecyclerView.LayoutParams finalAttr = attr;
    ImageLoader.getInstance().withContext(context).displayWithTarget(holder.banner, bean.getTopicImg(), new ImageLoader.TargetCallback() {
      @Override
      public void onSizeReady(int intrinsicWidth, int intrinsicHeight) {
        // The height ignores the intrinsic size and is always nine sixteenths of the width; for
        // example, 432 / 16 * 9 = 243.
        finalAttr.height = (int) (finalAttr.width * 1.0f / 16 * 9);
        holder.banner.setLayoutParams(finalAttr);
      }

      @Override
      public void onFailed() {

      }
    });
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, RentHouseAdvViewAdapter.class);
        // Only items with a URL log the event and navigate; the others show the network-error
        // toast.
        if (TextUtils.isEmpty(bean.getTopicUrl())) {
          Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        } else {
          //统计
          HaofangStatisProxy.onEvent("PA:ZF_CLICK_TOPIC",
                  new String[]{"STATISTICSID", bean.getSTATISTICSID(),"URL",bean.getTopicUrl()});
          ActivityJumpProxy.openUrl(context, bean.getTopicUrl(), 1);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return itemList == null ? 0 : itemList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    ImageView banner;

    public ViewHolder(View itemView) {
      super(itemView);
      banner = (ImageView) itemView.findViewById(R.id.bannerImageView);
    }
  }
}
