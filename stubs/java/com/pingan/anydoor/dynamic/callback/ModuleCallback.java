// Stand-in for the any-door SDK's ModuleCallback: told when a module has been installed (no real SDK here).
package com.pingan.anydoor.dynamic.callback;

public interface ModuleCallback {
    void onInstalled();
}
