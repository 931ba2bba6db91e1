package com.fenralia.haofang.api.entity.usercenter;

public class AuthenticationBean {
}
