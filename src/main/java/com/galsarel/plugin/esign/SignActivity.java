// Stand-in for the e-sign SDK's handwritten signature screen: no signature pad here, so it ends at once with no result (no real SDK here).
package com.galsarel.plugin.esign;

import android.app.Activity;
import android.os.Bundle;

public class SignActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
