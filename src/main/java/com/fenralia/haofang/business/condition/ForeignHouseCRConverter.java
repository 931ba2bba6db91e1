/*
 * Builds the foreign-listing converter from the foreign-house filter-bean, root and param
 * handlers, passing app only to the root handler.
 */
package com.fenralia.haofang.business.condition;

import com.fenralia.haofang.App;
import com.fenralia.haofang.business.condition.foreignhouse.ForeignHouseFromFilterBean;
import com.fenralia.haofang.business.condition.foreignhouse.ForeignHouseFromParam;
import com.fenralia.haofang.business.condition.foreignhouse.ForeignHouseFromRoot;

/**
 * 外房源 - FromFilterBean
 */
public class ForeignHouseCRConverter extends CRConverter {

    /**
     * Every handler field is assigned here, so none stays null after construction.
     */
    public ForeignHouseCRConverter(App app) {
        this.fromFilterBean = new ForeignHouseFromFilterBean();
        this.fromRoot = new ForeignHouseFromRoot(app);
        this.fromParam = new ForeignHouseFromParam();
    }
}
