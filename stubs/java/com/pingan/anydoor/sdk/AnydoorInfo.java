// Stand-in for the any-door SDK's AnydoorInfo: what the host app passes at init (no real SDK here).
package com.pingan.anydoor.sdk;

public class AnydoorInfo {
    public String appId;
    /** "prd" or a test environment such as "stg2". */
    public String environment;
    /** "open" or "close". */
    public String logState;
    public boolean isInitShake;
    public boolean isTurnOnPad;
    public boolean isRymTDLibExist;
}
