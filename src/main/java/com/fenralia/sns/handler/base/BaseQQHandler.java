/*
 * Base for QQ share handlers. initTencent creates the Tencent client once and restores any saved
 * token and open id into it. share stores the listener, calls onStart, then runs initTencent. The
 * handler is its own IUiListener: the activity must pass its results to onActivityResult, which
 * routes them through Tencent.onActivityResultData to onComplete, onError or onCancel. Those map
 * to codes 200, 101 and 102. getLocalImagePath turns a media object into an image path, writing
 * the thumbnail to the cache directory when no imageUrl is set.
 */
package com.fenralia.sns.handler.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenralia.haofang.snslibrary.R;
import com.fenralia.sns.SnsShareUtil;
import com.fenralia.sns.config.Mkey;
import com.fenralia.sns.entity.SnsAccount;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public abstract class BaseQQHandler extends BaseSnsHandler implements
        IUiListener {
    /**
     * Protected so QqLoginListener can read the token, expiry and open id from it after a login.
     */
    protected Tencent tencent;
    /**
     * Null until share runs; SDK callbacks that arrive before then report nothing.
     */
    private SnsShareUtil.SnsShareListener shareListener;

    public BaseQQHandler(Activity activity, SnsPlatform switchPlatform) {
        super(activity, switchPlatform);
    }

    protected void initTencent() {
        // Later calls reuse the existing client, so the saved account is read only on the first
        // call.
        if (tencent == null) {
            tencent = Tencent.createInstance(Mkey.qqAppKey, activity);

            SnsAccount account = loadAccount();
            if (account != null) {
                // The expiry is turned into a string by concatenation, since setAccessToken takes
                // it as text here.
                tencent.setAccessToken(account.getToken(),
                        "" + account.getExpiresTime());
                tencent.setOpenId(account.getUid());
            }
        }
    }

    @Override
    public void share(SnsMedia snsMedia, SnsShareUtil.SnsShareListener listener) {
        this.shareListener = listener;
        // The listener is called with no null check, so callers must pass a non-null one.
        listener.onStart();

        initTencent();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing this makes the SDK deliver the result to this handler's own callbacks below.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    /**
     * Scans every installed package for the QQ mobile package name; a null list counts as not
     * installed.
     */
    protected boolean isQQInstalled() {
        List<PackageInfo> list = activity.getPackageManager()
                .getInstalledPackages(0);

        if (list != null) {
            int length = list.size();
            for (int i = 0; i < length; i++) {
                if ("com.tencent.mobileqq".equals(list.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns imageUrl unchanged when it is non-empty. Otherwise it writes a live thumbBitmap as a
     * quality-100 JPEG and returns that file's absolute path. Returns null when there is no usable
     * bitmap or writing fails. mediaObject must not be null.
     */
    protected String getLocalImagePath(SnsMedia mediaObject) {
        String path = null;
        if (!TextUtils.isEmpty(mediaObject.imageUrl)) {
            path = mediaObject.imageUrl;
        } else {
            if (mediaObject.thumbBitmap != null
                    && !mediaObject.thumbBitmap.isRecycled()) {
                path = null;
                OutputStream outputStream = null;
                try {
                    // The file is named by the current millisecond, so two calls in the same
                    // millisecond use the same file and the second overwrites the first.
                    File file = new File(activity.getCacheDir(), String.valueOf(System.currentTimeMillis()));
                    outputStream = new FileOutputStream(file);
                    mediaObject.thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                            outputStream);
                    outputStream.flush();
                    outputStream.close();
                    path = file.getAbsolutePath();
                    // The finally block still runs after this return.
                    return path;
                } catch (IOException e) {
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        return path;
    }

    @Override
    public void onComplete(Object object) {
        if (shareListener != null) {
            // Success carries an empty message; the SDK response object is not passed on.
            shareListener.onResult(200,
                    "");
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (shareListener != null) {
            // Every SDK error becomes code 101 with one generic message; the UiError details are
            // dropped.
            shareListener.onResult(101,
                    activity.getString(R.string.share_err_unknown));
        }
    }

    @Override
    public void onCancel() {
        if (shareListener != null) {
            shareListener.onResult(102,
                    activity.getString(R.string.share_err_cancelled));
        }
    }
}
