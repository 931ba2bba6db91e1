// Stand-in for the Gotye chat SDK's chat target (user, room or group), named by its name or id (no real SDK here).
package com.gotye.api;

import java.io.Serializable;

public class GotyeChatTarget implements Serializable {

    protected String name;
    protected long id;
    protected GotyeMedia icon;
    protected GotyeChatTargetType type;

    public GotyeChatTarget() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public GotyeMedia getIcon() {
        return icon;
    }

    public GotyeChatTargetType getType() {
        return type;
    }

    /**
     * The key under which the stand-in keeps this target's messages.
     */
    String key() {
        return type + ":" + (type == GotyeChatTargetType.GotyeChatTargetTypeUser ? name : String.valueOf(id));
    }
}
