// Stand-in for the any-door SDK's route module (no real SDK here).
package com.pingan.anydoor.route;

import android.content.Context;
import android.net.Uri;

public interface IModule {
    void init(IRoute route);

    String getModuleName();

    void postEvent(Uri uri, Context context, IModuleCallback callback);
}
