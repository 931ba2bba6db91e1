// Stand-in for the loan dispatcher's module entry, which the host program calls with the H5 page's parameters (no real SDK here).
package com.paem.puhuidispatcher;

import android.content.Context;

import com.iloan.pluginHelpler.SendInfoToH5Listener;

public interface CallModuleInterface {

    void call(Context context, String params, SendInfoToH5Listener listener);
}
