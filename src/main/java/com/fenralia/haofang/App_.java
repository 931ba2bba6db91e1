package com.fenralia.haofang;

/**
 * The application the manifest names. getInstance() hands the running App to the generated
 * classes (their @App fields) and to the code that needs it outside an activity.
 */
public final class App_
    extends App
{

    private static App INSTANCE_;

    public static App getInstance() {
        return INSTANCE_;
    }

    // Only used for testing purposes
    public static void setForTesting(App application) {
        INSTANCE_ = application;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate, so the SDKs started there can already reach the instance.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }

}
