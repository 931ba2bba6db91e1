/*
 * Carries a score message as two ints, a type and a score, mapped to _type and _score in JSON and
 * Parcelable for Android. writeToParcel stores type then score, and the Parcel constructor reads
 * them back in that order.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 评分消息实体类
 */
public class IMScoreInfoBean implements Parcelable {

    @JSONField(name = "_type")
    int type;

    @JSONField(name = "_score")
    int score;

    /**
     * Both values are ints, so reading them in the wrong order would swap type and score with no
     * error.
     */
    protected IMScoreInfoBean(Parcel in) {
        type = in.readInt();
        score = in.readInt();
    }

    public IMScoreInfoBean() {
        super();
    }

    public static final Creator<IMScoreInfoBean> CREATOR = new Creator<IMScoreInfoBean>() {
        @Override
        public IMScoreInfoBean createFromParcel(Parcel in) {
            return new IMScoreInfoBean(in);
        }

        @Override
        public IMScoreInfoBean[] newArray(int size) {
            return new IMScoreInfoBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(score);
    }
}
