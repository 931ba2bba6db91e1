// Stand-in for the any-door SDK's ADShakeManager (shake-to-open, a sensor feature configured by the back end): keeps only its open/closed state; no shake settings are fetched, so no icon is shown (no real SDK here).
package com.pingan.anydoor.sdk.extramodule.shake;

import android.content.Context;

import com.pingan.anydoor.sdk.extramodule.shake.model.ShakeBean;

import java.util.HashMap;
import java.util.Map;

public class ADShakeManager {
    private static final ADShakeManager instance = new ADShakeManager();

    private boolean initialized;
    private boolean open;
    private ShakeBean shakeBean;

    public static ADShakeManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        initialized = true;
    }

    public void openShake() {
        open = initialized;
    }

    public void closeShake() {
        open = false;
    }

    public boolean isOpenShake() {
        return open && shakeBean != null;
    }

    public ShakeBean getShakeBean() {
        return shakeBean;
    }

    /** The shake settings changed on the server at updateTime; this stand-in fetches nothing. */
    public void getShakeDate(String updateTime) {
    }

    /** Statistics parameters of the shake icon. */
    public Map<String, String> setShakeData() {
        Map<String, String> map = new HashMap<>();
        if (shakeBean != null) {
            map.put("IconPosition", shakeBean.iconPosition);
        }
        return map;
    }
}
