/*
 * Wraps a response whose data carries one int, house_count; the String constructor passes raw JSON
 * to BaseEntity.
 */
package com.fenralia.haofang.api.entity.dna;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 描述：购房画像的实体类
 */
public class DNAStateEntity extends BaseEntity {

    public StateEntity data;


    public DNAStateEntity(String jsonData) {
        super(jsonData);
    }

    public DNAStateEntity() {
    }

    public void setData(StateEntity data) {
        this.data = data;
    }

    public StateEntity getData() {
        return data;
    }

    public static class StateEntity {
        /**
         * Reads 0 when never set, so a 0 cannot be told apart from a missing value.
         */
        private int house_count;

        public void setHouse_count(int house_count) {
            this.house_count = house_count;
        }

        public int getHouse_count() {
            return house_count;
        }
    }


}
