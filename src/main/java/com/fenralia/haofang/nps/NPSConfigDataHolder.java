/*
 * Fetches the NPS configuration for a city from the server and keeps it in a static singleton.
 * load queues each caller's listener and starts one request while none is in flight. On a non-null
 * response it creates the instance, notifies every queued listener under the class lock, and
 * clears the queue. A null response or a failure clears the queue without notifying anyone, so
 * those listeners never hear back, and a later load tries again.
 */
package com.fenralia.haofang.nps;

import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;

public class NPSConfigDataHolder {
    public interface OnReadyListener {
        void onReady();
    }

    private static NPSConfigDataHolder instance = null;
    private static boolean loading = false;
    private static final List<OnReadyListener> listeners = new ArrayList<>();
    private NPSConfigData data;

    /**
     * Null until a load succeeds. After that, load does nothing and calls no listener, so a caller
     * must read this itself.
     */
    public static NPSConfigDataHolder getInstance() {
        return instance;
    }

    public static void load(String cityId, final OnReadyListener listener) {
        synchronized (NPSConfigDataHolder.class) {

            if (instance == null) {
                // Listeners are added even while a request is running, and duplicates are kept. A
                // listener passed twice is notified twice.
                listeners.add(listener);
                if (!loading){
                    loading = true;
                    // Only the first call in a round sends its cityId. Calls made while that
                    // request runs join it, whatever city they pass.
                    HaofangApi.getInstance().getNpsInfo(cityId, new PaJsonResponseCallback() {
                        @Override
                        public void onSuccess(int flag, String msg, Object response, PaHttpResponse rsp) {
                            // The response is cast directly, so any other response type throws
                            // ClassCastException here.
                            handleConfig(flag, msg, (NPSConfigData) response, rsp);
                        }

                        public void handleConfig(int flag, String msg, NPSConfigData response, PaHttpResponse rsp){

                            if (response != null){

                                synchronized (NPSConfigDataHolder.class) {
                                    instance = new NPSConfigDataHolder();
                                    instance.data = response;

                                    // Listeners run while the class lock is held. A listener that
                                    // calls load again sees instance set and returns, because Java
                                    // locks are reentrant.
                                    for (OnReadyListener listener: listeners){
                                        listener.onReady();
                                    }
                                    loading = false;
                                    listeners.clear();
                                }
                            } else {
                                synchronized (NPSConfigDataHolder.class) {
                                    loading = false;
                                    listeners.clear();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errType, String msg, PaHttpException e) {
                            synchronized (NPSConfigDataHolder.class) {
                                loading = false;
                                listeners.clear();
                            }
                        }
                    });
                }
            }
        }


    }

    private NPSConfigDataHolder(){}

    public NPSConfigData getData() {
        return data;
    }
}
