package com.pingan.core.data.uninstall;

import android.content.Context;
import android.content.Intent;

import com.pingan.core.data.log.AppLog;
import com.pingan.core.service.PreferencesUtil;

public class ServiceControl {

	private static String TAG = ServiceControl.class.getName();

	/**
	 * Version codes are stored before the service starts. A null context does nothing, and any
	 * failure is only logged.
	 */
	public static void start(Context context) {
		if (context != null) {
			try {
				PreferencesUtil.setVersionCodes(context);
				context.startService(new Intent(context, UninstallService.class));
			} catch (Throwable t) {
				AppLog.e(TAG, "start service err" + t.toString());
			}
		}
	}

}
