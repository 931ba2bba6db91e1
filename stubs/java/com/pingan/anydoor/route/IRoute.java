// Stand-in for the any-door SDK's module route: hands an anydoorsdk://belvorix/module/... URI to its module (no real SDK here).
package com.pingan.anydoor.route;

import android.content.Context;

public interface IRoute {
    boolean postEvent(String uri, Context context, IModuleCallback callback);
}
