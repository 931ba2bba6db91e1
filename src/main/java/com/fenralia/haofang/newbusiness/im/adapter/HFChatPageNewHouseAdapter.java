/*
 * Shows a list of new-house cards inside a chat page and opens a house's detail page when a card
 * is tapped. getView inflates or reuses a row, caches its child views in a holder stored as the
 * row's tag, and fills them from the IMNewHouseInfoBean at that position. A tap sends the
 * "PA:CLICK_IM_RECOMMEND" stats event, passing it first to MarklessDetector as an AspectJ join
 * point, then navigates through ARouter. The long-click listener and the user-type flag are set by
 * the owner through setters and are read each time a row is bound.
 */
package com.fenralia.haofang.newbusiness.im.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.im.bean.IMNewHouseInfoBean;
import com.fenralia.haofang.api.entity.im.bean.IMNewHouseInfoMoreBean;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HFChatPageNewHouseAdapter extends BaseAdapter implements StatEventKeyConfig.StatIMChatInterface {

    /**
     * Built once in the static initializer and shared by every click join point that getView
     * creates.
     */
    private static JoinPoint.StaticPart recommendClickStaticPart = null;

    static {
        initStaticParts();
    }

    // 为点击统计事件的调用创建AspectJ连接点的静态部分
    private static void initStaticParts() {
        Factory factory = new Factory("HFChatPageNewHouseAdapter.java", HFChatPageNewHouseAdapter.class);
        recommendClickStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 123);
    }

    Activity activity;
    IMNewHouseInfoMoreBean newHouseInfo;
    String chatSessionId;
    View.OnLongClickListener longClickListener;//长按监听

    /**
     * Defaults to true, which sends USERTYPE "1" in the click event; false sends "0".
     */
    boolean userTypeFlag = true;

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setUserTypeFlag(boolean userTypeFlag) {
        this.userTypeFlag = userTypeFlag;
    }

    public HFChatPageNewHouseAdapter(Activity activity, IMNewHouseInfoMoreBean newHouseInfo, String chatSessionId) {
        this.activity = activity;
        this.newHouseInfo = newHouseInfo;
        this.chatSessionId = chatSessionId;
    }

    @Override

    public int getCount() {
        // The count comes straight from the bean's list, so the adapter reflects that list's
        // current size.
        return newHouseInfo.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return getHouseInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list is not reordered.
        return position;
    }

    public IMNewHouseInfoBean getHouseInfo(int position) {
        return newHouseInfo.getList().get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatHouseItemViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_chat_content_new_house, null);
            // Spacing depends on the row's place in the list: the first row gets 12dp below, the
            // last gets 12dp above, and middle rows get both. For example, with 3 items, position
            // 1 is padded on top and bottom. A single item gets no padding.
            if (getCount() > 1) {
                if (position == 0) {
                    convertView.setPadding(0, 0, 0, DensityUtil.dip2px(activity, 12));
                } else if (position == getCount() - 1) {
                    convertView.setPadding(0, DensityUtil.dip2px(activity, 12), 0, 0);
                } else {
                    convertView.setPadding(0, DensityUtil.dip2px(activity, 12), 0, DensityUtil.dip2px(activity, 12));
                }
            } else if (getCount() == 1) {
                convertView.setPadding(0, 0, 0, 0);
            }
            holder = new ChatHouseItemViewHolder();
            holder.houseImage = (RoundedImageView) convertView.findViewById(R.id.chat_image);
            holder.privilegeText = (TextView) convertView.findViewById(R.id.tv_house_privilege);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_house_title);
            holder.roomTypeText = (TextView) convertView.findViewById(R.id.tv_house_room_type);
            holder.priceUnitText = (TextView) convertView.findViewById(R.id.tv_house_price_unit);
            holder.areaText = (TextView) convertView.findViewById(R.id.tv_house_area);
            convertView.setTag(holder);
        } else {
            holder = (ChatHouseItemViewHolder) convertView.getTag();
        }
        final IMNewHouseInfoBean houseInfo = getHouseInfo(position);
        // An empty URL shows the default image without calling the loader. Otherwise the loader
        // shows the placeholder if the load fails.
        if(TextUtils.isEmpty(houseInfo.getImgUrl())){
            holder.houseImage.setImageResource(R.drawable.im_default_img);
        }else {
            ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(holder.houseImage, houseInfo.getImgUrl(), R.drawable.load_house_error);
        }
        holder.titleText.setText(houseInfo.getTitle());
        if (TextUtils.isEmpty(houseInfo.getPrivilege())) {
            // INVISIBLE rather than GONE keeps the badge's space, so card layouts line up whether
            // or not a privilege text exists.
            holder.privilegeText.setVisibility(View.INVISIBLE);
        } else {
            holder.privilegeText.setVisibility(View.VISIBLE);
            holder.privilegeText.setText(houseInfo.getPrivilege());
        }
        // If either part is empty, only the other part is shown. For region "A" and section "B"
        // the text is "A-B".
        if (TextUtils.isEmpty(houseInfo.getRegion()) || TextUtils.isEmpty(houseInfo.getSection())) {
            holder.roomTypeText.setText(TextUtils.isEmpty(houseInfo.getRegion()) ? houseInfo.getSection() : houseInfo.getRegion());
        } else {
            holder.roomTypeText.setText(houseInfo.getRegion() + "-" + houseInfo.getSection());
        }
        String s = houseInfo.getPriceUnit();
        // A missing price, or one that starts with the "zero" string resource, is shown as the
        // no-sale text instead of the raw value.
        if (TextUtils.isEmpty(s) || s.startsWith(activity.getResources().getString(R.string.zero))) {
            holder.priceUnitText.setText(activity.getResources().getString(R.string.nbs_no_sail));
        } else {
            holder.priceUnitText.setText(houseInfo.getPriceUnit());
        }
        // The area field is always hidden and never filled here.
        holder.areaText.setVisibility(View.GONE);

        // A new listener is set on every bind, so a reused row always targets the house at its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFChatPageNewHouseAdapter.class);
                // These key/value pairs go both to the join point and to the stats call, so both
                // see the same values.
                String[] extraKVs = {"FYTYPE", "1", "USERTYPE", userTypeFlag ? "1" : "0"};
                JoinPoint point = Factory.makeJP(recommendClickStaticPart, this, null, "PA:CLICK_IM_RECOMMEND", extraKVs);
                MarklessDetector.aspectOf().beforeStatisEvent(point);
                HaofangStatisProxy.onEvent("PA:CLICK_IM_RECOMMEND", extraKVs);
                // The house ID is parsed with Integer.valueOf. An ID that is not a decimal integer
                // throws NumberFormatException here, before navigation.
                ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", Integer.valueOf(houseInfo.getHouseID())).navigation();
            }
        });
        // Only a non-null listener is attached. A reused row keeps whatever long-click listener it
        // already had.
        if (longClickListener != null) {
            convertView.setOnLongClickListener(longClickListener);
        }
        return convertView;
    }

    /**
     * Holds the row's child views so a reused row skips the findViewById lookups.
     */
    private static class ChatHouseItemViewHolder {
        RoundedImageView houseImage;
        TextView privilegeText;
        TextView titleText;
        TextView roomTypeText;
        TextView priceUnitText;
        TextView areaText;
    }
}
