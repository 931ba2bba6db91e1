/*
 * Shows a list of QualityDropListBean rows in a RecyclerView, one inflated
 * item_brand_detail_quality row per entry. The RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which pass straight to the public createDropViewHolder and bindDropViewHolder.
 * The row logic therefore lives in QualityDropVH.bind, which reads the adapter's list and context
 * directly.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.adpter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.brand.BrandDetailBean;

import java.util.List;

public class QualityDropDialogAdapter extends RecyclerView.Adapter<QualityDropDialogAdapter.QualityDropVH> {
    private Context context;
    private List<BrandDetailBean.StatisticsInfoBean.QualityDropListBean> items;

    public QualityDropDialogAdapter(Context context, List<BrandDetailBean.StatisticsInfoBean.QualityDropListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public QualityDropVH onCreateViewHolder(ViewGroup parent, int viewType){
        return createDropViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(QualityDropVH holder, int position){
        bindDropViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound from a null list.
        return items == null ? 0 : items.size();
    }

    public QualityDropVH createDropViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the parent's layout params without attaching it;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_detail_quality, parent, false);
        return new QualityDropVH(view);
    }

    public void bindDropViewHolder(QualityDropVH holder, int position) {
        holder.bind(position);
    }

    /**
     * Inner rather than static, so bind can reach the enclosing adapter's items and context.
     */
    public class QualityDropVH extends RecyclerView.ViewHolder {

        private AppCompatTextView numText;
        private AppCompatTextView messageText;
        private View divider;

        public QualityDropVH(View itemView) {
            super(itemView);
            numText = (AppCompatTextView) itemView.findViewById(R.id.drop_num);
            messageText = (AppCompatTextView) itemView.findViewById(R.id.drop_msg);
            divider = itemView.findViewById(R.id.drop_divider);
        }

        public void bind(int position) {
            BrandDetailBean.StatisticsInfoBean.QualityDropListBean bean = items.get(position);
            // Clearing first stops a recycled holder from showing the previous row's text, since
            // the message view keeps its old text when it is only hidden.
            numText.setText("");
            messageText.setText("");
            // Even positions hide the divider and odd ones show it: position 0 gives GONE,
            // position 3 gives 3 % 2 = 1 and VISIBLE.
            divider.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
            // A null bean is formatted as 0 through the number_tao string.
            numText.setText(String.format(context.getString(R.string.number_tao),
                    bean != null ? bean.getNumber() : 0));
            if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(bean.getMessage());
            } else {
                // INVISIBLE rather than GONE keeps the message's space in the row layout.
                messageText.setVisibility(View.INVISIBLE);
            }
        }

    }

}
