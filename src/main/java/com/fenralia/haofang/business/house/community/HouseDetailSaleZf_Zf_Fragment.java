/*
 * Shows a sideways strip of up to six listings from the rent_houses part of a SaleZfBean, which is
 * read from the fragment arguments under "key.bean", along with a header row and a button labelled
 * with the total count. initData runs from both onViewCreated and initViews. It reads the bean,
 * finds the header views through getView(), then hands off to setupRecommendList, which either
 * hides the strip and header or builds a ZfRecomAdapter. Clicks on the header, the button and each
 * item all go to the HouseDetailSaleZfManager passed in through setManager, so that must be set
 * before the user can tap.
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

public class HouseDetailSaleZf_Zf_Fragment  extends BaseFragment {


    /**
     * Rebuilt on every setupRecommendList run that finds a non-empty list; stays null when the
     * list is empty.
     */
    ZfRecomAdapter adapter = null;
    /**
     * Parcelable read from the arguments in initData; both the button label and the strip come
     * from its rent_houses part.
     */
    SaleZfBean bean = null;
    /**
     * Receives every click from this fragment; null until setManager is called.
     */
    HouseDetailSaleZfManager manager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may supply the view; the fragment's own layout is inflated only when it
        // returns null.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_house_detail_sale_zf_base, container, false);
        }
        return view;
    }

    private RecyclerView recyclerView;
    RelativeLayout recommendLayout;
    // 由 HouseDetailSaleZf_Zf_Fragment_ 绑定
    RecyclerView salesRecyclerView;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be found before initData runs, since setupRecommendList uses recyclerView and
        // recommendLayout without looking them up itself.
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_sale_loupan);
        recommendLayout = (RelativeLayout) view.findViewById(R.id.rl_recommend_total);
        initData();
    }

    private TextView titleView;
    private TextView houseCountView;
    private Button newHouseButton;

    /**
     * Called by HouseDetailSaleZf_Zf_Fragment_ once its fields are bound; binds the data as
     * onViewCreated does.
     */
    void initViews() {
        initData();
    }

    /**
     * Needs both arguments and an attached view, because it calls getArguments() and getView()
     * directly, so it can run only after onCreateView has returned a view.
     */
    void initData() {

        bean = getArguments().getParcelable("key.bean");
        titleView = (TextView) getView().findViewById(R.id.tv_total_title);
        houseCountView = (TextView) getView().findViewById(R.id.tv_total_house);
        newHouseButton = (Button) getView().findViewById(R.id.but_tv_total_house_new);


        // The label is set whatever the list holds, so it shows total_num even when the strip
        // below is hidden.
        newHouseButton.setText(String.format(getString(R.string.qhp_in_the_rent_of), bean.getRent_houses().getTotal_num()));

        setupRecommendList();
    }

    public void setManager(HouseDetailSaleZfManager manager) {
        this.manager = manager;
    }

    private void setupRecommendList() {
        // A null or empty list hides both the strip and its header, and nothing gets a click
        // handler in that case, newHouseButton included.
        if(!(bean.getRent_houses().getList()!=null && bean.getRent_houses().getList().size()>0)) {
            recyclerView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);

        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            // Horizontal, so the listings scroll sideways in one row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            adapter = new ZfRecomAdapter(getActivity(), bean.getRent_houses());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);


            // Header and button both open the full renting list through the manager.
            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HouseDetailSaleZf_Zf_Fragment.class);
                    manager.openRentingList();
                }
            });

            newHouseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HouseDetailSaleZf_Zf_Fragment.class);
                    manager.openRentingList();
                }
            });

        }
    }

    class ZfRecomAdapter extends RecyclerView.Adapter {

        Context context = null;
        SaleZfBean.RentHousesBean rentHouses ;
        public ZfRecomAdapter(Context context, SaleZfBean.RentHousesBean rentHouses) {
            this.context = context;
            this.rentHouses = rentHouses;

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_house_detail_sale_zf, viewGroup, false);
            return new RecomHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
            RecomHolder holder = (RecomHolder) viewHolder;
            bindItem(holder, i);

        }

        private void bindItem(RecomHolder holder, final int i) {

            // This local shadows the fragment's bean field; the click handler below captures this
            // row's entry.
            final  SaleZfBean.RentHousesBean.ListBean bean = rentHouses.getList().get(i);

            holder.houseTypeView.setText(bean.getHouse_type());
            holder.spaceView.setText(bean.getSpace());
            holder.priceView.setText(bean.getPrice_value());
            holder.priceUnitView.setText(bean.getPrice_unit());

            // The placeholder is set explicitly when there is no image URL, because a recycled
            // holder would otherwise keep the image of the row it showed before.
            if (!TextUtils.isEmpty(bean.getVideo_default_img())) {
                ImageLoader.getInstance().withFragment(HouseDetailSaleZf_Zf_Fragment.this)
                        .displayWithPlaceholder(holder.imageView, bean.getVideo_default_img(), R.drawable.default_img);
            } else {
                holder.imageView.setImageResource(R.drawable.default_img);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HouseDetailSaleZf_Zf_Fragment.class);
                    // Passes this row's house id to the manager.
                    manager.onTabChanged(bean.getHouse_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Caps the strip at six: a list of 10 shows 6, a list of 4 shows all 4.
            return rentHouses.getList().size() <= 6 ?rentHouses.getList().size() : 6;
        }


        /**
         * Caches the item's views once per inflated row, so bindItem does no lookups.
         */
        public class RecomHolder extends RecyclerView.ViewHolder {


            RoundedImageView imageView;
            TextView houseTypeView;
            TextView spaceView;
            TextView priceView;
            TextView priceUnitView;

            public RecomHolder(View view) {
                super(view);

                imageView = (RoundedImageView) view.findViewById(R.id.iv_img);
                houseTypeView = (TextView)view.findViewById(R.id.tv_house_layout);
                spaceView = (TextView) view.findViewById(R.id.tv_house_space);
                priceView = (TextView)view.findViewById(R.id.tv_house_price);
                priceUnitView = (TextView)view.findViewById(R.id.tv_house_price_unit);



            }


        }



    }

}
