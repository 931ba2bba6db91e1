/*
 * Models a message-center payload. The entity wraps one MessageData, which holds a list of
 * community MessageBean items and a SystemMsg that groups three single MessageBean slots:
 * activity, announcement and system. An instance is either created empty and filled through the
 * setters, or built by handing a JSON string to the BaseEntity constructor; nothing in this class
 * reads that string itself.
 */
package com.fenralia.haofang.api.entity.message;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class MessageCenterEntity extends BaseEntity {

    private MessageData data;

    public MessageCenterEntity() {
    }

    /**
     * The string is only passed up to BaseEntity; this constructor does not assign data itself.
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
     * Each slot holds a single MessageBean rather than a list, and each stays null until its
     * setter runs.
     */
    public static class SystemMsg {
        private MessageBean activity_msg;
        private MessageBean announcement_msg;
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
