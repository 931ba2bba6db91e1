/*
 * Feeds a four-column city grid in which position 0 is one header row built from a view the caller
 * supplies, and every later position shows one city from the list given to setCities. Binding
 * passes each city and the current filter string to OldfCityItemHolder, which highlights names
 * that start with that filter. Tapping a city makes its name the new filter, stores it as the
 * selected city and rebinds every row, so the highlight moves to the tapped entry.
 */
package com.fenralia.haofang.business.house.oldf.publish.city;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfCityData;

import java.util.List;

public class OldfCityAdapter extends RecyclerView.Adapter {
    private List<EsfCityData.EsfCityBean> cities;
    /**
     * Fixed at one header and no footer rows; getItemCount and the index arithmetic in
     * onBindViewHolder both depend on these counts.
     */
    private int headerCount = 1;
    private int footerCount = 0;
    private View headerView;
    /**
     * Prefix that decides which city names are highlighted; each click replaces it with the tapped
     * city's name.
     */
    private String filter;
    private EsfCityData.EsfCityBean selectedCity;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setCities(List<EsfCityData.EsfCityBean> cities) {
        this.cities = cities;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * getItemViewType yields only 0 or 1, so one of the two holders below is built.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = createHeaderHolder(parent);
                break;
            case 1:
                holder = createItemHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderPosition(position)) {
            // With one header and no footer, position 3 maps to cities index 2.
            final int index = position - headerCount - footerCount;
            final EsfCityData.EsfCityBean cityBean = cities.get(index);
            OldfCityItemHolder itemHolder = (OldfCityItemHolder) holder;
            itemHolder.bindCity(cityBean, filter);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    OldfCityAdapter.this.setFilter(cityBean.getsName());
                    setSelectedCity(cityBean);
                    // All rows must be rebound, because the previously highlighted city has to
                    // lose its highlight as well as the tapped one gaining it.
                    notifyDataSetChanged();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public EsfCityData.EsfCityBean getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(EsfCityData.EsfCityBean selectedCity) {
        this.selectedCity = selectedCity;
    }

    @Override
    public int getItemViewType(int position) {

        // With a null or empty list the only row is the header at position 0, and the default
        // adapter type 0 equals VIEW_TYPE_HEADER, so it is still built as the header.
        if (cities != null && cities.size() > 0) {
            return isHeaderPosition(position) ? VIEW_TYPE_HEADER
                    : VIEW_TYPE_ITEM;
        }


        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return getCityCount() + footerCount + headerCount;
    }

    public int getCityCount() {
        return cities == null ? 0 : cities.size();
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * A header fills all 4 grid columns and each city takes one, giving four cities per line.
     */
    public int getItemSpan(int position) {
        int spanCount = 1;
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                spanCount = 4;
                break;
            case VIEW_TYPE_FOOTER:
                spanCount = 4;
                break;
        }
        return spanCount;
    }

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    /**
     * Wraps the single view given to setHeaderView, so that setter must run before the grid asks
     * for holders.
     */
    private RecyclerView.ViewHolder createHeaderHolder(ViewGroup container) {
        return new OldfCityHeaderHolder(headerView);
    }

    private RecyclerView.ViewHolder createItemHolder(ViewGroup container) {
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_esf_city_select_city, container, false);
        return new OldfCityItemHolder(rootView);
    }

}
