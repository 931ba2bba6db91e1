// Stand-in for the any-door SDK's TuchaoInfoJsonContent: the feedback buoy reply (no real SDK here).
package com.pingan.belvorix.module.pluginad.model;

public class TuchaoInfoJsonContent {
    private TucaoBody body;
    private String code;
    private String message;

    public TucaoBody getBody() {
        return body;
    }

    public void setBody(TucaoBody body) {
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
