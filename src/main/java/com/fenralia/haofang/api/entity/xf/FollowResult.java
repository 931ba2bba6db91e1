package com.fenralia.haofang.api.entity.xf;

public class FollowResult {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
