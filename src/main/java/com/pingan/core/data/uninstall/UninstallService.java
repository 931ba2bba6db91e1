package com.pingan.core.data.uninstall;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.pingan.core.data.AppGlobal;
import com.pingan.core.data.log.AppLog;
import com.pingan.core.service.PreferencesUtil;
import com.pingan.core.service.ServiceUtil;

public final class UninstallService extends Service {

	private static String TAG = "PAD." + UninstallService.class.getSimpleName();
	private Handler handler = new Handler();
	private final IBinder mBinder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public class LocalBinder extends Binder {
		UninstallService getService() {
			return UninstallService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppLog.d(TAG, "UninstallService onCreate");

		Context ctx = getApplicationContext();
		try {
			
			// init preferences util
			PreferencesUtil.init(ctx);
			ServiceUtil.runStartupChecks(ctx);
			
			// Update context
			AppGlobal.setApplicationContext(ctx);

		} catch (Throwable t) {
			AppLog.e(TAG, "PushService onCreate err: " + t.toString());
		}
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		AppLog.d(TAG, "UninstallService onStartCommand. " + intent);

		final Context ctx = getApplicationContext();

		// An "isNew" extra collects app info at once, before the delayed work.
		if (intent != null && intent.getBooleanExtra("isNew", false)) {
			ServiceUtil.collectAppInfoIfDue(ctx);
		}

		// Runs 500 ms later on the thread that created handler, so the sleep below blocks that
		// thread.
		Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
					// 启动新SDK
					if (UninstallServiceHelper.getInstance(ctx).startNewerSdk()) {
						// Waits 1.5 s after starting another package's SDK, then initSDK runs in
						// either case.
						Thread.sleep(1500l);
					} else {
						ServiceUtil.collectAppInfoIfDue(ctx);
					}

					// 初始化 并且设置alarm
					UninstallServiceHelper.getInstance(ctx).initSDK(intent);

				} catch (Throwable t) {
					AppLog.e(TAG, "UninstallService start err: " + t.toString());
				}

			}
		};

		handler.postDelayed(task, 500l);

		// Asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		AppLog.d(TAG, "UninstallService onDestroy");

		// Broadcasts the "service-relive" command before teardown.
		Intent reliveIntent = new Intent("android.intent.action.CMD");
		reliveIntent.putExtra("service-cmd", "service-relive");
		sendBroadcast(reliveIntent);

		super.onDestroy();
	}

}
