/*
 * A list-row data holder for one community: id, favour flag, name, on-sale count and unit price as
 * a string. It implements MultiTypeAdapter.ProviderType so a MultiTypeAdapter can pick a row type
 * for it.
 */
package com.fenralia.haofang.api.entity.oldhouse;

import android.support.annotation.NonNull;

import com.fenralia.haofang.widget.MultiTypeAdapter;

public class Community implements MultiTypeAdapter.ProviderType {
    private int id;
    private int isFavor;
    private String name;
    private int onsellNum;
    private String unitPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(int isFavor) {
        this.isFavor = isFavor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnsellNum() {
        return onsellNum;
    }

    public void setOnsellNum(int onsellNum) {
        this.onsellNum = onsellNum;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    @NonNull
    @Override
    public Object getItemType() {
        // The runtime class name serves as the type key, so all Community instances share one key,
        // and a subclass would get its own.
        return getClass().getName();
    }
}
