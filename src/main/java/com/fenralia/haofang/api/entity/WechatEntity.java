/*
 * Carries a WeChat login response as WechatInfo data, which pairs a UserInfo result with an int
 * status. The iError constructor forwards to BaseEntity and leaves data null, so getData() can
 * return null.
 */
package com.fenralia.haofang.api.entity;

import com.fenralia.haofang.api.entity.usercenter.UserInfo;

/**
 *
 * 微信一键登录返回实体
 *
 */

public class WechatEntity extends BaseEntity {

   private WechatInfo data;

    public WechatEntity() {
    }

    public WechatEntity(String iError) {
        super(iError);
    }

    public WechatInfo getData() {
        return data;
    }

    public void setData(WechatInfo data) {
        this.data = data;
    }


    /**
     * Keeps its own iStatus field rather than extending BaseStatusBean, so the two types are not
     * interchangeable.
     */
    public static class WechatInfo{
        private UserInfo result;
        private int iStatus;

        public UserInfo getResult() {
            return result;
        }

        public void setResult(UserInfo result) {
            this.result = result;
        }

        public int getiStatus() {
            return iStatus;
        }

        public void setiStatus(int iStatus) {
            this.iStatus = iStatus;
        }
    }
}
