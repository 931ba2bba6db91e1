/*
 * Carries one native-to-page callback: the callback parameters, a numeric event type and its data.
 * HFWebView.onEventMainThread turns these into a JavaScript call.
 */
package com.pingan.yztlogin.library.hybrid;

/**
 * js回调统一抽象类
 */
public class HFHybridEvent {
    private HFJsCallbackParam callbackParam;
    /**
     * No member here assigns these three fields, so they keep their null initial values.
     */
    private String callbackId = null;
    private String callbackStatus = null;
    private String callbackArgs = null;

    private int eventType;
    private String eventData;

    public HFHybridEvent(HFJsCallbackParam callbackParam, int eventType, String eventData) {
        super();
        this.callbackParam = callbackParam;
        this.eventType = eventType;
        this.eventData = eventData;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getCallbackArgs() {
        return callbackArgs;
    }

    public String getCallbackStatus() {
        return callbackStatus;
    }

    public HFJsCallbackParam getCallbackParam() {
        return callbackParam;
    }

    public int getEventType() {
        return eventType;
    }

    public String getEventData() {
        return eventData;
    }
}
