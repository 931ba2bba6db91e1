/*
 * Supplies the rental tab of the home screen with filter conditions, paged listings and a footer
 * advertisement item as RxJava Flowables. Its header stream is empty. Each request reads the city
 * id from SpProxy at call time. loadFilters sends eleven server keys and builds conditions for
 * five tab keys through the crConverter that getConverter also returns. loadList expects the query
 * map from a RentHouseListParamBuilder made by createParamBuilder. The footer request is the only
 * stream here with its own subscribeOn.
 */
package com.fenralia.haofang.newbusiness.main.newhome.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.DefaultItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseAdvBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.RentHouseCRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeModel;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeRentModel implements CategoryId, IHomeModel {
    private final CRConverter crConverter = new RentHouseCRConverter(App.getInstance());
    /**
     * Eleven server-side keys sent as one comma list. The map that loadFilters returns is keyed by
     * getFilterKeys instead.
     */
    private static final String[] filterKeys = {"region", "subway", "totalPrice", "layout", "rentalType",
            "situation", "other", "sort", "buildingArea", "rentPrice", "checkInTime"};
    private RentHouseApi rentHouseApi = RetrofitExt.create(RentHouseApi.class);
    private PublicServiceApi publicServiceApi = RetrofitExt.create(PublicServiceApi.class);

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilters() {
        final int cityId = SpProxy.getCityCodeId(App.getInstance());
        StringBuilder keyBuilder = new StringBuilder();
        // Puts a comma between keys but none after the last.
        for (int i = 0; i < filterKeys.length; i++) {
            keyBuilder.append(filterKeys[i]).append(i < filterKeys.length - 1 ? "," : "");
        }
        String keys = keyBuilder.toString();
        // "zf" selects the rental filter set. GeneralResponseFunc turns the response into the
        // ListFilterBean converted below.
        return publicServiceApi.getCommonListFilter(String.valueOf(cityId), keys, "zf")
                               .map(new GeneralResponseFunc<ListFilterBean>())
                               .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                                   @Override
                                   public Map<String, ConditionItem> apply(ListFilterBean listFilterBean) throws Exception {
                                       Map<String, ConditionItem> map = new HashMap<>();
                                       // The tab keys include "rent" where the sale tabs use
                                       // "layout", so the converter must handle that key too.
                                       for (String key : getFilterKeys()) {
                                           map.put(key, crConverter.fromFilterBean.buildCondition(key, listFilterBean));
                                       }
                                       return map;
                                   }
                               });
    }

    @Override
    public Flowable<ListBean<BaseItemBean>> loadList(ListParamBuilder paramBuilder, final int pageNo, final int pageSize) {
        Integer cityId = SpProxy.getCityCodeId(App.getInstance());
        // pageNo and pageSize are passed on unchanged, with no defaults, and echoed into the
        // ListBean.
        return rentHouseApi.getRentHouseSmallList(cityId, pageNo, pageSize, paramBuilder.build()).map(
                new Function<GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>>, ListBean<BaseItemBean>>() {
                    @Override
                    public ListBean<BaseItemBean> apply(GeneralEntity<RentHouseListBean<RentHouseSmallImageItemBean>> entity) throws Exception {
                        // A nonzero code fails the stream with a RuntimeException that carries
                        // only the server message, not the code.
                        if (entity.code != 0) {
                            throw new RuntimeException(entity.msg);
                        }
                        ListBean<BaseItemBean> listBean = new ListBean<>();
                        // Total count comes from getTotal on the rental list bean, not from the
                        // size of this page.
                        listBean.total = entity.data.getTotal();
                        listBean.page = pageNo;
                        listBean.pageSize = pageSize;
                        // A null list yields an empty page rather than an error.
                        if (entity.data.getList() != null) {
                            listBean.list.addAll(entity.data.getList());
                        }
                        for (BaseItemBean itemBean : listBean.list) {
                            // The cast holds because only RentHouseSmallImageItemBean items were
                            // added above. cornerFlag is forced to 0 for every item.
                            RentHouseSmallImageItemBean bean = (RentHouseSmallImageItemBean)itemBean;
                            bean.cornerFlag = 0;
                        }
                        return listBean;
                    }
                });
    }

    @Override
    public Flowable<Object> deleteItem(int categoryId, int itemId, String url) {
        // Completes at once without emitting; no request is made.
        return Flowable.empty();
    }

    @Override
    public ListParamBuilder createParamBuilder() {
        return new RentHouseListParamBuilder();
    }

    @Override
    public CRConverter getConverter() {
        return crConverter;
    }

    @Override
    public String[] getFilterKeys() {
        return stringArray("region", "price", "rent", "more", "sorter");
    }

    @Override
    public Flowable<BaseItemBean> loadHeaderItems() {
        // Completes without emitting, so the rental tab gets no header item.
        return Flowable.empty();
    }

    @Override
    public Flowable<BaseItemBean> loadFooterItems() {
        int cityId = SpProxy.getCityCodeId(App.getInstance());
        // The request is subscribed on RxJava's io scheduler, so subscribing from the UI thread
        // does not run the call there. A null entity or a nonzero code becomes an error, and null
        // data becomes a DefaultItemBean.
        return rentHouseApi.getRentHouseAdv(cityId).map(new Function<GeneralEntity<RentHouseAdvBean>, BaseItemBean>() {
            @Override
            public BaseItemBean apply(GeneralEntity<RentHouseAdvBean> entity) throws Exception {
                if (entity == null) {
                    throw new RuntimeException("网络错误");
                } else if (entity.code != 0) {
                    throw new RuntimeException(entity.msg);
                }
                if (entity.data == null) {
                    return new DefaultItemBean();
                }
                return entity.data;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns its varargs array; each call gets a new array, so getFilterKeys callers never share
     * one.
     */
    private String[] stringArray(String... strings) {
        return strings;
    }
}
