/*
 * Shows the sale listings from a community's house resource as a horizontal strip of at most six
 * cards, plus a button that shows the total count. The data comes from the "key.bean" argument
 * that HouseDetailSaleZfManager sets. bindData fills the button text, then setupList wires the
 * adapter and the button. Card and button clicks go to the manager when one has been set.
 * SaleRecomAdapter maps each listing to a RecomHolder and uses a placeholder string or image for
 * missing fields.
 */
package com.fenralia.haofang.business.house.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.SaleZfBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

public class HouseDetailSaleZf_Sale_Fragment extends BaseFragment {

    private RecyclerView houseList;

    SaleZfBean saleBean = null;
    SaleRecomAdapter adapter;

    private RelativeLayout recommendLayout;
    private TextView totalTitle;
    private TextView totalHouse;
    private Button newHouseButton;

    HouseDetailSaleZfManager manager;

    // 由 HouseDetailSaleZf_Sale_Fragment_ 绑定
    RecyclerView saleRecycler;
    RelativeLayout recommendTotalLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment may supply the view; the default layout is inflated only when it
        // returns null.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (null == v) {
            v = inflater.inflate(R.layout.fragment_house_detail_sale_zf_base, container, false);
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 推荐列表
        houseList = (RecyclerView) view.findViewById(R.id.rv_sale_loupan);
        recommendLayout = (RelativeLayout) view.findViewById(R.id.rl_recommend_total);
        // getView() already returns the view passed to this method, so these lookups search the
        // same tree as the line above.
        totalTitle = (TextView) getView().findViewById(R.id.tv_total_title);
        totalHouse = (TextView) getView().findViewById(R.id.tv_total_house);
        newHouseButton = (Button) getView().findViewById(R.id.but_tv_total_house_new);

        // 绑定数据
        bindData();
    }

    /**
     * Called by HouseDetailSaleZf_Sale_Fragment_ once its fields are bound; binds the data as
     * onViewCreated does.
     */
    void afterViews() {
        bindData();
    }

    /*
     * 数据绑定
     */
    void bindData() {
        // The manager creates this fragment only when the sale list is non-empty, so sale_houses
        // is present here.
        saleBean = getArguments().getParcelable("key.bean");
        // The button shows total_num from the server, not the number of cards, which is at most
        // six.
        newHouseButton.setText(String.format(getString(R.string.qhp_in_the_sale_of), saleBean.getSale_houses().getTotal_num()));

        // 推荐户型
        setupList();
    }

    public void setManager(HouseDetailSaleZfManager manager) {
        this.manager = manager;
    }

    /*
     * 推荐户型
     */
    private void setupList() {
        // A missing or empty list hides the strip and the total row and leaves the button without
        // a click listener.
        if (saleBean.getSale_houses().getList() == null || saleBean.getSale_houses().getList().size() <= 0) {
            houseList.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter keeps the sale_houses object and reads its list each time it binds.
        adapter = new SaleRecomAdapter(getActivity(), saleBean.getSale_houses());
        houseList.setLayoutManager(layoutManager);
        houseList.setAdapter(adapter);

        newHouseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HouseDetailSaleZf_Sale_Fragment.class);
                // Clicks are ignored when setManager was never called.
                if (manager != null) {
                    manager.onMoreClick();
                }
            }
        });
    }

    /**
     * Creates one card per listing, up to the six that getItemCount allows.
     */
    class SaleRecomAdapter extends RecyclerView.Adapter {

        Context context;
        SaleZfBean.SaleHousesBean housesBean;

        public SaleRecomAdapter(Context context, SaleZfBean.SaleHousesBean housesBean) {
            this.context = context;
            this.housesBean = housesBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_house_detail_sale_zf, parent, false);
            return new RecomHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((RecomHolder) holder, position);
        }

        private void bindItem(RecomHolder holder, int position) {
            // If the list is missing or too short, the method returns and the recycled holder
            // keeps its previous content.
            if (null == housesBean || null == housesBean.getList() || housesBean.getList().size() <= position) {
                return;
            }

            final SaleZfBean.SaleHousesBean.ListBean item = housesBean.getList().get(position);

            // Each text falls back to R.string.empty when its field is null or empty.
            if (!TextUtils.isEmpty(item.getHouse_type())) {
                holder.layoutView.setText(item.getHouse_type());
            } else {
                holder.layoutView.setText(getString(R.string.empty));
            }

            if (!TextUtils.isEmpty(item.getSpace())) {
                holder.spaceView.setText(item.getSpace());
            } else {
                holder.spaceView.setText(getString(R.string.empty));
            }

            if (!TextUtils.isEmpty(item.getPrice_value())) {
                holder.priceView.setText(item.getPrice_value());
            } else {
                holder.priceView.setText(getString(R.string.empty));
            }

            if (!TextUtils.isEmpty(item.getPrice_unit())) {
                holder.priceUnitView.setText(item.getPrice_unit());
            } else {
                holder.priceUnitView.setText(getString(R.string.empty));
            }

            // An empty image URL shows default_img directly; otherwise the loader, tied to this
            // fragment, gets default_img as its placeholder.
            if (!TextUtils.isEmpty(item.getVideo_default_img())) {
                ImageLoader.getInstance()
                        .withFragment(HouseDetailSaleZf_Sale_Fragment.this)
                        .displayWithPlaceholder(holder.imageView, item.getVideo_default_img(), R.drawable.default_img);
            } else {
                holder.imageView.setImageResource(R.drawable.default_img);
            }

            // 户型点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HouseDetailSaleZf_Sale_Fragment.class);
                    if (manager != null) {
                        // A new listener is set on every bind, so a recycled card reports the
                        // house_id of the listing it currently shows.
                        manager.onHouseClick(item.getHouse_id());
                    }
                }
            });

            // Only a trial_identifier of 1 shows the auth tag. Both branches set the visibility,
            // so a recycled card does not keep the old state.
            if (item.trial_identifier == 1) {
                holder.itemView.findViewById(R.id.item_house_list_pa_auth_tv).setVisibility(View.VISIBLE);
            } else {
                holder.itemView.findViewById(R.id.item_house_list_pa_auth_tv).setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            if (null != housesBean && null != housesBean.getList()) {
                // Caps the count at six: a list of 9 gives 6, and a list of 4 gives 4.
                return housesBean.getList().size() <= 6 ? housesBean.getList().size() : 6;
            }

            return 0;
        }

        /**
         * Caches the card's image view and four text views once for each inflated card.
         */
        public class RecomHolder extends RecyclerView.ViewHolder {
            RoundedImageView imageView;
            TextView layoutView;
            TextView spaceView;
            TextView priceView;
            TextView priceUnitView;

            public RecomHolder(View itemView) {
                super(itemView);

                imageView = (RoundedImageView) itemView.findViewById(R.id.iv_img);
                layoutView = (TextView) itemView.findViewById(R.id.tv_house_layout);
                spaceView = (TextView) itemView.findViewById(R.id.tv_house_space);
                priceView = (TextView) itemView.findViewById(R.id.tv_house_price);
                priceUnitView = (TextView) itemView.findViewById(R.id.tv_house_price_unit);
            }
        }
    }


}
