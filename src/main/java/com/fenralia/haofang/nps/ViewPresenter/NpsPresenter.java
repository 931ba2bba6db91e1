/*
 * Decides whether to show an NPS survey dialog for one NPSConfig, shows it after a countdown, and
 * records the user's answer. start sets running and calls maybeShow. maybeShow reads the past
 * accept and reject counts from NPSUtil for the config's survey type, rolls a random number
 * against showing_possibility, and hands off to showAfterDelay on a background task with id
 * nps_survey. That task ticks once a second and posts each tick to the UI thread, where the zero
 * tick opens the dialog. stop clears running and cancels tasks with that id, ending the countdown
 * early.
 */
package com.fenralia.haofang.nps.ViewPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.nps.NPSConfig;
import com.fenralia.haofang.nps.NPSUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.BackgroundExecutor;

@EBean
public class NpsPresenter implements NpsListener {

    @App
    public com.fenralia.haofang.App app;

    @RootContext
    Context context;

    /**
     * Checked before each one-second step; stop sets it false to end the countdown.
     */
    boolean running = true;

    /**
     * The last dialog created here. showDialog skips while it is still showing, so this presenter
     * shows one dialog at a time.
     */
    Dialog dialog = null;
    NpsPresenter() {

    }

    /**
     * Does nothing for a null config. It stops if the accept count NPSUtil returns for the
     * max_rejecting_days window is 1 or more. It also stops if the reject count reaches
     * max_rejecting_count: with a limit of 3, 2 rejections pass and 3 block.
     */
    private void maybeShow(NPSConfig data) {

        int day_count = 0;
        if (data != null){
            if (data.nps_type == 1) {
                day_count = NPSUtil.countAcceptingDetail(context, data.max_rejecting_days);
            } else if (data.nps_type == 2){
                day_count = NPSUtil.countAcceptingIm(context, data.max_rejecting_days);
            } else if (data.nps_type == 3){
                day_count = NPSUtil.countAcceptingNps(context, data.max_rejecting_days);
            }
            if (day_count < 1){
                int count = 0;
                if (data.nps_type == 1) {
                    count = NPSUtil.countRejectingDetail(context, data.max_rejecting_days);
                } else if (data.nps_type == 2) {
                    count = NPSUtil.countRejectingIm(context, data.max_rejecting_days);
                } else if (data.nps_type == 3) {
                    count = NPSUtil.countRejectingNps(context, data.max_rejecting_days);
                }
                if (count < data.max_rejecting_count) {
                    // nextInt(101) yields 0 to 100 inclusive. A showing_possibility of 30 passes
                    // on 31 of 101 values, 0 still passes on 0, and 100 always passes.
                    int randomValue = new Random().nextInt(101);
                    if (randomValue <= data.showing_possibility) {
                        //只有概率中了，你才去弹窗，否则不弹
                        showAfterDelay(data);
                    }
                }
            }

        }

    }

    @Background(id="nps_survey")
    void showAfterDelay(NPSConfig config) {
        // With a delay of 3, ticks carry 2, 1 and 0 after one, two and three seconds. A delay of 0
        // or less skips the loop, so no tick is sent and no dialog appears.
        int count = config.showing_delay;
        // an interrupted sleep resumes the countdown unless stopped
        while (true) {
            try {
                while (count > 0 ) {
                    if (running) {
                        count--;
                        // count drops before the sleep, so an interrupted sleep skips that tick.
                        // If it was the last one, the zero tick never fires.
                        Thread.sleep(1000);
                        onCountdownTick(config, count);
                    }else {
                        Log.i("NpsBackGround", "break");
                        break;
                    }
                }
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @UiThread
    void onCountdownTick(NPSConfig config, int counter) {
        // Only the final tick acts; earlier ticks are ignored.
        if (counter == 0) {
            showDialog(config);
        }
    }

    private void showDialog(final NPSConfig config) {
        // context must be an Activity, since it is cast here and again when starting the browser.
        if (this.context != null && !((Activity) context).isFinishing() && (dialog == null || !dialog.isShowing())) {
            dialog = new Dialog(context, R.style.dialog_fragment_theme);
            dialog.getWindow().getWindowStyle();

            View parent = View.inflate(context, R.layout.dialog_chatpage_nps, null);
            TextView cancel = (TextView) parent.findViewById(R.id.dialog_chatpage_cancel);
            IconfontUtil.setIcon(context, cancel, 24, new Icon[]{HaofangIcon.IC_DELETE});
            TextView enter = (TextView) parent.findViewById(R.id.dialog_chatpage_enter);
            TextView title = (TextView) parent.findViewById(R.id.dialog_nps_title);
            TextView msg = (TextView) parent.findViewById(R.id.dialog_nps_content);
            dialog.setContentView(parent);
            dialog.setCanceledOnTouchOutside(false);
            // Neither the back key nor an outside touch cancels the dialog. The cancel listener
            // below therefore runs only if cancel() is called in code.
            dialog.setCancelable(false);

            // A null title, message or button text keeps the layout's own text.
            if (config.title != null){
                title.setText(config.title);
            }

            if (config.message != null) {
                msg.setText(config.message);
            }

            if (config.button_title != null){
                enter.setText(config.button_title);
            }

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialog.dismiss();
                }
            });

            dialog.show();

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HaofangStatisProxy.sendOperateEvent(context, "PA:CLICK_NPS_GB", "");
                    //记录一次拒绝
                    if (config.nps_type == 1){
                        NPSUtil.addRejectingDetail(context);
                    }else if (config.nps_type == 2){
                        NPSUtil.addRejectingIm(context);
                    }else if (config.nps_type == 3){
                        NPSUtil.addRejectingNps(context);
                    }
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HaofangStatisProxy.sendOperateEvent(context, "PA:CLICK_NPS_LJCY", "");
                    //记录一次参与
                    if (config.nps_type == 1){
                        NPSUtil.addAcceptingDetail(context);
                    }else if (config.nps_type == 2){
                        NPSUtil.addAcceptingIm(context);
                    }else if (config.nps_type == 3){
                        NPSUtil.addAcceptingNps(context);
                    }
                    dialog.dismiss();
                    //把URL给组织起来
                    String url = buildSurveyUrl(config, context);
                    InnerBrowserActivity.start((Activity)context, config.title, url, 1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Appends parameters to config.url with '&' and without encoding, so config.url is expected to
     * already carry a query string. TxnTime is a 14-digit timestamp from the device clock in the
     * default time zone.
     */
    public String buildSurveyUrl(NPSConfig config, Context context) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String TxnTime = df.format(date);
        String ModelNo = null;
        if (config.nps_type == 1){
            ModelNo = "PAHF_N0000000008";
        }else if (config.nps_type == 2){
            ModelNo = "PAHF_N0000000010";
        }else if (config.nps_type == 3){
            ModelNo = "PAHF_N0000000013";
        }
        String url = config.url + "&TxnTime=" + TxnTime +
                "&Channel=02" +
                "&ModelNo=" + ModelNo +
                "&CallBackUrl=pahaofang://view/npsPageFinish";
        return url;
    }

    /**
     * Resets running, so a presenter stopped earlier can count down again.
     */
    public void start(NPSConfig config) {
        running = true;
        maybeShow(config);
    }

    /**
     * Cancels with interruption, which wakes a sleeping task. Its catch then sees running false
     * and returns.
     */
    public void stop() {
        running = false;
        BackgroundExecutor.cancelAll("nps_survey", true);
    }
}
