/*
 * Carries one question-and-answer entry with its link and an autoAdID number through an Android
 * Parcel after the superclass part. The no-argument constructor passes 206 to BaseItemBean.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class QAItemBean extends BaseItemBean implements Parcelable {
    /**跳转url
     */
    public String url;
    /**问题
     */
    public String question;
    /**回答
     */
    public String answer;

    public int autoAdID;

    public QAItemBean(){
        super(206);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeInt(autoAdID);
    }

    protected QAItemBean(Parcel in) {
        // Reads the superclass part, then url, question, answer and autoAdID in the order
        // writeToParcel writes them.
        super(in);
        url = in.readString();
        question = in.readString();
        answer = in.readString();
        autoAdID = in.readInt();
    }

    public static final Creator<QAItemBean> CREATOR = new Creator<QAItemBean>() {
        @Override
        public QAItemBean createFromParcel(Parcel in) {
            return new QAItemBean(in);
        }

        @Override
        public QAItemBean[] newArray(int size) {
            return new QAItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
