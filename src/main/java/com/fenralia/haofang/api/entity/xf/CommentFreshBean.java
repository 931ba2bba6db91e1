/*
 * Declares a comment id and a praise count, with no accessors or constructors.
 */
package com.fenralia.haofang.api.entity.xf;

public class CommentFreshBean {

    private int comment_id;
    private int praise_num;
}
