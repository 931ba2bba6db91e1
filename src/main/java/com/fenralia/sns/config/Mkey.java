/*
 * Holds platform keys in mutable statics that SnsShareUtil.initAppKeys overwrites and the handlers
 * read; these initial values stay in effect until then.
 */
package com.fenralia.sns.config;

public class Mkey {

    public static String qqAppKey = "YOUR_QQ_APP_ID";
    public static String weixinAppKey = "YOUR_WEIXIN_APP_ID_DEBUG";
    public static String weiboAppKey = "YOUR_WEIBO_APP_KEY_DEFAULT";
    public static String weiboRedirectUrl = "http://sns.whalecloud.com";
    /**
     * Comma-separated scope list that is passed to AuthInfo during Weibo login.
     */
    public static String weiboScope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

}
