/*
 * Hosts two web views stacked in a frame layout and shows one at a time: a full-height main view
 * and a 100-pixel strip pinned to the bottom. It can also add a shake icon to the activity's
 * content window. The view registers on the event bus, and numeric plugin events set the screen
 * state and touch height, load URLs into both web views, register H5 listeners and show or hide
 * the icon. Host scroll offsets go to onHostViewScroll, which swaps the two views with scale
 * animations and flips mScreenState between center and bule. The end of each swap posts event 42,
 * which is relayed to the H5 listeners and to the adapter. Each load starts a ten-second timer,
 * and detaching unregisters the view and destroys both web views.
 */
package com.pingan.anydoor.anydoorui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.pingan.anydoor.anydoorui.module.app.BelvoRixDownloadManager;
import com.pingan.anydoor.anydoorui.module.h5.Verify4H5util;
import com.pingan.anydoor.anydoorui.nativeui.BelvoRixWebView;
import com.pingan.anydoor.anydoorui.nativeui.CreateBelvorixViewCallbackAdapter;
import com.pingan.anydoor.anydoorui.nativeui.ICreateBelvorixViewCallback;
import com.pingan.anydoor.anydoorui.nativeui.UIManager;
import com.pingan.anydoor.anydoorui.nativeui.maskview.ShakeIconView;
import com.pingan.anydoor.anydoorui.nativeui.utils.PluginFitUtils;
import com.pingan.anydoor.anydoorui.nativeui.utils.ViewTools;
import com.pingan.anydoor.hybird.bridge.ADH5IfManager;
import com.pingan.anydoor.hybird.utils.WebViewHelper;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.hfutils.HFDeviceUtils;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.anydoor.sdk.AnyDoorViewConfig;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.common.talkingdata.TDManager;
import com.pingan.anydoor.sdk.extramodule.shake.ADShakeManager;
import com.pingan.anydoor.sdk.extramodule.shake.model.ShakeBean;
import com.pingan.anydoor.sdk.module.plugin.PluginBusEvent;
import com.pingan.anydoor.sdk.module.plugin.ViewConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BelvoRixH5RootView extends FrameLayout {
    /**
     * Fully transparent; both web views use this same colour, because BG_BULE_COLOR is an alias of
     * it.
     */
    private static final int BG_BELVORIX_COLOR = Color.parseColor("#00000000");
    private static final int BG_BULE_COLOR = BG_BELVORIX_COLOR;
    public static final String S_LEFT = "left";
    public static final String S_RIGHT = "right";
    public static final String S_CENTER = "center";
    public static final String S_BULE = "bule";
    /**
     * Null until event 36 sets it. While it is null, onHostViewScroll passes its guard but matches
     * neither swap branch, so no swap happens.
     */
    public String mScreenState;// 窗口状态 中间，蓝屏，左侧，右侧
    private BelvoRixWebView mWebView; // 视图所对应的webView
    private BelvoRixWebView mBuleWebView;// 用于实现蓝屏动画的webView
    private ShakeIconView mShakeView; // 摇一摇图标
    private Activity mContext;
    private WebViewHelper mWebViewHelper;
    private WebViewHelper mBuleWebViewHelper;
    // 初始化变量
    private int touchEventHeight;// 有效高度
    /**
     * Raw value from event 36; -1 stands for the full screen height.
     */
    private int touchHeight;// 有效高度  dp标注
    /**
     * Created on the first event 43, so event 42 notifies nobody until some H5 page has
     * registered.
     */
    private List<HFJsCallbackParam> notiH5Params;// 注册h5事件
    /**
     * Scroll offset that caused the last swap, so the same offset cannot trigger a second swap. A
     * duration of -666 resets it to 0.
     */
    private int mLasty = -1;
    private int sreenHeight;//屏幕高度
    /**
     * Only the strip animation's listener sets and clears this. While it is true, onHostViewScroll
     * ignores scrolling.
     */
    private boolean mAnimRunning;//动画执行中
    /**
     * Static, so it is shared by every instance. It records that this view was hidden while no
     * enabled icon existed, so addShakeView starts a new icon hidden.
     */
    private static boolean isShakeViewVisibility = false;// 摇一摇是否设置了Visibility
    /**
     * Set only when the callback is a CreateBelvorixViewCallbackAdapter; otherwise it stays null
     * and event 42 skips the height change.
     */
    public CreateBelvorixViewCallbackAdapter adapter;
    /**
     * Extra bottom offset added to the pass-through band in onInterceptTouchEvent.
     */
    private int mBottonomPadding;
    public void setmBottonomPadding(int mBottonomPadding) { this.mBottonomPadding = mBottonomPadding; }

    /**
     * True when the SDK environment string equals "prd", ignoring case.
     */
    private boolean environment = false;
    public BelvoRixH5RootView(@NonNull Context context, AnyDoorViewConfig viewConfig, ICreateBelvorixViewCallback callback){
        this(context, viewConfig, callback, null);
    }

    AnyDoorViewConfig mBelvoRixViewConfig;
    public BelvoRixH5RootView(@NonNull Context context, AnyDoorViewConfig viewConfig, ICreateBelvorixViewCallback callback, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if(callback != null && callback instanceof CreateBelvorixViewCallbackAdapter){
            adapter = (CreateBelvorixViewCallbackAdapter) callback;
        }
        // Guarded because onAttachedToWindow registers too, and registering twice must be avoided.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBelvoRixViewConfig = viewConfig;
        // Stored on the shared ViewConfig so event 36 can convert touchHeight to pixels.
        ViewConfig.getInstance().density = HFDeviceUtils.getDensity(context);
        environment = "prd".equalsIgnoreCase(AnydoorInfoInternal.getInstance().environment);
        // A non-Activity context returns early and leaves both web views null. The bus
        // registration above still holds, and the null checks in showScreenAnimView and events
        // 48/49 turn those paths into no-ops.
        if(context instanceof Activity){
            mContext = (Activity) context;
        }else{
            return;
        }
        Verify4H5util.getInstance().initUrl();// 初始化Url

        initView(context);// 初始化
        // setVisibility is overridden to post to the main looper, so this hide takes effect after
        // the constructor returns.
        if (ViewConfig.getInstance().isShakeViewVisibility == 1){//设置摇一摇隐藏显示
            setVisibility(View.GONE);
        }
    }

    private void initView(Context context) {
        // Read before the null check, so the screen height is set even when initialisation stops
        // early.
        sreenHeight = ViewTools.getScreenHitgth(getContext());
        if (context == null) {
            return;
        }
        if (null == mWebView) {
            mWebView = new BelvoRixWebView(context);
        }
        if (null == mBuleWebView) {
            mBuleWebView = new BelvoRixWebView(context);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The main view fills the whole parent, so BOTTOM gravity only matters for the strip
        // below.
        params.gravity = Gravity.BOTTOM;
        mWebViewHelper = new WebViewHelper(mWebView, context);
        mWebViewHelper.initWebview();
        mWebView.setBackgroundColor(BG_BELVORIX_COLOR);// 设置背景色

        addView(mWebView, params);// BelvoRixWebView

        // The strip is a fixed 100 pixels tall, not dp, and sits at the bottom edge.
        android.widget.FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        params1.gravity = Gravity.BOTTOM;

        mBuleWebViewHelper = new WebViewHelper(mBuleWebView, context);
        mBuleWebViewHelper.initWebview();
        mBuleWebView.setBackgroundColor(BG_BULE_COLOR);
        addView(mBuleWebView, params1);
        // Starts hidden while the main view is visible, so an early showScreenAnimView(…, true, …)
        // call returns at its first visibility check.
        mBuleWebView.setVisibility(View.INVISIBLE);// 默认不可见

        Verify4H5util.getInstance().verifyNet();
    }

    /**
     * Created lazily by countDown and dropped by releaseWebView.
     */
    Handler handler;

    /**
     * Every call posts the same runnable again after 10 000 ms. Events 48 and 49 each call it once
     * per load, and removeCallbacks in releaseWebView cancels every pending copy.
     */
    public void countDown() {
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnable, 10000);
    }

    /**
     * One shared instance, so a single removeCallbacks call can cancel every posted timeout.
     */
    H5LoadTimeoutTask runnable = new H5LoadTimeoutTask();

    private class H5LoadTimeoutTask implements Runnable{
        @Override
        public void run() {
            // Acts only when the view is exactly INVISIBLE at that moment; GONE or VISIBLE skips
            // everything, logging included.
            if (getVisibility() == View.INVISIBLE){
                PreferencesUtils.putBoolean(PAAnydoorInternal.getInstance().getContext(),"is_h5_view",false);//这个sp我暂定用于标记
                // The flag is cleared before the rebuild, so only the first timeout rebuilds the
                // model and posts an event. Later timeouts still write the preference and log.
                if (ViewConfig.getInstance().isH5View){
                    ViewConfig.getInstance().isH5View = false;
                    //去动态处理蓝条
                    UIManager.getInstance().initModel(true,false);
                    // isH5View was just set false, so event 46 is posted unless initModel sets the
                    // flag back to true.
                    if (!ViewConfig.getInstance().isH5View){
                        EventBus.getDefault().post(new PluginBusEvent(46, null));//降级
                    }else{
                        EventBus.getDefault().post(new PluginBusEvent(47, null));//非降级
                    }
                }
                Map<String, String> map = new HashMap<String, String>();
                // A fixed label, not a measured time.
                map.put("TimeConsume", "11s");
                TDManager.setTalkingData("初始化耗时", "h5加载", map);
            }
        }
    }

    /**
     * Returns false while animating or in the left or right state, and true otherwise, even
     * without a swap. The offset is max(preScrollY, scrollY) capped at dstHeight. For example, pre
     * 50, scroll 120, dstHeight 100 and dstHeight2 80 give 100 > 80, so center switches to bule
     * using velocityY as the duration.
     */
    public boolean onHostViewScroll(int velocityY, int preScrollY, int dstHeight,
                                    int scrollY, int dstHeight2){
        if(mAnimRunning ||S_LEFT.equals(mScreenState) || S_RIGHT.equals(mScreenState)){
            return false;
        }
        int _y = preScrollY;
        if (scrollY >= _y) {
            _y = scrollY;
        }
        if (_y > dstHeight) {
            _y = dstHeight;
        }
        if (_y > dstHeight2 && mLasty != _y && S_CENTER.equals(mScreenState)) {
            mLasty = _y;
            // trans to buelView
            showScreenAnimView(velocityY, false, true);
            // Going to the strip shows an enabled icon that is currently hidden.
            if (mShakeView != null && mShakeView.enabled && (mShakeView.getVisibility() == View.GONE || mShakeView.getVisibility() == View.INVISIBLE) ) {
                mShakeView.setVisibility(View.VISIBLE);
            }
             // The state changes after showScreenAnimView, so its tracking call receives the old
             // "center" value.
             mScreenState = S_BULE;
        } else if (_y < dstHeight2 && mLasty != _y && S_BULE.equals(mScreenState)) {
            mLasty = _y;
            // trans to CenterView
            showScreenAnimView(velocityY, true, true);
            mScreenState = S_CENTER;

        }
        return true;
    }

    /**
     * @param duration
     * @param show     true 显示ROOTVIEW， false 显示BLUEVIEW
     */
    public void showScreenAnimView(final int duration, final boolean show, final boolean isUser) {

        // Both web views are null after releaseWebView or a non-Activity construction.
        if (mWebView == null) {
            return;
        }
        // -666 comes from event 37. It clears mLasty, and because it is negative it also keeps the
        // default 700 ms duration.
        if (duration == -666) {
            mLasty = 0;
        }

        // If the main view is already in the requested state, no animation runs and no event 42 is
        // posted.
        if (mWebView.getVisibility() == (show ? View.VISIBLE : View.INVISIBLE)) {
            return;
        }
        if (!show){
            PAAnydoorInternal.getInstance().getRymTD().infoBarTd(mScreenState);//蓝条埋点
        }
        // Visibilities change before the animations start, so each animation scales a view that is
        // already in its final visibility.
        mBuleWebView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        PAAnydoorInternal.getInstance().getRymTD().infoBarInVisible(show?View.INVISIBLE:View.VISIBLE, isUser);//信息流曝光
        mWebView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // The strip grows when show is false and shrinks when show is true, the opposite of the
        // main view.
        final Animation blueAnim = getAnim(!show);
        blueAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                mAnimRunning = true;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Only the strip animation has a listener, so its end alone clears mAnimRunning
                // and posts event 42: "N" when the strip is shown, "Y" when the main view is back.
                blueAnim.setAnimationListener(null);
                mAnimRunning = false;
                if (!show) {
                    EventBus.getDefault().post(new PluginBusEvent(42,new String[] { "BlueMainChanged", "N" }));
                } else {
                    EventBus.getDefault().post(new PluginBusEvent(42, new String[] { "BlueMainChanged", "Y" }));
                }
            }
        });
        // A negative duration keeps the 700 ms set by getAnim.
        blueAnim.setDuration(duration >= 0 ? duration : blueAnim.getDuration());
        Animation webViewAnim = getAnim(show);
        webViewAnim.setDuration(duration >= 0 ? duration : webViewAnim.getDuration());
        mBuleWebView.startAnimation(blueAnim);
        mWebView.startAnimation(webViewAnim);
    }

    /**
     * Scales only vertically, with the Y pivot at the bottom edge, so a view grows up from the
     * bottom or collapses down to it. Horizontal scale stays 1.
     */
    private Animation getAnim(boolean show) {
        Animation anim;
        anim = new ScaleAnimation(1.0f, 1.0f, show ? 0.0f : 1.0f, show ? 1.0f : 0.0f, Animation.RELATIVE_TO_SELF, show ? 0.5f
                : 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(700);
        return anim;
    }

    /**
     * Dispatches on the event's integer type; cases 36 and 43 can return early instead of
     * breaking.
     */
    public void onEventMainThread(PluginBusEvent event) {
        switch (event.getType()) {
            case 37: {
                // Only returns to the main view when the strip is showing.
                if (TextUtils.isEmpty(mScreenState) || !S_BULE.equalsIgnoreCase(mScreenState)) {
                    return;
                }
                showScreenAnimView(-666, true,false);
                mScreenState = S_CENTER;
                break;
            }
            case 36: {
                // The map must hold both "screenState" and "eventTouchHeight", because trim() is
                // called outside the try block.
                Map<String, String> map = (Map<String, String>) event.getParam();
                if (map == null) {
                    return;
                }
                String screenStateStr = map.get("screenState").trim();
                String screenHeight = map.get("eventTouchHeight").trim();
                // An empty state string keeps the previous mScreenState.
                if (!TextUtils.isEmpty(screenStateStr)) {
                    mScreenState = screenStateStr;
                }
                if (!TextUtils.isEmpty(screenHeight)) {
                    try {
                        touchHeight = Integer.valueOf(screenHeight);
                        if (touchHeight == -1){
                            touchEventHeight = (int)(sreenHeight*ViewConfig .getInstance().density);

                            setShakeshow(View.GONE);
                        }else{
                            touchEventHeight = (int)(touchHeight*ViewConfig .getInstance().density);

                            // Switching on a null state throws inside the try and is logged. The
                            // bule state leaves the icon unchanged.
                            switch (mScreenState){
                                case S_CENTER:
                                    setShakeshow(View.VISIBLE);
                                    break;
                                case S_LEFT:
                                case S_RIGHT:
                                    setShakeshow(View.GONE);
                                    break;
                            }
                        }

                    } catch (Exception e) {
                        Logger.e("AllWebView--->", "e=" + e.toString());
                    }
                }
                break;
            }
            case 30:// 开启摇一摇
                addShakeView();// 添加摇一摇视图
                break;
            case 41:// 关闭摇一摇
                // Only hides the icon; it stays attached and can be shown again.
                if (mShakeView != null && mShakeView.enabled) {
                    mShakeView.setVisibility(View.GONE);
                }
                break;
            case 39:
                String url = event.getStrParam();
                BelvoRixDownloadManager.getInstance().startLaunch(url);
                break;
            case 40:
                String url2 = event.getStrParam();
                BelvoRixDownloadManager.getInstance().startInstall(url2);
                break;
            case 42:// 通知H5事件
                Logger.i("sobin", "sobin EVENT_H5JS_RECEIVER = " + event.getParam().toString());
                // Expects a String[] of at least two items, method name then state. Each listener
                // gets code 1001 with JSON such as {"methodName":"BlueMainChanged","state":"Y"}.
                String[] params = (String[]) event.getParam();
                if (notiH5Params != null) {
                    for (HFJsCallbackParam item : notiH5Params) {
                        ADH5IfManager.postEventJson(item, 1001, "{\"methodName\":\"" + params[0] + "\",\"state\":\""
                                + params[1] + "\"}");
                        Logger.i("sobin", "sobin=={\"methodName\":\"" + params[0] + "\",\"state\":\"" + params[1] + "\"}");

                    }
                }
                Logger.i("sobin","webView的高度"+ touchHeight+"---"+touchEventHeight);
                // "Y" passes pixels while "N" passes the raw value. For example, touchHeight 60
                // with density 3 sends 180 on "Y" and 60 on "N".
                if ("BlueMainChanged".equals(params[0]) && "Y".equals(params[1])) {
                    if (null != adapter) {
                        adapter.changeMainViewHigth(true, touchEventHeight);
                    }
                } else if ("BlueMainChanged".equals(params[0]) && "N".equals(params[1])) {
                    if (null != adapter) {
                        adapter.changeMainViewHigth(false, touchHeight);
                    }
                }
                break;
            case 43:// H5注册事件
                // A listener whose hashCode equals one already stored is ignored, and the handler
                // returns.
                HFJsCallbackParam param = (HFJsCallbackParam) event.getParam();
                if (notiH5Params == null) {
                    notiH5Params = new ArrayList<HFJsCallbackParam>();
                } else {
                    for (HFJsCallbackParam item : notiH5Params) {
                        if (item.hashCode() == param.hashCode()) {
                            return;
                        }
                    }
                }
                notiH5Params.add(param);
                Logger.i("sobin", "sobin==firstinit");
                break;
            case 48:// 加载VPN地址
                // After release the web views are null, so load events do nothing.
                if (mWebView == null || mBuleWebView == null) {
                    break;
                }
                mWebView.loadUrl(Verify4H5util.getInstance().vpnRootViewUrl);
                mBuleWebView.loadUrl(Verify4H5util.getInstance().vpnBuleViewUrl);
                // Each load arms the ten-second timeout.
                countDown();
                break;
            case 49:// 加载普通地址
                if (mWebView == null || mBuleWebView == null) {
                    break;
                }
                mWebView.loadUrl(Verify4H5util.getInstance().rootViewUrl);
                mBuleWebView.loadUrl(Verify4H5util.getInstance().buleViewUrl);
                countDown();
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Distance from the touch to the screen height. With a screen height of 1920, a band of
        // 180 and no padding, y=1800 gives 120 and goes to the children, while y=1000 gives 920
        // and is intercepted.
        float touch = sreenHeight - ev.getY();
        if (touch < touchEventHeight + mBottonomPadding ) {
            return false;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on reattach, because detaching unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The web views are destroyed here, so a reattached instance has none and the load events
        // become no-ops.
        releaseWebView();
        mContext = null;
    }

    /**
     * Each part is nulled after release, so repeat calls skip what is already gone.
     */
    public void releaseWebView() {
        if (null != mWebViewHelper) {
            mWebViewHelper.releaseWebView();
            mWebViewHelper = null;
        }
        if (null != mBuleWebViewHelper) {
            mBuleWebViewHelper.releaseWebView();
            mBuleWebViewHelper = null;
        }
        if (null != mWebView) {
            // Removed from its parent before destroy().
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (null != mBuleWebView) {
            ViewGroup parent = (ViewGroup) mBuleWebView.getParent();
            if (parent != null) {
                parent.removeView(mBuleWebView);
            }
            mBuleWebView.removeAllViews();
            mBuleWebView.destroy();
            mBuleWebView = null;
        }
        // Cancels any pending timeout so it cannot run after release.
        if (null != handler) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        // Stops shaking even when no icon was ever added.
        ADShakeManager.getInstance().closeShake();// 关闭摇一摇
    }

    /**
     * 添加摇一摇视图
     */
    private void addShakeView() {
        Logger.d("shake", "isOpenShake =" + ADShakeManager.getInstance().isOpenShake());
        if (ADShakeManager.getInstance().isOpenShake()) {// 开启摇一摇
            ShakeBean bean = ADShakeManager.getInstance().getShakeBean();
            // An icon needs shaking switched on and a bean whose showIcon is "Y".
            if ((bean == null) || (!"Y".equalsIgnoreCase(bean.showIcon))) {
                return;
            }
            Logger.i("AESCoder", "添加摇一摇视图");
            // An equal bean only refreshes the existing icon; a different bean replaces it.
            if (mShakeView != null && mShakeView.bean != null) {// 已经创建
                if (mShakeView.bean.equals(bean)) {// 数据相等直接更新布局
                    mShakeView.setShakeBean(bean);
                    return;
                }
                delShakeView();
            }
            mShakeView = new ShakeIconView(getContext(), bean,true);
            // Fixed size of 79.2 × 89.6 dp.
            LayoutParams params = new LayoutParams(ViewTools.dip2px(getContext(), 79.2f),
                    ViewTools.dip2px(getContext(), 89.6f));
            // "0" places the icon bottom-right and "1" bottom-left. Any other value keeps the
            // default gravity and no margins.
            if ("0".equals(bean.iconPosition)) {
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.setMargins(0, 0, PluginFitUtils.getInstance().getDimen((R.dimen.rym_shake_Margin_left)),
                        PluginFitUtils.getInstance().getDimen((R.dimen.rym_shake_Margin_bottom)) +mBelvoRixViewConfig.getmBottomPadding());
            } else if ("1".equals(bean.iconPosition)) {
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.setMargins(PluginFitUtils.getInstance().getDimen((R.dimen.rym_shake_Margin_left)), 0, 0,
                        PluginFitUtils.getInstance().getDimen((R.dimen.rym_shake_Margin_bottom)) +mBelvoRixViewConfig.getmBottomPadding());
            }
            // Added to the activity window rather than to this view. A null mContext, as after
            // detach, leaves the icon unattached.
            if (null != mContext) {
                mContext.getWindow().addContentView(mShakeView, params);
            }

            // If this view was hidden earlier, the new icon starts GONE.
            if (isShakeViewVisibility) {
                mShakeView.setVisibility(GONE);
                ADShakeManager.getInstance().closeShake();
            }else{
                if (mShakeView.enabled) {
                    // Otherwise an enabled icon is visible only in the center state.
                    mShakeView.setVisibility("center".equals(mScreenState) ? View.VISIBLE : View.GONE);
                }
            }
            TDManager.setTalkingData("摇一摇", "摇一摇图标曝光", ADShakeManager.getInstance().setShakeData());
            ADShakeManager.getInstance().openShake();
        } else {
            // With shaking off, any existing icon is removed.
            delShakeView();
        }

    }

    /**
     * 移除摇一摇视图
     */
    private void delShakeView() {
        if (mShakeView != null) {
            // 图标添加在窗口内容上，需从其父容器移除
            ViewGroup parent = (ViewGroup) mShakeView.getParent();
            if (parent != null) {
                parent.removeView(mShakeView);
            }
            mShakeView = null;
        }
    }

    /**
     * 设置是否显示摇一摇
     * @param visibility
     */
    public void setShakeshow(int visibility){

        // A disabled icon is never changed.
        if(mShakeView != null && !mShakeView.enabled) return;// 未开启摇一摇ShakeBean.showIcon

        if(mShakeView != null && mShakeView.enabled && visibility != mShakeView.getVisibility() ){
            mShakeView.setVisibility(visibility);
        }

        // No icon yet and a request to show one: it is created on demand. addShakeView may still
        // create nothing.
        if(mShakeView == null && visibility == View.VISIBLE ){
            addShakeView();
            if(mShakeView != null){
                mShakeView.setVisibility(visibility);
            }
        }
    }


    /**
     * mainView显示隐藏时，执行setVisibility
     * @param visibility
     */
    @Override
    public void setVisibility(final int visibility){

        // Always posted, even from the main thread, so getVisibility() reads the old value until
        // the runnable runs.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (visibility == VISIBLE) {
                    isShakeViewVisibility = false;
                }
                if(mShakeView == null || !mShakeView.enabled){

                    // With no enabled icon, the hide is remembered in the static flag for the next
                    // addShakeView.
                    if(visibility == GONE || visibility == INVISIBLE){
                        isShakeViewVisibility = true;
                    }
                }else{

                    // With an enabled icon, hiding the view also hides the icon and stops shaking.
                    if (visibility == GONE || visibility == INVISIBLE) {
                        mShakeView.setVisibility(visibility);
                        ADShakeManager.getInstance().closeShake();
                    }
                }
                BelvoRixH5RootView.super.setVisibility(visibility);
            }
        });
    }

    public ShakeIconView getShakeView(){
        return mShakeView;
    }

}
