/*
 * Response wrapper holding one CheckOldPhoneData, which carries a single sAccessToken string. The
 * error-message constructor passes the message to the base class and leaves data null.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseEntity;

public class CheckOldPhoneEntity extends BaseEntity {

    private CheckOldPhoneData data;

    public CheckOldPhoneEntity(){
        super();
    }
    public CheckOldPhoneEntity(String errMsg){
        super(errMsg);
    }

    public CheckOldPhoneData getData() {
        return data;
    }

    public void setData(CheckOldPhoneData data) {
        this.data = data;
    }

    /**
     * Nested holder; because it is static, it can be created without an outer instance.
     */
    public static class CheckOldPhoneData {
        private String sAccessToken;

        public void setSAccessToken(String sAccessToken) {
            this.sAccessToken = sAccessToken;
        }

        public String getSAccessToken() {
            return sAccessToken;
        }
    }
}
