/*
 * Shows estate search results in the map bottom sheet, with a title built from the keyword and the
 * number of results. updateHeader stores the keyword and bindData stores the list, but nothing
 * appears until showResults pushes both into the title and the adapter, so callers set them first
 * and then call showResults. Row clicks are forwarded to an optional OnItemClickCallBack.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.newbusiness.map.view.adapter.MapSearchResultListAdapter;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;
import java.util.List;

public class MapSearchListFragment extends MapHouseListFragment{
    WrapRecyclerView bottomContent;
    MovableView bottomHead;
    IconFontView downButton;

    private RecyclerView resultList;
    private TextView titleText;

    String keyword;
    private MapSearchResultListAdapter resultAdapter;
    List<SearchEstateBean> results = new ArrayList<>();

    private OnItemClickCallBack itemClickCallBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's onCreateView is bypassed, and the view always comes from this layout.
        return inflater.inflate(R.layout.dialog_bottom_sheet_for_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bottomContent = (WrapRecyclerView) view.findViewById(R.id.wrv_map_bottom_content);
        bottomHead = (MovableView) view.findViewById(R.id.mv_map_bottom_head);
        downButton = (IconFontView) view.findViewById(R.id.ifv_map_bottom_down);
        titleText = (TextView) view.findViewById(R.id.tv_map_bottom_title);
        resultList = (RecyclerView) view.findViewById(R.id.ry_map_bottom_content);


        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultList.setItemAnimator(new DefaultItemAnimator());

        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headMoveListener != null) {
                    headMoveListener.onMove(1.0f);
                    headMoveListener.onMoveEnd();
                }
            }
        });

        // Drags on the header and touches in the content are handled by the base class, so the
        // sheet moves with both.
        setupHeaderTouch(bottomHead);
        setupFooterTouch(bottomContent);


        resultAdapter = new MapSearchResultListAdapter();
        resultAdapter.setOnListItemClickListener(new MapSearchResultListAdapter.OnListItemClickListener() {
            @Override
            public void onItemClick(SearchEstateBean bean) {
                // Clicks are dropped while no callback is registered.
                if (null != itemClickCallBack) {
                    itemClickCallBack.onItemClick(bean);
                }
            }
        });
        resultList.setAdapter(resultAdapter);
    }

    @Override
    public void updateHeader(String name, int count, String keyword, String area) {
        this.keyword = keyword;
    }

    @Override
    public void bindData(Object data) {
        // This is an unchecked cast, so a payload that is not a List<SearchEstateBean> fails only
        // later, when its elements are used. Nothing is shown until showResults runs.
        results = (List<SearchEstateBean>) data;
    }

    public void showResults() {
        // If the keyword or the results are empty, the previous title and list stay as they were.
        // For example, a keyword with 3 results gives a title formatted with that keyword and 3.
        if (!TextUtils.isEmpty(keyword) && results != null && results.size() > 0) {
            titleText.setText(String.format(getString(R.string.map_bottom_search_list_title),
                    keyword,results.size()));
            resultAdapter.setResults(results);
            resultAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickCallBack(OnItemClickCallBack callBack) {
        itemClickCallBack = callBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(SearchEstateBean bean);
    }
}
