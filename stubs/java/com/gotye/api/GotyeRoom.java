// Stand-in for the Gotye chat SDK's chat room, named by its id (no real SDK here).
package com.gotye.api;

public class GotyeRoom extends GotyeChatTarget {

    private String roomName;

    public GotyeRoom() {
        type = GotyeChatTargetType.GotyeChatTargetTypeRoom;
    }

    public long getRoomID() {
        return id;
    }

    public String getRoomName() {
        return roomName;
    }
}
