package com.fenralia.haofang.api.entity.agent;

public class HftAgentInfoBean {
}
