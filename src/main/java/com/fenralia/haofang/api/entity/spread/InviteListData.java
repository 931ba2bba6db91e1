package com.fenralia.haofang.api.entity.spread;

public class InviteListData {
}
