package com.fenralia.haofang.api.entity.usercenter.authen;

public class AuthenticationResultBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
