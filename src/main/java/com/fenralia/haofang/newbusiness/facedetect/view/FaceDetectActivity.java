/*
 * Hosts a multi-step face-detection flow whose pages are fragments swapped into one container,
 * keyed by page numbers 0 to 4. onCreate hands the setup to PermissionAspect through
 * OnCreateClosure; that closure runs performOnCreate, which calls s() for the camera-permission
 * advice, and that advice's closure reads the intent extras and creates the presenter. The
 * fragments call back into this activity to set the title, store entered data and move to other
 * pages. Presenter results come back through the FaceDetectView methods, and detector callbacks
 * are routed to the fragment tagged "3".
 */
package com.fenralia.haofang.newbusiness.facedetect.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.telravo.facedetect.library.facedetector.OcftFaceDetector;
import com.telravo.facedetect.library.facedetector.listener.OcftFaceDetectorResult;
import com.telravo.facedetect.library.facedetector.listener.OnOcftFaceDetectorListener;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.message.HfPushMessageReceiver;
import com.fenralia.haofang.business.onebill.OneBillBusinessHandler;
import com.fenralia.haofang.business.onebill.OneBillStatusManager;
import com.fenralia.haofang.business.usercenter.UserOperateUtils;
import com.fenralia.haofang.core.aop.NeedPermission;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.facedetect.view.contract.FaceDetectContract;
import com.fenralia.haofang.newbusiness.facedetect.view.presenter.FaceDetectPresenterImpl;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/facedetect")
@Instrumented
public class FaceDetectActivity extends BaseActivity implements FaceDetectContract.FaceDetectView {

    // AspectJ join point metadata for the woven onCreate() and s() advice
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart permissionStaticPart;
    /**
     * Cached result of the reflective annotation lookup in s(), so getDeclaredMethod runs only the
     * first time on each class load.
     */
    private static Annotation needPermissionAnnotation;

    /**
     * Only set in initViews, so showFragment and onBackPressed need initViews to have run first.
     */
    private FragmentManager fragmentManager;
    /**
     * First page to show, from the "face_detect_page" extra, defaulting to 0.
     */
    public int faceDetectPage;
    /**
     * Starts as the "from_other_page" extra but is overwritten by showErrorCode, so later readers
     * may see an error code instead.
     */
    public int detectStatus;
    private boolean identity;
    /**
     * Filled from the "face_detection_login_phone" extra and passed to the presenter by
     * loadUserInfo.
     */
    private String faceToken;
    public String titleText;
    /**
     * Set by showMessage and passed as the first argument of each presenter call, so it holds
     * whatever message arrived last.
     */
    public String message;
    /**
     * Page last passed to showFragment; onBackPressed finishes outright when it is 4.
     */
    public int currentPage;
    private FaceDetectContract.FaceDetectPresenter presenter;

    /**
     * Assigned only in the detector listener callbacks, so onPause and onResume skip stopping and
     * starting detection until the detector has reported at least once.
     */
    private FaceDetectingFragment detectingFragment;
    private OcftFaceDetector faceDetector;
    public String name;
    public String idNumber;
    private boolean switchChecked = false;
    private boolean agreementChecked;
    /**
     * Cache of the fragment last shown for each page number; showFragment replaces the entry for
     * pages 0 to 4 every time it runs.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * Forwards each detector event to the detecting fragment, which showFragment(3) adds under tag
     * "3"; if that fragment is not attached, the event is dropped.
     */
    private OnOcftFaceDetectorListener detectorListener = new OnOcftFaceDetectorListener() {
        @Override
        public void onError(int errorCode) {
            detectingFragment = (FaceDetectingFragment) getSupportFragmentManager().findFragmentByTag("3");
            if (detectingFragment != null) {
                detectingFragment.onError(errorCode);
            }
        }

        @Override
        public void onStatus(int statusCode) {
            detectingFragment = (FaceDetectingFragment) getSupportFragmentManager().findFragmentByTag("3");
            if (detectingFragment != null) {
                detectingFragment.onStatus(statusCode);
            }
        }

        @Override
        public void onResult(int resultCode, OcftFaceDetectorResult result) {
            detectingFragment = (FaceDetectingFragment) getSupportFragmentManager().findFragmentByTag("3");
            if (detectingFragment != null) {
                detectingFragment.onResult(resultCode, result);
            }
        }
    };

    static {
        // Must run before any instance exists, since onCreate and s() read the static parts built
        // here.
        initStaticParts();
    }

    private static void initStaticParts() {
        // Builds the static join point descriptions for onCreate and s() that the runtime join
        // points in those methods refer to.
        Factory factory = new Factory("FaceDetectActivity.java", FaceDetectActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.facedetect.view.FaceDetectActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 104);
        permissionStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "s", "com.fenralia.haofang.newbusiness.facedetect.view.FaceDetectActivity", "", "", "",
                "void"), 113);
    }

    public OcftFaceDetector getFaceDetector() {
        return faceDetector;
    }

    /**
     * Performs the real activity setup once the aspect proceeds. s() must come before initViews
     * because the closure it triggers sets faceDetectPage and the presenter, and initViews shows
     * the page faceDetectPage selects.
     */
    static final void performOnCreate(FaceDetectActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_face_detect);
        activity.findViews();
        activity.s();
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wraps onCreate in a join point and lets PermissionAspect.aroundOnCreate decide when
        // OnCreateClosure runs performOnCreate, with timing calls around it.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            aspect.aroundOnCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the aspect escape an override that declares no
            // checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Closure target for the camera-permission advice: copies the intent extras into fields, using
     * 0 or false where an extra is missing, and creates the presenter that the load methods depend
     * on.
     */
    static final void initFromIntent(FaceDetectActivity activity, JoinPoint point) {
        Intent intent = activity.getIntent();
        activity.faceDetectPage = intent.getIntExtra("face_detect_page", 0);
        activity.detectStatus = intent.getIntExtra("from_other_page", 0);
        activity.identity = intent.getBooleanExtra("face_detect_iditity", false);
        activity.faceToken = intent.getStringExtra("face_detection_login_phone");
        activity.titleText = intent.getStringExtra("MFACEMETHOD");
        activity.presenter = new FaceDetectPresenterImpl(activity);
    }

    // The name "s" is looked up by reflection to read the annotation
    @NeedPermission(permissions = Manifest.permission.CAMERA)
    private void s() {
        // Builds a join point for this method and passes a CameraPermissionClosure to
        // aroundNeedPermission together with this method's NeedPermission annotation; the closure,
        // not this body, does the intent reading.
        try {
            JoinPoint point = Factory.makeJP(permissionStaticPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new CameraPermissionClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            // Null only before the first call on this class; afterwards the cached annotation is
            // reused.
            if (annotation == null) {
                annotation = FaceDetectActivity.class.getDeclaredMethod("s").getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            aspect.aroundNeedPermission(proceedingPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sets the back-arrow title, captures the fragment manager and shows the starting page chosen
     * by the intent.
     */
    public void initViews() {
        initPaLeftTitle(-1, null, -1.0F, -1, R.string.string_ic_back);
        fragmentManager = getSupportFragmentManager();
        showFragment(faceDetectPage);
    }

    /**
     * Creates a fresh fragment for pages 0 to 4, each carrying its title string, and swaps it into
     * the container under its page number as the tag. Example: showFragment(3) creates the
     * detector if there is none yet, adds a FaceDetectingFragment tagged "3", and sets currentPage
     * to 3.
     */
    public void showFragment(int page) {
        Fragment fragment = fragments.get(page);
        switch (page) {
            case 0:
                fragment = new FaceDetectSwitchStaticFragment().newInstance(getString(R.string.uc_face_login));
                break;
            case 1:
                fragment = new FaceDetectIdentityFragment().newInstance(getString(R.string.uc_face_open));
                break;
            case 2:
                fragment = new FaceDetectInfoFragment().newInstance(getString(R.string.uc_face_open));
                break;
            case 3:
                // The detector is made lazily on the first visit to page 3 and kept for the life
                // of the activity; onDestroy releases it.
                if (faceDetector == null) {
                    faceDetector = new OcftFaceDetector(this, detectorListener);
                }
                fragment = new FaceDetectingFragment().newInstance(getString(R.string.uc_face_detect_alive));
                break;
            case 4:
                fragment = new FaceDetectSwitchFragment().newInstance(getString(R.string.uc_face_login));
                break;
        }


        currentPage = page;
        // Stores the new fragment so fragments.get(page) returns it on a later visit.
        fragments.put(page, fragment);

        // Every switch adds a back-stack entry, so the entry count grows with each page shown;
        // onBackPressed relies on that count.
        fragmentManager.beginTransaction().replace(R.id.face_detection_fl, fragment, "" + page).addToBackStack(null).commit();
    }

    public boolean isIdentity() {
        return identity;
    }

    /**
     * 已做过实人认证（from_other_page 为 8）
     */
    public boolean hasFaceRecord() {
        return detectStatus == 8;
    }

    @Override
    public String getFaceToken() {
        return faceToken;
    }

    @Override
    public int getDetectStatus() {
        return detectStatus;
    }

    /**
     * Reuses detectStatus for the error code, which changes what getDetectStatus and hasFaceRecord
     * report afterwards.
     */
    @Override
    public void showErrorCode(int errorCode) {
        this.detectStatus = errorCode;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    public void setLoginInfo(String name, String idNum) {
        this.name = name;
        this.idNumber = idNum;
    }

    /**
     * Called by each page fragment from onViewCreated, which sets the title and re-attaches the
     * back-click listener.
     */
    public void setTitleText(String txt) {
        initPaTitle(-1, txt, -1);
        initTitleListener();
    }

    /**
     * Read by onBackPressed; when true, a back press with two entries on the stack finishes the
     * activity.
     */
    public void setAgreementChecked(boolean checked) {
        this.agreementChecked = checked;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void closeLoading() {
        super.closeLoading();
    }

    @Override
    public void showToast(int toast) {
        super.showToast(toast);
    }

    /**
     * Stores the user on the application object and asks OneBillStatusManager to check login
     * status, which reports back through businessHandler.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        app.setUserInfo(userInfo);
        OneBillStatusManager.getInstance().checkLoginStatus(this, userInfo, businessHandler);
    }

    /**
     * On login completion, saves the user and face-detection data, updates push registration and
     * reports the login to statistics; the in-activity callback does nothing.
     */
    OneBillBusinessHandler businessHandler = new OneBillBusinessHandler() {
        @Override
        public void onLoginFinished(UserInfo userInfo) {
            UserOperateUtils.saveUserInfo(userInfo, FaceDetectActivity.this);
            UserOperateUtils.saveFaceDetectionInfo(userInfo, FaceDetectActivity.this);
            HfPushMessageReceiver.pushServerDeal(app, true);
            HaofangStatisProxy.reportLogin(FaceDetectActivity.this,
                    userInfo.getiUserID(), userInfo.getsMobile());
        }

        @Override
        public void onLoginFinishedInActivity(BaseActivity context, UserInfo userInfo) {

        }
    };


    /**
     * Closes the activity after a successful detection, but only while isActivityEffective reports
     * true.
     */
    @Override
    public void onDetectionSuccess() {
        if (isActivityEffective()) {
            finish();
        }
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * Only stores the text; it is sent to the presenter by the next load call.
     */
    @Override
    public void showMessage(String msg) {
        this.message = msg;
    }

    /**
     * Sets the result only; finishing is left to onDetectionSuccess or the back handling.
     */
    @Override
    public void navigateNext() {
        setResult(111);
    }

    @Override
    public void startIntent(Intent intent) {
        setResult(111, intent);
    }

    @Override
    public void setSwitchChecked(boolean switchChecked) {
        this.switchChecked = switchChecked;
    }

    public boolean isSwitchChecked() {
        return switchChecked;
    }

    /**
     * Each load method forwards fields to the presenter, which initFromIntent creates, so calling
     * one before that closure has run dereferences a null presenter.
     */
    public void loadUserInfo() {
        presenter.loadUserInfo(message, faceToken);
    }

    public void loadFaceDetectInfo() {
        presenter.detectRealPerson(name, idNumber, message);
    }

    public void loadDetectInfo(int status) {
        presenter.switchFaceDetect(message, status);
    }

    public void loadFaceToken() {
        presenter.loadFaceDetectInfo(message);
    }

    public void initTitleListener() {
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }


    /**
     * Restarts detection only if page 3 has created the detector; otherwise this call does
     * nothing.
     */
    @Override
    public void finishDetection() {
        if (faceDetector != null) {
            restartDetection();
        }
    }

    /**
     * Pauses the camera detection while the activity is hidden; onResume starts it again under the
     * same two checks.
     */
    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        if (detectingFragment != null) {
            if (faceDetector != null) {
                faceDetector.stopFaceDetection();
            }
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        if (detectingFragment != null) {
            if (faceDetector != null) {
                faceDetector.startFaceDetection();
            }
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending restart first stops mRestartRunnable from calling
        // startFaceDetection on a detector that release has just shut down.
        cancelRestart();
        if (faceDetector != null) {
            faceDetector.release();
        }
    }

    /**
     * 取消重新开始检测
     */
    public void cancelRestart() {
        if (uiHandler != null) {
            uiHandler.removeCallbacks(mRestartRunnable);
        }
    }

    /**
     * 开始检测
     */
    public void restartDetection() {
        // Stops detection now and starts it 100 ms later through uiHandler; cancelRestart removes
        // the pending start. faceDetector must be non-null.
        faceDetector.stopFaceDetection();
        uiHandler.postDelayed(mRestartRunnable, 100L);
    }

    /**
     * 停止检测
     */
    public void stopDetect() {
        // Cancels a pending restart first so a queued start cannot undo this stop; faceDetector
        // must be non-null.
        cancelRestart();
        faceDetector.stopFaceDetection();
    }

    /**
     * Created when the activity is constructed, so it posts to the Looper of the constructing
     * thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Posted by restartDetection and removed by cancelRestart; it starts detection on the current
     * detector.
     */
    private Runnable mRestartRunnable = new Runnable() {
        @Override
        public void run() {
            faceDetector.startFaceDetection();
        }
    };

    @Override
    public void onBackPressed() {
        // With n back-stack entries, the top page is popped only when n > 1, n > 2 or agreement is
        // unchecked, n <= 5 or n % 4 != 2 or identity is set, n <= 4 or n % 4 != 1, and the
        // current page is not 4; any other case finishes the activity. Example: n = 5 gives 5 % 4
        // = 1, so the activity finishes; n = 3 on page 2 pops back one page.
        if (fragmentManager.getBackStackEntryCount() > 1 && (((fragmentManager.getBackStackEntryCount() > 2 || !agreementChecked) && (fragmentManager.getBackStackEntryCount() <= 5 || (fragmentManager.getBackStackEntryCount()) % 4 != 2 || identity) && (fragmentManager.getBackStackEntryCount() <= 4 || (fragmentManager.getBackStackEntryCount()) % 4 != 1) && currentPage != 4))) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key through onBackPressed and returns true so the platform's own back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so any Throwable, checked or not,
        // is thrown unchanged; the return type lets callers write "throw rethrow(e)" so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * Exists because performOnCreate is static and cannot call super.onCreate itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
