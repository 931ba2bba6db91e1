/*
 * A DynamicBean list bean whose overriding accessors store the phone string in this class's own
 * sTel field.
 */
package com.fenralia.haofang.api.entity.xf.dynamic;

import com.fenralia.haofang.api.entity.ListBaseBean;

public class ListDynamicData extends ListBaseBean<DynamicBean>{

    private String sTel;

    @Override
    public String getsTel() {
        return sTel;
    }

    @Override
    public void setsTel(String sTel) {
        this.sTel = sTel;
    }
}
