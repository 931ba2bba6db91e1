/*
 * Hosts an in-app WebView page. Callers start it through Builder or start(), which pack the title,
 * URL, page type, POST flag, params and callback objects into the Intent; readIntentExtras unpacks
 * them during onCreate. The first onResume loads the URL with its query or POST params. The
 * WebViewClient sends app-scheme, tel:, sms: and _openWith links elsewhere and loads the rest
 * itself, putting login and device cookies into CookieManager for hosts under
 * examplehomes.example. Page scripts reach the activity through three JavaScript interfaces, and
 * setJsBean and setMoreBean decide the title bar's right and more buttons once progress reaches
 * 100. File inputs open a picker or camera sheet whose result flows through onActivityResult to
 * the pending ValueCallback, and camera, calling and onCreate all run through PermissionAspect via
 * AspectJ closures.
 */
package com.fenralia.haofang.business.pub;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.StringRes;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.CpImageUtils;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.hfb.HfbHelpInfo;
import com.fenralia.haofang.api.entity.js.jsapi.JSBaseBean;
import com.fenralia.haofang.api.entity.js.jsapi.JSLinkBean;
import com.fenralia.haofang.api.entity.js.jsapi.JSMoreBean;
import com.fenralia.haofang.api.entity.js.jsapi.JSMoreListBean;
import com.fenralia.haofang.api.entity.js.jsapi.JSQuestionBean;
import com.fenralia.haofang.api.entity.js.jsapi.JSShareBean;
import com.fenralia.haofang.api.entity.js.jsapi.PaHaoFangJsObject;
import com.fenralia.haofang.api.entity.js.jsapi.PaHaoFangStatisJsObject;
import com.fenralia.haofang.api.entity.js.jsapi.SpartaInfoWebJsObject;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.mortgageloans.SharePromotionFacade;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.ObjectNonserializedStore;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.main.newhome.view.QuestionMorePopupWindow;
import com.fenralia.haofang.newbusiness.paanydoorhelp.PABelvorixHelper;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.HFBottomSheetUtil;
import com.fenralia.haofang.widget.IconFontView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p/>
 * 内置浏览器
 */

@Route(path = "/view/webview")
@Instrumented
public class InnerBrowserActivity extends BaseActivity implements StatEventKeyConfig.StatH5Interface {
    // Join point descriptions used by the woven aspect calls below
    private static JoinPoint.StaticPart openCameraPart;
    /**
     * Cached NeedPermission annotation of c(), looked up by reflection on the first call and
     * reused afterwards; callPhoneAnnotation does the same for b(String).
     */
    private static Annotation openCameraAnnotation;
    private static JoinPoint.StaticPart onCreatePart;
    private static JoinPoint.StaticPart callPhonePart;
    private static Annotation callPhoneAnnotation;
    private static JoinPoint.StaticPart clickSharePart;

    /**
     * Pending WebView file-chooser callbacks, in single-Uri and Uri-array form; the code here
     * answers each one with onReceiveValue (a Uri, or null on cancel or failure) and then clears
     * it, so a later chooser starts clean.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;
    private ViewGroup rootLayout;
    private RelativeLayout titleLayout;
    private IconFontView backView, rightView, perStepBackView, moreView;
    private TextView titleText;
    private ProgressBar progressBar;
    private WebView webView;
    private String title;
    private String url;
    private int pageType;
    private boolean noCache;
    /**
     * Query or POST fields taken from the Builder's Bundle; loadUrlWithParams turns them into
     * key=value pairs joined by &.
     */
    private HashMap<String, String> params;
    private String name;
    private boolean isPost;
    /**
     * Set in the default branch of onActivityResult so the following onResume does not reload the
     * page; onResume resets it to false after checking it.
     */
    private boolean resumeSkipped;
    /**
     * Right-button action supplied through setJsBean or setMoreBean; resetActions clears it and
     * moreBean at each page start, so every new page has to set them again.
     */
    private JSBaseBean jsBean;
    private JSMoreBean moreBean;
    private QuestionMorePopupWindow morePopup;

    /**
     * While false, updateBackButton never shows the per-step back button.
     */
    private boolean fromWhere;
    /**
     * Channel chosen in the share sheet, kept so the later onComplete callback can pass it to the
     * page's onSuccess or onCancel.
     */
    private int shareChannel;
    /**
     * Extra cookie strings from the "cookies" extra; syncCookies sets them after the default ones.
     */
    private List<String> cookies = null;

    /**
     * Switches the share callbacks to the form that passes the channel number to the page's script
     * functions.
     */
    private boolean activityOn;

    /**
     * Restored in readIntentExtras from ObjectNonserializedStore, using the string extras that
     * Builder.start wrote.
     */
    private BrowserRightBtConfig rightBtConfig;
    private OnBackConfig backConfig;

    // 由InnerBrowserActivity_绑定的控件和type参数
    TextView titleBackTv, titlePagelabelTv, rightTv, browserBack, browserForward, browserRefresh;
    ProgressBar browserProgressBar;
    WebView browsePageWb;
    int type;

    static {
        // Runs at class load, so every JoinPoint.StaticPart used by c(), b(), onCreate and share
        // exists before any instance method needs it.
        initJoinPoints();
    }

    /**
     * 返回键的处理
     */
    public interface OnBackConfig {
        /**
         * When a config is set, it takes over both the title back button and the hardware back
         * key, in place of history navigation and finish().
         */
        void onBack(InnerBrowserActivity browser);
    }

    /**
     * Shorthand for start with no right-button config; every other Builder option keeps its
     * default (GET, no params).
     */
    public static void start(Context context, String title, String url, int pageType) {
        start(context, title, url, pageType, null);
    }

    public static void start(Context context, String title, String url, int pageType, BrowserRightBtConfig rightBtConfig) {
        builder().title(title).url(url).pageType(pageType).rightBtConfig(rightBtConfig).start(context);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 在url后拼接参数
     */
    public static String buildUrl(String url, HashMap<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
        }
        return builder.build().toString();
    }

    public static class Builder {
        private String title;
        private String url;
        /**
         * The default of 1 matches the default that readIntentExtras uses when the page_type extra
         * is missing.
         */
        private int pageType = 1;
        private boolean post;
        /**
         * Only String values come through: start copies each key with getString, so non-string
         * entries arrive as null values.
         */
        private Bundle params;
        private Bundle pendingExtra;
        private BrowserRightBtConfig rightBtConfig;
        private OnBackConfig backConfig;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        /**
         * true时以POST方式提交params
         */
        public Builder flag(boolean post) {
            this.post = post;
            return this;
        }

        public Builder params(Bundle params) {
            this.params = params;
            return this;
        }

        public Builder pendingExtra(Bundle pendingExtra) {
            this.pendingExtra = pendingExtra;
            return this;
        }

        public Builder rightBtConfig(BrowserRightBtConfig rightBtConfig) {
            this.rightBtConfig = rightBtConfig;
            return this;
        }

        public Builder backConfig(OnBackConfig backConfig) {
            this.backConfig = backConfig;
            return this;
        }

        public void start(Context context) {
            // Writes every option under the keys that readIntentExtras reads back; the two
            // callback objects travel as ObjectNonserializedStore keys, not as the objects
            // themselves.
            Intent intent = new Intent(context, InnerBrowserActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("_url", url);
            intent.putExtra("page_type", pageType);
            intent.putExtra("is_post", post);
            if (params != null) {
                HashMap<String, String> map = new HashMap<>();
                for (String key : params.keySet()) {
                    map.put(key, params.getString(key));
                }
                intent.putExtra("params", map);
            }
            if (pendingExtra != null) {
                intent.putExtra("pending_extra", pendingExtra);
            }
            if (rightBtConfig != null) {
                intent.putExtra("key_brower_right_bt_config", ObjectNonserializedStore.store(rightBtConfig));
            }
            if (backConfig != null) {
                intent.putExtra("key_browser_back_config", ObjectNonserializedStore.store(backConfig));
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // it is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Builds the static join-point descriptions that Factory.makeJP pairs with the runtime target
     * and arguments in c(), b(), onCreate and share; each signature names the intercepted method,
     * its parameter types and names, and its return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("InnerBrowserActivity.java", InnerBrowserActivity.class);
        openCameraPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "c", "com.fenralia.haofang.business.pub.InnerBrowserActivity", "", "", "",
                        "void"), 259);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.pub.InnerBrowserActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 344);
        callPhonePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "b", "com.fenralia.haofang.business.pub.InnerBrowserActivity",
                        "java.lang.String", "url", "", "void"), 664);
        clickSharePart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 760);
    }

    @Override
    protected void findViews() {
        // Must run after setContentView, because every lookup reads the inflated
        // activity_inner_browser layout; setupViews and both WebView clients use these fields
        // without null checks.
        super.findViews();
        //初始化控件
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        backView = (IconFontView) findViewById(R.id.title_back_tv);
        rightView = (IconFontView) findViewById(R.id.right_tv);
        moreView = (IconFontView) findViewById(R.id.more_tv);
        perStepBackView = (IconFontView) findViewById(R.id.title_per_step_back);
        titleText = (TextView) findViewById(R.id.title_pagelabel_tv);
        progressBar = (ProgressBar) findViewById(R.id.browser_page_loading_progress_bar);
        webView = (WebView) findViewById(R.id.browse_page_wb);
    }

    /**
     * Body of c(), run through InnerBrowserActivity$AjcClosure1 once PermissionAspect proceeds. It
     * picks a file under the app's external Pictures directory, records it in captureFile for
     * onActivityResult, and asks the camera app to write the photo there.
     */
    static final void launchCameraIntent(InnerBrowserActivity activity, JoinPoint joinPoint) {
        File externalDataDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        activity.captureFile = new File(externalDataDir, System.nanoTime() + ".jpg");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if(Build.VERSION.SDK_INT < 24){
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.captureFile));
            activity.startActivityForResult(captureIntent, REQUEST_CAPTURE);
        }else {
            try {
                // Replaces the name chosen above with a newly created temp file, so the file
                // already exists before the camera writes to it.
                activity.captureFile = File.createTempFile("HF"+System.nanoTime(), ".jpg",externalDataDir);

                Uri captureUri = FileProvider.getUriForFile(activity, "com.fenralia.haofang.hfFileProvider", activity.captureFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(captureIntent, REQUEST_CAPTURE);

            } catch (IOException e) {
                // If the temp file cannot be created, the page's pending upload callbacks get
                // null, so its file input is released.
                activity.showToast(activity.getString(R.string.nbs_sdcard_nothave));
                activity.cancelFileChooser();
            }
        }
    }

    // Opens the camera once PermissionAspect has granted the camera permission
    @NeedPermission(permissions = Manifest.permission.CAMERA)
    private void c() {
        try {
            JoinPoint joinPoint = Factory.makeJP(openCameraPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new InnerBrowserActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openCameraAnnotation;
            if (annotation == null) {
                annotation = InnerBrowserActivity.class.getDeclaredMethod("c").getAnnotation(NeedPermission.class);
                openCameraAnnotation = annotation;
            }
            aspect.aroundNeedPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final int REQUEST_FILE=5173;
    private static final int REQUEST_LOLLIPOP_FILE=5174;
    private static final int REQUEST_CAPTURE=5175;

    File captureFile = null;

    /**
     * Sends the three file-chooser request codes to the pending WebView callbacks; every other
     * code goes to share handling, a login or OK reload, and the face-result callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        switch (requestCode) {
            case REQUEST_CAPTURE:
                // A cancelled capture, or a capture whose file is missing, answers the callbacks
                // with null.
                if (resultCode != RESULT_OK || captureFile == null || !captureFile.exists()) {
                    cancelFileChooser();
                } else {
                    String oldFilePath = captureFile.getAbsolutePath();
                    // compressImage receives the captured path and target sizes; the Uri of the
                    // returned file is what the media scanner and the array callback receive.
                    Uri compressedFileUri = Uri.fromFile(CpImageUtils.compressImage(this, oldFilePath, 675, 900, 400));

                    // Broadcasting here
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, compressedFileUri);
                    sendBroadcast(mediaScanIntent);

                    // The single-Uri callback gets the original, uncompressed path, while the
                    // array callback gets the compressed file.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(Uri.parse(oldFilePath));
                        uploadMessage = null;
                    }
                    if (uploadMessageArray != null) {
                        uploadMessageArray.onReceiveValue(new Uri[]{compressedFileUri});
                        uploadMessageArray = null;
                    }
                }
                break;
            case REQUEST_FILE:{
                Uri result = null;
                if (resultIntent != null && resultCode == RESULT_OK) {
                    result = resultIntent.getData();
                }
                // With no pending callback there is nothing to answer; returning here has the same
                // effect as breaking, since nothing follows the switch.
                if (null == uploadMessage) {
                    return;
                }
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
                break;
            }
            case REQUEST_LOLLIPOP_FILE:{
                if (uploadMessageArray == null) {
                    return;
                }
                // parseResult turns the result code and Intent into the Uri array the WebView
                // expects, or null when the pick was cancelled.
                uploadMessageArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, resultIntent));
                uploadMessageArray = null;
                break;
            }
            default:{
                SnsShareUtil.onActivityResult(requestCode, resultCode, resultIntent);
                // Stops the next onResume from reloading, because this branch reloads by itself
                // when needed.
                resumeSkipped = true;
                // A login result reloads the current URL with page type 1, so for own-site hosts
                // syncCookies runs again and the new token cookie is set before the request.
                if(ActivityJumpProxy.isLoginResult(requestCode,resultCode,resultIntent)) {
                    loadPage(url, 1);
                    break;
                }
                if (resultCode == RESULT_OK) {
                    loadPage(url, 1);
                }
                // Request code 275 on a getQhzx page closes the browser; this check runs after any
                // reload above.
                if(requestCode == 275 && url.contains("home/mobile/h5/getQhzx")){
                    finish();
                }
                // Builds a javascript: URL that calls the function named in MFACEMETHOD with an
                // object literal; for method f and token t, the page runs
                // f({'result':1,'token':'t'}).
                if (requestCode == 110 && resultCode == 111 && resultIntent != null) {
                    //添加脸部识别回调
                    webView.loadUrl("javascript: " + resultIntent.getStringExtra("MFACEMETHOD") + "({'result':1,"
                            + "'token':'"
                            + resultIntent.getStringExtra("MFACETOKEN") + "'})");
                }
                break;
            }
        }
    }



    /**
     * Offers two choices: item 0 opens a file picker whose result comes back under requestCode,
     * and item 1 starts the camera through c(), whose result comes back under REQUEST_CAPTURE.
     * Cancelling the sheet releases the pending callbacks.
     */
    private void showFileChooserDialog(final int requestCode, final WebChromeClient.FileChooserParams params){
        HFBottomSheetUtil.createPickPhotoDialog(this,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:{
                        // Without FileChooserParams a generic any-type picker is used; otherwise
                        // the WebView's own intent is launched, and if launching fails the
                        // callbacks are released.
                        if (params == null) {
                            Intent pickFile = new Intent(Intent.ACTION_GET_CONTENT);
                            pickFile.addCategory(Intent.CATEGORY_OPENABLE);
                            pickFile.setType("*/*");

                            startActivityForResult(Intent.createChooser(pickFile, "File Browser"), requestCode);
                        } else {
                            try {
                                Intent i = params.createIntent();
                                startActivityForResult(i, requestCode);
                            } catch (Exception e) {
                                cancelFileChooser();
                            }
                        }
                        break;
                    }
                    case 1:{
                        c();
                        break;
                    }
                }
                // The sheet is dismissed after either choice; the callbacks stay pending until
                // onActivityResult answers them.
                dialog.dismiss();
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelFileChooser();
            }
        }).show();
    }

    /**
     * Handles the four title-bar buttons that setupViews registers.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, InnerBrowserActivity.class);
            switch (v.getId()) {
                case R.id.title_back_tv:
                    // A back config replaces all of the default behaviour, including finish().
                    if (backConfig != null) {
                        backConfig.onBack(InnerBrowserActivity.this);
                        break;
                    }
                    if (pageType == 5) {
                        PABelvorixHelper.getInstance().notifyResult("", "", "", false);
                    }
                    if(pageType == 6){
                        ARouter.getInstance().build("/view/commonMain").navigation(InnerBrowserActivity.this);
                    }
                    finish();
                    break;
                case R.id.title_per_step_back:
                    handleBack();
                    break;
                case R.id.right_tv:
                    // jsBean takes priority over rightBtConfig. A question bean either routes an
                    // app-scheme link through ARouter or opens a web URL when
                    // ActivityJumpProxy.hasWebParams accepts it; share and link beans share or
                    // open their URL.
                    if (jsBean != null) {
                        if (jsBean instanceof JSQuestionBean) {
                            String sUrl = ((JSQuestionBean) jsBean).getsUrl();
                            if (!TextUtils.isEmpty(sUrl) && sUrl.startsWith("pahaofang://")) {
                                ARouter.getInstance().build(Uri.parse(sUrl)).navigation();
                            }else {
                                if (ActivityJumpProxy.hasWebParams(sUrl))
                                    ActivityJumpProxy.openUrl(InnerBrowserActivity.this, sUrl, pageType);
                            }
                        } else if (jsBean instanceof JSShareBean) {
                            share(((JSShareBean) jsBean));
                        } else if (jsBean instanceof JSLinkBean) {
                            ActivityJumpProxy.openUrl(InnerBrowserActivity.this, ((JSLinkBean) jsBean).getLinkUrl(), pageType);
                        }
                    } else if (rightBtConfig != null) {
                        rightBtConfig.onShareClick(InnerBrowserActivity.this, v);
                    }
                    break;
                case R.id.more_tv:
                    // The popup is built once from moreBean and then reused; setMoreBean clears
                    // it, so a new list builds a new popup.
                    if (morePopup == null) {
                        morePopup = new QuestionMorePopupWindow(
                                InnerBrowserActivity.this, moreBean.getMore(), InnerBrowserActivity.this);
                    }
                    morePopup.show(rootLayout == null ? titleLayout : titleLayout);
                    break;
                default:
                    break;
            }
        }
    };
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Until loading reaches 100, the action buttons stay hidden, so they never show
            // actions left over from the previous page.
            if (100 != newProgress) {
                rightView.setVisibility(View.GONE);
                moreView.setVisibility(View.GONE);
                return;
            }

            // At 100, jsBean wins over rightBtConfig; with neither set, the right button stays
            // hidden.
            progressBar.setVisibility(View.GONE);
            //页面button处理
            if (jsBean != null) {
                setRightIcon(jsBean.getIconString());
            } else if (rightBtConfig != null) {
                rightView.setVisibility(View.VISIBLE);
                rightBtConfig.configureButton(rightView);
            } else {
                rightView.setVisibility(View.GONE);
            }


            // isMoreEmpty also drops untitled entries from the list, so the popup built later
            // shows only titled actions.
            if (!isMoreEmpty()) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles are ignored, so the title from the Intent or the previous page stays.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            super.onReceivedTitle(view, title);
        }


        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
        {
            // A callback still pending from an earlier chooser is answered with null before being
            // replaced, so it is not left unanswered; returning true tells the WebView that the
            // app will answer the new one.
            if(uploadMessageArray != null){
                uploadMessageArray.onReceiveValue(null);
            }
            uploadMessageArray = filePathCallback;

            showFileChooserDialog(REQUEST_LOLLIPOP_FILE,fileChooserParams);
            return true;
        }

    };

    private WebViewClient webClient = new WebViewClient() {



        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String params = null;
            if (url.startsWith("pahaofang://")){
                ActivityJumpProxy.openUrl(InnerBrowserActivity.this, url,0);
            }else if(url.startsWith("tel:")){
                b(url);
            }else if (url.startsWith("sms:")) {
                sendSms(url);
            }  else {
                // Only the _openWith query value decides the target; an absent value or any other
                // value, such as webView_Keep, falls through to loading in place.
                String openWith = Uri.parse(url).getQueryParameter("_openWith");
                if ("webView_Blank".equals(openWith)) {
                    params = stripOpenWithParams(url);
                    ARouter.getInstance().build("/view/webview")
                            .withString("_url", params)
                            .withInt("page_type", pageType).navigation();
                } else if ("browser".equals(openWith)) {
                    params = stripOpenWithParams(url);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(params);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    loadPage(url, pageType);
                    // onPageFinished sets the back button again from the finished page's history.
                    if (webView.canGoBack()) {
                        updateBackButton(true);
                    } else {
                        updateBackButton(false);
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears page-provided actions at each navigation start; the new page must set them
            // again through setJsBean or setMoreBean.
            resetActions();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Reaching the introduction page clears the history, so back from that page leaves the
            // browser instead of returning to earlier pages.
            if (url.equals(SharePromotionFacade.getIntroduceUrl(InnerBrowserActivity.this))) {
                webView.clearHistory();
            }
            updateBackButton(view.canGoBack());

            // Prefers the document title, with a fixed fallback label when it is empty.
            titleText.setText(!TextUtils.isEmpty(view.getTitle())?view.getTitle():"Example Homes");

            WebViewInstrumentation.webViewPageFinished(InnerBrowserActivity.class,view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Logs the failing URL and cancels the load, so a page with a certificate error is not
            // shown.
            DevUtil.e("dev",error.getUrl());
            handler.cancel();
        }
    };

    public void resetActions() {
        rightView.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
        perStepBackView.setVisibility(View.GONE);
        jsBean = null;
        moreBean = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // Must run after readIntentExtras, because the cache mode reads noCache.
        webView.setWebChromeClient(chromeClient);
        WebViewInstrumentation.setsetWebViewClient(webView, webClient);

        WebSettings settings = webView.getSettings();
        // Puts the app's user-agent marker in front of the system user agent and keeps the
        // original string after it.
        settings.setUserAgentString( Config.WEBVIEW_USER_AGENT + webView.getSettings().getUserAgentString());
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true); //setLoadWithOverviewMode设置WebView是否以概览模式加载页面
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(noCache ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        // From API 21, third-party cookies and mixed content both default to blocked, so they are
        // enabled here for this WebView.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setJavaScriptEnabled(true);
        // Removes any interfaces registered under these names before the app's own three are
        // added; page scripts reach the activity through window.pahaofang, window.sourceIdentify
        // and window.jthandler.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // js interface
        webView.addJavascriptInterface(new PaHaoFangJsObject(webView, this), "pahaofang");
        webView.addJavascriptInterface(new PaHaoFangStatisJsObject(this), "sourceIdentify");

        webView.addJavascriptInterface(new SpartaInfoWebJsObject(webView, this),"jthandler");
    }

    /**
     * Builder.start sets only title, _url, page_type, is_post, params and the two config keys; the
     * other extras read here keep their defaults (false or null) unless the Intent carries them.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("_url");
        noCache = intent.getBooleanExtra("is_no_cache", false);
        title = intent.getStringExtra("title");
        pageType = intent.getIntExtra("page_type", 1);
        // Unchecked cast: the extra is the HashMap that Builder.start put in, or null when no
        // params were given.
        params = (HashMap<String, String>) intent.getSerializableExtra("params");
        name = intent.getStringExtra("name");
        cookies = intent.getStringArrayListExtra("cookies");
        isPost = intent.getBooleanExtra("is_post", false);
        fromWhere = intent.getBooleanExtra("is_from_where", false);
        activityOn = intent.getBooleanExtra("is_activity_on", false);
        rightBtConfig = (BrowserRightBtConfig) ObjectNonserializedStore.get(intent.getStringExtra("key_brower_right_bt_config"));
        backConfig = (OnBackConfig) ObjectNonserializedStore.get(intent.getStringExtra("key_browser_back_config"));

        // An empty title falls back to a fixed label, so the title bar is never blank before the
        // page reports its own title.
        if (TextUtils.isEmpty(title)) {
            title = "Example Homes";
        }
    }

    /**
     * Records the URL and the page type, substitutes a default site for an empty URL, syncs
     * cookies only for own-site hosts, then loads the URL with the _openWith markers removed; the
     * url field keeps the stripped form.
     */
    private void loadPage(String finalUrl, int pageType) {
        url = finalUrl;
        if (TextUtils.isEmpty(url)) {
            url = "https://www.examplehomes.example";
        }

        this.pageType = pageType;

        if (isOwnSiteUrl(this.url)) {
            syncCookies(this.url, this.cookies);
        }

        url = stripOpenWithParams(url);
        webView.loadUrl(url);
    }

    private String stripOpenWithParams(final String url) {
        if (TextUtils.isEmpty(url) || !url.contains("_openWith")){
            return url;
        } else {
            return url.replace("_openWith=webView_Keep", "").
                    replace("_openWith=webView_Blank", "").
                    replace("_openWith=browser", "");
        }
    }

    /**
     * Needs findViews first. It reads the Intent, configures the WebView, shows the initial title
     * and attaches the shared click listener; the page itself is loaded later, in onResume.
     */
    private void setupViews() {
        //获取对象及参数
        readIntentExtras();

        configureWebView();

        titleText.setText(title);

        //按钮监听
        backView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);
        moreView.setOnClickListener(clickListener);
        perStepBackView.setOnClickListener(clickListener);

    }

    /**
     * Body of onCreate, run by InnerBrowserActivity$AjcClosure3 under
     * PermissionAspect.aroundOnCreate. The order matters: findViews needs the content view, and
     * setupViews needs the views.
     */
    static final void onCreateBody(InnerBrowserActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_inner_browser);
        activity.findViews();
        activity.setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // ActivityInfo tracing brackets the whole aspect call; any throwable from the aspect
            // or the body passes through rethrow.
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The actual creation runs in onCreateBody, wrapped by PermissionAspect
            aspect.aroundOnCreate(new InnerBrowserActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void loadUrlWithParams() {
        if (isOwnSiteUrl(this.url)) {
            syncCookies(this.url, this.cookies);
        }

        //拼接参数
        StringBuilder sb = new StringBuilder();
        if (null != params && params.keySet().size() > 0) {
            List<String> keys = new ArrayList<>(params.keySet());
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String temp = String.format("%s=%s", key, params.get(key));
                //这里POST和GET对编码有不同的要求，在此做个选择
                if (!isPost) {
                    try {
                        temp = URLEncoder.encode(key, "utf-8") + "=" + URLEncoder.encode(String.valueOf(params.get(key)), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                sb.append(temp).append("&");
            }
            // Drops the trailing & added after the last pair.
            if (sb.length() > 0) {
                sb = new StringBuilder(sb.substring(0, sb.length() - 1));
            }
        }

        this.url = stripOpenWithParams(url);

        if (isPost) {
            try {
                webView.postUrl(url, sb.toString().getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            webView.loadUrl(sb.length() > 0 ? url + (url.contains("?") ? "&" : "?") + sb : url);
        }
    }

    /**
     * Shows the right button and sets its icon-font glyph from the string resource, at size 25.
     */
    public void setRightIcon(@StringRes int stringId) {
        rightView.setVisibility(View.VISIBLE);
        IconFontUtil.setIconTextSize(this, 25, rightView, new int[]{stringId});
    }

    /**
     * Ignored while no URL is recorded, so a bean is kept only for a page this activity has
     * loaded.
     */
    public void setJsBean(JSBaseBean jsBean) {
        if (!TextUtils.isEmpty(url)) {
            this.jsBean = jsBean;
        }
    }

    /**
     * Also sets jsBean from the bean's share entry, and drops the cached popup so the next click
     * builds it from the new list.
     */
    public void setMoreBean(JSMoreBean moreBean) {
        if (!TextUtils.isEmpty(url)) {
            this.moreBean = moreBean;
            morePopup = null;
            jsBean = moreBean.getShare();
        }
    }

    void updateBackButton(boolean canGoBack) {
        if (fromWhere) {
            if (canGoBack) {
                perStepBackView.setVisibility(View.VISIBLE);
            } else {
                perStepBackView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skipped entirely when onActivityResult has set resumeSkipped. Otherwise, with no page loaded
     * yet it runs the first load with params, and with a page loaded and a logged-in user it
     * reloads the WebView's current URL with page type 1, which refreshes the cookies.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        if (webView != null) {
            webView.onResume();
            if (!resumeSkipped) {
                if (!TextUtils.isEmpty(webView.getUrl())) {
                    if(app.isLogin()){
                        url = webView.getUrl();
                        loadPage(url, 1);
                    }
                } else {
                    loadUrlWithParams();
                }
            }
            resumeSkipped = false;
            // A non-empty name extra is reported as a keyword event on every resume.
            if (!TextUtils.isEmpty(name)) {
                HaofangStatisProxy.trackPaEventPairs("KEYWORD", name);
                HaofangStatisProxy.trackPaEventPairs("TYPE", "WD");
            }
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView before destroying it and nulls the field, so the null checks in
        // onResume and onPause skip it afterwards.
        if (webView != null) {
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Reports a click event when the share URL is present, then opens the share sheet. The
     * callbacks tell the page through javascript: calls: onSuccess on state 200 and onCancel on
     * state 102, passing the channel number only when activityOn is set.
     */
    public void share(final JSShareBean shareBean) {

        if (!TextUtils.isEmpty(shareBean.getShareUrl())) {
            String[] extras = {"URL", shareBean.getShareUrl()};
            // The join point is built by hand, so MarklessDetector's before-advice sees the same
            // event id and extras as the onEvent call that follows.
            JoinPoint joinPoint = Factory.makeJP(clickSharePart, this, null, "PA:CLICK_SHARE", extras);
            MarklessDetector.aspectOf().beforeEventCall(joinPoint);
            HaofangStatisProxy.onEvent("PA:CLICK_SHARE", extras);
        }
        ShareDelegate shareDelegate = ShareDelegate.getInstance(this)
                .setTitle(shareBean.getTitle())
                .setContent(shareBean.getDesc())
                .setImageUrl(shareBean.getImgUrl())
                .setUrl(shareBean.getShareUrl())
                .setCallBack(new ShareDelegate.SharePlatformCallBack() {
                    @Override
                    public void onPlatformSelected(String channelName, int channel) {
                        //判断是否活动进来如果是掉活动接口
                        shareChannel = channel;
                        if (activityOn) {
                            // With activityOn set, choosing channel 3 or 4 reports onSuccess at
                            // once, before the share completes; other channels wait for
                            // onComplete.
                            if (shareChannel == 3 || shareChannel == 4) {
                                webView.loadUrl("javascript:onSuccess(" + shareChannel + ")");
                            }
                        }
                    }

                    @Override
                    public void onComplete(int resultCode, String name, String message) {
                    }
                }).setListener(new SnsShareUtil.SnsShareListener() {
                    // Built per listener instance; it describes the onEvent call reported on a
                    // successful share.
                    private final JoinPoint.StaticPart shareSuccessPart;

                    {
                        Factory factory = new Factory("InnerBrowserActivity.java", getClass());
                        shareSuccessPart = factory.makeSJP("method-call",
                                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 794);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int state, String msg) {
                        if (state == 200) {
                            //判断是否是活动进来的
                            if (activityOn) {
                                webView.loadUrl("javascript:onSuccess(" + shareChannel + ")");
                            } else {
                                webView.loadUrl("javascript:onSuccess()");
                            }
                            if (!TextUtils.isEmpty(shareBean.getShareUrl())) {
                                String[] extras = {"URL", shareBean.getShareUrl()};
                                JoinPoint joinPoint = Factory.makeJP(shareSuccessPart, this, null, "PA:SHARE_SUCCESS", extras);
                                MarklessDetector.aspectOf().beforeEventCall(joinPoint);
                                HaofangStatisProxy.onEvent("PA:SHARE_SUCCESS", extras);
                            }
                        } else if (state == 102) {
                            if (activityOn) {
                                webView.loadUrl("javascript:onCancel(" + shareChannel + ")");
                            } else {
                                webView.loadUrl("javascript:onCancel()");
                            }

                        }


                    }
                });
        shareDelegate.share();
    }

    /**
     * Body of b(String), run through InnerBrowserActivity$AjcClosure5; the tel: URL from the page
     * is parsed as it is and dialled directly with ACTION_CALL.
     */
    static final void dialPhone(InnerBrowserActivity activity, String phoneNum, JoinPoint joinPoint) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNum));
        activity.startActivity(intent);
    }

    // Places the call once PermissionAspect has granted the call permission
    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    private void b(String phoneNum) {
        // Same pattern as c(): the join point and the closure carry the number, and the annotation
        // is looked up once by method name and parameter type, then cached.
        try {
            JoinPoint joinPoint = Factory.makeJP(callPhonePart, this, this, phoneNum);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, phoneNum, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new InnerBrowserActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = callPhoneAnnotation;
            if (annotation == null) {
                annotation = InnerBrowserActivity.class.getDeclaredMethod("b", String.class)
                        .getAnnotation(NeedPermission.class);
                callPhoneAnnotation = annotation;
            }
            aspect.aroundNeedPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns true when there is no bean, no list, or no entry with a non-empty action title. It
     * removes untitled entries from the bean's own list as it goes, so later calls see the trimmed
     * list.
     */
    private boolean isMoreEmpty() {
        if (moreBean == null) {
            return true;
        }
        if (moreBean.getMore() == null) {
            return true;
        }
        Iterator<JSMoreListBean> iterator = moreBean.getMore().iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().getActionTitle())) {
                iterator.remove();
            }
        }

        return moreBean.getMore().size() > 0 ? false : true;
    }

    private void sendSms(String smsUrl) {

        String smsBody = null;
        String smsAdd = null;
        // "sms:123?body=hi" splits at ?body= into address "123" and body "hi"; "sms:123" has no
        // marker (index -1), so all text after sms: becomes the address. The body is passed on
        // without URL-decoding.
        int index = smsUrl.indexOf("?body=");
        if (index <= 0) {
            smsAdd = smsUrl.substring("sms:".length());
        } else {
            smsAdd = smsUrl.substring("sms:".length(), index);
            smsBody = smsUrl.substring(index + "?body=".length());
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + smsAdd));
        if (smsBody != null) {
            intent.putExtra("sms_body", smsBody);
        }
        startActivity(intent);
    }

    public WebView getWebView() {
        return webView;
    }

    private boolean isOwnSiteUrl(final String url) {
        if (TextUtils.isEmpty(url)){
            return  false;
        }
        String host;
        try {
            // URI.create throws IllegalArgumentException on malformed input, which counts as not
            // own-site.
            host = URI.create(url).getHost();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("examplehomes.example") || host.endsWith(".examplehomes.example");
    }

    @SuppressLint("NewApi")
    private void syncCookies(final String url, final List<String> outter) {
        // Sets cookies for the URL's host only, defaults first and then the caller's list, so a
        // caller cookie with the same name replaces the default one. Any failure is swallowed and
        // the page loads without these cookies.
        try {
            URI uri = URI.create(url);
            if (TextUtils.isEmpty(uri.getHost())) {
                return;
            }


            // Before Lollipop, CookieSyncManager must exist before CookieManager changes can be
            // synced; from Lollipop, flush persists them instead.
            if (!DevUtil.hasLOLLIPOP()) {
                CookieSyncManager.createInstance(this);
            }

            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);

            List<String> cookies = buildCookies(outter);
            for (String cookie : cookies) {
                cookieManager.setCookie(uri.getHost(), cookie);
            }

            if (DevUtil.hasLOLLIPOP()) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }

        } catch (Exception e) {
        }
    }

    private List<String> buildCookies(final List<String> optters) {
        List<String> cookies = new ArrayList<String>();
        List<String> defaults = defaultCookies();
        cookies.addAll(defaults);
        if (optters != null && optters.size() > 0) {
            cookies.addAll(optters);
        }

        return cookies;
    }

    private List<String> defaultCookies() {
        List<String> cookies = new ArrayList<String>();
        // The token comes from the logged-in user info; only the city name is URL-encoded, and the
        // other values are used as they are.
        cookies.add("haofang_token=" + app.getUserInfo().getsToken());
        cookies.add("haofang_cityid=" + SpProxy.getCityCodeId(this));
        cookies.add("app_source=A");
        cookies.add("app_version=" + DeviceInfo.versionName);
        cookies.add("app_deviceID=" + DeviceInfo.deviceId);
        cookies.add("app_channel=" + DeviceInfo.channel);
        cookies.add("app_type=hf");
        try {
            cookies.add("haofang_cityname=" + URLEncoder.encode(SpProxy.getCityName(this), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return cookies;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key is handled here; if handleBack declines, the
        // default key handling takes over.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (handleBack()) {
                return true;
            }
        }

      return super.onKeyDown(keyCode, event);
    }

    /**
     * Precedence: the back config, then WebView history, then page types 6 and 5, which close the
     * browser after their extra step. It returns false for any other page type with no history,
     * leaving the key to the system.
     */
    private boolean handleBack(){
        if (backConfig != null) {
            backConfig.onBack(this);
            return true;
        }

        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if(pageType == 6){
                ARouter.getInstance().build("/view/commonMain").navigation(InnerBrowserActivity.this);
                finish();
                return true;
            }
            if (pageType == 5) {
                PABelvorixHelper.getInstance().notifyResult("", "", "", false);
                finish();
                return true;
            }
        }

        return false;

    }

    /**
     * Answers whichever callbacks are pending with null and clears them; it does nothing when none
     * are pending.
     */
    private void cancelFileChooser() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws its argument through an unchecked generic cast, so checked exceptions leave
        // without a throws clause; the RuntimeException return type only lets callers write throw
        // rethrow(t), and the method never returns.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach BaseActivity.onCreate, which it cannot call as super
     * itself.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // InnerBrowserActivity_重新设置布局后,重新查找控件并初始化
    void afterViews() {
        // Repeating setupViews also re-reads the Intent and reconfigures the WebView clients and
        // JavaScript interfaces.
        findViews();
        setupViews();
    }

    /**
     * Public load entry that keeps the current page type and goes through loadPage's cookie sync
     * and _openWith stripping.
     */
    public void loadUrl(String url) {
        loadPage(url, pageType);
    }

    // 这个页面不显示好房宝信息
    protected void showHfbInfo(HFBInfo hfbInfo) {
    }

    public void hideHfbContent() {
    }

    public void showHfbHelpInfo(HfbHelpInfo hfbHelpInfo) {
    }
}
