/*
 * Fetches feedback page URLs from the server at most once per stored day-of-year and keeps them in
 * shared preferences under one key per page. updateOncePerDay checks the stored day mark and, when
 * it differs from today's, calls fetchFeedBackUrls, whose response or failure goes to
 * saveFeedBackUrls. clearDailyMark removes the mark so the next update fetches again.
 */
package com.fenralia.haofang.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DateUtil;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.usercenter.FeedBackBean;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

public class FeedBackManager {

	/**
	 * Created eagerly; getInstance always returns this same object.
	 */
	public final static FeedBackManager instance = new FeedBackManager();

	public static FeedBackManager getInstance() {
		return instance;
	}

	/**
	 * 每天同步一次意见反馈接口的数据
	 */
	public void updateOncePerDay(Context context) {
		// A missing or cleared mark reads as the default 0, which takes the else branch and
		// fetches unconditionally.
		int strTodayStr = SharedPreferencesHelper.getInstance(context).getInt("STORETODAY", 0);
		if (strTodayStr > 0) {
			int todayStr = DateUtil.getTodayInYear(new Date());
			// The fetch runs only when the stored day-of-year differs from today's, so repeat
			// calls on the same day do nothing.
			if (strTodayStr != todayStr) {
				// The mark is written before the request starts, so a failed request is not
				// retried that day; the failure path blanks the stored URLs instead.
				SharedPreferencesHelper.getInstance(context).putInt("STORETODAY", DateUtil.getTodayInYear(new Date()));
				fetchFeedBackUrls(context);
			}
		} else {
			SharedPreferencesHelper.getInstance(context).putInt("STORETODAY", DateUtil.getTodayInYear(new Date()));
			fetchFeedBackUrls(context);
		}
	}

	/**
	 * 请求意见反馈的URL地址
	 */
	public void fetchFeedBackUrls(final Context context) {
		PublicServiceApi api = RetrofitExt.create(PublicServiceApi.class);
		// No observeOn is applied, so the save callbacks are not switched to the main thread.
		api.getFeedBackUrl()
				.map(new GeneralResponseFunc<FeedBackBean>())
				.subscribeOn(Schedulers.io())
				.subscribe(new GeneralSubscriber<FeedBackBean>() {
					@Override
					public void handleServerSuccess(FeedBackBean bean) {
						onFeedBackLoaded(bean);
					}

					public void onFeedBackLoaded(FeedBackBean bean) {
						saveFeedBackUrls(context, bean);
					}

					@Override
					public void handleDefaultFailure(Throwable tr, String errMsg) {
						super.handleDefaultFailure(tr, errMsg);
						saveFeedBackUrls(context, null);
					}
				});
	}

	void saveFeedBackUrls(Context context, FeedBackBean bean) {
		// A null bean, null list or empty list all reset the four keys to empty strings.
		if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {// 清空url值
			SharedPreferencesHelper.getInstance(context).putString("DETAIL_XF", "");
			SharedPreferencesHelper.getInstance(context).putString("DETAIL_ESF", "");
			SharedPreferencesHelper.getInstance(context).putString("DETAIL_ZF", "");
			SharedPreferencesHelper.getInstance(context).putString("USERCENTER", "");
			return;
		}

		ArrayList<FeedBackBean.FeedBackItem> feedBackUrls = bean.getList();
		// Items with an empty page ID or an unrecognised one are skipped; if two items share a
		// page ID the later URL wins, and keys matched by no item keep their earlier values.
		for (int i = 0; i < feedBackUrls.size(); i++) {
			if (TextUtils.isEmpty(feedBackUrls.get(i).getPageID())) {
				continue;
			}

			if ("NewHouseDetailActivity".equals(feedBackUrls.get(i).getPageID())) {
				SharedPreferencesHelper.getInstance(context).putString("DETAIL_XF", feedBackUrls.get(i).getUrl());
			} else if ("OldHouseDetailActivity".equals(feedBackUrls.get(i).getPageID())) {
				SharedPreferencesHelper.getInstance(context).putString("DETAIL_ESF", feedBackUrls.get(i).getUrl());
			} else if ("RentHouseDetailActivity".equals(feedBackUrls.get(i).getPageID())) {
				SharedPreferencesHelper.getInstance(context).putString("DETAIL_ZF", feedBackUrls.get(i).getUrl());
			} else if ("NewIndividualFragment".equals(feedBackUrls.get(i).getPageID())) {
				SharedPreferencesHelper.getInstance(context).putString("USERCENTER", feedBackUrls.get(i).getUrl());
			}
		}
	}

	public void clearDailyMark(Context context) {
		// With the mark gone, the next updateOncePerDay reads 0 and fetches.
		SharedPreferencesHelper.getInstance(context).remove("STORETODAY");
	}
}
