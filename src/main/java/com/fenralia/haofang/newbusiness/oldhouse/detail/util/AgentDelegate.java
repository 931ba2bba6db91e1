package com.fenralia.haofang.newbusiness.oldhouse.detail.util;

public class AgentDelegate {
    /**
     * Private constructor keeps this empty holder from being instantiated.
     */
    private AgentDelegate() {
    }
}
