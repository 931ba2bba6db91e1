/*
 * Response entity whose payload is nested two levels deep: getData().getStrConstSet().getHfbdes()
 * reaches the single string, and any step can return null.
 */
package com.fenralia.haofang.api.entity.config;

import com.fenralia.haofang.api.entity.BaseEntity;

public class StrConstSetEntity extends BaseEntity {
    private StrConstSetData data;

    public StrConstSetEntity() {

    }

    /**
     * Passes the message to BaseEntity and leaves data null.
     */
    public StrConstSetEntity(String message) {
        super(message);
    }

    public StrConstSetData getData() {
        return data;
    }

    public void setData(StrConstSetData data) {
        this.data = data;
    }

    /**
     * Only wraps the bean, which adds one more level to the path.
     */
    public static class StrConstSetData {
        private StrConstSetBean strConstSet;

        public StrConstSetBean getStrConstSet() {
            return strConstSet;
        }

        public void setStrConstSet(StrConstSetBean strConstSet) {
            this.strConstSet = strConstSet;
        }
    }

    /**
     * Also used directly as a field of CommonKVBean.
     */
    public static class StrConstSetBean {

        private String hfbdes;

        public String getHfbdes() {
            return hfbdes;
        }

        public void setHfbdes(String hfbdes) {
            this.hfbdes = hfbdes;
        }
    }
}
