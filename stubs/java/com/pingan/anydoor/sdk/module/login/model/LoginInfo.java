// Stand-in for the any-door SDK's LoginInfo: the host's sign-in tickets handed to the SDK (no real SDK here).
package com.pingan.anydoor.sdk.module.login.model;

import android.text.TextUtils;

public class LoginInfo {
    public String mamcSsoTicket;
    public String accessTicket;
    public String mamcID;
    public String key;
    /** -1 signed out, 1 signed in through the host, other values signed in otherwise. */
    public int status = -1;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginInfo)) return false;
        LoginInfo other = (LoginInfo) o;
        return status == other.status
                && TextUtils.equals(mamcSsoTicket, other.mamcSsoTicket)
                && TextUtils.equals(accessTicket, other.accessTicket)
                && TextUtils.equals(mamcID, other.mamcID)
                && TextUtils.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        return (mamcID == null ? 0 : mamcID.hashCode()) * 31 + status;
    }

    @Override
    public String toString() {
        return "LoginInfo{mamcID=" + mamcID + ", status=" + status + "}";
    }
}
