// Stand-in for the Gotye chat SDK's message: sender, receiver, kind, text or user data, kept by the stand-in API (no real SDK here).
package com.gotye.api;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class GotyeMessage implements Serializable {

    private long dbId;
    private long date;
    private GotyeUser sender;
    private GotyeChatTarget receiver;
    private GotyeMessageType type;
    private GotyeMessageStatus status;
    private String text;
    private byte[] userData;
    private String extraData;
    private GotyeMedia media;

    private GotyeMessage(GotyeUser sender, GotyeChatTarget receiver, GotyeMessageType type) {
        this.sender = sender;
        this.receiver = receiver;
        this.type = type;
        this.date = System.currentTimeMillis() / 1000;
    }

    public static GotyeMessage createTextMessage(GotyeUser sender, GotyeChatTarget receiver, String text) {
        GotyeMessage message = new GotyeMessage(sender, receiver, GotyeMessageType.GotyeMessageTypeText);
        message.text = text;
        return message;
    }

    /**
     * The sender is the logged-in user; the first length bytes of data are the payload.
     */
    public static GotyeMessage createUserDataMessage(GotyeChatTarget receiver, byte[] data, int length) {
        GotyeMessage message = new GotyeMessage(GotyeAPI.getInstance().getLoginUser(), receiver,
                GotyeMessageType.GotyeMessageTypeUserData);
        message.userData = java.util.Arrays.copyOf(data, length);
        return message;
    }

    /**
     * An image message whose media is the local file at imagePath.
     */
    public static GotyeMessage createImageMessage(GotyeUser sender, GotyeChatTarget receiver, String imagePath) {
        GotyeMessage message = new GotyeMessage(sender, receiver, GotyeMessageType.GotyeMessageTypeImage);
        message.media = new GotyeMedia(imagePath, imagePath);
        return message;
    }

    public long getDbId() {
        return dbId;
    }

    void setDbId(long dbId) {
        this.dbId = dbId;
    }

    /**
     * Seconds since the epoch.
     */
    public long getDate() {
        return date;
    }

    void setDate(long date) {
        this.date = date;
    }

    public GotyeUser getSender() {
        return sender;
    }

    public GotyeChatTarget getReceiver() {
        return receiver;
    }

    public GotyeMessageType getType() {
        return type;
    }

    public GotyeMessageStatus getStatus() {
        return status;
    }

    void setStatus(GotyeMessageStatus status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public byte[] getUserData() {
        return userData;
    }

    public String getExtraData() {
        return extraData;
    }

    public void putExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void putExtraData(byte[] extraData) {
        this.extraData = extraData == null ? null : new String(extraData, StandardCharsets.UTF_8);
    }

    public GotyeMedia getMedia() {
        return media;
    }
}
