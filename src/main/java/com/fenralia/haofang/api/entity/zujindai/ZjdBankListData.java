/*
 * Wraps a list of ZjdBankInfo entries; getBanks returns null until setBanks is called.
 */
package com.fenralia.haofang.api.entity.zujindai;

import java.util.ArrayList;

public class ZjdBankListData {
    private ArrayList<ZjdBankInfo> banks;

    public ArrayList<ZjdBankInfo> getBanks() {
        return banks;
    }

    public void setBanks(ArrayList<ZjdBankInfo> banks) {
        this.banks = banks;
    }
}
