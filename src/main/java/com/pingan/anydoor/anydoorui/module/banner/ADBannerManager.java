/*
 * Keeps one operating banner: it fetches banner metadata from a server, caches it in memory and in
 * a serialized file, downloads its picture to a fixed path, and decides whether to add the picture
 * to a view. checkAndUpdateBannerInfo sends a request only when the given update time differs from
 * the one stored in preferences. The network callbacks hand off to a thread pool, where the time
 * is stored and saveBannerInfo compares data versions to decide whether the picture must be
 * downloaded again. Later, addBannerView reads the cached content and checks that the picture
 * exists, that now is inside the start/end window and that enough days have passed since the last
 * show. If so, it builds a MaskImageView and posts it to the main thread.
 */
package com.pingan.anydoor.anydoorui.module.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bonree.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.anydoor.anydoorui.UINetApi;
import com.pingan.anydoor.anydoorui.module.banner.model.BannerContent;
import com.pingan.anydoor.anydoorui.nativeui.maskview.MaskImageView;
import com.pingan.anydoor.library.RymThreadPoolUtil;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.http.INetCallback;
import com.pingan.anydoor.library.http.NetAPI;
import com.pingan.anydoor.library.http.download.DownloadNetManager;
import com.pingan.anydoor.library.http.download.DownloadProgressListener;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.http.utils.HttpConstants;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.common.utils.NetworkUtil;
import com.pingan.anydoor.sdk.common.utils.SaveObjUtil;
import com.pingan.anydoor.sdk.common.utils.Tools;
import com.pingan.anydoor.sdk.module.plugin.ADOpenPluginManager;
import com.pingan.anydoor.module.plugin.model.PluginInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

@Instrumented
public class ADBannerManager {

    private final static String TAG = ADBannerManager.class.getSimpleName();
    /**
     * Name of the file, in the app's internal files directory, that holds the serialized
     * BannerContent.
     */
    private final static String BANNER_INFO_FILE_NAME = "BANNER_INFO_FILE_NAME";

    /**
     * 保存广告显示时间key,格式为  bannerCode,,日期(时间戳)
     */
    public final static String BANNER_LAST_SHOW_DATE = "BANNER_LAST_SHOW_DATE";
    /**
     * Appended to a directory to form the picture path; the download goes first to that path plus
     * ".tmp".
     */
    private final static String BANNER_PIC_NAME = "/bannerPic";
    /**
     * Set and cleared only through bannerShow and bannerHide, and also cleared when addBannerView
     * throws; read only by isBannerShow.
     */
    private boolean isShow = false;
    /**
     * In-memory copy of the content, loaded lazily from bannerInfoFile by getBannerContent and
     * replaced after each successful save.
     */
    private BannerContent bannerContent;

    /**
     * Update time from the latest accepted check; written to preferences once a request succeeds.
     */
    private String mUpdateTime;
    /**
     * Set before a request goes out and cleared on a pool thread in both callbacks; volatile so
     * that the synchronized check sees the cleared value.
     */
    private volatile boolean isRequesting = false;
    private String bannerInfoFile;
    private String path = null;

    /**
     * bannerInfoFile and path are assigned only here, so if the context is null when the singleton
     * is built, both stay null for the life of the process.
     */
    private ADBannerManager() {

        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null) {
            return;
        }

        try {

            bannerInfoFile = context.getFilesDir().getAbsolutePath() + "/" + BANNER_INFO_FILE_NAME;
            // The picture goes to the app's external files directory when storage is mounted and
            // to internal storage otherwise, so path ends in "/bannerPic" under one of the two.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                path = context.getExternalFilesDir(null).getAbsolutePath() + BANNER_PIC_NAME;
            } else {
                path = context.getFilesDir().getAbsolutePath() + BANNER_PIC_NAME;
            }

        } catch (Exception e) {
            Logger.i(TAG, e.toString());
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final ADBannerManager INSTANCE = new ADBannerManager();
    }

    public static ADBannerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 检查并更新广告信息，如果服务器时间有变化则从网络重新请求
     */
    public synchronized void checkAndUpdateBannerInfo(final String updateTime) {
        // While a request is in flight, the call is dropped and its updateTime is not recorded.
        if (isRequesting) {
            return;
        }
        Logger.i(TAG, "checkAndUpdateBannerInfo");
        // With no network nothing is stored, so the next call with the same time still sends a
        // request.
        if ("INVALID".equals(NetworkUtil.getNetWorkStr(PAAnydoorInternal.getInstance().getContext()))) {
            Logger.d(TAG, "网络不可用－－");
        } else {
            mUpdateTime = updateTime;
            String rymBannerRequset = PreferencesUtils.getString(PAAnydoorInternal.getInstance().getContext(), "rymBannerRequest_Time", "");
            // Example: stored "T1" and given "T1" means no request is sent; an empty stored value
            // or "T2" leads to updataBannerInfo.
            if (!TextUtils.isEmpty(rymBannerRequset) && rymBannerRequset.equals(mUpdateTime)) {
                Logger.i(TAG, "对比服务器时间一致，需要重新请求");
            } else {
                updataBannerInfo();
                Logger.i(TAG, "对比服务器时间，不一致需要重新请求");
            }
        }
    }

    /**
     * 请求广告信息
     */
    private void updataBannerInfo() {

        // Returns before isRequesting is set, so a later check can try again once the parameters
        // are present.
        if (!HttpConstants.hasRequiredBelvorixInfo()) {
            //参数是否为空
            Logger.d(TAG, "参数是否为空" + !HttpConstants.hasRequiredBelvorixInfo());
            return;
        }

        Map<String, String> map = HttpConstants.getBelvorixInfoRequestParams();

        // Marks the request as in flight, so overlapping checks return early until a callback
        // clears it.
        isRequesting = true;

        NetAPI.getInstance().sendRequest(
                NetAPI.getInstance().create(UINetApi.class).getBannerInfo(getURL(), map),
                new INetCallback<BannerContent>() {
                    @Override
                    public void onSuccess(final BannerContent result) {

                        Logger.i(TAG, "成功请求到广告元数据:" + result);
                        // The save does file I/O and a download, so it runs on the pool thread
                        // rather than on the callback's thread.
                        RymThreadPoolUtil.getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                isRequesting = false;
                                // The time is stored before saveBannerInfo validates the result,
                                // so a response that is rejected (null, code not "0", no body)
                                // still stops further requests for this same time.
                                PreferencesUtils.putString(PAAnydoorInternal.getInstance().getContext(), "rymBannerRequest_Time", mUpdateTime);

                                saveBannerInfo(result);
                            }
                        });
                    }
                    @Override
                    public void onFailed(int code, final String message) {
                        Logger.i(TAG, " request failed = " + message);
                        RymThreadPoolUtil.getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                isRequesting = false;
                            }
                        });
                    }
                }
        );
    }

    /**
     * 执行保存的动作
     */
    private void saveBannerInfo(final BannerContent bannerContent) {

        // Set to false only when the stored data version matches the new one; any other case,
        // including no stored file, needs a download.
        Boolean needDownLoadBanner = true;
        try {

            Logger.i(TAG, "" + bannerContent);

            if (bannerContent == null) {
                return;
            }

            // Only a response code of "0" is accepted; any other response leaves the stored file
            // and picture untouched.
            if (!"0".equals(bannerContent.getCode())) {
                return;
            }

            if (bannerContent.getBody() == null) {
                return;
            }

            /**
             * 进行版本比较，如果一致，则只保存数据，不重新下载图片
             */
            BannerContent saveBannerContent = (BannerContent) SaveObjUtil.restoreFromFile(bannerInfoFile);

            // Comparison ignores case, e.g. a stored "v2" and a new "V2" count as the same
            // version; a missing or empty stored version forces a download.
            if (saveBannerContent != null && saveBannerContent.getBody() != null && !TextUtils.isEmpty(saveBannerContent.getBody().getDataVersion()) && saveBannerContent.getBody().getDataVersion().equalsIgnoreCase(bannerContent.getBody().getDataVersion())) {
                needDownLoadBanner = false;
            } else {
                needDownLoadBanner = true;
            }

            // 如果不需要下载就直接返回 省流量费电
            // With the same version only the metadata is saved. A new version is saved with its
            // picture once the download is in place, so a failed download is tried again.
            if (!needDownLoadBanner) {
                SaveObjUtil.saveObjectToFile(bannerContent, bannerInfoFile);
                this.bannerContent = bannerContent;
                return;
            }

            Logger.i(TAG, "需要更新广告");

            // 删除下之前的临时文件
            final File tmpBannerFile = new File(path + ".tmp");
            // Removes a partial file left by an earlier download, so each attempt writes a fresh
            // temporary file.
            tmpBannerFile.delete();

            // Without an image URL the new metadata is not saved, so the previous picture and
            // content stay in use.
            if (TextUtils.isEmpty(bannerContent.getBody().getData().getImgUrl())) {
                return;
            }

            // A failed download writes nothing, so the stored version stays old and the next new
            // response downloads again.
            DownloadNetManager.syncDownload(bannerContent.getBody().getData().getImgUrl(), tmpBannerFile, new DownloadProgressListener() {
                @Override
                public void onSuccess(Object obj) {
                    File originFile = new File(path);
                    // The old picture is deleted before the rename. If the rename then fails, no
                    // picture remains at path and the metadata is not updated, so addBannerView
                    // shows nothing.
                    originFile.delete();

                    if (tmpBannerFile.renameTo(originFile)) {
                        Logger.i(TAG, "广告下载成功");
                        SaveObjUtil.saveObjectToFile(bannerContent, bannerInfoFile);
                        // Updates the memory cache together with the file, so getBannerContent
                        // returns the new content without reading the file again.
                        ADBannerManager.this.bannerContent = bannerContent;
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                }

                @Override
                public void onProgress(long progress, long total, boolean done) {
                }
            });
        } catch (Throwable e) {
            Logger.e(TAG, "saveBannerInfo error : " + e.toString());
        }
    }

    /**
     * 执行打开插件的动作.
     *
     * @return 是否调用成功
     */
    public boolean openWebView() {
        try {
            // A null anywhere in this chain, including no content at all, lands in the catch and
            // yields false.
            String url = getBannerContent().getBody().getData().getLinkUrl();
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            PluginInfo pluginInfo = new PluginInfo();     //插件模型对象
            pluginInfo.setUrl(url);
            pluginInfo.setNeedLogin(getBannerContent().getBody().getData().getLoginType());
            return ADOpenPluginManager.getInstance().openPlugin(pluginInfo);
        } catch (Throwable e) {
            Logger.e(TAG, "openWebView : " + e.toString());
            return false;
        }
    }

    /**
     * 判断是否在有效期内,(开始时间,结束时间)
     *
     * @return true 有效
     */
    private boolean isValueTime() {
        // True only when isEffective is "Y" (in any case), both times are present and parse, and
        // now lies strictly between them.
        try {

            if (getBannerContent().getBody() == null) {
                return false;
            }
            Logger.i(TAG, "是否有效" + getBannerContent().getBody().getData().getIsEffective());
            if (!"Y".equalsIgnoreCase(getBannerContent().getBody().getData().getIsEffective())) {
                return false;
            }
            String startDate = getBannerContent().getBody().getData().getStartTime();
            String endDate = getBannerContent().getBody().getData().getEndTime();

            if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                Logger.i(TAG, "起始时间或者结束时间为空");
                return false;
            }

            Logger.i(TAG, "启始时间:" + startDate + "   结束时间: " + endDate);

            // Created on each call and parsed in the device's default time zone; malformed text
            // throws ParseException, which the catch turns into false.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            if (start == null || end == null) {
                return false;
            }
            Date now = new Date(System.currentTimeMillis());
            // Strict bounds: at exactly the start or end millisecond the banner counts as not
            // valid.
            return start.getTime() < now.getTime() && now.getTime() < end.getTime();
        } catch (Exception e) {
            Logger.e(TAG, "isValueTime : " + e.toString());
            return false;
        }
    }

    /**
     * 判断是否在有效期,上次显示日期到当前日期是否大于指定时间
     *
     * @return true 大于,有效
     */
    private boolean isValueEffectiveScene(BannerContent content) {

        // Stored as "bannerCode,,timestamp in milliseconds"; with no stored value the scene check
        // passes.
        String dateInfo = PreferencesUtils.getString(PAAnydoorInternal.getInstance().getContext(), BANNER_LAST_SHOW_DATE, null);

        if (dateInfo != null) {

            String[] dataStr = dateInfo.split(",,");

            String bannerCode = dataStr[0];
            String date = dataStr[1];

            // A different banner code passes the check, so a new banner is not held back by the
            // previous one's last show.
            if (bannerCode.equals(content.getBody().getData().getBannerCode())) {

                try {
                    // Scene "s" means the banner is shown on every launch.
                    if (content.getBody().getData().getEffectiveScene().equalsIgnoreCase("s")) {//每次启动都要显示
                        return true;
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    Date now = sdf.parse(sdf.format(new Date()));

                    //记录数据的 Date
                    Date saveDate = new Date(Long.parseLong(date));
                    Date last = sdf.parse(sdf.format(saveDate));

                    // Both dates are cut to midnight, so differ counts whole days. Example: last
                    // shown three days ago gives -3; with scene "5", 3 < 5 returns false, and with
                    // scene "3" the check passes.
                    int differ = (int) ((last.getTime() - now.getTime()) / (3600 * 1000 * 24));
                    int scene = Integer.parseInt(content.getBody().getData().getEffectiveScene());
                    Logger.d(TAG, "DIFFDAY = " + differ + ",scene=" + scene);
                    if(Math.abs(differ) < scene){
                        return false;
                    }
                } catch (Exception e) {
                    // A scene that is neither "s" nor an integer, or a bad timestamp, lands here
                    // and blocks the banner.
                    Logger.e(e);
                    return false;
                }
            }
        }
        Logger.d(TAG, "场景验证通过");
        return true;
    }

    /**
     * 获取被保存的广告数据
     * 首先读取内存，如果没有从文件读取
     *
     * @return BannerContent对象
     */
    public BannerContent getBannerContent() {
        // On the first call the content is read from the file; if reading throws, the field stays
        // null and null is returned.
        try {
            if (bannerContent == null) {
                bannerContent = (BannerContent) SaveObjUtil.restoreFromFile(bannerInfoFile);
            }
        } catch (Exception e) {
            return bannerContent;
        }
        return bannerContent;
    }

    public Drawable getBannerDrawable() {
        // GIF pictures are decoded from the file with GifDrawable; any other type is decoded as a
        // bitmap.
        if ("gif".equalsIgnoreCase(getBannerContent().getBody().getData().getImgType())) {
            try {
                return new GifDrawable(path);
            } catch (IOException e) {
                Logger.e(e);
                Logger.e(TAG, "解析gif图片失败");
                return null;
            }
        } else {
            return getDrawableBanner();
        }
    }


    private Drawable getDrawableBanner() {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Returns null when the file is missing or cannot be decoded, and the caller then shows
        // nothing.
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    /**
     * 如果条件满足添加view
     */
    public boolean addBannerView(final ViewGroup parent) {
        try {

            // 无网判断
            if (!Tools.isNetworkAvailable(parent.getContext())) {
                return false;
            }

            File adPic = new File(path);
            // The log line itself calls isValueTime and decodes the bitmap, so both run before the
            // display condition below.
            Logger.i(TAG, "file exist = " + adPic.exists() + " isValueTime = " + isValueTime() + "  " + getDrawableBanner());
            // The conditions short-circuit in order: file, content, time window, then days since
            // the last show.
            if (adPic.exists() && getBannerContent() != null && isValueTime() && isValueEffectiveScene(getBannerContent())) {
                final Drawable drawableBanner = getBannerDrawable();
                if (drawableBanner == null) {
                    return false;
                }
                final MaskImageView bannerView = new MaskImageView(parent.getContext());
                bannerView.setImageDrawable(drawableBanner);

                // addView is posted to the main looper, so it happens after this method returns
                // true and may fail there without changing the result.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parent.addView(bannerView);
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                });

                // The animation is started on the calling thread, before the posted addView has
                // run.
                bannerView.startMaskAnimation();
                Logger.i(TAG, "可以显示");
                return true;
            }
        } catch (Exception e) {
            Logger.e(TAG, "shouldShowBanner : " + e.toString());
            isShow = false;
        }
        Logger.i(TAG, "不显示广告");
        return false;
    }

    /**
     * 通知容器内所有广告视图结束
     */
    public void onDestoryEndTD(ViewGroup viewGroup) {
        try {
            // Only direct children are checked; MaskImageViews nested deeper keep animating.
            for (int childIndex =0; childIndex < viewGroup.getChildCount();childIndex ++) {

                View view = viewGroup.getChildAt(childIndex);

                if (view instanceof MaskImageView )
                    ((MaskImageView) view).stopMaskAnimation();
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * 广告是否显示
     */
    public boolean isBannerShow() {
        return isShow;
    }

    public void bannerShow() {
        isShow = true;
    }

    public void bannerHide() {
        isShow = false;
    }

    /**
     * Public and not final, so other code can replace either endpoint before getURL reads it.
     */
    public static String BANNER_PRD_URL = "https://api.example/maam/banneropr/getSdkOperateBanner.do";
    public static String BANNER_STG_URL = "https://api-stg.example:9041/maam/banneropr/getSdkOperateBanner.do";

    private String getURL() {
        // Only the exact value "prd" selects production; any other value, including null, uses
        // staging.
        if ("prd".equals(AnydoorInfoInternal.getInstance().environment)){
            return BANNER_PRD_URL;
        } else {
            return BANNER_STG_URL;
        }
    }
}
