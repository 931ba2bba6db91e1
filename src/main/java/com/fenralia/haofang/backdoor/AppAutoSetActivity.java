/*
 * Shows an internal settings page, reached through the router path /view/commonBackDoor. The page
 * lists build and device details from DeviceInfo and lets the user open any typed URL in the
 * webview route. onCreate fills the section headers and the version text once, and the HTML button
 * is the only action. Each lifecycle override reports to the ActivityInfo tracing agent, calling
 * it before, around or after the super call.
 */
package com.fenralia.haofang.backdoor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.DeviceInfo;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;

/**
 * 后台设置页面
 */
@Route(path = "/view/commonBackDoor")
@Instrumented
public class AppAutoSetActivity extends FragmentActivity implements View.OnClickListener {


    /**
     * These views are looked up in onCreate and stay null until then.
     */
    private TextView versionsView = null;
    private Button htmlButton;
    private EditText htmlEditText;

    @Override
    protected void onCreate(Bundle arg0) {
        // startTraceActivity here and endTraceActivity at the end of onCreate bracket the whole
        // creation, layout inflation included.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(arg0);
        setContentView(R.layout.pub_bus_activity_backdoor);

        ((TextView) this.findViewById(R.id.backdoor_config).findViewById(R.id.splite_flag)).setText(R.string.backdoor_setting);
        ((TextView) this.findViewById(R.id.backdoor_vers).findViewById(R.id.splite_flag)).setText(R.string.backdoor_version_info);
        ((TextView) this.findViewById(R.id.backdoor_html_title).findViewById(R.id.splite_flag)).setText("Html跳转");
        versionsView = (TextView) this.findViewById(R.id.backdoor_versions);
        htmlEditText = (EditText) this.findViewById(R.id.backdoor_html_edittext);
        htmlButton = (Button) this.findViewById(R.id.backdoor_html_button);

        htmlButton.setOnClickListener(this);

        // Html.fromHtml turns the font tags into coloured spans, so each value shows in colour
        // after its plain label.
        versionsView.setText(Html.fromHtml(buildVersionInfo()));

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Builds one "label : value" line per field, separated by <br>, with each value wrapped in a
     * font colour tag. IsDebug is the fixed text false and is not read from DeviceInfo. Values are
     * appended as they are, so any markup inside them is interpreted by fromHtml.
     */
    private String buildVersionInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("Channel : ").append("<font color=\"#15a0f5\">")
                .append(DeviceInfo.channel).append("</font>").append("<br>")
                .append("VerCode : ").append("<font color=\"#15a0f5\">")
                .append(DeviceInfo.versionCode).append("</font>").append("<br>")
                .append("VerName : ").append("<font color=\"#15a0f5\">")
                .append(DeviceInfo.versionName).append("</font>").append("<br>")
                .append("GitVer : ").append("<font color=\"#15a0f5\">")
                .append(DeviceInfo.gitVersion).append("</font>").append("<br>")
                .append("Umeng : ").append("<font color=\"#15a0f5\">")
                .append(DeviceInfo.umeng).append("</font>").append("<br>")
                .append("KeystoreHash : ").append("<font color=\"#15a0f5\">")
                .append(DeviceInfo.keystoreHash).append("</font>").append("<br>")
                .append("IsDebug : ").append("<font color=\"#15a0f5\">")
                .append("false").append("</font>").append("<br>")
                .append("OsVer : ").append("<font color=\"#15a0f5\">")
                .append(DeviceInfo.osVersion).append("</font>").append("<br>")
                .append("BuildTime : ").append("<font color=\"#15a0f5\">")
                .append(DeviceInfo.buildTime).append("</font>");
        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the crash trail before any handling, so every click is recorded
        // even if navigation fails.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Only clicks on the HTML button navigate, and clicks on any other view fall through.
        if (v.getId() == R.id.backdoor_html_button) {
            // Only null is guarded here. An empty field still navigates, with an empty URL after
            // trim.
            if (htmlEditText != null && htmlEditText.getText() != null) {
                htmlEditText.clearFocus();
                // Drops focus from the field, then opens /view/webview with a fixed title and the
                // trimmed text as the _url extra.
                ARouter.getInstance().build("/view/webview")
                        .withString("title", "测试页面")
                        .withString("_url", htmlEditText.getText().toString().trim())
                        .navigation();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // resumeActivity runs before super.onResume and endResumeTrace after it, so the traced
        // span covers the framework's resume work.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        // onStart traces by simple class name, while the other callbacks use the full class name.
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // stopActivity takes no name and is called only after super.onStop returns.
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
