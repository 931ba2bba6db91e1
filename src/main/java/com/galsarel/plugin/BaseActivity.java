package com.galsarel.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galsarel.plugin.esign.ZedESign;
import com.galsarel.plugin.exocr.FjsExocrIDCard;
import com.galsarel.util.ILoanLog;

/**
 * 插件的宿主页面：按 ILoanPlugin.startActivity 放入的 class、method、params、callback 调用插件，
 * 插件打开的页面返回后把结果交给对应插件并关闭
 */
public class BaseActivity extends Activity {

	private ILoanPlugin plugin;

	private String callbackKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String className = intent.getStringExtra("class");
		String method = intent.getStringExtra("method");
		String params = intent.getStringExtra("params");
		callbackKey = intent.getStringExtra("callback");
		plugin = FjsAdaptor.getInstance().getPluginByName(className);
		if (plugin == null) {
			ILoanLog.w(ILoanPlugin.TAG, "插件不存在：" + className);
			finish();
			return;
		}
		plugin.setCurrentActivity(this);
		plugin.invokeByBaseActivity(method, params, callbackKey);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (plugin instanceof ZedESign) {
			((ZedESign) plugin).onESignResult(requestCode, resultCode, data, callbackKey, callbackKey);
		} else if (plugin instanceof FjsExocrIDCard) {
			((FjsExocrIDCard) plugin).onIdCardResult(requestCode, resultCode, data, callbackKey);
		}
		finish();
	}
}
