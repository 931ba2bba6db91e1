/*
 * Models the data part of a message-center response. A MessageCenterEntity carries one
 * MessageData, which pairs a list of community messages with a SystemMsg. The SystemMsg groups one
 * announcement, one activity and one system message, each a MessageBean. All three types are plain
 * holders with getters and setters and no checks, so every field stays null until it is set.
 */
package com.fenralia.haofang.business.message.newmsg.model;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class MessageCenterEntity extends BaseEntity{
    private MessageData data;

    public MessageCenterEntity() {
    }

    /**
     * Hands the raw JSON to BaseEntity; this class adds no parsing of its own.
     */
    public MessageCenterEntity(String json) {
        super(json);
    }

    public MessageData getData() {
        return data;
    }

    public void setData(MessageData data) {
        this.data = data;
    }

    public static class MessageData {
        private List<MessageBean> community_msg;
        private SystemMsg total_category;

        public List<MessageBean> getCommunity_msg() {
            return community_msg;
        }

        public void setCommunity_msg(List<MessageBean> community_msg) {
            this.community_msg = community_msg;
        }

        public SystemMsg getTotal_category() {
            return total_category;
        }

        public void setTotal_category(SystemMsg total_category) {
            this.total_category = total_category;
        }
    }

    /**
     * Unlike community_msg, each category here holds a single MessageBean rather than a list.
     */
    public static class SystemMsg {
        private MessageBean announcement_msg;
        private MessageBean activity_msg;
        private MessageBean system_msg;

        public MessageBean getAnnouncement_msg() {
            return announcement_msg;
        }

        public void setAnnouncement_msg(MessageBean announcement_msg) {
            this.announcement_msg = announcement_msg;
        }

        public MessageBean getActivity_msg() {
            return activity_msg;
        }

        public void setActivity_msg(MessageBean activity_msg) {
            this.activity_msg = activity_msg;
        }

        public MessageBean getSystem_msg() {
            return system_msg;
        }

        public void setSystem_msg(MessageBean system_msg) {
            this.system_msg = system_msg;
        }
    }
}
