/*
 * Supplies InformationRollText with the headlines from a NewsDetailBean. It reports the item
 * count, inflates row views, and fills a row's title views with one or two items. getCount returns
 * 0 for a null list. getItem has no such check and throws for a null list or an out-of-range
 * position. InformationRollText therefore uses getCount to decide how many rows to build and keeps
 * positions within it by taking them modulo the count.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.HomePageDataEntity;

import java.util.List;

public class InformationRollTextAdapter {

	private Context context;
	private List<HomePageDataEntity.ACurrentNewsListEntity> newsList;
	private String h5Url;

	/**
	 * The list is held by reference rather than copied, so later changes to the bean's list are
	 * seen through getCount and getItem.
	 */
	public InformationRollTextAdapter(Context context, HomePageDataEntity.NewsDetailBean newsDetailBean) {
		this.context = context;
		this.h5Url = newsDetailBean.aCurrentNewsH5Url;
		this.newsList = newsDetailBean.aCurrentNewsList;
	}

	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	public HomePageDataEntity.ACurrentNewsListEntity getItem(int position) {
		return newsList.get(position);
	}

	public View createItemView(InformationRollText parent) {
		// The view is inflated without a parent, so the layout_ attributes of the item's root are
		// not applied. InformationRollText sets the height itself in onMeasure.
		return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_infor_rolltext_item, null);
	}

	public void bindItem(View view, HomePageDataEntity.ACurrentNewsListEntity item) {
		LinearLayout llTab = (LinearLayout) view.findViewById(R.id.linear_tabb);
		TextView titlea = (TextView) view.findViewById(R.id.titlea);
		titlea.setText(item.sMainTitle);
		// A single item fills only the first title and hides the container of the second line.
		llTab.setVisibility(View.GONE);
	}

	/**
	 * Fills both titles but does not change the second container's visibility.
	 */
	public void bindItemPair(View view, HomePageDataEntity.ACurrentNewsListEntity itemA, HomePageDataEntity.ACurrentNewsListEntity itemB) {
		TextView tx1 = (TextView) view.findViewById(R.id.titlea);
		tx1.setText(itemA.sMainTitle);
		TextView tx2 = (TextView) view.findViewById(R.id.titleb);
		tx2.setText(itemB.sMainTitle);
	}
}
