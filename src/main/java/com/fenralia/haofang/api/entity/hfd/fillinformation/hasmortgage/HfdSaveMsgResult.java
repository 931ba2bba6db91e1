package com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage;

public class HfdSaveMsgResult {

    public static class DataEntity {
        private String SApplicationId;

        public String getSApplicationId() {
            return SApplicationId;
        }

        public void setSApplicationId(String SApplicationId) {
            this.SApplicationId = SApplicationId;
        }
    }
}
