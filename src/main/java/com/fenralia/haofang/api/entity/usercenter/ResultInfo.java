package com.fenralia.haofang.api.entity.usercenter;

public class ResultInfo {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
