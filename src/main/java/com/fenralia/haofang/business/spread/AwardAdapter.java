/*
 * Fills reward list rows from the AwardBean items held by HBaseAdapter: each row shows an optional
 * title, a description and the award amount with a plus sign in front, so an award of 50 shows as
 * +50.
 */
package com.fenralia.haofang.business.spread;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.base.HBaseAdapter;
import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.tuiguang.AwardBean;

public class AwardAdapter extends HBaseAdapter<AwardBean> {


    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        AwardBean model = mList.get(position);
        // A recycled row is reused as given, so every field below is set on each call to overwrite
        // values left from an earlier item.
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_my_reward,null);
        }
        // An empty or null name hides the title; the VISIBLE branch restores it on a recycled row
        // that was hidden before.
        if (TextUtils.isEmpty(model.getsName())){
            ViewHolder.get(itemView, R.id.item_my_reward_title_tv).setVisibility(View.GONE);
        }else {
            ViewHolder.get(itemView, R.id.item_my_reward_title_tv).setVisibility(View.VISIBLE);
            ((TextView)ViewHolder.get(itemView, R.id.item_my_reward_title_tv)).setText(model.getsName());
        }
        ((TextView) ViewHolder.get(itemView, R.id.item_my_reward_sub_title_tv)).setText(model.getsAwardDec());
        ((TextView) ViewHolder.get(itemView, R.id.item_my_reward_menoy_tv)).setText("+"+model.getiAward());
        return itemView;
    }

    protected AwardAdapter() {
        super(null, null);
    }
}
