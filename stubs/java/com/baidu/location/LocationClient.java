// Stand-in for the Baidu location SDK's LocationClient: the fix comes from a setting, not from a device (no real SDK here).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The position is read from the system properties baidu.location.lat and baidu.location.lng when a
 * fix is delivered; without both (or with one that is not a number) the fix fails. The city, and
 * with it the address, is baidu.location.city, given only when the option asks for the address.
 * A started client delivers one fix on the main thread after start(), and one more after each
 * requestLocation() made while it runs; a fix still pending is not doubled. A stopped client
 * delivers nothing.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;
    private boolean fixPending = false;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started)
            return;
        started = true;
        scheduleFix();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started)
            scheduleFix();
    }

    private void scheduleFix() {
        if (fixPending)
            return;
        fixPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                fixPending = false;
                if (!started)
                    return;
                BDLocation location = readFix();
                for (BDLocationListener listener : new ArrayList<>(listeners))
                    listener.onReceiveLocation(location);
            }
        });
    }

    private BDLocation readFix() {
        try {
            double latitude = Double.parseDouble(System.getProperty("baidu.location.lat", ""));
            double longitude = Double.parseDouble(System.getProperty("baidu.location.lng", ""));
            String city = option != null && option.needAddress ? System.getProperty("baidu.location.city") : null;
            // The city is the most precise address the setting holds.
            return new BDLocation(latitude, longitude, city, city);
        } catch (NumberFormatException e) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null);
        }
    }
}
