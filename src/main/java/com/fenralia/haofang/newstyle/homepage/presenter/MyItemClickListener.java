/*
 * Callback that receives the index of a tapped item; BannerSpecialView implements it for grid
 * taps.
 */
package com.fenralia.haofang.newstyle.homepage.presenter;

public interface MyItemClickListener {
	public void onItemClick(int index);
}
