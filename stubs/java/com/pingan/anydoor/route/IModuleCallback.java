// Stand-in for the any-door SDK's route callback (no real SDK here).
package com.pingan.anydoor.route;

public interface IModuleCallback {
    void callback(boolean isSuccess, String tag);
}
