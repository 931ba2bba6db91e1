// Stand-in for the any-door SDK's BizData: one plugin's business message count (no real SDK here).
package com.pingan.anydoor.sdk.module.bizmsg.model;

public class BizData {
    public String disMsgCount;

    public String getDisMsgCount() {
        return disMsgCount;
    }
}
