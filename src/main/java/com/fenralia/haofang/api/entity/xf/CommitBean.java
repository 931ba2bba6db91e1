package com.fenralia.haofang.api.entity.xf;

public class CommitBean {
    private String dialogContent;

    public String getDialogContent() {
        return dialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }
}
