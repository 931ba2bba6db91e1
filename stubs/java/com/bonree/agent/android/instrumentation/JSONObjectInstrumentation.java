// Stand-in for the Bonree agent's JSONObject hook: returns the object's own text (no real SDK here).
package com.bonree.agent.android.instrumentation;

import org.json.JSONObject;

public class JSONObjectInstrumentation {

    public static String toString(JSONObject object) {
        return object.toString();
    }
}
