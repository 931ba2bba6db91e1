/*
 * Carries one pushed message: its ids, title, description, url, publish time, category, image and
 * read state, with getters and setters plus Parcelable support so it can be passed between Android
 * components. The Parcel constructor and writeToParcel walk the same ten fields in the same order,
 * and CREATOR links them for the framework. Read state is kept as ints, and isReaded() turns the
 * isReaded field into a boolean.
 */
package com.fenralia.haofang.api.entity.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

public class PushMsgBean extends BaseEntity implements Parcelable{

    private int id;

    private int msgid;

    private String title;

    private String description;

    private String url;

    private long publishtime;

    private int category;


    private String image;

    /**
     * Kept apart from isReaded: it is parceled and has its own getter and setter, but isReaded()
     * never looks at it and toString leaves it out.
     */
    private int iReadStatus;

    /**
     * Defaults to 0, meaning unread; isReaded() is true only for exactly 1, so a value such as 2
     * also reads as unread.
     */
    private int isReaded = 0;

    public int getiReadStatus() {
        return iReadStatus;
    }

    public void setiReadStatus(int iReadStatus) {
        this.iReadStatus = iReadStatus;
    }

    public PushMsgBean() {
    }

    public boolean isReaded() {
        return 1 == isReaded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes the raw int, so setIsReaded(1) is the only call that makes isReaded() return true.
     */
    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public int getMsgid() {
        return msgid;
    }

    public void setMsgid(int msgid) {
        this.msgid = msgid;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public long getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(long publishtime) {
        this.publishtime = publishtime;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PushMsgBean{" +
                "msgid=" + msgid +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", publishtime=" + publishtime +
                ", category=" + category +
                ", image='" + image + '\'' +
                ", id=" + id +
                ", isReaded=" + isReaded +
                '}';
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them: msgid, title,
     * description, url, publishtime, category, image, iReadStatus, id, isReaded. A Parcel carries
     * no field names, so swapping two lines on one side silently shifts every later value.
     */
    protected PushMsgBean(Parcel in) {
        msgid = in.readInt();
        title = in.readString();
        description = in.readString();
        url = in.readString();
        publishtime = in.readLong();
        category = in.readInt();
        image = in.readString();
        iReadStatus = in.readInt();
        id = in.readInt();
        isReaded = in.readInt();
    }

    /**
     * Writes only the fields declared in this class, so any state held by BaseEntity does not
     * travel with the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgid);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeLong(publishtime);
        dest.writeInt(category);
        dest.writeString(image);
        dest.writeInt(iReadStatus);
        dest.writeInt(id);
        dest.writeInt(isReaded);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel framework calls this to rebuild instances, delegating to the protected Parcel
     * constructor above.
     */
    public static final Creator<PushMsgBean> CREATOR = new Creator<PushMsgBean>() {
        @Override
        public PushMsgBean createFromParcel(Parcel in) {
            return new PushMsgBean(in);
        }

        @Override
        public PushMsgBean[] newArray(int size) {
            return new PushMsgBean[size];
        }
    };
}
