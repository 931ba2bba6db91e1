/*
 * Carries what one share sends: title, description, page link, image URL, thumbnail, and a media
 * type that defaults to TYPE_WEBPAGE.
 */
package com.fenralia.haofang.sns.entity;

import android.graphics.Bitmap;

public class SnsMedia implements Cloneable {
	public SnsMediaType mediaType = SnsMediaType.TYPE_WEBPAGE;

	public String title;// 标题
	public String content;// 描述
	public String webpageUrl, imageUrl;
	public Bitmap thumbBitmap;// 缩略图

	public SnsMedia(String title, String content, String url, SnsMediaType type){
		this.title = title;
		this.content = content;
		this.webpageUrl = url;
		this.mediaType = type;
	}

	/**
	 * Sets title, content and webpageUrl to empty strings; imageUrl and thumbBitmap stay null.
	 */
	public SnsMedia(SnsMediaType type) {
		this("", "", "", type);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the clone shares the same Bitmap and strings with
		// the original.
		return super.clone();
	}

	public Bitmap getThumbBitmap() {
		return thumbBitmap;
	}

	@Override
	public String toString() {
		return "SnsMedia [title=" + title + ", content=" + content
				+ ", webpageUrl=" + webpageUrl + ", imageUrl=" + imageUrl
				+ ", type=" + mediaType + ", thumbBitmap=" + thumbBitmap + "]";
	}
	
	public static enum SnsMediaType{
		TYPE_WEBPAGE,
		TYPE_VEDIO
	}
}
