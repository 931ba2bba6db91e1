// Stand-in for the any-door SDK's QR scan screen: no scan engine here; its close button ends it (no real SDK here).
package com.pingan.anydoor.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button close = new Button(this);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new CaptureActivity$1(this));
        setContentView(close);
    }
}
