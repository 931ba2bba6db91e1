// Stand-in for the Lebian (excelliance) hot-update SDK's update query callback (no real SDK here).
package com.excelliance.lbsdk;

public interface IQueryUpdateCallback {

    void onUpdateResult(int result);
}
