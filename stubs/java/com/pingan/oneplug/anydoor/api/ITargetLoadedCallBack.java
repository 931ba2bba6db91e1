// Stand-in for the one-plug APK plug-in host's target-loaded callback (no plug-in host here).
package com.pingan.oneplug.anydoor.api;

public interface ITargetLoadedCallBack {
    void onTargetLoaded(String targetId);
}
