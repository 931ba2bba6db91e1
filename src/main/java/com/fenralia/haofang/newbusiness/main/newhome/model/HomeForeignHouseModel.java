/*
 * Home model for overseas housing. loadFilters asks the overseas API for a fixed set of filter
 * fields on the io scheduler and builds one condition per getFilterKeys entry through the
 * foreign-house converter. loadList pages the overseas list with parameters from the builder this
 * model creates and takes total and paging from the server's data. Deletion and header or footer
 * items complete empty.
 */
package com.fenralia.haofang.newbusiness.main.newhome.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.OverseasApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.HouseListBaseData;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.listbuilder.ForeignHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.ForeignHouseCRConverter;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeModel;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeForeignHouseModel implements CategoryId, IHomeModel {

    private final CRConverter converter = new ForeignHouseCRConverter(App.getInstance());

    private OverseasApi overseasApi = RetrofitExt.create(OverseasApi.class);

    @Override
    public Flowable<Map<String, ConditionItem>> loadFilters() {
        // The requested fields are fixed, while the keys of the returned map come from
        // getFilterKeys.
        String fields = "aPropType,aPriceRange,aCountry";
        return overseasApi.getForeignHouseFilter(fields)
                .map(new GeneralResponseFunc())
                .map(new Function<ListFilterBean, Map<String, ConditionItem>>() {
                    @Override
                    public Map<String, ConditionItem> apply(ListFilterBean listFilterBean)
                            throws Exception {
                        Map<String, ConditionItem> map = new HashMap<>();
                        // The map holds four entries, country, city, type and priceRange, each
                        // built from the same ListFilterBean.
                        for (String filterKey: getFilterKeys()) {
                            map.put(filterKey, converter.fromFilterBean.buildCondition(filterKey, listFilterBean));
                        }
                        return map;
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public Flowable<ListBean<BaseItemBean>> loadList(ListParamBuilder params, final int page, final int pageSize) {
        // params is expected to come from createParamBuilder, and build() turns it into the
        // request arguments.
        return overseasApi.getForeignHouseList(page, pageSize, params.build())
                .map(new Function<GeneralEntity<HouseListBaseData<HwLouPanBean>>, ListBean<BaseItemBean>>() {
                    @Override
                    public ListBean<BaseItemBean> apply(GeneralEntity<HouseListBaseData<HwLouPanBean>> listBeanGeneralEntity) throws Exception {
                        // A null response becomes an error meaning network error, and a non-zero
                        // code becomes an error with the server message.
                        if (listBeanGeneralEntity == null) {
                            throw new RuntimeException("网络错误");
                        } else if (listBeanGeneralEntity.code != 0) {
                            throw new RuntimeException(listBeanGeneralEntity.msg);
                        } else {
                            ListBean<BaseItemBean> newBean = new ListBean<>();
                            // Unlike the community model, total, page and pageSize come from the
                            // server's data and not from the request arguments.
                            newBean.total = listBeanGeneralEntity.data.getiTotalNum();
                            newBean.page = listBeanGeneralEntity.data.getiPageIndex();
                            newBean.pageSize = listBeanGeneralEntity.data.getiPageSize();
                            // Every row of the server list is appended to the new bean's list.
                            newBean.list.addAll(listBeanGeneralEntity.data.getaList());
                            return newBean;
                        }
                    }
                });
    }

    @Override
    public Flowable<Object> deleteItem(int type, int id, String category) {
        // Completes at once without emitting.
        return Flowable.empty();
    }

    @Override
    public String[] getFilterKeys() {
        // Builds a new array on every call.
        return arrayOf("country", "city", "type", "priceRange");
    }

    @Override
    public Flowable<BaseItemBean> loadHeaderItems() {
        return Flowable.empty();
    }

    @Override
    public Flowable<BaseItemBean> loadFooterItems() {
        return Flowable.empty();
    }

    @Override
    public ListParamBuilder createParamBuilder() {
        // Gives loadList a builder of the type that the overseas list request takes.
        return new ForeignHouseListParamBuilder();
    }

    @Override
    public CRConverter getConverter() {
        return converter;
    }

    /**
     * Returns the varargs array itself.
     */
    private String[] arrayOf(String... strings) {
        return strings;
    }
}
