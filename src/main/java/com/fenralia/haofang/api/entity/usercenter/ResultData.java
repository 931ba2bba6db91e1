package com.fenralia.haofang.api.entity.usercenter;

public class ResultData<T> {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
