package com.fenralia.haofang.api.entity.im.bean;

public class IMChatInfoBean {
    private String chatID;
    private String name;

    public String getChatID() {
        return chatID;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
