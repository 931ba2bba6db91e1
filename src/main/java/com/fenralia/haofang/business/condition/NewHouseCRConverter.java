/*
 * Builds the new-house converter from the new-house filter-bean, root and param handlers; app goes
 * only to the root handler.
 */
package com.fenralia.haofang.business.condition;

import com.fenralia.haofang.App;
import com.fenralia.haofang.business.condition.newhouse.NewHouseFromFilterBean;
import com.fenralia.haofang.business.condition.newhouse.NewHouseFromParam;
import com.fenralia.haofang.business.condition.newhouse.NewHouseFromRoot;

/**
 * 新房列表 - FromFilterBean
 */
public class NewHouseCRConverter extends CRConverter {

    public NewHouseCRConverter(App app) {
        this.fromFilterBean = new NewHouseFromFilterBean();
        // All three fields get a value here, so none stays null after construction.
        this.fromRoot = new NewHouseFromRoot(app);
        this.fromParam = new NewHouseFromParam();
    }
}
