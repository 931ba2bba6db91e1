/*
 * Response for the first withdrawal step, whose data carries a long balance and the default bound
 * bank card with its id, status code, description, last digits, logo and name.
 */
package com.fenralia.haofang.api.entity.rent;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 提现第一步
 */
public class RentWithdrawProEntity extends BaseEntity {

    /**
     * Response code that callers can compare against; its name marks the case where no card is
     * authenticated.
     */
    public static final int CODE_ERROR_NO_CARD_AUTHENTICATED = 10161018;

    public Data data;

    public RentWithdrawProEntity() {
        super();
    }

    public RentWithdrawProEntity(String jsonStr) {
        super(jsonStr);
    }

    public static class Data {

        public long balance;
        public DefaultBindBank default_bind_bank;

        public static class DefaultBindBank {
            public int card_id;
            public int status_code;
            public String status_description;
            public String card_end_num;
            public String bank_logo;
            public String bank_name;
        }
    }
}
