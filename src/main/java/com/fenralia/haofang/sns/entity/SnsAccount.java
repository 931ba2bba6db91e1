/*
 * Serializable holder for an authorized account: user id, access and refresh tokens, and expiry
 * time. The no-arg constructor leaves the strings empty and expiresAt at 0. The three-argument
 * constructor stores an empty refresh token.
 */
package com.fenralia.haofang.sns.entity;

import java.io.Serializable;

public class SnsAccount implements Serializable {
	private static final long serialVersionUID = -7602973373826551611L;
	private String uid = "";
	private String accessToken = "";
	private String refreshToken = "";
	/**
	 * 授权的过期时间
	 */
	private long expiresAt;

	public SnsAccount() {

	}

	public SnsAccount(String uid, long expiresAt, String accessToken, String refreshToken) {
		this.uid = uid;
		this.expiresAt = expiresAt;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
	}

	public SnsAccount(String uid, long expiresAt, String accessToken) {
		this(uid, expiresAt, accessToken, "");
	}

	public String getUid() {
		return uid;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
