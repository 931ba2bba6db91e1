/*
 * Reads the "status" query parameter from the launch URI and turns it into an int code. It posts
 * the code as a PayResultEvent for PayActivity and then finishes at once with no transition
 * animation.
 */
package com.fenralia.haofang.business.zujindai.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fenralia.haofang.base.BaseActivity;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EActivity;

@EActivity
public class PayCallbackActivity extends BaseActivity {

    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunchIntent();
    }

    private void handleLaunchIntent() {
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        handleUri(intent.getData());
    }

    private void handleUri(Uri uri) {
        // getQueryParameter returns null when the parameter is absent, so parseInt throws and the
        // fallback stays in effect.
        status = uri.getQueryParameter("status");
        postResult(status);
    }

    private void postResult(String status) {
        // fallback code when the status is missing or not a number
        int res = -4112;
        try {
            res = Integer.parseInt(status);
        } catch (Exception e) {
            //do nothing
        }
        PayResultEvent event = new PayResultEvent(res);
        EventBus.getDefault().post(event);

        this.finish();
        // Zero animations make the close happen without a visible transition.
        this.overridePendingTransition(0, 0);
    }

}
