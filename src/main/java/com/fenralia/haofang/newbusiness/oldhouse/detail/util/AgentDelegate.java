package com.fenralia.haofang.newbusiness.oldhouse.detail.util;

import com.fenralia.haofang.api.entity.oldhouse.Agent;

import java.util.List;

/**
 * Holds the agent list handed from the detail page to OldHouseAgentActivity, which reads it
 * instead of an intent extra.
 */
public class AgentDelegate {
    private static final AgentDelegate INSTANCE = new AgentDelegate();

    public List<Agent> agentList;

    /**
     * Private constructor keeps this empty holder from being instantiated.
     */
    private AgentDelegate() {
    }

    public static AgentDelegate getInstance() {
        return INSTANCE;
    }

    public void clear() {
        agentList = null;
    }
}
