// Stand-in for the any-door SDK's H5 container route module "h5Container": no plugin page container here, so its routes fail (no real SDK here).
package com.pingan.anydoor.hybird;

import android.content.Context;
import android.net.Uri;

import com.pingan.anydoor.route.IModule;
import com.pingan.anydoor.route.IModuleCallback;
import com.pingan.anydoor.route.IRoute;

public class H5ContainerModule implements IModule {
    private static final H5ContainerModule instance = new H5ContainerModule();

    public static H5ContainerModule getInstance() {
        return instance;
    }

    @Override
    public void init(IRoute route) {
    }

    @Override
    public String getModuleName() {
        return "h5Container";
    }

    @Override
    public void postEvent(Uri uri, Context context, IModuleCallback callback) {
        if (callback != null) {
            callback.callback(false, "unsupported: " + uri);
        }
    }
}
