package com.fenralia.haofang.api.entity;

public class Disclaimer {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
