/*
 * Home model for the community listing. loadFilters sends the stored city id and a comma-joined
 * key list to the public filter API and turns the unwrapped filter bean into conditions through
 * the community converter. loadList pages the community API and repackages rows into a generic
 * ListBean. Deletion and header or footer items are not supported and complete empty.
 */
package com.fenralia.haofang.newbusiness.main.newhome.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.CommunityApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.community.CommunityListBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.listbuilder.CommunityListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.CommunityCRConverter;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeModel;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class HomeCommunityModel implements CategoryId, IHomeModel {
    /**
     * Used only to build the filter request string; the keys of the returned map come from
     * getFilterKeys instead.
     */
    private static final String[] filterKeys = {"region", "subway", "averagePrice", "houseAge",
            "sort"};

    /**
     * Shared by loadFilters and by callers of getConverter, so both use the same converter.
     */
    private final CRConverter converter = new CommunityCRConverter(App.getInstance());

    private CommunityApi communityApi = RetrofitExt.create(CommunityApi.class);

    private PublicServiceApi publicServiceApi = RetrofitExt.create(
            PublicServiceApi.class);

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilters() {
        int cityId = SpProxy.getCityCodeId(App.getContext());
        StringBuilder sb = new StringBuilder();
        // Puts a comma after every key except the last, giving
        // "region,subway,averagePrice,houseAge,sort".
        for (int i = 0; i < filterKeys.length; ++i) {
            sb.append(filterKeys[i]).append(i < filterKeys.length - 1 ? "," : "");
        }
        // GeneralResponseFunc unwraps the response into the ListFilterBean that the next map
        // takes.
        return publicServiceApi.getCommonListFilter(String.valueOf(cityId), sb.toString(), "xq")
                .map(new GeneralResponseFunc())
                .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(ListFilterBean listFilterBean)
                            throws Exception {
                        Map<String, ConditionItem> map = new HashMap<>();
                        // Builds one condition per getFilterKeys entry, so the map holds four
                        // entries: region, xq_average_price, xq_houseage and sorter.
                        for (String filterKey: getFilterKeys()) {
                            map.put(filterKey, converter.fromFilterBean.buildCondition(filterKey, listFilterBean));
                        }
                        return map;
                    }
                });
    }

    @Override
    public Flowable<ListBean<BaseItemBean>> loadList(ListParamBuilder builder, final int page, final int pageSize) {
        // City id is read from preferences on every call, so a city change takes effect on the
        // next page load.
        Integer cityId = SpProxy.getCityCodeId(App.getContext());
        return communityApi.getCommunityListSync(cityId, page, pageSize, builder.build())
                .map(new Function<GeneralEntity<CommunityListBean>, ListBean<BaseItemBean>>() {
                    @Override
                    public ListBean<BaseItemBean> apply(GeneralEntity<CommunityListBean> listBeanGeneralEntity) throws Exception {
                        // A null response becomes an error meaning network error, and a non-zero
                        // code becomes an error carrying the server message, so the subscriber's
                        // error path handles both.
                        if (listBeanGeneralEntity == null) {
                            throw new RuntimeException("网络错误");
                        } else if (listBeanGeneralEntity.code != 0) {
                            throw new RuntimeException(listBeanGeneralEntity.msg);
                        } else {
                            ListBean<BaseItemBean> resultbean = new ListBean<>();
                            resultbean.total = listBeanGeneralEntity.data.getTotalNum();
                            // Page and pageSize echo the request values, not values from the
                            // server.
                            resultbean.page = page;
                            resultbean.pageSize = pageSize;
                            // A null row list leaves the result list as the ListBean creates it,
                            // so the total can be non-zero while the page holds no rows.
                            if (listBeanGeneralEntity.data.getList() != null) {
                                resultbean.list.addAll(listBeanGeneralEntity.data.getList());
                            }
                            return resultbean;
                        }
                    }
                });
    }

    @Override
    public Flowable<Object> deleteItem(int type, int id, String category) {
        // Completes at once without emitting, so a subscriber only gets onComplete.
        return Flowable.empty();
    }

    @Override
    public ListParamBuilder createParamBuilder() {
        return new CommunityListParamBuilder();
    }

    @Override
    public CRConverter getConverter() {
        return converter;
    }

    @Override
    public String[] getFilterKeys() {
        // Builds a new array on every call.
        return arrayOf("region", "xq_average_price", "xq_houseage", "sorter");
    }

    @Override
    public Flowable<BaseItemBean> loadHeaderItems() {
        return Flowable.empty();
    }

    @Override
    public Flowable<BaseItemBean> loadFooterItems() {
        return Flowable.empty();
    }

    /**
     * Returns the varargs array itself.
     */
    private String[] arrayOf(String... strings) {
        return strings;
    }
}
