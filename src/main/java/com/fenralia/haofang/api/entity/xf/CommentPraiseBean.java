/*
 * Pairs a comment_id with a praise_num count as a plain mutable holder; unlike CommentDetail, it
 * is not Parcelable.
 */
package com.fenralia.haofang.api.entity.xf;

public class CommentPraiseBean {

    private int comment_id;
    private int praise_num;


    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }
}
