/*
 * Turns messages posted by home-list rows into navigation, presenter calls, a housing-preference
 * dialog and analytics events, dispatching on msg.what. Row clicks and exposures (what 1) open a
 * detail URL and pass through reportDetailClick and reportListExposure. Those two methods pick
 * event names from the presenter's category and from substrings of the URL. Exposure events are
 * deduplicated per item id through appearedIds, which lasts as long as the handler until
 * clearAppearedIds empties it. Some branches cast the context to BaseActivity and the view to
 * Fragment, so the handler must be built with objects of those types.
 */
package com.fenralia.haofang.newbusiness.main.newhome.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.view.HousePreferenceActivity;
import com.fenralia.haofang.newbusiness.housepreference.view.HousePreferenceDialog;
import com.fenralia.haofang.newbusiness.main.newhome.IHomePresenter;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeView;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class MsgHandler extends Handler implements StatEventKeyConfig.StatMainInterface {
    private IHomeView                view;
    private IHomePresenter           presenter;
    private Context                  context;
    private HousePreferenceContract.HousePreferenceModel housePreferenceModel;
    /**
     * Holds the ids whose exposure event has already been sent. It only grows in
     * reportListExposure and is reset by clearAppearedIds.
     */
    private ArrayList<String> appearedIds;

    public MsgHandler(Context mContext, IHomeView mView, IHomePresenter mPresenter,
                      HousePreferenceContract.HousePreferenceModel model) {
        context = mContext;
        view = mView;
        presenter = mPresenter;
        housePreferenceModel = model;
        appearedIds = new ArrayList<>();
    }

    /**
     * Emptying the list lets every row send its exposure event once more. The null branch
     * recreates the list if it was ever unset.
     */
    public void clearAppearedIds() {
        if (appearedIds == null) {
            appearedIds = new ArrayList<>();
        } else {
            appearedIds.clear();
        }

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Row click or exposure. Only type 1 with a non-empty url opens the page and reports a
            // detail click, while reportListExposure runs for every message of this kind and
            // itself splits on type 1 (click) and type 2 (exposure).
            case 1: {
                Bundle bundle = msg.getData();
                String url = bundle.getString("url");
                int locationId = bundle.getInt("id");
                int position = bundle.getInt("position");
                String category = bundle.getString("category");
                int type = bundle.getInt("type");
                String f = bundle.getString("recFlag");
                String adapterType = bundle.getString("inter_cut_ype");
                int orderId = bundle.getInt("orderId");
                if (!TextUtils.isEmpty(url) && 1 == type) {
                    ActivityJumpProxy.openUrl(context, url, 1);
                    String household_type = "";
                    // Pulls the _type query parameter out of the url. If it appears twice, the
                    // last value wins. A malformed URI leaves household_type empty, so the detail
                    // event is sent without TYPE.
                    if (url.contains("_type")) {
                        try {
                            List<NameValuePair> params = URLEncodedUtils.parse(new URI(url), "UTF-8");
                            for (NameValuePair param : params) {
                                if ("_type".equals(param.getName())) {
                                    household_type = param.getValue();
                                }
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    //点击单套房源item
                    reportDetailClick(url, locationId, household_type);
                }
                reportListExposure(url, locationId, adapterType, position, category, type, f, orderId);
                break;
            }
            case 2: {
                Bundle bundle = msg.getData();
                bundle.getInt("type");
                int position = bundle.getInt("id");
                String category = bundle.getString("category");
                // The bundle's "id" value is passed as the position, and msg.obj must hold the
                // clicked BaseItemBean.
                presenter.onItemClick((BaseItemBean) msg.obj, position, category);


                // YMSX is "MF" when the sender put no category and "ZF" otherwise. Reading the
                // user id requires the context to be a BaseActivity.
                String ymsx = category == null ? "MF" : "ZF";
                //PA 埋点 点击发现更多-报告详情
                HaofangStatisProxy.onEvent("PA:CLICK_SYFX_BGXQ",
                        "YMSX", ymsx,
                        "USERID", ((BaseActivity) context).app.getUserId());
                break;
            }
            // Opens the main screen on tab index 1 with a nearby search, passed as a nested Intent
            // under child_intent. Radius defaults to 1000 and type to 2 when the sender omits
            // them. With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing instance of the
            // target are finished.
            case 7: {
                Bundle bundle = msg.getData();
                double lat = bundle.getDouble("lat");
                double lng = bundle.getDouble("lng");
                int radius = bundle.getInt("radius", 1000);

                ListParamBuilder.Nearby nearby = new ListParamBuilder.Nearby();
                nearby.lat = lat;
                nearby.lng = lng;
                nearby.radius = radius;

                Intent intent  = new Intent();
                intent.putExtra("nearby", nearby);
                intent.putExtra("type", bundle.getInt("type", 2));
                ARouter.getInstance().build("/view/commonMain").withInt("selectedIndex", 1)
                        .withParcelable("child_intent", intent).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(context);
                break;
            }
            case 3: {//房源推荐 提交按钮
                Bundle bundle = msg.getData();
                String questionType = bundle.getString("stage");
                String type = bundle.getString("buyOrRent");
                // Both strings are required. A missing one shows the invalid-demand toast and
                // returns from handleMessage before any request is made.
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(questionType)) {
                    view.showToast(context.getResources().getString(R.string.toast_invalid_housing_demand));
                    return;
                }

                // Maps the pair to a demand code. Buy gives 1 to 5 for price, layout, location,
                // purpose and houseType, and rent gives 6 to 9 for price, layout, location and
                // rentType; for example, rent with location yields 8. Any other pair, such as buy
                // with rentType, stays -1 and is rejected below.
                int demand = -1;
                if (type.equals("buy")) {
                    if (questionType.equals("price")) {
                        demand = 1;
                    } else if (questionType.equals("layout")) {
                        demand = 2;
                    } else if (questionType.equals("location")) {
                        demand = 3;
                    } else if (questionType.equals("purpose")) {
                        demand = 4;
                    } else if (questionType.equals("houseType")) {
                        demand = 5;
                    }
                } else if (type.equals("rent")) {
                    if (questionType.equals("price")) {
                        demand = 6;
                    } else if (questionType.equals("layout")) {
                        demand = 7;
                    } else if (questionType.equals("location")) {
                        demand = 8;
                    } else if (questionType.equals("rentType")) {
                        demand = 9;
                    }
                }

                if (demand == -1) {
                    view.showToast(context.getResources().getString(R.string.toast_invalid_housing_demand));
                    return;
                }

                // Final copies let the anonymous callbacks below capture these values. The city id
                // is read once here and used for both requests.
                final int theRealDemandCode = demand;
                final int cityId = SpProxy.getCityCodeId(context);

                // Both preference requests run on the io scheduler and deliver on the main thread,
                // where the dialog is built.
                final Flowable<HousePreferenceBean> fPreference = housePreferenceModel.getHousePreferenceProperty(cityId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                final Flowable<HousePreferenceBean> fPreferenceRecommendCount = housePreferenceModel.getHousePreference(cityId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                // combineLatest calls the function only after each request has emitted, passing
                // the latest value of each. The dialog is shown only while the view reports its
                // activity as usable, and the returned Object is only a placeholder.
                Flowable.<HousePreferenceBean, HousePreferenceBean, Object>combineLatest(fPreference, fPreferenceRecommendCount, new BiFunction<HousePreferenceBean, HousePreferenceBean, Object>() {
                            @Override
                            public Object apply(final HousePreferenceBean bean, HousePreferenceBean countBean) {
                                if (!view.isActivityEffective()) {
                                    return new Object();
                                }
                                HousePreferenceDialog.createDialog(view.currentActivity(), theRealDemandCode, bean, countBean, new HousePreferenceContract.OnClickDialogListener() {
                                    @Override
                                    public void onDialogClick(int code) {
                                        // Code 32 stores the show_recommend_count flag, shows
                                        // loading and reloads from page 1. Code 30 opens the
                                        // preference screen for result 1001 from the view, which
                                        // must be a Fragment.
                                        if (code == 32) {
                                            SharedPreferencesHelper.getInstance(context).putBoolean2("show_recommend_count", true);
                                            view.showLoading();
                                            presenter.updatePage(1);
                                            presenter.refresh();
                                        } else if (code == 30) {
                                            HousePreferenceActivity.startForResult(((Fragment) view), 1001);
                                        }
                                    }
                                }).show();
                                return new Object();
                            }
                        }
                ).observeOn(AndroidSchedulers.mainThread())
                        .as(view.<Object>bindLifecycle())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(throwable);
                            }

                            public void showError(Throwable e) {
                                view.showToast(context.getResources().getString(R.string.net_anomaly));
                            }
                        });

                break;
            }

            // Title tap logs its event, then opens the preference screen for result with the same
            // request code 1001 that the dialog uses.
            case 4: {//房型设置 标题文字
                //PA 埋点 发现更多-房屋推荐设置
                HaofangStatisProxy.onEvent(context, "PA:CLICK_FXGD_FPH", "");
                HousePreferenceActivity.startForResult(((Fragment) view), 1001);
            }
        }
    }

    /**
     * Does nothing unless the presenter's category is "discovery". The URL decides FXYW and sets
     * FXNR to "TJNR" for the four detail kinds, checked in the order shown. Any other URL with a
     * positive locationId gets FXNR "CBNR" and an empty FXYW. Without an FXNR or a positive id, no
     * event is sent.
     */
    private void reportListExposure(String url, int locationId, String adapterType, int position, String category, int type, String f, int orderId) {
        if (presenter.getCategory().equals("discovery")) {
            String fxnr = "";
            String fxyw = "";
            String fftl = "";

            if (url.contains("rentDetail")) {
                fxyw = "ZF";
                fxnr = "TJNR";
            } else
                if (url.contains("newHouseDetail")) {
                fxyw = "XF";
                fxnr = "TJNR";
            } else if (url.contains("secondHandDetail")) {
                fxyw = "ESF";
                fxnr = "TJNR";
            } else if (url.contains("overSeasDetail")) {
                fxyw = "HW";
                fxnr = "TJNR";
            } else    if (TextUtils.isEmpty(fxnr) && locationId > 0) {
                //猜但你喜
                fxnr = "CBNR";
            }


            // A recFlag of "rec" sets FFTL to "GXH" and "hot" sets it to "LQD". Any other value
            // leaves it empty, and FFTL is then left out of the click event.
            if (!TextUtils.isEmpty(f)) {
                if (TextUtils.equals(f, "rec")) {
                    //更新中最新推荐
                    fftl = "GXH";
                } else if (TextUtils.equals(f, "hot")) {
                    //猜您喜欢的热度
                    fftl = "LQD";
                }
            }

            // YMSX is "MF" for city id 1 and "ZF" otherwise. YMBJWZ is the row position as text,
            // and a null category is sent as an empty FYLX.
            String ymsx = presenter.getCityId() == 1 ? "MF" : "ZF";
            String ymbjwz = String.valueOf(position);

            if (TextUtils.isEmpty(category)) {
                category = "";
            }
            if (!TextUtils.isEmpty(fxnr) && locationId > 0) {
                String fxid = String.valueOf(locationId);
                //仅发现更多时才有效
                if (1 == type) {
                    //点击
                    //PA 埋点 点击发现更多信息流
                    HashMap<String, String> creator = new HashMap<>();
                    creator.put("FXNR", fxnr);
                    creator.put("FXYW", fxyw);
                    creator.put("FXID", fxid);
                    creator.put("FYLX", category);
                    creator.put("YMSX", ymsx);
                    creator.put("YMBJWZ", ymbjwz);
                    if (!TextUtils.isEmpty(fftl)) {
                        creator.put("FFTL", fftl);
                    }
                    if (!TextUtils.isEmpty(adapterType)) {
                        creator.put("CBLX", adapterType);
                    }
                    if (0 < orderId) {
                        creator.put("ORDERID", orderId + "");
                    }
                    HaofangStatisProxy.onEventMap("PA:CLICK_SYFX_XXL", creator);
                } else if (2 == type) {
                    //曝光
                    if (appearedIds == null) {
                        appearedIds = new ArrayList<>();
                    }
                    // Type 2 sends at most one exposure per id. For example, with secondHandDetail
                    // in the url, id 42 and position 3, the first message sends FXYW "ESF", FXNR
                    // "TJNR", FXID "42" and YMBJWZ "3", then records "42". Later messages for 42
                    // are skipped until clearAppearedIds runs.
                    if (!appearedIds.contains(fxid)) {
                        DevUtil.i("msg", "onevent：" + ymbjwz);
                        //PA 埋点 发现更多信息流曝光

                        HashMap<String, String> creator = new HashMap<>();
                        creator.put("FXNR", fxnr);
                        creator.put("FXYW", fxyw);
                        creator.put("FXID", fxid);
                        creator.put("FYLX", category);
                        creator.put("YMSX", ymsx);
                        creator.put("YMBJWZ", ymbjwz);
                        if (0 < orderId) {
                            creator.put("ORDERID", orderId + "");
                        }

                        HaofangStatisProxy.onEventMap("PA:APPEAR_SYFX_XXL", creator);
                        appearedIds.add(fxid);
                        DevUtil.i("clh", "YMBJWZ:" + ymbjwz);
                    }
                }
            }
        }
    }

    /**
     * Picks a detail event only when the presenter's category and the URL kind agree, e.g.
     * category "oldHouse" with a secondHandDetail URL. A mismatch or a non-positive locationId
     * sends nothing. Both variants attach the request id stored under "X-Request-ID", and TYPE is
     * added only when the URL carried _type.
     */
    private void reportDetailClick(String url, int locationId, String household_type) {
        String pageId = null;
        if (presenter.getCategory().equals("newHouse") && url.contains("newHouseDetail")) {
            pageId = "PA:CLICK_XFSYLB_DETAIL";
        } else if (presenter.getCategory().equals("oldHouse") && url.contains("secondHandDetail")) {
            pageId = "PA:CLICK_ESFSYLB_DETAIL";
        } else if (presenter.getCategory().equals("rentHouse") && url.contains("rentDetail")) {
            pageId = "PA:CLICK_ZFSYLB_DETAIL";
        } else if (presenter.getCategory().equals("foreignHouse") && url.contains("overSeasDetail")) {
            pageId = "PA:CLICK_HWFSYLB_DETAIL";
        }

        if (!TextUtils.isEmpty(pageId) && locationId > 0) {
            if (!TextUtils.isEmpty(household_type)) {
                HaofangStatisProxy.onEvent(pageId, "FYID", String.valueOf(locationId),
                        "TYPE", household_type,
                        "REQUESTID", SharedPreferencesHelper.getInstance(context).getString("X-Request-ID"));
            } else {
                HaofangStatisProxy.onEvent(pageId, "FYID", String.valueOf(locationId),
                        "REQUESTID", SharedPreferencesHelper.getInstance(context).getString("X-Request-ID"));
            }
        }
    }
}
