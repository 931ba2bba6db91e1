/*
 * Response wrapper around one OneBillBindInfo. The no-arg and error-message constructors both
 * defer to the base class, and data stays null until setData is called.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseEntity;

public class OneBillBindEntity extends BaseEntity{

    private OneBillBindInfo data;

    public OneBillBindEntity(){
        super();
    }
    public OneBillBindEntity(String errMsg){
        super(errMsg);
    }

    public OneBillBindInfo getData() {
        return data;
    }

    public void setData(OneBillBindInfo data) {
        this.data = data;
    }

}
