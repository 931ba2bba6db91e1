/*
 * A search response entity that extends BaseEntity and exposes a HomeSearchResultBean, which holds
 * a list of SearchEstateBean results. The data field is public and also has a getter and setter.
 */
package com.fenralia.haofang.api.entity.search;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;

import java.util.List;

public class NewSearchResultData extends BaseEntity {
    public HomeSearchResultBean data;

    public NewSearchResultData() {
    }

    /**
     * Passes errorMsg to the BaseEntity constructor and leaves data null.
     */
    public NewSearchResultData(String errorMsg) {
        super(errorMsg);
    }

    public HomeSearchResultBean getData() {
        return data;
    }

    public void setData(HomeSearchResultBean data) {
        this.data = data;
    }

    /**
     * A nested holder whose list stays null until setList is called.
     */
    public static class HomeSearchResultBean{
        private List<SearchEstateBean> list;

        public List<SearchEstateBean> getList() {
            return list;
        }

        public void setList(List<SearchEstateBean> list) {
            this.list = list;
        }
    }
}
