/*
 * Shared base for the QQ and Qzone share handlers. share stores the listener, calls onStart, and
 * creates the Tencent instance on first use, restoring a saved token and open id when one exists.
 * Subclasses must call super.share before they touch tencent. The handler is also the SDK's
 * IUiListener: onActivityResult passes results to Tencent, which calls onComplete, onError or
 * onCancel. These report 200, 101 or 102 to the stored listener.
 */
package com.fenralia.haofang.sns.handler.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.sns.config.Mkey;
import com.fenralia.haofang.sns.entity.SnsAccount;
import com.fenralia.haofang.sns.entity.SnsMedia;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public abstract class BaseQQHandler extends BaseSnsHandler implements IUiListener {

    protected Tencent tencent;
    private SnsShareUtil.SnsShareListener shareListener;

    public BaseQQHandler(Activity activity, int platformType) {
        super(activity, platformType);
    }

    protected void initTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance(Mkey.qqAppKey, activity);

            SnsAccount account = loadAccount();

            if (account != null) {
                // Appending the stored expiry to "" turns it into the string this call takes.
                tencent.setAccessToken(account.getAccessToken(), "" + account.getExpiresAt());
                tencent.setOpenId(account.getUid());
            }
        }
    }

    @Override
    public void share(SnsMedia media, SnsShareUtil.SnsShareListener listener) {
        this.shareListener = listener;
        this.shareListener.onStart();

        initTencent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    protected boolean isQQInstalled() {
        // Scans every installed package for the mobile QQ package name; a null list counts as not
        // installed.
        List<PackageInfo> list = activity.getPackageManager().getInstalledPackages(0);
        if (null != list) {
            String name;
            for (int i = 0, size = list.size(); i < size; i++) {
                name = list.get(i).packageName;
                if ("com.tencent.mobileqq".equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected String getImagePath(SnsMedia media) {
        if (!TextUtils.isEmpty(media.imageUrl)) {
            return media.imageUrl;
        }

        // Fallback when there is no imageUrl. A present, unrecycled thumbnail is written as a
        // quality-100 JPEG to a cache file named by the current milliseconds, and the file's
        // absolute path is returned.
        if (media.thumbBitmap != null && !media.thumbBitmap.isRecycled()) {
            FileOutputStream outputStream = null;
            try {
                File file = new File(activity.getCacheDir(), String.valueOf(System.currentTimeMillis()));
                outputStream = new FileOutputStream(file);
                media.thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                return file.getAbsolutePath();
            } catch (IOException e) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            }
        }

        return null;
    }

    @Override
    public void onComplete(Object o) {
        // The null checks cover SDK callbacks that arrive before share has stored a listener.
        if (shareListener != null) {
            shareListener.onComplete(200, "");
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (shareListener != null) {
            shareListener.onComplete(101, activity.getString(R.string.share_err_unknown));
        }
    }

    @Override
    public void onCancel() {
        if (shareListener != null) {
            shareListener.onComplete(102, activity.getString(R.string.share_err_cancelled));
        }
    }
}
