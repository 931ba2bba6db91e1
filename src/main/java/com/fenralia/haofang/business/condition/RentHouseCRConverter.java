/*
 * Builds the rent-house converter from the rent-house filter-bean, root and param handlers,
 * passing app only to the root handler.
 */
package com.fenralia.haofang.business.condition;

import com.fenralia.haofang.App;
import com.fenralia.haofang.business.condition.renthouse.RentHouseFromFilterBean;
import com.fenralia.haofang.business.condition.renthouse.RentHouseFromParam;
import com.fenralia.haofang.business.condition.renthouse.RentHouseFromRoot;

/**
 * 租房列表 - FromFilterBean
 */
public class RentHouseCRConverter extends CRConverter {

    /**
     * BrandHouseCRConverter assigns these same three rent-house classes.
     */
    public RentHouseCRConverter(App app) {
        this.fromFilterBean = new RentHouseFromFilterBean();
        this.fromRoot = new RentHouseFromRoot(app);
        this.fromParam = new RentHouseFromParam();
    }
}
