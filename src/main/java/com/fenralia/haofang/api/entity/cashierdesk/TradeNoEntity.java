package com.fenralia.haofang.api.entity.cashierdesk;

public class TradeNoEntity {

    public static class DataEntity {
        private String trade_no;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
