package com.fenralia.haofang.newbusiness.im.util;

import android.content.Context;
import android.os.Environment;

import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM 常用方法，通用部分交给聊天库的 IMUtil
 */
public class IMUtil {

    public static void initialize(Context context) {
        com.pingan.im.imlibrary.util.IMUtil.init(context);
    }

    /**
     * 用户信息变化后刷新缓存中的头像
     */
    public static void onUserChanged(GotyeUser user) {
        com.pingan.im.imlibrary.util.IMUtil.refreshUserIcon(user);
    }

    /**
     * 新消息通知栏的提示文字
     */
    public static String getNewMessageTip(GotyeMessage message) {
        return com.pingan.im.imlibrary.util.IMUtil.getMessageSummary(message);
    }

    /**
     * 群是否设置了免打扰，设置了则不弹通知
     */
    public static boolean shouldNotify(long groupId) {
        return com.pingan.im.imlibrary.util.IMUtil.isGroupDontDisturb(groupId);
    }

    /**
     * 自定义消息的业务类型（"_type"），其他消息或无法解析时为 ""
     */
    public static String getMessageSummary(GotyeMessage message) {
        if (message.getType() != GotyeMessageType.GotyeMessageTypeUserData || message.getUserData() == null) {
            return "";
        }
        try {
            return new JSONObject(new String(message.getUserData())).optString("_type");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 位置消息的静态地图，以该位置为中心并标注
     */
    public static String buildStaticMapUrl(String lat, String lng) {
        String location = lng + "," + lat;
        return com.pingan.im.imlibrary.util.IMUtil.buildStaticMapUrl(location, "markers=" + location);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
