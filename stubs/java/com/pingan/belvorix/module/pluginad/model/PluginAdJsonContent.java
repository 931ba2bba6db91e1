// Stand-in for the any-door SDK's PluginAdJsonContent: the plugin advertisement reply (no real SDK here).
package com.pingan.belvorix.module.pluginad.model;

public class PluginAdJsonContent {
    private PluginAdBody body;
    private String code;
    private String message;

    public PluginAdBody getBody() {
        return body;
    }

    public void setBody(PluginAdBody body) {
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
