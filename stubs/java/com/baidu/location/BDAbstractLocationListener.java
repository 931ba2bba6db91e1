// Stand-in for the Baidu location SDK's BDAbstractLocationListener (no real SDK here).
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
