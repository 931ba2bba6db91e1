// Stand-in for the Bonree agent's start-up builder: start() starts no monitoring (no real SDK here).
package com.bonree.rym.agent.android;

import android.content.Context;

public class Bonree {

    public static Bonree withApplicationToken(String token) {
        return new Bonree();
    }

    public Bonree withConfigUrl(String configUrl) {
        return this;
    }

    public Bonree defineAppVersion(String appVersion) {
        return this;
    }

    public void start(Context context) {
    }
}
