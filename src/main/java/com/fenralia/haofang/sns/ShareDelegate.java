/*
 * Drives the share flow from a bottom-sheet picker to a chosen platform. A caller gets the shared
 * instance with getInstance, chains the setters to fill in title, content, link and image, then
 * calls share to show a four-column grid whose adapter is given this delegate. shareToPlatform
 * closes the sheet, reports the choice, and runs a ShareTask. The task builds an SnsMedia off the
 * main thread, then copies text, opens an SMS app, or hands the media to SnsShareUtil with this
 * object as listener. onComplete cleans up and passes the result to the listener and callback.
 * Settings live on the one static instance, so they carry over to later shares until set again.
 */
package com.fenralia.haofang.sns;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.fenralia.haofang.sns.entity.SnsPlatform;
import com.fenralia.haofang.sns.ui.ShareAdapter;

import java.io.IOException;
import java.util.List;

public class ShareDelegate implements SnsShareUtil.SnsShareListener {

    /**
     * The single shared instance, created on the first getInstance call and reused after that.
     */
    public static ShareDelegate instance;
    /**
     * Replaced on every getInstance call. All dialogs, toasts, resources and intents below use
     * whichever activity was passed last.
     */
    public static Activity currentActivity;

    private SnsShareUtil.SnsShareListener listener;
    private SharePlatformCallBack callBack;
    private ShareHandler smsHandler, copyHandler;
    /**
     * content starts as an empty string, while title, url and imageUrl start as null.
     */
    private String title, content = "", url, imageUrl;
    private int imageResId;
    private Bitmap thumbBitmap;

    private BottomSheetDialog dialog;

    /**
     * Throws IllegalArgumentException for a null activity. getInstance passes its argument here
     * only when it creates the instance.
     */
    public ShareDelegate(Activity activity) {
        if (null == activity) {
            throw new IllegalArgumentException("activity cannot be null");
        }
    }

    public static ShareDelegate getInstance(Activity activity) {
        // Set before the null check so that an existing instance still targets the calling
        // activity.
        currentActivity = activity;
        if (null == instance) {
            instance = new ShareDelegate(activity);
        }
        return instance;
    }

    public ShareDelegate setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDelegate setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareDelegate setImageUrl(String url) {
        this.imageUrl = url;
        return this;
    }

    public ShareDelegate setImageResource(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ShareDelegate setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareDelegate setSmsHandler(ShareHandler handler) {
        this.smsHandler = handler;
        return this;
    }

    public ShareDelegate setListener(SnsShareUtil.SnsShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareDelegate setCallBack(SharePlatformCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Builds the plain text used for the SMS body and the clipboard copy from the title, content
     * and link.
     */
    public interface ShareHandler {
        String format(String title, String content, String url);
    }

    /**
     * Only shows the platform picker; nothing is sent until shareToPlatform receives a platform
     * id.
     */
    public void share() {
        reset();

        showShareDialog();
    }

    private void showShareDialog() {
        View contentView = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_bottom_sheet_share, null);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.ry_bottom_sheet_content);
        rv.setItemAnimator(new DefaultItemAnimator());
        // Four picker entries per row.
        rv.setLayoutManager(new GridLayoutManager(currentActivity, 4));
        rv.setAdapter(new ShareAdapter(this));

        dialog = new BottomSheetDialog(currentActivity);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Platform ids follow the name order in SnsPlatform, so 3 is SMS and 4 is copy, and any other
     * id goes to SnsShareUtil. The callback fires before the task starts, so onPlatformSelected
     * sees the link even if the share later fails.
     */
    public void shareToPlatform(int platformId) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (callBack != null) {
            callBack.onPlatformSelected(url, platformId);
        }

        // getName indexes a fixed six-entry array, so an id outside 0 to 5 throws here before any
        // task is started.
        DevUtil.w("devuser", "url: " + url + " ; platform: " + SnsPlatform.getName(platformId));

        reset();
        // Builds the media on a background thread; the result comes back on the main thread in
        // onPostExecute.
        new ShareTask(platformId).execute((Void) null);
    }

    @Instrumented
    private class ShareTask extends AsyncTask<Void, Void, SnsMedia> {
        private int platform;

        public ShareTask(int platform) {
            this.platform = platform;
        }

        @Override
        protected SnsMedia doInBackground(Void... v) {
            return createMedia(v);
        }

        /**
         * Picks one thumbnail source in order. For example, with both imageUrl and imageResId set,
         * only the URL is tried; if that fetch throws IOException, the resource is skipped and the
         * app icon is used.
         */
        protected SnsMedia createMedia(Void... v) {

            // copy (4) and sms (3) need no media
            if (platform == 4 || platform == 3) {
                return null;
            }

            SnsMedia media = new SnsMedia(SnsMedia.SnsMediaType.TYPE_WEBPAGE);
            media.title = title;
            media.content = content;
            media.webpageUrl = url;
            if (!TextUtils.isEmpty(imageUrl)) {
                media.imageUrl = imageUrl;
                // The fetch runs on the task's background thread. An IOException is printed and
                // leaves thumbBitmap null for the fallback below.
                try {
                    media.thumbBitmap = ImageHelper.getInstance(currentActivity.getApplicationContext())
                            .getBitmap(imageUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if (null != thumbBitmap && !thumbBitmap.isRecycled()) {
                media.thumbBitmap = thumbBitmap;
            }
            else if (imageResId != 0) {
                media.thumbBitmap = BitmapFactoryInstrumentation.decodeResource(currentActivity.getResources(),
                        imageResId);
            }

            // Covers every path that produced no thumbnail, such as a failed fetch or no image
            // settings, by decoding the application's icon.
            if (null == media.thumbBitmap) {
                media.thumbBitmap = BitmapFactoryInstrumentation.decodeResource(currentActivity.getResources(),
                        currentActivity.getApplicationInfo().icon);
            }

            return media;
        }

        @Override
        protected void onPostExecute(SnsMedia media) {
            sendMedia(media);
        }

        /**
         * Runs on the main thread with the media from doInBackground, which is null for ids 3 and
         * 4. Those branches read the delegate's title, content and url directly instead.
         */
        protected void sendMedia(SnsMedia media) {
            if (platform == 4) {
                copy();
            } else if (platform == 3) {
                sendSms();
            } else {
                SnsShareUtil.share(currentActivity, platform, media, ShareDelegate.this);
            }
        }

        /**
         * 复制到剪贴板
         */
        private void copy() {
            ClipboardManager cm = (ClipboardManager) currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is null. The text comes from the copy handler, whose default fills
            // the share_template_copy string with title, content and url.
            ClipData clip = ClipData.newPlainText(null, getCopyHandler()
                    .format(title, content, url));
            cm.setPrimaryClip(clip);

            showToastResource(R.string.share_copy_success);
        }

        /**
         * 发送短信
         */
        private void sendSms() {
            // smsto: with no number opens a compose screen where the user picks the recipient.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", getSmsHandler().format(title, content, url));
            // Checks that some activity handles the intent before starting it, since startActivity
            // throws ActivityNotFoundException when none does. With no match, a toast is shown
            // instead.
            List<ResolveInfo> resolveInfoList = currentActivity.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (null != resolveInfoList && !resolveInfoList.isEmpty()) {
                currentActivity.startActivity(intent);
            } else {
                showToastResource(R.string.share_err_no_sms);
            }
        }
    }

    @Override
    public void onStart() {
        logStatus("share starting");
        if (null != listener) {
            listener.onStart();
        }
    }

    @Override
    public void onComplete(int code, String msg) {
        logStatus("share complete: " + code + "; msg = " + msg);

        // status codes whose message is shown to the user
        switch (code) {
            case 101:
            case 102:
                showToast(msg);
                break;
        }

        // clean temp data
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
        }
        // Clears the stored handler, so later onActivityResult and onNewIntent calls are no longer
        // forwarded to it.
        SnsShareUtil.reset();

        // callbacks
        if (null != listener) {
            // The listener is told before callBack, which also receives the shared link.
            listener.onComplete(code, msg);
        }
        if (callBack != null) {
            callBack.onComplete(code, msg, url);
        }
    }

    /**
     * Uses the handler from setSmsHandler when one is set. Otherwise it makes a default that fills
     * the share_template_sms string with title, content and url as format arguments.
     */
    private ShareHandler getSmsHandler() {
        return null != smsHandler ? smsHandler : new ShareHandler() {
            @Override
            public String format(String title, String content, String url) {
                return currentActivity.getString(R.string.share_template_sms,
                        title, content, url);
            }
        };
    }

    /**
     * Returns copyHandler when it is non-null, otherwise a default built on the
     * share_template_copy string in the same way.
     */
    private ShareHandler getCopyHandler() {
        return null != copyHandler ? copyHandler : new ShareHandler() {
            @Override
            public String format(String title, String content, String url) {
                return currentActivity.getString(R.string.share_template_copy,
                        title, content, url);
            }
        };
    }

    private void showToastResource(int resId) {
        showToast(currentActivity.getString(resId));
    }

    private void showToast(String text) {
        Toast.makeText(currentActivity, text, Toast.LENGTH_LONG).show();
    }

    private void logStatus(String msg) {
    }

    private void reset() {
    }

    /**
     * onPlatformSelected runs when a platform is chosen, before the media is built. onComplete
     * runs after the share result and carries the link that was shared.
     */
    public interface SharePlatformCallBack {
        void onPlatformSelected(String url, int platformId);

        void onComplete(int code, String msg, String url);
    }
}
