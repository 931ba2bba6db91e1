// Stand-in for the one-account login SDK's authorisation screen: there is no authorisation service here, so it closes without authorising (no real SDK here).
package com.pingan.anydoor.yztlogin.ui.login;

import android.app.Activity;
import android.os.Bundle;

public class AuthorizedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
