/*
 * Gives brand-apartment listings the rent-house condition handling by filling all three handler
 * fields with the rent-house filter-bean, param and root implementations.
 */
package com.fenralia.haofang.business.condition;

import com.fenralia.haofang.App;
import com.fenralia.haofang.business.condition.renthouse.RentHouseFromFilterBean;
import com.fenralia.haofang.business.condition.renthouse.RentHouseFromParam;
import com.fenralia.haofang.business.condition.renthouse.RentHouseFromRoot;

/**
 * 品牌公寓 - FromFilterBean
 * 复用租房相关的代码
 */
public class BrandHouseCRConverter extends CRConverter {

    public BrandHouseCRConverter(App app) {
        this.fromFilterBean = new RentHouseFromFilterBean();
        this.fromParam = new RentHouseFromParam();
        // Only the root handler is given app.
        this.fromRoot = new RentHouseFromRoot(app);
    }
}
