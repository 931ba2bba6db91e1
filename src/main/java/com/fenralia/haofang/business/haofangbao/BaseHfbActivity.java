/*
 * Hosts a chain of HFB pages in a single container, creating each page from a string tag in
 * createFragment and pushing it with replace onto the back stack in showFragment. onCreate wraps
 * its real body, onCreateAdvice, in a closure passed to PermissionAspect's around advice, with
 * tracing calls on either side. That body sets fragmentManager and registers a back stack listener
 * that refreshes currentFragment one second after each change, so openFragment and onBackPressed
 * rely on onCreate having run first. Back presses pop pages until one is left and then finish.
 * Every finish returns the stored resultCode, and cancelled results from two request codes can
 * also finish the activity.
 */
package com.fenralia.haofang.business.haofangbao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.business.haofangbao.inter.ChangeCommomTitle;
import com.fenralia.haofang.business.haofangbao.inter.CommomRightClick;
import com.fenralia.haofang.business.hfb.fragment.HfbChangePpwFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbResetPayPswFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbResetPpwFillBankInfoFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbResetPpwGetAuthcodeFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbResultFragment_;
import com.fenralia.haofang.business.hfb.fragment.HfbSetPayPswFragment_;
import com.fenralia.haofang.business.hfloan.fragment.HFDApplyResultFragment_;
import com.fenralia.haofang.business.xf.fragment.GetPrivilegeFragment;
import com.fenralia.haofang.business.xf.fragment.GetPrivilegeSuccessFragment;
import com.fenralia.haofang.core.aop.PermissionAspect;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class BaseHfbActivity extends BaseActivity implements  ChangeCommomTitle {
    /**
     * Built once by the static initializer, so it already exists when onCreate builds each call's
     * join point from it.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initOnCreateStaticPart();
    }

    /**
     * Assigned in onCreateAdvice and read by showFragment, refreshCurrentFragment and
     * onBackPressed.
     */
    private FragmentManager fragmentManager;
    /**
     * Only refreshCurrentFragment writes it, always with the first fragment the manager lists.
     */
    private Fragment currentFragment;
    /**
     * HfbCommonActivity calls this from the title bar's right button.
     */
    protected CommomRightClick rightClick;
    /**
     * showFragment replaces into this view, so the subclass layout must contain a view with this
     * id.
     */
    protected int containerId = R.id.fg_hfb_common_fl;

    public boolean finishOnBack = false;

    public HFBInfo hfbInfo;

    /**
     * onActivityResult sends 256 to handleActivityResult and 260 to finishIfCancelled, and it
     * ignores every other request code.
     */
    public class HfbRequestCode{
        public static final int GET_HFB_PRIVILEGE = 256;
        public static final int ZF_BIND_BANK = 260;
    }

    /**
     * Passed to setResult by finish; it stays RESULT_OK unless setResultCode changes it.
     */
    private int resultCode = RESULT_OK;
    /**
     * While this is true, finishIfCancelled keeps the activity open after a cancelled bank
     * binding.
     */
    private boolean resultPending = false;
    private boolean resultChecked = false;

    // AspectJ static join point for onCreate
    private static void initOnCreateStaticPart() {
        // The signature describes onCreate taking one Bundle named savedInstanceState and
        // returning void, which is what the aspect sees through the join point.
        Factory factory = new Factory("BaseHfbActivity.java", BaseHfbActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.haofangbao.BaseHfbActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 85);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first, so base handling runs for every request code before the two
        // HFB codes are matched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case HfbRequestCode.GET_HFB_PRIVILEGE:
                this.handleActivityResult(requestCode, resultCode, data);
                break;
            case HfbRequestCode.ZF_BIND_BANK:
                this.finishIfCancelled(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Only RESULT_CANCELED finishes the activity. For example, a privilege screen that returns
     * RESULT_CANCELED ends this activity, and finish then passes the stored resultCode back to the
     * caller, while RESULT_OK leaves the page open.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        switch (resultCode){
            case RESULT_CANCELED:
                this.finish();
                break;

        }
    }

    /**
     * Finishes only when both conditions hold. A cancelled bank binding with resultPending set to
     * true, or any non-cancelled result, keeps the activity open.
     */
    private void finishIfCancelled(int requestCode, int resultCode, Intent data){

        if(resultCode == RESULT_CANCELED && !resultPending){
            this.finish();
        }

    }

    // Body of onCreate, run through PermissionAspect
    static final void onCreateAdvice(final BaseHfbActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super, so the private helper reaches BaseActivity.onCreate.
        // It runs before the fragment manager is fetched.
        activity.superOnCreate(savedInstanceState);
        activity.fragmentManager = activity.getSupportFragmentManager();
        // Each push or pop schedules a refresh of currentFragment.
        activity.fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The composite is created lazily on the first back stack change and disposed in
                // onDestroy.
                if (activity.disposables == null) {
                    activity.disposables = new CompositeDisposable();
                }
                // This emits a single item after 1000 ms. RxJava's delay runs by default on its
                // computation scheduler, so refreshCurrentFragment runs off the main thread.
                Flowable<Object> flowable = Flowable.just(new Object()).delay(1000, TimeUnit.MILLISECONDS);
                activity.disposables.add(flowable.subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        activity.refreshCurrentFragment();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Supplying an error consumer keeps a failure in the refresh from reaching
                        // RxJava's global error handler. The empty onError then drops it.
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {

                    }
                }));
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // startTraceActivity and endTraceActivity bracket the whole call. onCreateAdvice runs only
        // if PermissionAspect's around advice proceeds with the closure.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // This order must match the indexes read in BaseHfbActivity$AjcClosure1.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundMethodExecution(new BaseHfbActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, leaves onCreate unchanged and without
            // a wrapper.
            throw rethrow(throwable);
        }
    }

    void refreshCurrentFragment() {
        // With an empty back stack, currentFragment keeps its old value.
        if (fragmentManager.getBackStackEntryCount() == 0) return;
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList.size() > 0) {
            currentFragment = fragmentList.get(0);
        }
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The title listener is set even when the activity is finishing, before the early return.
     */
    private void showFragment(String fragmentTag, BaseHfbFragment fragment) {

        fragment.setCommonTitleListener(this);

        if (isFinishing()) {
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The slide animations apply only when the back stack already has an entry. The first page
        // appears without animation, and later pushes slide right-in while pops reverse it.
        if (fragmentManager.getFragments() != null && fragmentManager.getBackStackEntryCount() > 0) {
            ft.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
        }
        // Every page goes on the back stack under its tag, so onBackPressed's entry count equals
        // the number of pages shown.
        ft.addToBackStack(fragmentTag);
        ft.replace(containerId, fragment, fragmentTag);
        ft.commit();
    }

    public void openFragment(Bundle bundle, String fragmentTag) {
        // The tag must be one that createFragment recognises, because it returns null for any
        // other tag.
        BaseHfbFragment baseHfbFragment = createFragment(bundle, fragmentTag);
        baseHfbFragment.setRetainInstance(true);
        showFragment(fragmentTag, baseHfbFragment);
    }

    public void openFragment(com.fenralia.haofang.base.BaseHfbActivity.FragmentFlag flag) {
        // The bundle is null here, so the opened page gets no arguments.
        openFragmentWithArgs(null, flag);
    }

    public void openFragmentWithArgs(Bundle bundle, com.fenralia.haofang.base.BaseHfbActivity.FragmentFlag flag) {
        // The flag's toString must equal one of createFragment's tags, for example "RESULT".
        openFragment(bundle, flag.toString());
    }

    public void setRightClick(Object onCommomRightClick, CommomRightClick clickListener) {
        // This forwards to setRightClickListener, which does nothing in this class.
        setRightClickListener(onCommomRightClick, clickListener);
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setHfbInfo(HFBInfo hfbInfo) {
        this.hfbInfo = hfbInfo;
    }

    @Override
    public void setRightClickListener(Object onCommomRightClick, CommomRightClick clickListener) {

    }

    @Override
    public void setTitle2(String title2) {

    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getFragments() != null) {
            // With pages A then B on the stack, back pops B. Pressing back again with only A left
            // finishes the activity rather than leaving the container empty.
            if (fragmentManager.getBackStackEntryCount() > 1) {//等于1的时候finish
                fragmentManager.popBackStack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    @Override
    public void finish() {
        ActivityInfo.finishActivity(getClass().getName());
        // The result is set before super.finish so it reaches the caller. It carries resultCode
        // and no data.
        setResult(resultCode, null);
        super.finish();

    }

    /**
     * Package-private so the anonymous back stack listener in onCreateAdvice can create and fill
     * it.
     */
    CompositeDisposable disposables = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Disposing cancels refreshes that are still waiting out their one-second delay after
            // the activity is gone.
            disposables.dispose();
        }
    }

    //Fragment的抽象工厂,使用时不需要强转
    public BaseHfbFragment createFragment(Bundle bundle, String fragmentId) {
        BaseHfbFragment baseHfbFragment = null;
        // Each known tag yields a new instance, and any other tag leaves the result null.
        // "set_pay_password" and "SET_PAY_PASSWORD" both give HfbSetPayPswFragment_.
        switch (fragmentId) {
            // Setting and changing the pay password open business/hfb's fuller pages of the same name.
            case "set_pay_password":
                baseHfbFragment = new HfbSetPayPswFragment_();
                break;

            case "sms_verification":
                baseHfbFragment = new HfbSmsVerificationFragment();
                break;
            case "identity_verfication":
                baseHfbFragment = new HfbIdentityFragment();
                break;
            case "change_pay_passwd":
                baseHfbFragment = new HfbChangePpwFragment_();
                break;
            case "no_hfb_get_privilege_success":
                baseHfbFragment = new GetPrivilegeSuccessFragment();
                break;
            case "get_privilege":
                baseHfbFragment = new GetPrivilegeFragment();
                break;
            case "SET_PAY_PASSWORD":
                baseHfbFragment = new HfbSetPayPswFragment_();
                break;
            case "RESET_PAY_PASSWORD_GET_AUTHDCODE":
                baseHfbFragment = new HfbResetPpwGetAuthcodeFragment_();
                break;
            case "RESET_PAY_PASSWORD_FILL_BANK_INFO":
                baseHfbFragment = new HfbResetPpwFillBankInfoFragment_();
                break;
            case "RESET_PAY_PASSWORD":
                baseHfbFragment = new HfbResetPayPswFragment_();
                break;
            case "RESULT":
                baseHfbFragment = new HfbResultFragment_();
                break;
            case "HFD_RESULT":
                baseHfbFragment = new HFDApplyResultFragment_();
                break;

            default:
        }
        if(baseHfbFragment!=null){
            // onAttach is called directly with this activity before showFragment adds the
            // fragment.
            baseHfbFragment.onAttach(this);
        }


        // A page opened without a bundle gets no arguments, so its getArguments returns null.
        if (bundle != null && baseHfbFragment != null) {
            baseHfbFragment.setArguments(bundle);
        }

        return baseHfbFragment;
    }

    /**
     * Erasure turns the cast into nothing, so the original Throwable is thrown as is. The
     * RuntimeException return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateAdvice access to BaseActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
