// Stand-in for the any-door SDK's MonMessage: which back-end data changed and when (no real SDK here).
package com.pingan.anydoor.anydoorui.module.moninotice.model;

import java.util.List;

public class MonMessage {
    public String code;
    public String message;
    public List<BusinessUpdate> body;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BusinessUpdate> getBody() {
        return body;
    }
}
