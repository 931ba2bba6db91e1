/*
 * Serializable record of a platform login: a token, an expiry time, a user id and an extra string.
 * Fields default to empty strings, so an account built with the no-arg constructor returns no null
 * strings. WeiboHandler rebuilds its access token from these values.
 */
package com.fenralia.sns.entity;

import java.io.Serializable;

public class SnsAccount implements Serializable {

    private static final long serialVersionUID = -7602973373826551611L;
    private String token = "";
    private long expiresTime;
    private String uid = "";
    private String extra = "";

    public SnsAccount() {
        super();
    }

    public SnsAccount(String token, long expiresTime, String uid, String extra) {
        super();
        this.token = token;
        this.expiresTime = expiresTime;
        this.uid = uid;
        this.extra = extra;
    }

    public SnsAccount(String token, long expiresTime, String uid) {
        this(token, expiresTime, uid, "");
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getUid() {
        return uid;
    }
}
