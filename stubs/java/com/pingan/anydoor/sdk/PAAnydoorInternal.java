// Stand-in for the any-door SDK's PAAnydoorInternal: holds the application context, the host activity and the module route (no real SDK here).
package com.pingan.anydoor.sdk;

import android.app.Activity;
import android.content.Context;

import com.pingan.anydoor.route.IRoute;

public class PAAnydoorInternal {
    private static final PAAnydoorInternal instance = new PAAnydoorInternal();

    private Context context;
    private Activity activity;
    private IRoute rymRoute;
    private final RymTD rymTD = new RymTD();

    public ClickPluginListener mClickPluginListener;

    public static PAAnydoorInternal getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public IRoute getRymRoute() {
        return rymRoute;
    }

    /** Called by reflection from ADBelvorixRoute.init. */
    public void setRymRoute(IRoute route) {
        this.rymRoute = route;
    }

    public RymTD getRymTD() {
        return rymTD;
    }

    /** The host's listener for plugin clicks. */
    public interface ClickPluginListener {
    }

    /**
     * Stand-in for the SDK's start-up and exposure statistics: records nothing.
     */
    public static class RymTD {
        public void mainInit() {
        }

        public void mainInitTime(long time) {
        }

        public void mainInitView(long time) {
        }

        public void mainInitEnd(long time) {
        }

        public void h5MainInitView(long time) {
        }

        public void h5MainInitEnd(long time) {
        }

        public void viewInitShow(String model, boolean visible, String title) {
        }

        public void infoBarTd(String screenState) {
        }

        public void infoBarInVisible(int visibility, boolean isUser) {
        }

        public void hideBelvorixView(boolean visible) {
        }
    }
}
