/*
 * Decides whether to show a prompt dialog for the current entry point and shows it after a delay.
 * loadConfig fetches per-entry settings in the background, setNpsType copies the matching entry
 * into config, and checkAndShow runs its gates before starting a one-second countdown on handler.
 * When the countdown reaches zero, showDialog builds the dialog; its buttons log the answer
 * through NPSUtil, and the accept button opens a web page at buildUrl. The singleton keeps
 * npsType, config, the dialog and the target activity between these calls.
 */
package com.fenralia.haofang.nps;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.nps.NPSConfig;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.PictureButtonDialog;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class NpsManager {

    public static NpsManager getInstance() {
        return instance;
    }

    private static final NpsManager instance = new NpsManager();
    private NpsManager() {}

    private int npsType = NpsTypes.NONE;
    private NPSConfigData configData = null;
    /**
     * Stays null until setNpsType runs after the fetched data exists; an unknown type or missing
     * data leaves the previous entry in place.
     */
    private NPSConfig config = null;
    private PictureButtonDialog dialog = null;
    /**
     * Created when the class is initialised, so it posts to the Looper of the thread that first
     * touches NpsManager, and showDialog runs there.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before the dialog, taken from config.showing_delay.
     */
    private int delayCount;
    /**
     * Held weakly so a pending countdown does not keep a closed activity reachable; showDialog
     * gives up if it was cleared.
     */
    private WeakReference<Activity> activityRef;
    private String entryType;

    /**
     * Removes itself first so only one tick is queued. Example: showing_delay 3 shows the dialog
     * on the third tick, three seconds after checkAndShow; a delay of 0 or 1 still waits one
     * second.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            delayCount--;
            if (delayCount > 0) {
                Log.i("NpsManager", "COUNT DOWN mDelayCount " + delayCount);
                handler.postDelayed(this, 1000);
            }
            else {
                Log.i("NpsManager", "SHOW DIALOG NOW! ");
                showDialog();
            }
        }
    };

    /**
     * The result is stored straight into configData and nothing here refreshes config, so
     * setNpsType only takes effect if it is called after the data arrives.
     */
    public void loadConfig() {
        RetrofitExt.create(PublicServiceApi.class).getNpsInfo().map(new GeneralResponseFunc()).subscribeOn(Schedulers.io()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object data) {
                setConfigData((NPSConfigData) data);
            }

            public void setConfigData(final NPSConfigData data) {
                NpsManager.this.configData = data;
            }
        });
    }

    public int getNpsType() {
        return npsType;
    }

    public void setNpsType(int type) {
        npsType = type;
        if (configData == null) {
            return;
        }
        switch (npsType) {
            case NpsTypes.TYPE_IM: {
                config = configData.im;
            }
            break;
            case NpsTypes.TYPE_SEARCH: {
                config = configData.search;
            }
            break;
            case NpsTypes.TYPE_MAP: {
                config = configData.map;
            }
            break;
            case NpsTypes.TYPE_HOUSE_DETAIL: {
                config = configData.houseDetail;
            }
            break;
            default:
                break;
        }
    }


    /**
     * Stops a queued countdown; delayCount, activityRef and entryType keep their values until the
     * next checkAndShow.
     */
    public void cancelCountDown() {
        handler.removeCallbacks(countDownRunnable);
    }

    /**
     * Any failing gate returns without a dialog: an acceptance for this type within
     * max_rejecting_days, max_rejecting_count or more rejections in the same window, and, for the
     * detail type after an earlier rejection, a false shouldShowNps.
     */
    public void checkAndShow(Activity activity, String entryType) {
        if (config == null) {
            return;
        }
        if (npsType == NpsTypes.NONE) {
            return;
        }
        int acceptingCount = 0;
        if (npsType == NpsTypes.TYPE_SEARCH) {
            acceptingCount = NPSUtil.countAcceptingNps(activity, config.max_rejecting_days);
        } else if (npsType == NpsTypes.TYPE_MAP) {
            acceptingCount = NPSUtil.countAcceptingMap(activity, config.max_rejecting_days);
        } else if (npsType == NpsTypes.TYPE_IM) {
            acceptingCount = NPSUtil.countAcceptingIm(activity, config.max_rejecting_days);
        } else if (npsType == NpsTypes.TYPE_HOUSE_DETAIL) {
            acceptingCount = NPSUtil.countAcceptingDetail(activity, config.max_rejecting_days);
        }
        if (acceptingCount >= 1) {
            return;
        }
        int rejectingCount = 0;
        if (npsType == NpsTypes.TYPE_SEARCH) {
            rejectingCount = NPSUtil.countRejectingNps(activity, config.max_rejecting_days);
        } else if (npsType == NpsTypes.TYPE_MAP) {
            rejectingCount = NPSUtil.countRejectingMap(activity, config.max_rejecting_days);
        } else if (npsType == NpsTypes.TYPE_IM) {
            rejectingCount = NPSUtil.countRejectingIm(activity, config.max_rejecting_days);
        } else if (npsType == NpsTypes.TYPE_HOUSE_DETAIL) {
            rejectingCount = NPSUtil.countRejectingDetail(activity, config.max_rejecting_days);
        }
        if (rejectingCount >= config.max_rejecting_count) {
            return;
        }
        if (rejectingCount > 0 && npsType == NpsTypes.TYPE_HOUSE_DETAIL) {
            if (!NPSUtil.shouldShowNps(activity, config.oneDayCount, config.delayDays, config.beyondDelayDayCount)) {
                return;
            }
        }
        // nextInt(101) yields 0 to 100 inclusive, and the dialog proceeds when rand is at most
        // showing_possibility; 30 lets 31 of 101 outcomes through.
        int rand = new Random().nextInt(101);
        if (rand > config.showing_possibility) {
            return;
        }
        // Checked for every type and only after the random gate passed: the first such call clears
        // the flag and shows nothing.
        if (SpProxy.isFirstViewDetail(activity)) {
            SpProxy.markFirstViewDetailDone(activity);
            return;
        }

        // showDialog and its handlers read these later; removing before posting makes a repeated
        // call restart the delay rather than queue a second countdown.
        activityRef = new WeakReference<>(activity);
        delayCount = config.showing_delay;
        this.entryType = entryType;
        Log.i("NpsManager", "NEED SHOW NPS DIALOG, START COUNT DOWN");
        handler.removeCallbacks(countDownRunnable);
        handler.postDelayed(countDownRunnable, 1000);
    }

    /**
     * Rechecks the activity because the countdown may end after it closed, and refuses a second
     * dialog while one is showing.
     */
    private void showDialog() {
        final Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (config == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        HaofangStatisProxy.onEvent("PA:CLICK_NPS_SHOW", new String[]{"TYPE", entryType});
        dialog = new PictureButtonDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Both handlers read npsType when clicked, so the answer is logged under whatever type is
        // current then.
        dialog.setPictureRes(R.drawable.nps_dialog_red_packet).setTitleText(config.title).setContentText(config.message).setPositiveButton(config.button_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaofangStatisProxy.onEvent("PA:CLICK_NPS_LJCY", new String[]{"TYPE", entryType});
                if (npsType == NpsTypes.TYPE_SEARCH) {
                    NPSUtil.addAcceptingNps(activity);
                } else if (npsType == NpsTypes.TYPE_MAP) {
                    NPSUtil.addAcceptingMap(activity);
                } else if (npsType == NpsTypes.TYPE_IM) {
                    NPSUtil.addAcceptingIm(activity);
                } else if (npsType == NpsTypes.TYPE_HOUSE_DETAIL) {
                    NPSUtil.addAcceptingDetail(activity);
                }
                dialog.dismiss();
                // Clearing the field lets the next showDialog build a fresh dialog.
                dialog = null;
                String url = buildUrl();
                ARouter.getInstance()
                        .build("/view/webview")
                        .withString("title", config.title)
                        .withString("_url", url)
                        .navigation();
            }
        }).setNegativeButton("下次再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the time that shouldShowNps later measures page views and elapsed days
                // against, then logs the rejection.
                NPSUtil.saveLaunchTime(activity);
                HaofangStatisProxy.onEvent("PA:CLICK_NPS_GB", new String[]{"TYPE", entryType});
                if (npsType == NpsTypes.TYPE_SEARCH) {
                    NPSUtil.addRejectingNps(activity);
                } else if (npsType == NpsTypes.TYPE_MAP) {
                    NPSUtil.addRejectingMap(activity);
                } else if (npsType == NpsTypes.TYPE_IM) {
                    NPSUtil.addRejectingIm(activity);
                } else if (npsType == NpsTypes.TYPE_HOUSE_DETAIL) {
                    NPSUtil.addRejectingDetail(activity);
                }
                dialog.dismiss();
                dialog = null;
            }
        }).show();
    }

    /**
     * The first appended part starts with '&', so config.url is expected to end in a query string
     * already. It adds the local time as yyyyMMddHHmmss, a fixed channel, a model number chosen by
     * npsType and the app callback URI; a type outside the three branches appends the text null.
     */
    private String buildUrl() {
        Date now = new Date(System.currentTimeMillis());
        // The formatter uses the device's default time zone.
        SimpleDateFormat fomat = new SimpleDateFormat("yyyyMMddHHmmss");
        String s = fomat.format(now);
        String modelNo = null;
        if (npsType == NpsTypes.TYPE_SEARCH) {
            modelNo = "PAHF_N0000000008";
        }
        else if (npsType == NpsTypes.TYPE_MAP) {
            modelNo = "PAHF_N0000000010";
        }
        else if (npsType == NpsTypes.TYPE_IM || npsType == NpsTypes.TYPE_HOUSE_DETAIL) {
            modelNo = "PAHF_N0000000011";
        }
        String callbackUrl = "pahaofang://view/npsPageFinish";
        String url = config.url + "&" +
                "TxnTime" + "=" + s + "&" +
                "Channel" + "=" + "02" + "&" +
                "ModelNo" + "=" + modelNo + "&" +
                "CallBackUrl" + "=" + callbackUrl;
        return url;
    }

}
