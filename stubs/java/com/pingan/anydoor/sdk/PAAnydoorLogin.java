// Stand-in for the any-door SDK's PAAnydoorLogin: the host's entry to the SDK login state, handed on to ADLoginManager (no real SDK here).
package com.pingan.anydoor.sdk;

import com.pingan.anydoor.sdk.module.login.ADLoginManager;
import com.pingan.anydoor.sdk.module.login.model.LoginInfo;

import java.security.MessageDigest;
import java.util.HashMap;

public class PAAnydoorLogin {
    private static final PAAnydoorLogin instance = new PAAnydoorLogin();

    public static PAAnydoorLogin getInstance() {
        return instance;
    }

    /**
     * isHostLogin true marks the info as coming from the host's own sign-in.
     */
    public boolean setLoginInfo(LoginInfo info, boolean isHostLogin) {
        if (info != null && isHostLogin) {
            info.status = 1;
        }
        return ADLoginManager.getInstance().setLoginInfo(info);
    }

    public boolean clearLoginInfo() {
        return ADLoginManager.getInstance().clearLoginInfo();
    }

    /**
     * Signs appId with key: the SHA-1 hex of appId + timestamp + key, with the timestamp and appId
     * it covers.
     */
    public HashMap<String, String> getSSOSHA1(String appId, String key) {
        HashMap<String, String> map = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("appId", appId);
        map.put("timestamp", timestamp);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((appId + timestamp + key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            map.put("sign", sb.toString());
        } catch (Exception e) {
            map.put("sign", "");
        }
        return map;
    }
}
