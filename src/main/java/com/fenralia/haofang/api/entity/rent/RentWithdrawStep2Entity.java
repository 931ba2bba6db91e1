/*
 * Response for the second withdrawal step that has no data field, only BaseEntity state plus two
 * named error codes.
 */
package com.fenralia.haofang.api.entity.rent;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 提现第二步
 */
public class RentWithdrawStep2Entity extends BaseEntity {

    /**
     * Codes for a wrong pay password and a wrong amount.
     */
    public static final int CODE_INCORRECT_PAYPASS = 30161011;
    public static final int CODE_INCORRECT_AMOUNT = 30161052;

    public RentWithdrawStep2Entity() {
        super();
    }

    public RentWithdrawStep2Entity(String jsonStr) {
        super(jsonStr);
    }
}
