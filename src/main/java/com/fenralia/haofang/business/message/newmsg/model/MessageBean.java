package com.fenralia.haofang.business.message.newmsg.model;

/**
 * 消息中心的一条消息
 */
public class MessageBean extends com.fenralia.haofang.api.entity.message.MessageBean {
}
