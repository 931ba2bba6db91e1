// Stand-in for the core SDK's PADataAgent (data collection and upload): records nothing (no real SDK here).
package com.pingan.core.data;

import android.content.Context;

public class PADataAgent {
    public static void init(Context context) {
    }
}
