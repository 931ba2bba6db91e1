/*
 * Loads the filter conditions and the commute house list for the commute search result screen, and
 * passes results back through the caller's callbacks. The constructor supplies the app and the
 * converter. Conditions come from the filter endpoint and are turned into ConditionItem objects by
 * the converter. The list comes from the commute endpoint, and whether the city is open decides if
 * the caller gets paging data or just the list. Both requests report results asynchronously, so
 * callers must not expect results before the call returns.
 */
package com.fenralia.haofang.newbusiness.commutehouse.listresult;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.newbusiness.base.IListingModel;
import com.fenralia.haofang.newbusiness.renthouse.Constant;
import com.fenralia.haofang.newbusiness.renthouse.houselist.contract.RentHouseListContract;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.Map;

/**
 * desc:列表COnditionModel层实现类
 */

public class CommuteHouseListModelImpl implements RentHouseListContract.IRentHouseListModel {


    private App app;
    /**
     * Used only by loadQueryConditions; if it is null, a successful filter response is dropped and
     * neither callback method is called.
     */
    private CRConverter converter;

    public CommuteHouseListModelImpl(App app,CRConverter Cconverter) {
        this.app=app;
        this.converter=Cconverter;
    }

    @Override
    public void loadRentHouseChannels(int taskId, RentHouseListContract.IRentHouseChannelCallback callback) {

    }

    /**
     * @param taskId   任务ID
     */
    @Override
    public void loadQueryConditions(int taskId, @NonNull final IListingModel.OnQueryConditionCallback callback) {
        // These ids choose which filter groups the server returns. The map built in onSuccess is
        // keyed by Constant.CONDITION_KEYS instead, so a key missing from this array gets whatever
        // the converter makes of an absent group.
        final String id[] = {"region", "subway", "totalPrice", "acreage", "layout",
                "rentalType", "situation", "sort"};

        app.getHaofangApi().getRentHouseListFilter(taskId,id, "zf", "nearby", new PaJsonResponseCallback<ListFilterBean>() {

            @Override
            public void onFailure(int taskId, String msg, PaHttpException e) {
                if (callback != null) {
                    callback.onError(taskId, msg);
                }
            }

            @Override
            public void onSuccess(int taskId, String msg, ListFilterBean response, PaHttpResponse res) {
                // A null response or converter ends here without onSuccess or onError, so the
                // caller gets no reply at all.
                if (response == null || converter == null) {
                    return;
                }
                Map<String, ConditionItem> itemMap = new ArrayMap<>();
                // One converted entry per key; a repeated key in CONDITION_KEYS would overwrite
                // the earlier entry.
                for (String item : Constant.CONDITION_KEYS) {
                    itemMap.put(item, converter.itemConverter.convert(item, response));
                }
                if (callback != null) {
                    callback.onSuccess(itemMap);
                }
            }
        });
    }

    /**
     * 加载通勤房源列表，开通城市时按分页判断是否还有更多
     */
    @Override
    public void loadHouseList(int taskId, Map<String, String> params, final int page, final int pageSize, final IListingModel.OnQueryListCallback<RentHouseItemBean> callback) {
        HaofangApi.getInstance().getCommuteList(taskId, params, page, pageSize, new PaJsonResponseCallback<RentHouseListBean<RentHouseItemBean>>() {

            @Override
            public void onFailure(int taskId, String msg, PaHttpException e) {
                if (callback != null) {
                    callback.onError(taskId, msg);
                }
            }

            @Override
            public void onSuccess(int taskId, String msg, RentHouseListBean<RentHouseItemBean> response, PaHttpResponse res) {
                // With a null response nothing is delivered, not even an error.
                if (response == null || callback == null) {
                    return;
                }
                if (response.getIsOpenCity() == 1) {
                    // Pages are numbered from 1. Example: page 3, pageSize 20, 20 items returned,
                    // total 75 gives (3-1)*20+20 = 60 loaded, and 60 < 75 reports more pages. A
                    // null list counts as 0 items.
                    int loadedCount = (page - 1) * pageSize;
                    loadedCount += response.getList() != null ? response.getList().size() : 0;
                    callback.onPageLoaded(response.getList(), response.getTotal(), loadedCount < response.getTotal() ? true : false);
                } else {
                    // Cities that are not open get only the list, with no total and no more-pages
                    // flag.
                    callback.onSuccess(response.getList());
                }
            }
        });
    }

}
