/*
 * Binds a list of brand entries to card rows in a RecyclerView. Each row shows a cover image, a
 * logo, the name, the description, a combined price and count line, and icon-font glyphs for the
 * brand's services. A tap on a row passes its position to the OnClickListener that the owning
 * activity sets. The adapter keeps the list by reference, and a null list counts as empty.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistpage;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.FacilityBean;
import com.fenralia.haofang.api.entity.zf.brand.BrandListBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<BrandListBean> brandList;
    /**
     * Must be set before any row is tapped, because onClick calls it without a check.
     * BrandListActivity sets it right after setAdapter.
     */
    OnClickListener clickListener;

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public BrandListAdapter(BaseActivity activity, List<BrandListBean> bigDataTitlePoJos) {

        this.activity = activity;
        this.brandList = bigDataTitlePoJos;
    }


    public BrandListVH createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        View fangjiaView = LayoutInflater.from(activity).inflate(R.layout.item_brand_list, parent, false);
        return new BrandListVH(fangjiaView);
    }

    @Override
    public int getItemCount() {
        return brandList == null ? 0 : brandList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void bindItemViewHolder(BrandListVH holder, int position) {
        holder.bind(brandList.get(position),position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a BrandListVH.
        bindItemViewHolder((BrandListVH) holder, position);
    }

    public class BrandListVH extends RecyclerView.ViewHolder {
        private ImageView backImage;
        private RoundImageView logoImage;
        private TextView titleText;
        private TextView priceText;
        private TextView desText;
        private IconFontView serviceIcons;
        private RelativeLayout itemLayout;


        public BrandListVH(View vi) {
            super(vi);
            backImage = vi.findViewById(R.id.brand_list_img_back);
            logoImage = vi.findViewById(R.id.brand_img);
            titleText = vi.findViewById(R.id.brand_list_title);
            priceText = vi.findViewById(R.id.brand_list_price_and_num);
            desText = vi.findViewById(R.id.brand_des);
            serviceIcons = vi.findViewById(R.id.brand_icons_services);
            itemLayout = vi.findViewById(R.id.brand_list_rlshow);
        }

        void bind(final BrandListBean bean, final int position) {
            ImageLoader.getInstance().withFragmentActivity(activity)
                    .displayWithTransition(backImage, bean.getBrandCoverUrl(), R.drawable.default_house_img,
                            backImage.getWidth(), backImage.getHeight(), true);
            ImageLoader.getInstance().withFragmentActivity(activity)
                    .displayWithPlaceholder(logoImage,bean.getBrandLogoUrl(),R.drawable.brand_default);
            titleText.setText(bean.getBrandName());
            desText.setText(bean.getBrandDes());
            String tail = "";
            // Builds the line from the two optional fields. With both present, price "2000" and
            // count "12" show as "2000   12". With only one present, that one is shown. With both
            // empty, the count's value is used.
            if (TextUtils.isEmpty(bean.getBrandPrice()) || TextUtils.isEmpty(bean.getBrandMansionNumber())) {
                if (TextUtils.isEmpty(bean.getBrandPrice())) {
                    tail = bean.getBrandMansionNumber();
                } else {
                    tail =  bean.getBrandPrice();
                }
            } else {
                tail = bean.getBrandPrice() + "   " + bean.getBrandMansionNumber();
            }
            priceText.setText(tail);
            ArrayList<FacilityBean> list = bean.getaServiceInfo();
            StringBuilder builder = new StringBuilder();
            // Glyphs come from the first nine services at most, each followed by a space. A null
            // entry or one without an icon code is skipped, so fewer glyphs may appear.
            if (list != null && list.size() > 0) {
              //默认展示图标的个数，超出个数，最后展示展开标志
              int count = list.size() > 9 ? 9 : list.size();
              for (int i = 0; i < count; i ++) {
                FacilityBean bean1 = list.get(i);
                if (bean1 != null && !TextUtils.isEmpty(bean1.getIconFont())) {
                  // The icon code is read as hexadecimal and turned into one or two chars, so
                  // codes above 0xFFFF become a surrogate pair. A code that is not hex throws
                  // NumberFormatException.
                  int code1 = Integer.parseInt(bean1.getIconFont(), 16);
                  builder.append(Character.toChars(code1));
                  builder.append(" ");
                }
              }

              // For example, 12 services give nine glyphs followed by the expand-more text.
              // Exactly 10 give ten glyphs, with no space after the tenth.
              if (list.size() > 9) {
                //如果正好10个，展示第10个图标
                if (list.size() == 10) {
                  if (list != null && list.get(9) != null && !TextUtils.isEmpty(list.get(9).getIconFont())) {
                    int code1 = Integer.parseInt(list.get(9).getIconFont(), 16);
                    builder.append(Character.toChars(code1));
                  }
                } else {
                  //展示展开标志
                  builder.append(itemView.getContext().getResources().getString(R.string.string_icon_expand_more));
                }
              }
            }
            // Hidden when nothing was added, for example when no service has an icon code.
            if (TextUtils.isEmpty(builder.toString())) {
                serviceIcons.setVisibility(View.GONE);
            } else {
                serviceIcons.setVisibility(View.VISIBLE);
                serviceIcons.setText(builder.toString());
            }

            // Replaced on every bind, and captures the position passed to bind at that time.
            itemLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Records the click with CrashTrail before passing the position on.
                CrashTrail.getInstance().onClickEventEnter(v, BrandListAdapter.class);
                clickListener.onItemClick(position);
              }
            });
        }
    }

    /**
     * Callback for row taps, limited to this package. It receives the position captured when the
     * row was bound.
     */
    interface OnClickListener {
        void onItemClick(int position);
    }
}
