/*
 * Static helpers for the Gotye IM screens that share one SharedPreferences handle set by init, so
 * init must run before isGroupDontDisturb reads stored group ids through it. Avatar, nickname and
 * upload helpers go through the IMApi and GotyeAPI singletons: refreshUserIcon clears and reloads
 * a cached avatar or falls back to a download, and the upload methods send user info changes. The
 * message helpers turn a GotyeMessage into list text or a category label. buildStaticMapUrl only
 * joins strings into a Baidu static map request.
 */
package com.pingan.im.imlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pingan.im.imlibrary.base.IMApi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些常用的工具类
 */
@NBSInstrumented
public class IMUtil {

	/**
	 * Null until init runs, and isGroupDontDisturb reads it without a null check when the id list
	 * has not been loaded yet.
	 */
	public static SharedPreferences preferences;

	public static String selectedKey = "YOUR_GOTYE_APP_KEY";


	public static void init(Context context) {
		preferences = context.getSharedPreferences("gotye_api", Context.MODE_PRIVATE);

		// Replaces the placeholder with the stored "selected_key" value, or keeps the same
		// placeholder when nothing is stored.
		selectedKey = preferences.getString("selected_key", "YOUR_GOTYE_APP_KEY");

		// 校验已保存的 ip:port 中的端口格式
		String ipPort = preferences.getString("selected_ip_port", null);
		if (!TextUtils.isEmpty(ipPort)) {
			// For a stored value such as "host:8080", parts[1] is "8080"; the parsed number and
			// any parse failure are both discarded, so nothing in init depends on them.
			String[] parts = ipPort.split(":");
			if (parts != null && parts.length >= 2) {
				try {
					Integer.parseInt(parts[1]);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Loads the comma-separated ids under "groupDontdisturb" into dontDisturbGroupIds once, then
	 * answers from that list; for example, a stored "12,34" gives [12, 34], so group 34 returns
	 * true. When nothing is stored the list stays null and each call reads preferences again, and
	 * a non-numeric entry makes Long.parseLong throw.
	 */
	public static boolean isGroupDontDisturb(long group_id){

		boolean contains = false;
		if(dontDisturbGroupIds == null){
			String stringByKey = preferences.getString("groupDontdisturb", null);
			if(stringByKey != null){
				
				dontDisturbGroupIds = new ArrayList<Long>();
				String[] split = stringByKey.split(",");
				for(String idString : split){
					dontDisturbGroupIds.add(Long.parseLong(idString));
				}
				// group_id is autoboxed to Long, so contains compares by value, not identity.
				contains = dontDisturbGroupIds.contains(group_id);
			}			
		}else{
			contains = dontDisturbGroupIds.contains(group_id);
		}	
		return contains;
	}

	/**
	 * Starts null so that isGroupDontDisturb loads the stored ids, and while it is non-null
	 * isGroupDontDisturb answers from this list alone.
	 */
	public static ArrayList<Long> dontDisturbGroupIds = null;

	public static boolean isExternalStorageMounted() {
		String state = android.os.Environment.getExternalStorageState();
		// Only the exact MEDIA_MOUNTED state counts, so read-only or removed storage returns
		// false.
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 刷新内存缓存中的用户头像
	 */
	public static void refreshUserIcon(GotyeUser user){
		//移除内存中原来的图片
		IMImageCache.getInstance().remove(user.getName());
		// After remove, a non-null lookup means the old bitmap is still cached, so the method logs
		// and stops without reloading.
		Bitmap image = IMImageCache.getInstance().get(user.getName());
		if(image!=null){
			//移除旧头像失败
			DevUtil.i("icon","移除旧头像失败");
			return;
		}
		// With an icon, it decodes the local file into the cache; if decoding returns null, it
		// asks IMApi to download the media and leaves the cache empty for now. A user with no icon
		// also leaves the cache empty.
		if(user.getIcon()!=null){
			//从本地路径加载头像
			Bitmap bmp = IMBitmapUtil.loadBitmap(user.getIcon().getPath());
			if(bmp!=null){
				DevUtil.i("icon","用户头像bitmap从本地获取完毕，内存载入完毕");
				IMImageCache.getInstance().put(user.getName(), bmp);
			} else {
				//内存和sd卡中都不存在用户头像，将从网络下载
				DevUtil.i("icon", "内存和sd卡中都不存在用户头像，将从网络下载");
				IMApi.getInstance().downloadMedia(user.getIcon());
			}
		}
	}

	/**
	 * 组装位置消息的url
	 *
	 * @param centerLocation "39.90403,116.407525",
	 * @param middleLocation "markers=39.90403,116.407525&markers=39.90403,116.407525",
	 *
	 * @return http://api.map.baidu.com/staticimage?center=39.90403,116.407525&markers=39.90403,116.407525&markers=39.90403,116.407525&width=400.000000&height=200.000000&zoom=15.000000
	 */
	public static String buildStaticMapUrl(String centerLocation, String middleLocation) {
		// Both arguments are inserted unencoded, so middleLocation must already be
		// "markers=lat,lng" pairs joined by '&'; width, height and zoom are fixed.
		String buffer = "http://api.map.baidu.com/staticimage?" +
				"center=" + centerLocation + "&" +
				middleLocation +
				"&width=400.000000" +
				"&height=200.000000" +
				"&zoom=15.000000";
		return buffer;
	}

	/**
	 * 上传头像文件
	 * @param filePath
	 */
	public static void uploadAvatarFromPath(String filePath) {
		// The file is decoded, scaled to 50x50 and encoded to a string, which is sent as the
		// current user's icon.
		Bitmap bitmap = IMBitmapUtil.decodeFile(filePath);
		bitmap = IMBitmapUtil.scaleBitmap(bitmap, 50, 50);
		String iconString = IMBitmapUtil.encodeBitmap(bitmap);

		GotyeUser user = IMApi.getInstance().getCurrentUser();
		GotyeAPI api = GotyeAPI.getInstance();
		api.reqModifyUserInfo(user, iconString);
	}

	/**
	 * Sends the same request as uploadAvatarFromPath but encodes the given bitmap at its own size.
	 */
	public static void uploadAvatar(Bitmap bitmap) {
		String iconString = IMBitmapUtil.encodeBitmap(bitmap);

		GotyeUser user = IMApi.getInstance().getCurrentUser();
		GotyeAPI api = GotyeAPI.getInstance();
		api.reqModifyUserInfo(user, iconString);
	}

	/**
	 * 更新用户昵称
	 * @param nickname
	 */
	public static void updateNickname(String nickname) {
		GotyeUser user = IMApi.getInstance().getCurrentUser();
		// The new nickname is carried on the current user object itself, and the icon argument is
		// passed as null.
		user.setNickname(nickname);
		GotyeAPI api = GotyeAPI.getInstance();
		api.reqModifyUserInfo(user, null);
	}

	public static String getMessageSummary(GotyeMessage lastmsg) {
		String ret = "";

		// Text messages become "name:text", image and audio messages get a fixed phrase after the
		// sender's display name, and user-data messages get a generic notice with no sender. Any
		// other type gets a generic phrase with the sender.
		if (lastmsg.getType() == GotyeMessageType.GotyeMessageTypeText) {
			ret = IMApi.getInstance().getUserDisplayName(lastmsg.getSender().getName()) + ":" + lastmsg.getText();
		} else if (lastmsg.getType() == GotyeMessageType.GotyeMessageTypeImage) {
			ret = IMApi.getInstance().getUserDisplayName(lastmsg.getSender().getName()) + "发来了一条图片消息";
		} else if (lastmsg.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
			ret = IMApi.getInstance().getUserDisplayName(lastmsg.getSender().getName()) + "发来了一条语音消息";
		} else if (lastmsg.getType() == GotyeMessageType.GotyeMessageTypeUserData) {
			ret = "您有一条新消息";
		} else {
			ret = IMApi.getInstance().getUserDisplayName(lastmsg.getSender().getName()) + "发来了一条信息";
		}

		return ret;
	}

	public static String getMessageCategory(GotyeMessage lastmsg) {
		// Default label, kept for a null message, missing user data, unparsable JSON or any
		// "_type" other than "1" to "5".
		String ret = "房源消息";
		if (lastmsg != null && lastmsg.getUserData() != null) {
			byte[] userData = lastmsg.getUserData();
			// The bytes are decoded with the platform default charset before JSON parsing.
			String s = new String(userData);
			JSONObject j;
			try {
				j = new JSONObject(s);
			    // {"_type":"1"} yields "位置消息" and "3" yields "系统屏蔽消息"; "2" and "5" give the
			    // default label again.
			    if("1".equals(j.optString("_type"))){
			    	ret = "位置消息";
			    }else if("2".equals(j.optString("_type"))){
			    	ret = "房源消息";
			    }else if("3".equals(j.optString("_type"))){
			    	ret = "系统屏蔽消息";
			    }else if("5".equals(j.optString("_type"))){
			    	ret = "房源消息";
			    }
			} catch (JSONException e) {
			    e.printStackTrace();
			}
		}
		return ret;
	}
}
