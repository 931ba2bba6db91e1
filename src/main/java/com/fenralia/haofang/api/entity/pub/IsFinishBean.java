package com.fenralia.haofang.api.entity.pub;

public class IsFinishBean {
    private boolean finish;

    public boolean getFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
