// Stand-in for the Bonree agent's JSONArray hook: returns the array's own text (no real SDK here).
package com.bonree.agent.android.instrumentation;

import org.json.JSONArray;

public class JSONArrayInstrumentation {

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
