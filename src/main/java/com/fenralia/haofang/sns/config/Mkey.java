/*
 * Holds the per-service app keys and the weibo redirect URL and scope as mutable statics.
 * SnsShareUtil.loadAppKeys can overwrite all of them except weiboScope.
 */
package com.fenralia.haofang.sns.config;

public class Mkey{
	public static String qqAppKey = "YOUR_QQ_APP_ID";
	public static String wxAppKey = "YOUR_WECHAT_APP_ID";
	public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
	public static String weiboRedirectUrl = "http://sns.whalecloud.com";
	public static String weiboScope = "email," + "direct_messages_read," + "direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog," + "invitation_write";
}
