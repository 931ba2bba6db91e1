package com.fenralia.haofang.api.entity.hfb;

public class IdentityEntity {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
