/*
 * Carries one question-and-answer entry and writes it into a Parcel after the BaseItemBean part,
 * which the default constructor sets up with 206. The Parcel constructor and writeToParcel share
 * the order url, question, answer, autoAdID. CREATOR routes Android's unparceling to that
 * constructor.
 */
package com.fenralia.haofang.newbusiness.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class QAItemBean extends BaseItemBean implements Parcelable {

    public QAItemBean() {
        super(206);
    }

    public String url;
    public String question;
    public String answer;
    public int autoAdID;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.question);
        dest.writeString(this.answer);
        dest.writeInt(this.autoAdID);
    }

    /**
     * Must read the base part first and then the same four values in writeToParcel's order.
     */
    protected QAItemBean(Parcel in) {
        super(in);
        url = in.readString();
        question = in.readString();
        answer = in.readString();
        autoAdID = in.readInt();
    }

    public static final Creator<QAItemBean> CREATOR
            = new Creator<QAItemBean>() {

        @Override
        public QAItemBean createFromParcel(Parcel in) {
            return new QAItemBean(in);
        }

        @Override
        public QAItemBean[] newArray(int size) {
            return new QAItemBean[size];
        }
    };
}
