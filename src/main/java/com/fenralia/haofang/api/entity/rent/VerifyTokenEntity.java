package com.fenralia.haofang.api.entity.rent;

public class VerifyTokenEntity {

    public static class DataEntity {
        private String verify_token;

        public String getVerify_token() {
            return verify_token;
        }

        public void setVerify_token(String verify_token) {
            this.verify_token = verify_token;
        }
    }
}
