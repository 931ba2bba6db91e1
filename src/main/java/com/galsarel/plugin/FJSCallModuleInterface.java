/*
 * Module entry point: each call re-initialises the FjsAdaptor singleton with the given context,
 * then passes the raw parameter string and listener to it for dispatch.
 */
package com.galsarel.plugin;

import android.content.Context;
import android.util.Log;

import com.iloan.pluginHelpler.SendInfoToH5Listener;
import com.paem.puhuidispatcher.CallModuleInterface;

public class FJSCallModuleInterface implements CallModuleInterface {

	@Override
	public void call(Context context, String params, SendInfoToH5Listener listener) {
		FjsAdaptor.getInstance().init(context, "");
		Log.i("FJSCallModuleInterface", "FJSCallModuleInterface----------call");
		FjsAdaptor.getInstance().accept(params, listener);

	}
}
