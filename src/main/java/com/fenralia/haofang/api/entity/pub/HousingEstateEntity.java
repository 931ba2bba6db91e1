/*
 * BaseEntity subclass whose data field holds a ListBaseBean of HousingEstateBean. The String
 * constructor passes its argument straight to BaseEntity, and the no-arg one leaves data null
 * until setData is called.
 */
package com.fenralia.haofang.api.entity.pub;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.ListBaseBean;

public class HousingEstateEntity extends BaseEntity {
    private ListBaseBean<HousingEstateBean> data;

    public ListBaseBean<HousingEstateBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<HousingEstateBean> data) {
        this.data = data;
    }

    public HousingEstateEntity(String sourece) {
        super(sourece);
    }

    public HousingEstateEntity() {
    }
}
