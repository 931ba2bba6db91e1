// Stand-in for the chat library's message-menu click (its class is not in the project): the menu item type and the message position.
package com.pingan.im.imlibrary.bean;

public class IMChatMenuClickBean {
    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
