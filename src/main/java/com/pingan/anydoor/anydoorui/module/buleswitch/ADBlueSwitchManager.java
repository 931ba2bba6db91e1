/*
 * Fetches a remote switch configuration for the message bar and caches its fields in preferences.
 * A caller passes the server's update timestamp to upDateBlueSwtichInit. The request is skipped if
 * that timestamp matches the stored one or if a request is already in flight. On success the
 * timestamp is saved, and the response's dataVersion is compared with the stored version. Only
 * when the version differs are the five switch strings written and an event posted to EventBus.
 * The volatile in-flight flag is set before sending and cleared in both callbacks.
 */
package com.pingan.anydoor.anydoorui.module.buleswitch;

import android.text.TextUtils;

import com.pingan.anydoor.anydoorui.UINetApi;
import com.pingan.anydoor.anydoorui.module.buleswitch.model.BlueSwitch;
import com.pingan.anydoor.anydoorui.module.buleswitch.model.BlueSwitchData;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.http.INetCallback;
import com.pingan.anydoor.library.http.NetAPI;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.http.utils.HttpConstants;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.common.utils.NetworkUtil;
import com.pingan.anydoor.sdk.module.plugin.PluginBusEvent;

import java.util.Map;

public class ADBlueSwitchManager {
	private static final String TAG = "ADBlueSwitchManager";

	public static String GET_BLUE_SWTICH_PRD = "https://prd.service.example/maam/blueswitch/getBlueSwitchMsg.do";
	public static String GET_BLUE_SWTICH_STG = "https://stg2.service.example:9041/maam/blueswitch/getBlueSwitchMsg.do";

	private BlueSwitchData blueSwitchData;
	/**
	 * Set by upDateBlueSwtichInit and read later in the success callback, which persists it as the
	 * last handled update time.
	 */
	private String mUpdateBlueSwtichTime;

	/**
	 * While this is true, upDateBlueSwtichInit returns at once, so an update time passed during an
	 * outstanding request is dropped rather than queued.
	 */
	private volatile boolean isBuleSwitchRequesting = false;

	private static class SingletonHolder {
		private static final ADBlueSwitchManager INSTANCE = new ADBlueSwitchManager();
	}

	public static ADBlueSwitchManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 初始进入时，更新蓝色开关
	 */
	public synchronized void upDateBlueSwtichInit(String updateBlueSwtichTime) {
		if (isBuleSwitchRequesting) {
			return;
		}
		mUpdateBlueSwtichTime = updateBlueSwtichTime;
		// If nothing is stored, the default "" fails the isEmpty test, so the first notice always
		// triggers a request.
		String preTime = PreferencesUtils.getString(PAAnydoorInternal.getInstance().getContext(), "buleSwitchReq_Time",
				"");
		// 如果 缓存里保存的 , 和 服务器 返回的更新时间 的 时间戳 一致，则不更新
		if (!TextUtils.isEmpty(preTime) && preTime.equals(mUpdateBlueSwtichTime)) {
			Logger.i(TAG, "缓存更新时间和服务器时间一致，不满足更新机制");
		} else {
			Logger.i(TAG, "呼吸条消息滚动方式(上下 or 左右) 开关   后台有更新需要更新");
			updateBlueSwtich();
		}
	}

	private String getBuleSwitchURL() {
		// Any environment other than "prd", including null, selects the staging URL.
		if ("prd".equals(AnydoorInfoInternal.getInstance().environment)) {
			return GET_BLUE_SWTICH_PRD;
		} else {
			return GET_BLUE_SWTICH_STG;
		}
	}

	/**
	 * 更新蓝色开关
	 */
	private void updateBlueSwtich() {
		String netWorkStr = NetworkUtil.getNetWorkStr(PAAnydoorInternal.getInstance().getContext());
		// Returns before the flag is set and before the timestamp is saved, so the next notice
		// with the same time will try again.
		if ("INVALID".equals(netWorkStr)) {
			return;
		}
		Map<String, String> params = HttpConstants.getBelvorixInfoRequestParams();
		isBuleSwitchRequesting = true;
		NetAPI.getInstance().sendRequest(
				NetAPI.getInstance().create(UINetApi.class).getBlueSwitch(getBuleSwitchURL(), params),
				new INetCallback<BlueSwitch>() {
					@Override
					public void onSuccess(BlueSwitch o) {
						isBuleSwitchRequesting = false;
						// The timestamp is saved before the body is checked, so an empty response
						// still marks this update time as handled.
						PreferencesUtils.putString(PAAnydoorInternal.getInstance().getContext(), "buleSwitchReq_Time",
								mUpdateBlueSwtichTime);
						// 服务端数据给的是空，则不处理
						if (null == o || null == o.getBody() || o.getBody().getData() == null) {
							return;
						}
						String dataVersion = o.getBody().getDataVersion();
						// The fields are rewritten only when the server's version differs from the
						// stored one; for example, stored "3" and received "4" proceeds, while "3"
						// and "3" does nothing.
						if (isNewVersionData(dataVersion, "buleSwitchVersion")) {
							BlueSwitchData data = o.getBody().getData();

							PreferencesUtils.putString(PAAnydoorInternal.getInstance().getContext(),
									"buleSwitchVersion", dataVersion);
							PreferencesUtils.putString(PAAnydoorInternal.getInstance().getContext(), "leftRightSwitch",
									data.getLeftRightSwitch());
							PreferencesUtils.putString(PAAnydoorInternal.getInstance().getContext(), "upDownSwtich",
									data.getUpDownSwitch());
							PreferencesUtils.putString(PAAnydoorInternal.getInstance().getContext(), "isShowLSwitch",
									data.getIsShowLSwitch());
							PreferencesUtils.putString(PAAnydoorInternal.getInstance().getContext(),
									"leftRightLSwitch", data.getLeftRightLSwitch());
							PreferencesUtils.putString(PAAnydoorInternal.getInstance().getContext(), "upDownLSwtich",
									data.getUpDownLSwitch());
							notifyDataChanged();
						}
					}

					@Override
					public void onFailed(int code, String msg) {
						isBuleSwitchRequesting = false;
					}
				});

	}

	/**
	 * 发送插件数据更新通知
	 */
	private void notifyDataChanged() {
		// Posts event code 4 with no payload to EventBus subscribers.
		EventBus.getDefault().post(new PluginBusEvent(4, null));
	}

	/**
	 * 是否是新版本的配置数据
	 */
	private boolean isNewVersionData(String dataVersion, String key) {
		// With the "" default, a missing stored version differs from any non-empty server version,
		// so the first response is always treated as new. A null oldDataVersion returns false.
		String oldDataVersion = PreferencesUtils.getString(PAAnydoorInternal.getInstance().getContext(), key, "");
		if (null != oldDataVersion) {
			if (!oldDataVersion.equals(dataVersion)) {
				return true;
			}
		}
		return false;
	}

}
