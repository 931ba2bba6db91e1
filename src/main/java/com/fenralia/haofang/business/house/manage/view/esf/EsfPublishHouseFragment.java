/*
 * Shows the user's published second-hand house listings in a swipe-refresh list and reacts to taps
 * on each row and on the contact and sell buttons. The presenter is asked for pages using the user
 * id and token from app; showPublishedHouses replaces the contents of the shared publishedEntities
 * list, appendPublishedHouses adds to it, and both end in updateListState. The adapter is given
 * that same list instance, so changes made here are what it renders. The page field is shared:
 * refresh resets it to 1, load-more increments it, and loadData always sends its current value.
 * onAuthResult handles a publish-permission result, opening a one-time guide page first and the
 * publish screen on later calls.
 */
package com.fenralia.haofang.business.house.manage.view.esf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.house.Esf.EsfAuthEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfStopEntrust;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.house.manage.OldfOnsaleDetailActivity_;
import com.fenralia.haofang.business.house.manage.present.EsfPublishedHousePresentImp;
import com.fenralia.haofang.business.house.manage.view.HouseManagerActivity;
import com.fenralia.haofang.business.house.oldf.SecondHandHouseDetailActivity_;
import com.fenralia.haofang.business.house.oldf.publish.OldfPublishActivity_;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.PaSwipeRefreshRecyclerView;
import com.fenralia.haofang.viewlibrary.widget.recyclerview.abs.PaAbsRecyclerView;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * View layer of the published-houses screen; the annotation processor builds the concrete
 * EsfPublishHouseFragment_, which binds the views and then calls setupViews.
 */
@EFragment(R.layout.fragment_esf_house_manager_published)
public class EsfPublishHouseFragment extends BaseFragment implements EsfPublishedView {

	@ViewById(R.id.pullrecyleview)
	PaSwipeRefreshRecyclerView pullRecyclerView;
	/**
	 * Created in setupViews; loadData does nothing until it exists.
	 */
	private EsfPublishedHousePresentImp presenter;
	/**
	 * Same list object the adapter reads, so it must be mutated in place and never reassigned
	 * after setupViews.
	 */
	private ArrayList<EsfPublishEntity> publishedEntities;
	private EsfPublishedAdapter adapter;
	/**
	 * The three dialogs are created on first use and then reused, with their texts and buttons
	 * reset before every show.
	 */
	private BasicDialog expertDialog;
	private BasicDialog stopEntrustDialog;
	private BasicDialog contactDialog;
	/**
	 * 1-based page number sent with each list request; refresh sets it back to 1 and load-more
	 * adds 1 before requesting.
	 */
	private int page = 1;
	/**
	 * Page size sent to the presenter, also used by appendPublishedHouses to decide whether more
	 * pages may exist.
	 */
	private int pageSize = 20;
	/**
	 * Receives the adapter's per-row taps; attached in setupViews.
	 */
	private EsfPublishedAdapter.OnItemListener itemListener = new EsfPublishedAdapter.OnItemListener() {
		@Override
		public void onItemClick(EsfPublishEntity item) {
			// A house id of 0 opens nothing; the tap is only recorded through track.
			if (item.getHouse_id() != 0) {
				SecondHandHouseDetailActivity_.startById(getActivity(), item.getHouse_id());
			} else {
				track("checkHouse", "item.getHouse_id() is 0");
			}
		}

		@Override
		public void onStopEntrustClick(final int position, final EsfPublishEntity item) {

			// A row with no house_status ignores the tap entirely.
			if (item.getHouse_status() != null) {
				// Only status id 3 offers the confirm dialog, the same id for which the adapter
				// shows the status block; any other id only shows a toast.
				if (item.getHouse_status().getStatus_id() == 3) {
					if (stopEntrustDialog == null) {
						stopEntrustDialog = new BasicDialog(getActivity(), 2);
					}
					stopEntrustDialog.setMessageText("确认停止委托？");
					// Listeners are set again on each tap so they capture this tap's position and
					// item rather than those of an earlier one.
					stopEntrustDialog.setConfirmButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							stopEntrust(position, item.getEntrust_id());
							stopEntrustDialog.dismiss();
							NBSEventTraceEngine.onClickEventExit();
						}
					});
					stopEntrustDialog.setCancelButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							stopEntrustDialog.dismiss();
							NBSEventTraceEngine.onClickEventExit();
						}
					});
					stopEntrustDialog.show();
				} else {
					showToastMessage("你已经申请停止委托！");
				}
			}
		}

		@Override
		public void onStatusClick(String status_url) {
			InnerBrowserActivity.start(getActivity(), "在售房源状态", status_url, 1);
		}

		@Override
		public void onPhoneClick(final String phone) {
			// A null phone shows no dialog.
			if (phone != null) {
				if (expertDialog == null) {
					expertDialog = new BasicDialog(getActivity(), 1);
				}
				expertDialog.setTitleText("联系专家为您修改房源信息");
				// The message shows the service number from the presenter's house model, while the
				// confirm button dials the phone argument.
				expertDialog.setMessageText(presenter.getHouseModel().getService_phone_number());
				expertDialog.setConfirmButton("拨打电话", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						// mContext is used only while the host activity is still usable.
						if (isActivityEffective()) {
							mContext.tel(phone);
						}
						expertDialog.dismiss();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				expertDialog.setCancelButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						expertDialog.dismiss();
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				expertDialog.show();
			}
		}

		@Override
		public void onEditClick(EsfPublishEntity bean) {
            // Without a login the user is routed to the login page instead of the detail screen.
            if (!app.isLoggedIn()) {
                ARouter.getInstance().build("/userCenter/login").navigation(getActivity());
            }else{
                OldfOnsaleDetailActivity_.start(getActivity(),bean);
            }
		}
	};


	/**
	 * Runs once the views are bound. The presenter and list must be created before loadData and
	 * the adapter, since loadData returns early without a presenter and the adapter keeps the list
	 * reference.
	 */
	@AfterViews
	void setupViews() {
		presenter = new EsfPublishedHousePresentImp(this);
		publishedEntities = new ArrayList<>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		pullRecyclerView.setRecyclerLayoutManager(layoutManager);
		adapter = new EsfPublishedAdapter(getActivity(), publishedEntities);
		pullRecyclerView.setAdapter(adapter);
		// Shows the refresh indicator for the first request, which updateListState later stops
		// through finishLoading.
		pullRecyclerView.setRefreshing(true);
		pullRecyclerView.setIsLoadMore(true);
		loadData();
		adapter.setOnItemListener(itemListener);
		pullRecyclerView.setOnSwipeRefreshListener(new PaAbsRecyclerView.OnSwipeRefreshListener() {
			@Override
			public void onLoadMore() {
				// Page is advanced before the request, so the callback receives the next page.
				page++;
				loadData();
			}

			@Override
			public void onRefresh() {
				page = 1;
				loadData();
			}
		});
	}

	/**
	 * Shows the loading progress and asks the API to stop the entrust with the given id; errors
	 * are shown as the response text in a toast.
	 */
	private void stopEntrust(int position, int entrustId) {
		if (isActivityEffective()) {
			mContext.showLoadingProgress();
		}
		HaofangApi.getInstance().stopEsfEntrust(app.getUserId(),app.getToken(), entrustId, new PaJsonResponseCallback<EsfStopEntrust>() {

			@Override
			public void onSuccess(int statusCode, String responseString, EsfStopEntrust esfStopEntrust, PaHttpResponse response) {
				handleStopResult(statusCode, responseString, esfStopEntrust, response);
			}

			// Success needs no further handling
			public void handleStopResult(int statusCode, String responseString, EsfStopEntrust esfStopEntrust, PaHttpResponse response) {

			}

			@Override
			public void onFailure(int statusCode, String responseString, PaHttpException error) {
				if (isActivityEffective()) {
					mContext.showToast(responseString);
				}
			}

			@Override
			public void onFinal() {
				// Closes the progress opened at the start of stopEntrust.
				super.onFinal();
				if (isActivityEffective()) {
					mContext.closeLoadingProgress();
				}
			}
		});

	}

	/**
	 * Skipped when app or presenter is null, for example if called before setupViews.
	 */
	void loadData() {
		if (app != null && presenter != null) {
			presenter.loadHouseList(app.getUserId(), app.getToken(), page, pageSize);
		}
	}

	void showToastMessage(String msg) {
		if (getActivity() != null) {
			((BaseActivity) getActivity()).showToast(msg);
		}
	}

	/**
	 * Common tail of both list callbacks: closes the host's loading, stops the refresh or
	 * load-more indicator, and shows the empty view only when the list has no entries.
	 */
	void updateListState() {
		closeLoading();
		pullRecyclerView.finishLoading();
		pullRecyclerView.updateEmptyState();
		if (publishedEntities.size() == 0) {
			// A fresh empty view is inflated each time the list turns out empty.
			View view = View.inflate(getActivity(), R.layout.view_esf_house_publish_empty, null);
			pullRecyclerView.setEmptyView(view);
			pullRecyclerView.setEmptyViewVisible(true);
		} else {
			pullRecyclerView.setEmptyViewVisible(false);
		}
	}

	@Override
	public void showPublishedHouses(ArrayList<EsfPublishEntity> entities, int count) {
		if (publishedEntities != null) {
			publishedEntities.clear();
		}
		// A null page is treated as empty, which leaves the list cleared.
		if (entities == null) {
			entities = new ArrayList<>();
		}
		for (EsfPublishEntity entity : entities) {
			publishedEntities.add(entity);
		}
		if (publishedEntities != null && publishedEntities.size() < count) {
			pullRecyclerView.setIsLoadMore(true);
		} else {
			pullRecyclerView.setIsLoadMore(false);
		}
		updateListState();
	}

	@Override
	public void showErrorToast(String errorMsg) {
		if (!TextUtils.isEmpty(errorMsg)) {
			showToastMessage(errorMsg);
		}
	}

	@Override
	public void hideLoadingProgress() {

		if (isActivityEffective()) {
			mContext.closeLoadingProgress();
		}
	}

	@Override
	public void appendPublishedHouses(ArrayList<EsfPublishEntity> entities) {

		for (EsfPublishEntity entity : entities) {
			publishedEntities.add(entity);
		}
		if (entities.size() < pageSize) {
			pullRecyclerView.setIsLoadMore(false);
		} else {
			pullRecyclerView.setIsLoadMore(true);
		}
		updateListState();
	}

	@Override
	public void showLoadingProgress3() {
		((HouseManagerActivity) getActivity()).showLoadingProgress();
	}

	@Override
	public void closeLoading() {
		if (getActivity() == null) {
			Log.d("--->  ", "(BaseActivity) getActivity()) == null");
		} else if (getActivity() != null) {
			((HouseManagerActivity) getActivity()).closeLoadingProgress(getActivity());
		}
	}

	@Override
	public void showRequestError(String errorMsg) {

	}

	/**
	 * Reloads from the first page; public so other code can trigger a reload.
	 */
	public void refresh() {
		page = 1;
		loadData();
	}

    @Override
    public void onAuthResult(EsfAuthEntity authEntity) {
        // Ignored when the result is null or the activity is missing or finishing.
        if (authEntity != null && getActivity() != null && !getActivity().isFinishing() ) {
            SharedPreferences labelPref = getActivity().getSharedPreferences("label_intro", Context.MODE_PRIVATE);
            // The first-time flag defaults to true and lives in the "label_intro" preferences.
            if(labelPref.getBoolean("esf_publish_first_time", true)){
                // 第一次进入发布二手房
                String url = authEntity.getFrist_guide_url();
                if( !TextUtils.isEmpty(url) ) {
                    // On this call the guide page opens instead of the publish screen; the next
                    // call goes straight to publishing.
                    InnerBrowserActivity.start(getActivity(), "", url.trim(), 1);
                    // The flag is cleared only after the guide is opened, so an empty guide url
                    // keeps later calls in this branch.
                    labelPref.edit().putBoolean("esf_publish_first_time", false).apply();
                } else {
                    track("publisEsf()", "引导页url 为空");
                }
            } else {
                OldfPublishActivity_.start(getActivity(), authEntity.isCurrent_city_can_publish());
            }
        }
    }

	@Click(R.id.tv_contact)
	void onContactClick() {
		HaofangStatisProxy.trackEvent(getActivity(), "PA:CLICK_WDFY_PHONE", "");
		// Needs both the house model and its service number; otherwise a toast and a track call
		// replace the dialog.
		if (presenter.getHouseModel() != null && presenter.getHouseModel().getService_phone_number() != null) {
			if (contactDialog == null) {
				contactDialog = new BasicDialog(getActivity(), 2);
			}
			contactDialog.setMessageText("确认拨打:" + presenter.getHouseModel().getService_phone_number());
			contactDialog.setConfirmButton("拨打电话", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					if (isActivityEffective()) {
						// The number is read again when the button is pressed rather than when the
						// dialog was built.
						mContext.tel(presenter.getHouseModel().getService_phone_number());
					}
					contactDialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			contactDialog.setCancelButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					contactDialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			contactDialog.show();
		} else {
			if (isActivityEffective()) {
				mContext.showToast("无法获取联系方式，请稍后再试");
			}
			track("contact()", "联系客服 号码为空");
		}
	}

	@Click(R.id.tv_sell_house)
	void onSellHouseClick() {
		if (!app.isLoggedIn()) {
            ARouter.getInstance().build("/userCenter/login").navigation(this.getActivity());
		} else {
			if (isActivityEffective()) {
				mContext.showLoadingProgress();
			}
			presenter.checkPublishable(app.getUserId(), app.getToken(), String.valueOf(SpProxy.getCityId(getActivity())));
		}
	}
}
