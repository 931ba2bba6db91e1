// Stand-in for the any-door SDK's IShareH5DataListener: receives the share data a page sends (no real SDK here).
package com.pingan.anydoor.sdk.extramodule.share.listener;

import android.os.Bundle;

public interface IShareH5DataListener {
    void onUpdate(Bundle bundle);
}
