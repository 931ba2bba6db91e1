// Stand-in for the Gotye chat SDK's user: name, nickname, info and icon (no real SDK here).
package com.gotye.api;

public class GotyeUser extends GotyeChatTarget {

    private String nickname;
    private String info;
    private boolean gotDetail;

    public GotyeUser() {
        type = GotyeChatTargetType.GotyeChatTargetTypeUser;
    }

    public GotyeUser(String name) {
        this();
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * True once the user's details are known to the API (the logged-in user, or one whose info was
     * modified in this process).
     */
    public boolean hasGotDetail() {
        return gotDetail;
    }

    void setGotDetail(boolean gotDetail) {
        this.gotDetail = gotDetail;
    }

    GotyeUser copy() {
        GotyeUser user = new GotyeUser(name);
        user.id = id;
        user.icon = icon;
        user.nickname = nickname;
        user.info = info;
        user.gotDetail = gotDetail;
        return user;
    }
}
