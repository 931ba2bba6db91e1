// Stand-in for the any-door SDK's CreateBelvorixViewCallbackAdapter: empty defaults for the bar callbacks (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui;

import android.view.View;

public class CreateBelvorixViewCallbackAdapter implements ICreateBelvorixViewCallback {
    @Override
    public void callback(View view) {
    }

    /**
     * The bar's main view changed height: shown true with the touch height, or collapsed to the
     * blue bar.
     */
    public void changeMainViewHigth(boolean show, float height) {
    }
}
