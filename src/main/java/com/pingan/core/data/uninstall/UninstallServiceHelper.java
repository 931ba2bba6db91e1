package com.pingan.core.data.uninstall;

import android.content.Context;
import android.content.Intent;
import android.net.LocalServerSocket;
import android.os.Handler;

import com.pingan.core.data.log.AppLog;
import com.pingan.core.service.PreferencesUtil;
import com.pingan.core.service.ServiceUtil;

import java.util.List;

public class UninstallServiceHelper {

	private static UninstallServiceHelper instance = null;
	private static String TAG = "PAD." + UninstallServiceHelper.class.getSimpleName();

	private Context ctx;
	private Handler handler = new Handler();
	private boolean running;
	private LocalServerSocket mLocalSocket;

	private UninstallServiceHelper(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * The singleton keeps the first context it is given. Later contexts are ignored.
	 */
	static synchronized UninstallServiceHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = new UninstallServiceHelper(ctx);
		}
		return instance;
	}

	public synchronized void initSDK(Intent intent) {
		AppLog.d(TAG, "call setAlarm(ctx, Common.PING_INTERVAL)");
		// Schedules the service every 270000 ms, which is 4.5 minutes.
		ServiceUtil.scheduleService(ctx, 270000L);
	}

	/**
	 * Returns true when another package should take over. That happens when its stored version is
	 * higher, which also restarts that package's service. It also happens on equal versions when
	 * its name sorts after ours. For example, "a.b" yields to "c.d".
	 */
	public synchronized boolean startNewerSdk() {
		List<String> packages = ServiceUtil.getReceiverPackages(ctx);
		String candidatePackage = null;

		int currentVer = PreferencesUtil.getVersionCode(ctx, "");
		int candidateVer = currentVer;

		// Only a strictly higher version replaces the candidate. The first package with the
		// highest version wins.
		for (String pkg : packages) {
			int ver = PreferencesUtil.getVersionCode(ctx, pkg);
			if (ver > candidateVer) {
				candidatePackage = pkg;
				candidateVer = ver;
			}
		}

		final String startPkg;
		boolean startNewSdk = true;
		if (candidatePackage == null) {
			startPkg = null;

			// same version: another package whose name sorts after ours takes over
			boolean otherPreferred = false;
			ctx.getPackageName().hashCode();
			for (String pkg : packages) {
				if (PreferencesUtil.getVersionCode(ctx, pkg) == candidateVer) {
					if (pkg.compareTo(ctx.getPackageName()) > 0) {
						otherPreferred = true;
					}
				}
			}
			startNewSdk = otherPreferred;
		} else {
			// 新版SDK存在
			startPkg = candidatePackage;
			ServiceUtil.restartService(ctx, candidatePackage, true);
		}

		// 延时运行其他SDK
		int delay = startNewSdk ? 1000 / 5 : 60 * 1000;
		final List<String> finalPackages = packages;
		final String finalStartPkg = startPkg;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				for (String p : finalPackages) {
					// Skips this package and the one already restarted above.
					if (!p.equals(ctx.getPackageName()) && !p.equals(finalStartPkg)) {
						ServiceUtil.startServiceIfNotRunning(ctx, p);
					}
				}
			}
		}, delay);

		return startNewSdk;
	}

}
