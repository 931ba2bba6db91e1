/*
 * Response wrapper that pairs BaseEntity with a PayLinkData payload carrying one string, sPayUrl;
 * the String constructor passes errorInfo on to BaseEntity for the error case.
 */
package com.fenralia.haofang.api.entity.haojiazheng;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.io.Serializable;

/**
 * 支付链接信息
 */
public class PayLinkEntity extends BaseEntity{
    private PayLinkData data;

    public PayLinkEntity() {
    }

    public PayLinkEntity(String errorInfo) {
        super(errorInfo);
    }

    public PayLinkData getData() {
        return data;
    }

    public void setData(PayLinkData data) {
        this.data = data;
    }
    public static class PayLinkData implements Serializable {
        /**
         * Fixed version id for Java serialization of PayLinkData; changing it makes instances
         * serialized under the old id fail to deserialize.
         */
        private static final long serialVersionUID = -2321102780168510805L;
        private String sPayUrl;

        public String getsPayUrl() {
            return sPayUrl;
        }
        public void setsPayUrl(String sPayUrl) {
            this.sPayUrl = sPayUrl;
        }
    }
}
