// Stand-in for the any-door SDK's ADOpenPluginManager: opens a plugin's page in the system browser; a plugin that needs sign-in waits for it (no real SDK here).
package com.pingan.anydoor.sdk.module.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pingan.anydoor.module.plugin.model.PluginInfo;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.module.login.ADLoginManager;
import com.pingan.anydoor.sdk.module.login.ILoginListener;

public class ADOpenPluginManager {
    private static final ADOpenPluginManager instance = new ADOpenPluginManager();

    private PluginInfo recordePlugin;
    private String mRedirectUrl;

    public static ADOpenPluginManager getInstance() {
        return instance;
    }

    /**
     * A plugin marked needLogin "Y" is kept until sign-in when nobody is signed in, and the login
     * listener is asked to sign in. Otherwise its url opens at once.
     */
    public boolean openPlugin(PluginInfo pluginInfo) {
        if (pluginInfo == null || TextUtils.isEmpty(pluginInfo.url)) {
            return false;
        }
        if ("Y".equalsIgnoreCase(pluginInfo.needLogin) && !ADLoginManager.getInstance().isLogin()) {
            ILoginListener listener = ADLoginManager.getInstance().getLoginListener();
            if (listener == null) {
                return false;
            }
            recordePlugin = pluginInfo;
            listener.onCallbackLogin();
            return true;
        }
        return openUrl(pluginInfo.url);
    }

    /** This stand-in holds no plugin list, so no plugin is found by id. */
    public boolean openPlugin(String pluginId) {
        return false;
    }

    /** Opens the plugin kept for sign-in once the status says signed in. */
    public void openPluginAfterLogin(int status) {
        if (recordePlugin == null || status == -1) {
            return;
        }
        String url = TextUtils.isEmpty(mRedirectUrl) ? recordePlugin.url : mRedirectUrl;
        releaseRecorde();
        openUrl(url);
    }

    public boolean isRecorde() {
        return recordePlugin != null;
    }

    public void releaseRecorde() {
        recordePlugin = null;
        mRedirectUrl = null;
    }

    public void setRecordePlugin(PluginInfo pluginInfo) {
        this.recordePlugin = pluginInfo;
    }

    public void setmRedirectUrl(String url) {
        this.mRedirectUrl = url;
    }

    private boolean openUrl(String url) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
