// Stand-in for the any-door SDK's ICreateBelvorixViewCallback: hands the created bar view to the host (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui;

import android.view.View;

public interface ICreateBelvorixViewCallback {
    void callback(View view);
}
