// Stand-in for the CP ad SDK's base callback (no real SDK here).
package com.pingan.cp.sdk.biz;

public interface BaseCallback {
}
