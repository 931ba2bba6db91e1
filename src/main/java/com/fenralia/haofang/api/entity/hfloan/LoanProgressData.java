package com.fenralia.haofang.api.entity.hfloan;

import com.fenralia.haofang.api.entity.hfloan.LoanInfo;
import com.fenralia.haofang.api.entity.hfloan.LoanProgress;

import java.util.ArrayList;

public class LoanProgressData {
    private LoanInfo loanInfo;
    private String phone;
    private ArrayList<LoanProgress> progress;

    public LoanInfo getLoanInfo() {
        return loanInfo;
    }

    public void setLoanInfo(LoanInfo loanInfo) {
        this.loanInfo = loanInfo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ArrayList<LoanProgress> getProgress() {
        return progress;
    }

    public void setProgress(ArrayList<LoanProgress> progress) {
        this.progress = progress;
    }
}
