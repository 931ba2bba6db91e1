/*
 * Pairs one agent's information with the list of housings in a viewing record; the getters and
 * setters store and return the same references unchanged, and both fields stay null until set.
 */
package com.fenralia.haofang.api.entity.fangshi;

import java.util.List;

/**
 * 代看记录bean
 */

public class DaikanRecoreBean {

    private AgentInfoBean agent_info;

    private List<HousingsInfoBean> housings;

    public void setAgent_info(AgentInfoBean agent_info) {
        this.agent_info = agent_info;
    }

    public AgentInfoBean getAgent_info() {
        return agent_info;
    }

    public void setHousings(List<HousingsInfoBean> housings) {
        this.housings = housings;
    }

    public List<HousingsInfoBean> getHousings() {
        return housings;
    }

}
