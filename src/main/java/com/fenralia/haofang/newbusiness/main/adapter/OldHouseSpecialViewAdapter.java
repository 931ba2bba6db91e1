/*
 * Binds a list of topic images, each half the screen wide less margins, whose height follows the
 * image's own aspect ratio once the loader reports its size. Clicking an item with a topic URL
 * logs a statistics event and opens the URL, and an item without one shows the network-error
 * string. The Context field is set in createItemViewHolder and used by later binds.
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
import com.fenralia.haofang.api.entity.main.bean.OldHouseSpecialItemBean;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.util.ArrayList;

public class OldHouseSpecialViewAdapter extends RecyclerView.Adapter {
  private ArrayList<OldHouseSpecialItemBean> itemList;
  private Context context;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public OldHouseSpecialViewAdapter(ArrayList<OldHouseSpecialItemBean> itemList) {
    this.itemList = itemList;
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    // The context is kept in a field for bindItem, and the same item layout is inflated as in the
    // new-house ad adapter.
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_old_house_special, parent, false));
  }

  public void bindItem(ViewHolder holder, int position) {
    final OldHouseSpecialItemBean bean = itemList.get(position);
    RecyclerView.LayoutParams attr = (RecyclerView.LayoutParams) holder.banner.getLayoutParams();
    // Two items use 16dp (8dp before the first plus 8dp after the last), and any other count uses
    // 24dp. For example, on a 1080px screen at density 3, two items get (1080 - 48) / 2 = 516px
    // and three get (1080 - 72) / 2 = 504px.
    attr.width = (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, itemList.size() == 2 ? 16 : 24)) / 2;
    // Every branch sets both margins because recycled holders keep earlier values. With one item
    // only the first branch runs, so there is no 8dp end margin.
    if (position == 0) {
      attr.setMarginStart(DensityUtil.dip2px(context, 8));
      attr.setMarginEnd(DensityUtil.dip2px(context, 0));
    } else if (position == itemList.size() - 1) {
      attr.setMarginStart(DensityUtil.dip2px(context, 0));
      attr.setMarginEnd(DensityUtil.dip2px(context, 8));
    } else {
      attr.setMarginStart(DensityUtil.dip2px(context, 0));
      attr.setMarginEnd(DensityUtil.dip2px(context, 0));
    }
    final RecyclerView.LayoutParams finalAttr = attr;
    // The params are applied to the banner only inside onSizeReady, so the new width, margins and
    // height take effect together once the image's size is known.
    ImageLoader.getInstance().withContext(context).displayWithTarget(holder.banner, bean.getTopicImg(), new ImageLoader.TargetCallback() {
      @Override
      public void onSizeReady(int intrinsicWidth, int intrinsicHeight) {
        // The height keeps the image's aspect ratio. For example, a 750x400 image in a 516px-wide
        // slot gets 516 / 750 * 400 = 275.2, which is truncated to 275.
        finalAttr.height = (int) (finalAttr.width * 1.0f / intrinsicWidth * intrinsicHeight);
        holder.banner.setLayoutParams(finalAttr);
      }

      @Override
      public void onFailed() {
      }
    });
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, OldHouseSpecialViewAdapter.class);
        // The statistics event is sent only when a URL exists, so clicks that only show the error
        // toast are not counted.
        if (TextUtils.isEmpty(bean.getTopicUrl())) {
          Toast.makeText(context, context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        } else {
          //统计
          HaofangStatisProxy.onEvent("PA:ESF_CLICK_TOPIC", new String[]{"STATISTICSID", bean.getSTATISTICSID()});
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
