/*
 * Scans codes from the camera preview with ZBar and routes each decoded text. onCreate and d hand
 * AspectJ closures to PermissionAspect, and when it proceeds they run performOnCreate to build the
 * views and startCamera to open the camera, attach a CameraPreview and animate the scan line. Each
 * preview frame is rotated a quarter turn, cropped to the on-screen scan box that updateCropRect
 * maps into frame coordinates, and decoded. A result stops the preview and then opens an app link,
 * asks in a dialog before opening a web link, or sends other text to the no-show page. The flags
 * needRestartPreview and autoFocusActive let resumePreview restart scanning and end the focus
 * loop, and the pause, stop and destroy callbacks release the camera.
 */
package com.fenralia.haofang.business.qrcode;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.dtr.zbar.build.ZBarDecoder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.BasicDialog;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterCapture")
@Instrumented
public class CaptureActivity extends BaseActivity {

    /**
     * Static join point descriptors and the cached NeedPermission annotation; initJoinPoints fills
     * the descriptors once when the class loads, and d fills the annotation on its first call.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart startCameraJoinPoint;
    private static Annotation startCameraAnnotation;

    static {
        initJoinPoints();
    }

    /**
     * Recreated by startCamera on every resume; handler must exist before autoFocusCallback fires,
     * since it posts each next focus round on it.
     */
    private CameraManager cameraManager;
    private Handler handler;
    /**
     * Set by startCamera and set back to null by releaseCamera.
     */
    private Camera camera;
    private CameraPreview cameraPreview;
    /**
     * Scan box in rotated frame coordinates; it stays null until updateCropRect first succeeds,
     * and frames arriving before then are skipped.
     */
    private Rect cropRect = null;
    /**
     * Set when a decoded result stops the preview; resumePreview restarts scanning only while it
     * is true and clears it first, so each stop allows one restart.
     */
    private boolean needRestartPreview = false;
    /**
     * Gates the focus loop: once false, the next autoFocusRunnable does nothing and the loop ends.
     */
    private boolean autoFocusActive = true;

    /**
     * Results with this prefix open inside the app; http and https results go through the confirm
     * dialog unless a redirect parameter says otherwise.
     */
    private final String URL_PREFIX = "pahaofang://";
    private final String HTTP_PREFIX = "http://";
    private final String HTTPS_PREFIX = "https://";

    private BasicDialog resultDialog;

    FrameLayout previewView;
    RelativeLayout cropView, containerView;//联及布局,输出坐标

    TextView backView;
    TextView titleView;

    ImageView scanLineView;
    /**
     * With autoFocusCallback this forms a loop: every finished focus, successful or not, schedules
     * another autoFocus one second later, until autoFocusActive is cleared.
     */
    private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoFocusActive) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera focusCamera) {
            handler.postDelayed(autoFocusRunnable, 1000);
        }
    };

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The parameter camera is the one delivering this frame; the stop steps below use the
            // field CaptureActivity.this.camera.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();

            // Rotates the luminance plane a quarter turn clockwise: pixel (x, y) of a W×H frame
            // goes to row x, column H−1−y of an H×W frame. With W=4 and H=3, index 1 (x=1, y=0)
            // lands at 1·3+3−0−1 = 5. Only the first W·H bytes are copied; the rest of the new
            // buffer stays zero.
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < previewSize.height; y++) {
                for (int x = 0; x < previewSize.width; x++) {
                    rotatedData[x * previewSize.height + previewSize.height - y - 1] = data[y * previewSize.width + x];
                }
            }

            // Swaps the sizes so the decoder sees the rotated frame, e.g. 1280×720 becomes
            // 720×1280.
            int tmp = previewSize.width;
            previewSize.width = previewSize.height;
            previewSize.height = tmp;

            // Recomputed on every frame, so a change in the scan box layout is picked up.
            updateCropRect();
            if (cropRect == null) {
                return;
            }

            // Decodes only the crop window, given as left, top, width and height inside the
            // rotated frame; an empty or null result means nothing was found and the frame is
            // dropped.
            String result = new ZBarDecoder().decodeCrop(rotatedData,
                    previewSize.width,
                    previewSize.height,
                    cropRect.left,
                    cropRect.top,
                    cropRect.width(),
                    cropRect.height());

            if (!TextUtils.isEmpty(result)) {
                if (result.startsWith(URL_PREFIX) || result.startsWith(HTTP_PREFIX) || result.startsWith(HTTPS_PREFIX)) {// 判断是否为我们定义的跳转链接
                    if (result.startsWith(URL_PREFIX)) {
                        ActivityJumpProxy.openUrl(CaptureActivity.this, result, -1);
                    } else if (result.contains("_shouldRedirect")) {
                        Map<String, String> param = parseQueryParams(result);
                        if (param != null) {
                            int shouldRedirect;
                            try {
                                // Integer.valueOf throws NumberFormatException for a missing
                                // (null) or non-numeric value, which counts as 0 and shows the
                                // original link.
                                shouldRedirect = Integer.valueOf(param.get("_shouldRedirect"));
                            } catch (NumberFormatException e) {
                                shouldRedirect = 0;
                            }
                            if (shouldRedirect == 1) {
                                String _redirectUrl = param.get("_redirectUrl");
                                try {
                                    // parseQueryParams keeps values raw, so the redirect target is
                                    // URL-decoded here; a missing value becomes an empty string,
                                    // which matches no prefix and shows the original result. A
                                    // value starting pahaofang%3A%2F%2F decodes to the app-link
                                    // prefix and opens in-app.
                                    _redirectUrl = URLDecoder.decode(_redirectUrl == null ? "" : _redirectUrl, "utf-8");
                                    if (_redirectUrl.startsWith(URL_PREFIX)) {
                                        ActivityJumpProxy.openUrl(CaptureActivity.this, _redirectUrl, -1);
                                    } else if (_redirectUrl.startsWith(HTTP_PREFIX) || _redirectUrl.startsWith(HTTPS_PREFIX)) {
                                        showResultDialog(_redirectUrl);
                                    } else {
                                        showResultDialog(result);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    showResultDialog(result);
                                }
                            } else {
                                showResultDialog(result);
                            }
                        } else {
                            showResultDialog(result);
                        }
                    } else {
                        showResultDialog(result);
                    }

                    // Whichever branch ran, scanning halts: clearing the callback stops further
                    // decodes, so one code is not handled twice, and needRestartPreview lets the
                    // dialog's decline or back key resume it.
                    autoFocusActive = false;
                    CaptureActivity.this.camera.setPreviewCallback(null);
                    CaptureActivity.this.camera.stopPreview();
                    needRestartPreview = true;
                } else { // 无法识别codetype，跳转到另一个activity显示结果数据
                    // 停止预览
                    autoFocusActive = false;
                    // Same stop as for links; the no-show page then receives the raw text under
                    // the qrcodeUrl key, which NoShowActivity's injector reads.
                    CaptureActivity.this.camera.setPreviewCallback(null);
                    CaptureActivity.this.camera.stopPreview();
                    needRestartPreview = true;
                    // 跳转到result页面显示数据信息
                    ARouter.getInstance().build("/view/userCenterNoShow")
                            .withString("qrcodeUrl", result).navigation();
                }

            }
        }
    };

    /**
     * Builds both static descriptors once; the method names and the Bundle parameter recorded here
     * describe the join points that onCreate and d create per call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CaptureActivity.java", CaptureActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.qrcode.CaptureActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 67);
        startCameraJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "d", "com.fenralia.haofang.business.qrcode.CaptureActivity", "", "", "", "void"), 120);
    }

    /**
     * Real creation steps, reached only through CaptureActivity$AjcClosure1. superOnCreate comes
     * first, the screen is kept in portrait, the orientation the frame rotation and the swapped
     * resolution in updateCropRect assume, and findViews must run before initViews uses titleView
     * and backView.
     */
    static final void performOnCreate(CaptureActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.setContentView(R.layout.activity_capture);
        activity.findViews();
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wraps the real body in a closure whose state must keep the order
        // CaptureActivity$AjcClosure1.run casts; PermissionAspect decides when to proceed, and any
        // throwable, checked or not, passes out through rethrow.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new CaptureActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        previewView = (FrameLayout) findViewById(R.id.capture_preview);
        containerView = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);//扫描框的图片背景
        scanLineView = (ImageView) findViewById(R.id.capture_scan_line);//扫描框有线条移动的图片
        backView = (TextView) findViewById(R.id.qrcode_back);
        titleView = (TextView) findViewById(R.id.qrcode_title);
    }

    /**
     * Sets the title and back icon; a tap on back goes through onBackPressed like the hardware
     * key.
     */
    void initViews() {
        titleView.setText(getResources().getString(R.string.qrcode_sao_yi_sao));
        IconFontUtil.appendIconText(this, backView, new int[]{R.string.string_ic_back});
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaptureActivity.class);
                CaptureActivity.this.onBackPressed();
            }
        });
    }

    void onBackClicked() {
        onBackPressed();
    }

    /**
     * Restarts decoding and the focus loop after a result stopped them. A null or released camera
     * raises a RuntimeException, which is logged and leaves the flag already cleared.
     */
    public void resumePreview() {
        if (needRestartPreview) {
            try {
                needRestartPreview = false;
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
                autoFocusActive = true;
                camera.autoFocus(autoFocusCallback);
            }catch (RuntimeException e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // d runs on every resume, so the camera released in onPause is opened again through the
        // permission check.
        d();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Opens the camera and starts scanning; reached only through CaptureActivity$AjcClosure3 when
     * PermissionAspect proceeds a call to d.
     */
    static final void startCamera(CaptureActivity activity, JoinPoint joinPoint) {
        // A new handler and camera manager are made on each resume.
        activity.handler = new Handler();
        activity.cameraManager = new CameraManager(activity);
        try {
            activity.cameraManager.openDriver();
            activity.camera = activity.cameraManager.getCamera();
            activity.autoFocusActive = true;
            activity.cameraPreview = new CameraPreview(activity, activity.camera, activity.previewCallback, activity.autoFocusCallback);

            // Removes the preview added on an earlier resume so views do not stack.
            activity.previewView.removeAllViews();
            activity.previewView.addView(activity.cameraPreview);

            // The scan line slides from the top of its parent to 85% of the parent's height in 2 s
            // and, with repeat count −1, restarts at the top without end.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.85f);
            animation.setDuration(2000);
            animation.setRepeatCount(-1);
            animation.setRepeatMode(Animation.RESTART);
            activity.scanLineView.startAnimation(animation);

            // Acts only if a decoded result had stopped the preview before this resume.
            activity.resumePreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open or attach the camera is handled as missing permission; the
            // dialog's single button finishes the activity.
            activity.showCameraPermissionDialog();
        }
    }

    // Opens the camera once the permission is granted; the name is looked up to read its annotation.
    @NeedPermission(permissions = Manifest.permission.CAMERA,needGotoSetting = true)
    private void d() {
        try {
            JoinPoint joinPoint = Factory.makeJP(startCameraJoinPoint, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CaptureActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648);
            // The NeedPermission annotation is read by reflection once and kept in a static field
            // for later calls; renaming d without changing this string makes getDeclaredMethod
            // throw NoSuchMethodException, which rethrow passes up.
            Annotation annotation = startCameraAnnotation;
            if (annotation == null) {
                annotation = CaptureActivity.class.getDeclaredMethod("d").getAnnotation(NeedPermission.class);
                startCameraAnnotation = annotation;
            }
            aspect.aroundNeedPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        // Clears the frame callback before release so no frame is decoded while the camera is torn
        // down.
        if (camera != null) {
            autoFocusActive = false;
            camera.setPreviewCallback(null);
        }
        releaseCamera();
    }

    @Override
    public void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // releaseCamera runs from onPause, onStop and onDestroy; after the first call camera is
        // null, so the later ones do nothing.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Has effect only while needRestartPreview is set.
        resumePreview();
    }

    /**
     * Clears autoFocusActive so a pending autoFocusRunnable starts no further focus, then frees
     * the camera and nulls the field.
     */
    private void releaseCamera() {
        if (camera != null) {
            autoFocusActive = false;
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * 询问是否打开扫描到的链接
     *
     * @param url 扫描到的链接
     */
    private void showResultDialog(final String url) {
        // A new dialog is built for each result and replaces the field; the handlers below read
        // resultDialog, the latest one.
        resultDialog = new BasicDialog(CaptureActivity.this, 1);
        resultDialog.setTitle(getString(R.string.qrcode_is_open_link));
        // The message shows the normalized text, while the positive button opens the raw url.
        resultDialog.setMessage(normalizeText(url));
        Log.d("url", "url" + normalizeText(url));
        resultDialog.setPositiveButton(getString(R.string.hft_del_dialog_positive), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CaptureActivity.class);
                // Opens the url in the app's web view page; the preview stays stopped.
                ARouter.getInstance().build("/view/webview")
                        .withInt("page_type", 7)
                        .withString("title", getString(R.string.qrcode_scan_result))
                        .withString("_url", url)
                        .navigation();
                resultDialog.dismiss();
            }
        });
        resultDialog.setNegativeButton(getString(R.string.hft_del_dialog_nevigate), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CaptureActivity.class);
                // Declining dismisses the dialog and restarts scanning.
                resultDialog.dismiss();
                CaptureActivity.this.resumePreview();
            }
        });
        resultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press (repeat count 0) while the dialog shows dismisses it
                // and resumes; returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                        && resultDialog.isShowing()) {
                    CaptureActivity.this.resultDialog.dismiss();
                    CaptureActivity.this.resumePreview();
                }
                return false;
            }
        });
        // Not cancelable, so back and outside touches do not dismiss it by default; the key
        // listener above handles back instead.
        resultDialog.setCancelable(false);
        resultDialog.show();
    }

    private void updateCropRect() {
        int imgWidth;
        int imgHeight;
        int screenWidth;
        int screenHeight;

        try {
            // The resolution axes are swapped because frames are rotated to portrait before
            // decoding.
            imgWidth = cameraManager.getCameraResolution().y;
            imgHeight = cameraManager.getCameraResolution().x;

            //手机上画的扫描图片坐标
            int[] location = new int[2];
            cropView.getLocationInWindow(location);//获取图片自身坐标
            int startX = location[0];//x坐标起点
            // The window y includes the status bar, so its height is subtracted; a height of 0
            // leaves y unchanged.
            int startY = location[1] - getStatusBarHeight();//y坐标起点

            int width = cropView.getWidth();//图片宽
            int height = cropView.getHeight();//图片高

            screenWidth = containerView.getWidth();
            screenHeight = containerView.getHeight();

            // Scales view pixels to frame pixels, truncating. With a 1080×1920 container, a
            // 720×1280 rotated frame and a 720×720 box at (180, 500): x = 180·720/1080 = 120, y =
            // 500·1280/1920 = 333, both sizes 480, giving Rect(120, 333, 600, 813).
            int x = startX * imgWidth / screenWidth;
            int y = startY * imgHeight / screenHeight;
            int cropWidth = width * imgWidth / screenWidth;//需要裁剪的扫描框
            int cropHeight = height * imgHeight / screenHeight;//需要裁剪的扫描框

            //需要扫描的区域  输出值
            cropRect = new Rect(x, y, x + cropWidth, y + cropHeight);
        } catch (Exception e) {
            // Any exception, such as a missing camera manager or a zero container size dividing by
            // zero, is passed to track and leaves cropRect as it was, null on the first run, so
            // the frame is skipped.
            track("CaptureActivity:initCrop()", "mCameraManager = null");//上报错误
            e.printStackTrace();
        }
    }

    //获取状态栏的高度
    private int getStatusBarHeight() {
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // resolves it to pixels; any failure returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Maps the full-width 【】！： to their ASCII forms, removes 『 and 』 and trims: "【a】：b『c』 "
     * becomes "[a]:bc".
     */
    public static String normalizeText(String str) {
        String temp0 = str.replaceAll("【", "[");
        String temp1 = temp0.replaceAll("】", "]");
        String temp2 = temp1.replaceAll("！", "!");
        String temp3 = temp2.replaceAll("：", ":");

        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(temp3);
        return m.replaceAll("").trim();
    }

    //解析url内的参数
    private Map<String, String> parseQueryParams(String url) {
        // Splits the text after the first '?' on '&' and each pair at its first '='. Without '?',
        // indexOf gives -1 and the whole string is parsed. Pairs lacking '=' are skipped, later
        // duplicates overwrite earlier ones and values stay encoded: "a?x=1&y&z=&x=k=v" gives {x:
        // "k=v", z: ""}. Returns null only for a null url.
        Map<String, String> params = null;
        if (url == null) {
            return null;
        }
        params = new HashMap<String, String>();
        int start = url.indexOf("?");
        String tmp = url.substring(start + 1, url.length());
        String[] kvs = tmp.split("&");
        for (String kv : kvs) {
            int index = kv.indexOf("=");
            if (index < 0) {
                continue;
            }
            String key = kv.substring(0, index);
            String value = kv.substring(index + 1, kv.length());
            params.put(key, value);
        }
        return params;
    }

    void showCameraPermissionDialog(){
        // The single button finishes the activity, so without the camera the scanner closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.ananzu_warning))
                .setMessage(getString(R.string.qrcode_open_camera_permission))
                .setNegativeButton(getString(R.string.hft_del_dialog_positive), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        builder.create().show();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable, checked or not, propagate unchanged; the
        // declared RuntimeException return lets callers write throw rethrow(t) so the compiler
        // sees the method end.
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach super.onCreate, which only instance code can call.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
