/*
 * Supplies the new-house tab of the home screen with filter conditions, paged listings, a header
 * item and a footer item, each as an RxJava Flowable mapped from a Retrofit service call. Every
 * request reads the city id from SpProxy when it is made, so a changed city takes effect on the
 * next call. loadFilters asks the server for the nine keys in filterKeys but builds conditions
 * only for the five tab keys from getFilterKeys. It converts them through the crConverter that
 * getConverter also returns. loadList expects the query map built by a NewHouseListParamBuilder
 * from createParamBuilder.
 */
package com.fenralia.haofang.newbusiness.main.newhome.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.xf.MapHouseListBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.DefaultItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.NewHouseListAdvBean;
import com.fenralia.haofang.api.entity.main.bean.NewHousePaIndexBean;
import com.fenralia.haofang.api.entity.main.bean.NewHouseSmallImageItemBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.NewHouseCRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeModel;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class HomeNewHouseModel implements CategoryId, IHomeModel {
    /**
     * Final and shared: loadFilters builds conditions with it and getConverter hands out this same
     * instance.
     */
    private final CRConverter crConverter = new NewHouseCRConverter(App.getInstance());
    private NewHouseApi newHouseApi = RetrofitExt.create(NewHouseApi.class);
    private PublicServiceApi publicServiceApi = RetrofitExt.create(PublicServiceApi.class);
    /**
     * Server-side filter keys, sent as one comma-separated string. They are not the keys of the
     * map loadFilters returns.
     */
    private static final String[] filterKeys = {"newSort", "region", "subway", "layout", "houseType", "saleState", "feature",
            "averagePrice", "housePrice"};

    /**
     * Returns the varargs array itself; Java creates a new array for each call, so each
     * getFilterKeys caller gets its own copy.
     */
    private String[] stringArray(String... strings) {
        return strings;
    }

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilters() {
        final int cityId = SpProxy.getCityCodeId(App.getInstance());
        StringBuilder keyBuilder = new StringBuilder();
        // Adds a comma after every key but the last, so keys a, b, c become "a,b,c" with no
        // trailing comma.
        for (int i = 0; i < filterKeys.length; i++) {
            keyBuilder.append(filterKeys[i]).append(i < filterKeys.length - 1 ? "," : "");
        }
        String keys = keyBuilder.toString();
        // "xf" selects the new-house filter set. GeneralResponseFunc turns the response into the
        // ListFilterBean that the next step converts.
        return publicServiceApi.getCommonListFilter(String.valueOf(cityId), keys, "xf")
                               .map(new GeneralResponseFunc<ListFilterBean>())
                               .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                                   @Override
                                   public Map<String, ConditionItem> apply(ListFilterBean listFilterBean) throws Exception {
                                       Map<String, ConditionItem> map = new HashMap<>();
                                       // One entry per tab key (region, price, layout, more,
                                       // sorter), each built from the same filter response.
                                       for (String key : getFilterKeys()) {
                                           map.put(key, crConverter.fromFilterBean.buildCondition(key, listFilterBean));
                                       }
                                       return map;
                                   }
                               });
    }

    /**
     * 加载列表
     */
    @Override
    public Flowable<ListBean<BaseItemBean>> loadList(ListParamBuilder paramBuilder, int page, int pageSize) {
        int cityId = SpProxy.getCityCodeId(App.getInstance());
        // default to the first page of 15 items
        final int pageNo = page <= 0 ? 1 : page;
        // For example, page 0 and pageSize -3 become page 1 with 15 items.
        final int size = pageSize <= 0 ? 15 : pageSize;
        return newHouseApi.newHouseListHome(cityId, pageNo, size, paramBuilder.build())
                   .map(new Function<GeneralEntity<MapHouseListBean<NewHouseSmallImageItemBean>>, ListBean<BaseItemBean>>() {
                       @Override
                       public ListBean<BaseItemBean> apply(GeneralEntity<MapHouseListBean<NewHouseSmallImageItemBean>> listBeanGeneralEntity) throws Exception {
                           // A null entity or a nonzero code becomes a RuntimeException, which the
                           // Flowable delivers as onError instead of a list.
                           if (listBeanGeneralEntity == null) {
                               throw new RuntimeException("网络错误");
                           } else if (listBeanGeneralEntity.code != 0) {
                               throw new RuntimeException(listBeanGeneralEntity.msg);
                           }
                           ListBean<BaseItemBean> listBean = new ListBean<>();
                           // total is the server's overall count, not the number of items on this
                           // page.
                           listBean.total = listBeanGeneralEntity.data.getTotalNum();
                           // Echoes the corrected values, so a call with page 0 reports page 1.
                           listBean.page = pageNo;
                           listBean.pageSize = size;
                           // A null list from the server yields an empty page rather than an
                           // error.
                           if (listBeanGeneralEntity.data.getList() != null) {
                               listBean.list.addAll(listBeanGeneralEntity.data.getList());
                           }
                           for (BaseItemBean itemBean : listBean.list) {
                               // The cast holds because the list was filled only from the
                               // NewHouseSmallImageItemBean list above. Every item's cornerFlag is
                               // reset to 0, whatever the server sent.
                               NewHouseSmallImageItemBean bean = (NewHouseSmallImageItemBean)itemBean;
                               bean.cornerFlag = 0;
                           }
                           return listBean;
                       }
                   });
    }

    @Override
    public Flowable<Object> deleteItem(int categoryId, int itemId, String url) {
        // Completes at once without emitting, and sends no request for any arguments.
        return Flowable.empty();
    }

    @Override
    public ListParamBuilder createParamBuilder() {
        // A new builder on each call, so parameters set for one query do not carry into the next.
        return new NewHouseListParamBuilder();
    }

    @Override
    public CRConverter getConverter() {
        return crConverter;
    }

    @Override
    public String[] getFilterKeys() {
        return stringArray("region", "price", "layout", "more", "sorter");
    }

    @Override
    public Flowable<BaseItemBean> loadHeaderItems() {
        return newHouseApi.getNewHousePAIndex(SpProxy.getCityCodeId(App.getInstance())).map(
                new Function<GeneralEntity<NewHousePaIndexBean>, BaseItemBean>() {
                    @Override
                    public BaseItemBean apply(GeneralEntity<NewHousePaIndexBean> listBeanGeneralEntity) throws Exception {
                        // Null data becomes a DefaultItemBean, so a response without data still
                        // emits one item instead of nothing.
                        if (listBeanGeneralEntity.data != null) {
                            return listBeanGeneralEntity.data;
                        } else {
                            return new DefaultItemBean();
                        }
                    }
                });
    }

    @Override
    public Flowable<BaseItemBean> loadFooterItems() {
        return newHouseApi.getNewHouseAdv(SpProxy.getCityCodeId(App.getInstance()))
                .map(new Function<GeneralEntity<NewHouseListAdvBean>, BaseItemBean>() {
                    @Override
                    public BaseItemBean apply(GeneralEntity<NewHouseListAdvBean> listBeanGeneralEntity) throws Exception {
                        // Same checks as loadList: a null entity or a nonzero code becomes an
                        // error, then null data falls back to DefaultItemBean.
                        if (listBeanGeneralEntity == null) {
                            throw new RuntimeException("网络错误");
                        } else if (listBeanGeneralEntity.code != 0) {
                            throw new RuntimeException(listBeanGeneralEntity.msg);
                        }
                        if (listBeanGeneralEntity.data == null) {
                            return new DefaultItemBean();
                        }
                        return listBeanGeneralEntity.data;
                    }
                });
    }
}
