/*
 * Supplies the second-hand-house tab of the home screen with filter conditions, paged listings, a
 * header item and a footer item as RxJava Flowables. The Retrofit services sit in static fields
 * that the constructor reassigns, so every instance uses the services created by the latest
 * construction. Each request reads the city id from SpProxy at call time and sends it as a string.
 * The list, header and footer streams raise ServerException with the server code and message when
 * the code is nonzero. loadList also rewrites each item's url into a detail link built from its id
 * and house type.
 */
package com.fenralia.haofang.newbusiness.main.newhome.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.OldHouseApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.xf.MapHouseListBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.DefaultItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.OldHousePAIndexBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSpecialBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.SecondHandHouseCRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.core.network.ServerException;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeModel;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class HomeOldHouseModel implements CategoryId, IHomeModel {
    private final CRConverter crConverter = new SecondHandHouseCRConverter(App.getInstance());

    /**
     * Server-side filter keys joined into the comma list that loadFilters sends. The returned map
     * is keyed by getFilterKeys instead.
     */
    private static final String[] filterKeys = {"region", "subway", "layout", "sort", "housePrice", "buildingArea",
            "decoration", "feature", "floor"};

    /**
     * Static, yet assigned in the constructor: each new instance replaces the service objects that
     * all instances share.
     */
    private static OldHouseApi oldHouseApi;
    private static PublicServiceApi publicServiceApi;

    public HomeOldHouseModel() {
        oldHouseApi = RetrofitExt.create(OldHouseApi.class);
        publicServiceApi = RetrofitExt.create(PublicServiceApi.class);
    }

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilters() {
        final int cityId = SpProxy.getCityCodeId(App.getInstance());
        StringBuilder keyBuilder = new StringBuilder();
        // Adds a comma between keys but not after the last one, e.g. "region,subway,...,floor".
        for (int i = 0; i < filterKeys.length; i++) {
            keyBuilder.append(filterKeys[i]).append(i < filterKeys.length - 1 ? "," : "");
        }
        String keys = keyBuilder.toString();
        // "esf" selects the second-hand filter set. GeneralResponseFunc turns the response into a
        // ListFilterBean before conversion.
        return publicServiceApi.getCommonListFilter(String.valueOf(cityId), keys, "esf")
                .map(new GeneralResponseFunc<ListFilterBean>())
                .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(ListFilterBean listFilterBean) throws Exception {
                        Map<String, ConditionItem> map = new HashMap<>();
                        // Builds a condition for each of the five tab keys from the one filter
                        // response.
                        for (String key : getFilterKeys()) {
                            map.put(key, crConverter.fromFilterBean.buildCondition(key, listFilterBean));
                        }
                        return map;
                    }
                });
    }

    @Override
    public Flowable<ListBean<BaseItemBean>> loadList(ListParamBuilder paramBuilder, final int pageNo, final int pageSize) {
        final Integer cityId = SpProxy.getCityCodeId(App.getInstance());
        return oldHouseApi.getOldHouseList(String.valueOf(cityId), String.valueOf(pageNo),
                String.valueOf(pageSize), paramBuilder.build()).map(
                new Function<GeneralEntity<MapHouseListBean<OldHouseSmallImageItemBean>>, ListBean<BaseItemBean>>() {
                    @Override
                    public ListBean<BaseItemBean> apply(GeneralEntity<MapHouseListBean<OldHouseSmallImageItemBean>> entity) throws Exception {
                        // Non-success codes become a ServerException carrying both code and
                        // message, so subscribers can tell failures apart by code.
                        if (entity.code != 0) {
                            throw new ServerException(entity.code, entity.msg);
                        }
                        ListBean<BaseItemBean> listBean = new ListBean<>();
                        listBean.total = entity.data.getTotalNum();
                        listBean.page = pageNo;
                        listBean.pageSize = pageSize;
                        // A null list gives an empty page. total still comes from the server
                        // count.
                        if (entity.data.getList() != null) {
                            listBean.list.addAll(entity.data.getList());
                        }
                        for (BaseItemBean itemBean : listBean.list) {
                            OldHouseSmallImageItemBean bean = (OldHouseSmallImageItemBean)itemBean;
                            // The type parameter is added only for a positive houseType. With id
                            // 42 and houseType 3 the query ends "_id=42&_type=3"; with houseType 0
                            // it ends "_id=42".
                            String type = bean.houseType > 0 ? "&_type=" + bean.houseType : "";
                            // Overwrites any url the server sent with the app's own detail link
                            // for this item.
                            bean.url = "pahaofang://view/secondHandDetail?_id=" + bean.id + type;
                        }
                        return listBean;
                    }
                });
    }

    @Override
    public Flowable<Object> deleteItem(int categoryId, int itemId, String url) {
        // Completes immediately without emitting; nothing is sent for any arguments.
        return Flowable.empty();
    }

    @Override
    public ListParamBuilder createParamBuilder() {
        // A new builder per call, so filters from one query never leak into another.
        return new SecondHandHouseListParamBuilder();
    }

    @Override
    public CRConverter getConverter() {
        return crConverter;
    }

    @Override
    public String[] getFilterKeys() {
        // Builds a new array on each call. The five tab keys match the new-house model's.
        return new String[] {"region", "price", "layout", "more", "sorter"};
    }

    @Override
    public Flowable<BaseItemBean> loadHeaderItems() {
        int cityId = SpProxy.getCityCodeId(App.getInstance());
        return oldHouseApi.getOldHousePAIndex(String.valueOf(cityId)).map(
                new Function<GeneralEntity<OldHousePAIndexBean>, BaseItemBean>() {
                    @Override
                    public BaseItemBean apply(GeneralEntity<OldHousePAIndexBean> entity) throws Exception {
                        // A nonzero code becomes a ServerException. Null data then falls back to a
                        // DefaultItemBean so one item is still emitted.
                        if (entity.code != 0) {
                            throw new ServerException(entity.code, entity.msg);
                        }
                        if (entity.data == null) {
                            return new DefaultItemBean();
                        }
                        return entity.data;
                    }
                });
    }

    @Override
    public Flowable<BaseItemBean> loadFooterItems() {
        final int cityId = SpProxy.getCityCodeId(App.getInstance());
        return oldHouseApi.getOldHouseSpecial(String.valueOf(cityId)).map(
                new Function<GeneralEntity<OldHouseSpecialBean>, BaseItemBean>() {
                    @Override
                    public BaseItemBean apply(GeneralEntity<OldHouseSpecialBean> entity) throws Exception {
                        // Same rules as the header: a nonzero code becomes a ServerException, and
                        // null data becomes a DefaultItemBean.
                        if (entity.code != 0) {
                            throw new ServerException(entity.code, entity.msg);
                        }
                        if (entity.data == null) {
                            return new DefaultItemBean();
                        }
                        return entity.data;
                    }
                });
    }
}
