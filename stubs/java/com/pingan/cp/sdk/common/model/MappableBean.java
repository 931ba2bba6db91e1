// Stand-in for the CP ad SDK's MappableBean: a bean sent as request parameters (no real SDK here).
package com.pingan.cp.sdk.common.model;

import org.json.JSONObject;

import java.util.Map;

public abstract class MappableBean {
    public abstract Map<String, String> toMap();

    /** The parameters as one JSON object text. */
    public String serialize() {
        return new JSONObject(toMap()).toString();
    }
}
