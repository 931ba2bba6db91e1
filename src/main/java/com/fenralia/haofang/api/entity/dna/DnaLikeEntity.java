/*
 * Declares a response type whose nested DataEntity holds two lists, buy and rent, of
 * DNAEntity.ItemEntity, each null until set. The outer class defines only two constructors, and
 * the String one passes raw JSON to BaseEntity.
 */
package com.fenralia.haofang.api.entity.dna;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.DNAEntity;

import java.util.List;

/**
 * 描述：DNA添加关注
 */
public class DnaLikeEntity extends BaseEntity {
    public DnaLikeEntity() {
    }

    public DnaLikeEntity(String jsonData) {
        super(jsonData);
    }

    /**
     * Setters store the given lists as they are, so later changes to those lists show through the
     * getters.
     */
    public static class DataEntity {
        private List<DNAEntity.ItemEntity> buy;
        private List<DNAEntity.ItemEntity> rent;

        public List<DNAEntity.ItemEntity> getBuy() {
            return buy;
        }

        public void setBuy(List<DNAEntity.ItemEntity> buy) {
            this.buy = buy;
        }

        public List<DNAEntity.ItemEntity> getRent() {
            return rent;
        }

        public void setRent(List<DNAEntity.ItemEntity> rent) {
            this.rent = rent;
        }
    }
}
