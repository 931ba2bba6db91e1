/*
 * Generic response wrapper: data holds an HfbCommonBean whose integer flag gives success and whose
 * sDescription carries accompanying text.
 */
package com.fenralia.haofang.api.entity.hfb;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 好房客通用Entity
 */
public class HfbCommonEntity extends BaseEntity {

    private HfbCommonBean data;

    public HfbCommonBean getData() {
        return data;
    }

    public void setData(HfbCommonBean data) {
        this.data = data;
    }

    public HfbCommonEntity() {
    }

    public HfbCommonEntity(String jsonStr) {
        super(jsonStr);
    }

    public static class HfbCommonBean {

        private int iSuccess;


        private String sDescription;

        public int getiSuccess() {
            return iSuccess;
        }

        public void setiSuccess(int iSuccess) {
            this.iSuccess = iSuccess;
        }

        public String getsDescription() {
            return sDescription;
        }

        public void setsDescription(String sDescription) {
            this.sDescription = sDescription;
        }

        /**
         * Only iSuccess 1 means success; an unset flag stays 0 and reads as failure, as does any
         * other value such as 2.
         */
        public boolean isSuccess() {
            return iSuccess == 1;
        }
    }
}
