/*
 * Carries a ConfirmNewPhoneData payload beside the BaseEntity fields; the nested class pairs an
 * integer result flag with a mobile number string.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseEntity;

public class ConfirmNewPhoneEntity extends BaseEntity {

    private ConfirmNewPhoneData data;

    public ConfirmNewPhoneEntity(){

    }

    public ConfirmNewPhoneEntity(String detailedMessage) {
        super(detailedMessage);
    }

    public ConfirmNewPhoneData getData() {
        return data;
    }

    public void setData(ConfirmNewPhoneData data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an enclosing ConfirmNewPhoneEntity.
     */
    public static class ConfirmNewPhoneData{

        /**
         * No range is enforced here; any int passed to setIIsSuccess is kept as given.
         */
        private int iIsSuccess;
        private String sMobile;

        public void setIIsSuccess(int IIsSuccess) {
            this.iIsSuccess = IIsSuccess;
        }

        public void setSMobile(String SMobile) {
            this.sMobile = SMobile;
        }

        public int getIIsSuccess() {
            return iIsSuccess;
        }

        public String getSMobile() {
            return sMobile;
        }
    }
}
