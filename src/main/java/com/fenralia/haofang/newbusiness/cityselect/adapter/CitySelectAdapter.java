/*
 * Builds the flat row list for the city picker from one CitySelectBean. The rows are a location
 * header, the hot cities, an "all cities" title, every city sorted by pinyin with a letter heading
 * on the first city of each letter group, and a footer. setCityData rebuilds items and
 * indexLetters, passes the sorted letters to the presenter through showCities, and then notifies
 * the view. The view-holder methods dispatch on each Item's type. getSpanSize and scrollToLetter
 * read the same items list, so positions must match what setCityData produced.
 */
package com.fenralia.haofang.newbusiness.cityselect.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.newbusiness.cityselect.holder.CityHolder;
import com.fenralia.haofang.newbusiness.cityselect.holder.FooterHolder;
import com.fenralia.haofang.newbusiness.cityselect.holder.HeaderHolder;
import com.fenralia.haofang.newbusiness.cityselect.holder.HotCityHolder;
import com.fenralia.haofang.newbusiness.cityselect.holder.TittleHolder;
import com.fenralia.haofang.newbusiness.cityselect.presenter.CitySelectPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CitySelectAdapter extends RecyclerView.Adapter {


    private CitySelectPresenter presenter;
    private List<Item> items = new ArrayList<>();
    private List<String> indexLetters = new ArrayList<>();

    private String keyword;
    public CitySelectAdapter(CitySelectPresenter presenter,String keyword) {
        this.presenter = presenter;
        this.keyword = keyword;
    }

    /**
     * Clearing first makes repeated calls replace the rows instead of appending. A null bean
     * returns before showCities and notifyDataSetChanged, so the presenter and the view are not
     * told.
     */
    public void setCityData(NewCitySelectEntity.CitySelectBean citySelectBean) {

        if (items.size() > 0) {
            items.clear();
        }
        indexLetters.clear();

        if (citySelectBean == null) {
            return;
        }




        // 定位头
        Item locationeader = new Item(Type.TYPE_HEADER);
        // With a non-null bean the header is at position 0.
        items.add(locationeader);

        // 热门城市
        NewCitySelectEntity.CitySelectBeans hotCities = citySelectBean.getHot_cities();
        if (hotCities != null && hotCities.getScope_cities() != null) {
            for (NewCitySelectEntity.CityEntity city : hotCities.getScope_cities()) {
                Item cityItem = new Item(Type.TYPE_HOT_ITEM);
                cityItem.city = city;
                items.add(cityItem);
            }
        }

        // The title row is added even when there are no hot cities or no full city list.
        Item item = new Item(Type.TYPE_TITLE);
        item.title = "全部城市";
        items.add(item);

        // 全部城市
        NewCitySelectEntity.CitySelectBeans allCities = citySelectBean.getAll_cities();
        List<Item> itemList = new ArrayList<>();
        if (allCities != null && allCities.getScope_cities() != null) {
            for (NewCitySelectEntity.CityEntity city : allCities.getScope_cities()) {
                Item cityItem = new Item(Type.TYPE_ITEM);
                cityItem.city = city;
                itemList.add(cityItem);
            }
            // Only the full list is sorted, by Item.compareTo on pinyin. Hot cities keep the order
            // they arrived in.
            Collections.sort(itemList);
        }

        //部分城市，标题栏
        for (int i = 0; i < itemList.size(); i++) {
            Item city = itemList.get(i);

            // An empty pinyin gives an empty letter, which addIndexLetter skips.
            String first = "";
            if (!TextUtils.isEmpty(city.city.getPinyin())) {
                first = String.valueOf(city.city.getPinyin().charAt(0)).toUpperCase();
            }
            addIndexLetter(first);
            String preLetter = "";
            // "-" stands in for the previous letter of the first city, so the first city gets a
            // heading. For example, pinyins sorted as baoding, beijing, chengdu give "B" on
            // baoding, nothing on beijing, and "C" on chengdu, with index [B, C].
            if (i == 0) {
                preLetter = "-";
            } else {
                String py = itemList.get(i-1).city.getPinyin();
                if (!TextUtils.isEmpty(py)) {
                    preLetter = String.valueOf(itemList.get(i - 1).city.getPinyin().charAt(0)).toUpperCase();
                }
            }
            // If the previous city's pinyin was empty, preLetter stays "" and any non-empty letter
            // starts a new group. title is set only on heading rows and is null on the others.
            city.showTitle = !TextUtils.equals(first, preLetter);
            if (city.showTitle) {
                city.title = first;
            }
        }
        items.addAll(itemList);

        // footer
        Item footer = new Item(Type.TYPE_FOOTER);
        items.add(footer);

        // Sorting keeps the index alphabetical whatever order the letters were met in.
        Collections.sort(indexLetters);

        // The presenter receives the letters before the rows are redrawn.
        presenter.showCities(indexLetters);
        notifyDataSetChanged();
    }

    /**
     * Adds a non-empty letter once, keeping the first insertion.
     */
    private void addIndexLetter(String first) {
        if (!TextUtils.isEmpty(first) && !indexLetters.contains(first)) {
            indexLetters.add(first);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type yields null.
        switch (viewType) {
            case Type.TYPE_TITLE:
                return createTittleHolder(parent);

            case Type.TYPE_ITEM:
                return createCityHolder(parent);

            case Type.TYPE_HEADER:
                return createHeaderHolder(parent);

            case Type.TYPE_FOOTER:
                return createFooterHolder(parent);

            case Type.TYPE_HOT_ITEM:
                return createHotCityHolder(parent);
        }
        return null;
    }

    private RecyclerView.ViewHolder createHotCityHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_city_select_hot_name, parent, false);
        return new HotCityHolder(view, presenter,keyword);
    }

    private RecyclerView.ViewHolder createFooterHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_footer, parent, false);
        return new FooterHolder(view);
    }

    private RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_city_select_header, parent, false);
        return new HeaderHolder(view, presenter);
    }

    @NonNull
    private RecyclerView.ViewHolder createCityHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_city_select_normal_name, parent, false);
        return new CityHolder(view, presenter,keyword);
    }

    @NonNull
    private RecyclerView.ViewHolder createTittleHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_city_select_tittle, parent, false);
        return new TittleHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Item item = items.get(position);
        // A null entry is skipped without binding.
        if (item == null) {
            return;
        }
        // The header holder needs no item data: its constructor already wired it to the presenter,
        // so binding only sets its click listeners.
        switch (getItemViewType(position)) {
            case Type.TYPE_TITLE:
                ((TittleHolder) holder).setTitle(item.title);
                break;
            case Type.TYPE_ITEM:
                ((CityHolder) holder).bind(item);
                break;
            case Type.TYPE_HEADER:
                ((HeaderHolder) holder).bindClickListeners();
                break;
            case Type.TYPE_FOOTER:
                ((FooterHolder) holder).bind();
                break;
            case Type.TYPE_HOT_ITEM:
                ((HotCityHolder) holder).bind(item);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // items starts non-null. On an empty list this falls back to the base type, 0.
        if (items != null && items.size() > 0) {
            return items.get(position).type;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Hot cities take a span of 1. Every other row type takes 4.
     */
    public int getSpanSize(int position) {
        switch (getItemViewType(position)) {
            case Type.TYPE_TITLE:
            case Type.TYPE_ITEM:
            case Type.TYPE_HEADER:
            case Type.TYPE_FOOTER:
                return 4;
            case Type.TYPE_HOT_ITEM:
                return 1;
            }
        return 1;
    }

    interface Type {
        //标题
        int TYPE_TITLE = 0;
        //对应区域item
        int TYPE_ITEM = 1;
        //定位item
        int TYPE_HEADER = 2;
        //更多城市提示item
        int TYPE_FOOTER = 3;
        //热门城市
        int TYPE_HOT_ITEM = 4;

    }

    /**
     * One picker row. city is set only for hot and normal city rows. title holds the text of title
     * rows, or the group letter on the first city of each group.
     */
    public static class Item implements Comparable{
        public int type;
        public String title;  //标题

        public boolean showTitle; //是否显示排序标题
        public NewCitySelectEntity.CityEntity city;

        @Override
        public int compareTo(Object o) {
            return compareByPinyin((Item) o);
        }

        public Item(int type) {
                this.type = type;

        }


        /**
         * A null argument compares equal. Otherwise both items need a city with a non-null pinyin,
         * or a NullPointerException is thrown.
         */
        public int compareByPinyin(Item another) {
            if(another == null){
                return 0;
            }
            return city.getPinyin().compareTo(another.city.getPinyin());
        }

    }

    /**
     * Matches only normal city rows that carry a heading equal to the letter. It passes that row's
     * index in the full list, which counts the header, hot-city and title rows, to
     * presenter.selectTab. If no row matches, nothing happens.
     */
    public void scrollToLetter(String letter) {
        for (Item item : items) {
            if (item.type == Type.TYPE_ITEM && TextUtils.equals(letter, item.title)) {
                presenter.selectTab(items.indexOf(item));
                return;
            }
        }
    }
}
