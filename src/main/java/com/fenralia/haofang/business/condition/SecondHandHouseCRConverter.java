/*
 * Builds the second-hand-house converter from the second-hand filter-bean, root and param
 * handlers, handing app only to the root handler.
 */
package com.fenralia.haofang.business.condition;

import com.fenralia.haofang.App;
import com.fenralia.haofang.business.condition.secondhandhouse.SecondHandHouseFromFilterBean;
import com.fenralia.haofang.business.condition.secondhandhouse.SecondHandHouseFromParam;
import com.fenralia.haofang.business.condition.secondhandhouse.SecondHandHouseFromRoot;

/**
 * 二手房列表 - FromFilterBean
 */
public class SecondHandHouseCRConverter extends CRConverter {

    /**
     * Each of the three fields is assigned here, so none stays null after construction.
     */
    public SecondHandHouseCRConverter(App app) {
        this.fromFilterBean = new SecondHandHouseFromFilterBean();
        this.fromRoot = new SecondHandHouseFromRoot(app);
        this.fromParam = new SecondHandHouseFromParam();
    }
}
