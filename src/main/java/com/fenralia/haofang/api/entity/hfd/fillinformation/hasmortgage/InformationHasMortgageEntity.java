/*
 * Wraps an InformationHasMortgageInfo payload in a BaseEntity. The String constructor passes its
 * argument to BaseEntity, and data stays null until setData is called.
 */
package com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage;

import com.fenralia.haofang.api.entity.BaseEntity;

public class InformationHasMortgageEntity extends BaseEntity {

    private InformationHasMortgageInfo data;

    public InformationHasMortgageEntity() {
    }

    public InformationHasMortgageEntity(String s) {
        super(s);
    }

    public InformationHasMortgageInfo getData() {
        return data;
    }

    public void setData(InformationHasMortgageInfo data) {
        this.data = data;
    }
}
