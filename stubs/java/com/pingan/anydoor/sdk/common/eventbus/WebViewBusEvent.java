// Stand-in for the any-door SDK's WebViewBusEvent: web view events posted on the SDK EventBus, a type code and one parameter (no real SDK here).
package com.pingan.anydoor.sdk.common.eventbus;

public class WebViewBusEvent {
    private final int type;
    private final Object param;

    public WebViewBusEvent(int type, Object param) {
        this.type = type;
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public Object getParam() {
        return param;
    }

    public String getStrParam() {
        return param instanceof String ? (String) param : null;
    }
}
