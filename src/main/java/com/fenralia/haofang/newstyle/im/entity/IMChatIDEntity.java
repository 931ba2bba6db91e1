/*
 * Response wrapper that adds an IMChatIDBean payload to the fields of BaseEntity. The message
 * constructor passes straight to the base class and leaves data null until setData is called.
 */
package com.fenralia.haofang.newstyle.im.entity;

import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * IM用户id实体类
 */
public class IMChatIDEntity extends BaseEntity {

    private IMChatIDBean data;

    public IMChatIDEntity() {
    }

    public IMChatIDEntity(String message) {
        super(message);
    }

    public IMChatIDBean getData() {
        return data;
    }

    public void setData(IMChatIDBean data) {
        this.data = data;
    }
}
