/*
 * Response whose public nested DataEntity holds balance, freeze and total as long values plus a
 * statement string; the JSON-string constructor defers to BaseEntity.
 */
package com.fenralia.haofang.api.entity.rent;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 出租人账户信息
 */
public class RentAccountEntity extends BaseEntity {

    public DataEntity data;

    public RentAccountEntity() {
        super();
    }

    public RentAccountEntity(String jsonStr) {
        super(jsonStr);
    }

    public static class DataEntity {

        public long balance;
        public long freeze;
        public long total;
        public String statement;
    }
}
