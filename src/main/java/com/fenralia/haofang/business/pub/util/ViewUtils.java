/*
 * Static helpers that measure views outside a layout pass: they read a view's on-screen bounds,
 * force an unbounded measure, or set a ListView's height to the total of all its items.
 */
package com.fenralia.haofang.business.pub.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenralia.haofang.api.entity.xf.ViewPosition;

public class ViewUtils {

	/**
	 * Left and top are absolute screen coordinates, while width and height are the last laid-out
	 * size.
	 */
	public static ViewPosition getViewPosition(View view) {
		ViewPosition vp = new ViewPosition();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		vp.setLeft(location[0]);
		vp.setTop(location[1]);
		vp.setHeight(view.getHeight());
		vp.setWidth(view.getWidth());

		return vp;
	}

	/**
	 * A positive height param is measured exactly, and any other height is measured unbounded.
	 */
	public static void measureViewWrapContent(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 计算ListView的高度
	 * 
	 * @param listView
	 * @return 整个子View的加高
	 */
	public static int measureListViewHeight(ListView listView) {
		if (listView == null) {
			return 0;
		}

		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}

		int totalHeight = 0;
		// Each item is inflated without a convertView and measured unbounded. Example: three 100
		// px items with a 2 px divider give a layout height of 304 and a return of 300.
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View listItem = adapter.getView(i, null, listView);
			if (listItem != null) {
				try {
					listItem.measure(0, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				totalHeight += listItem.getMeasuredHeight();
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
		listView.setLayoutParams(params);

		return totalHeight;
	}
}
