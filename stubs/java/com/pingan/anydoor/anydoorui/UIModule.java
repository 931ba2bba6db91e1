// Stand-in for the any-door SDK's UI route module "ui": keeps the route for the UI code; it handles no route itself (no real SDK here).
package com.pingan.anydoor.anydoorui;

import android.content.Context;
import android.net.Uri;

import com.pingan.anydoor.route.IModule;
import com.pingan.anydoor.route.IModuleCallback;
import com.pingan.anydoor.route.IRoute;

public class UIModule implements IModule {
    private static final UIModule instance = new UIModule();
    private IRoute route;

    public static UIModule getInstance() {
        return instance;
    }

    public IRoute getRoute() {
        return route;
    }

    @Override
    public void init(IRoute route) {
        this.route = route;
    }

    @Override
    public String getModuleName() {
        return "ui";
    }

    @Override
    public void postEvent(Uri uri, Context context, IModuleCallback callback) {
        if (callback != null) {
            callback.callback(false, "unsupported: " + uri);
        }
    }
}
