/*
 * Wraps a MortgageShop as the data of a BaseEntity; MortgageShop holds only a list of
 * MortgageShopBean entries under the name loupanList.
 */
package com.fenralia.haofang.api.entity.mortgage;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.ArrayList;

public class MortgaeShopEntity extends BaseEntity {
    private MortgageShop data;

    public MortgageShop getData() {
        return data;
    }

    public void setData(MortgageShop data) {
        this.data = data;
    }

    public MortgaeShopEntity(){}

    public MortgaeShopEntity(String sJson){
       super(sJson);
    }

    /**
     * Static nested, so a parser can create it without an outer entity instance.
     */
    public static  class  MortgageShop {
       private ArrayList<MortgageShopBean> loupanList;

        public ArrayList<MortgageShopBean> getLoupanList() {
            return loupanList;
        }

        public void setLoupanList(ArrayList<MortgageShopBean> loupanList) {
            this.loupanList = loupanList;
        }
    }
}
