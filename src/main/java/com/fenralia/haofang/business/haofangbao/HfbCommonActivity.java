/*
 * A routed activity at /view/resetPayPasswd that hosts the HFB page chain. Its onCreate goes
 * through PermissionAspect in the same way as its parent. The advice then runs the parent's
 * onCreate, sets the layout, and calls initAfterViews. initAfterViews reads the intent extras to
 * choose the first page, which defaults to sms_verification, and wires the title bar. The back
 * arrow asks for confirmation when the activity was launched from bank binding, and otherwise acts
 * as a back press. setTitle2 places each page's title in the title bar.
 */
package com.fenralia.haofang.business.haofangbao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.DevUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/resetPayPasswd")
@Instrumented
public class HfbCommonActivity extends BaseHfbActivity{
    /**
     * Built once by the static initializer before any onCreate reads it.
     */
    private static JoinPoint.StaticPart commonOnCreateStaticPart = null;

    static {
        initCommonOnCreateStaticPart();
    }

    /**
     * Both ARouter injection and initAfterViews can overwrite this from the "hfb_fragment_flag"
     * extra.
     */
    @Autowired(name = "hfb_fragment_flag")
    String fragmentFlag = "sms_verification";//默认跳转到短信验证

    /**
     * Read from the "isFromBindingCard" extra and false when the extras are absent. onLeftClick
     * uses it to choose its action.
     */
    private boolean fromBindingCard;

    // AspectJ static join point for onCreate
    private static void initCommonOnCreateStaticPart() {
        Factory factory = new Factory("HfbCommonActivity.java", HfbCommonActivity.class);
        commonOnCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.haofangbao.HfbCommonActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 27);
    }

    // Body of onCreate, run through PermissionAspect
    static final void onCreateAdvice(HfbCommonActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // This runs BaseHfbActivity.onCreate, which sets the fragment manager. It must come before
        // initAfterViews, because openFragment uses that manager.
        activity.superOnCreate(savedInstanceState);
        // The layout must contain the containerId view that the parent's showFragment replaces
        // into.
        activity.setContentView(R.layout.activity_hfb_common);

        activity.findViews();
        activity.initAfterViews();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(commonOnCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // This uses the same closure pattern as the parent, with state ordered as activity,
            // bundle, join point.
            aspect.aroundMethodExecution(new HfbCommonActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }



    void initAfterViews() {

        Bundle bundle = getIntent().getExtras();
        // With no extras, fragmentFlag keeps its value and openFragment gets a null bundle. For
        // example, "sms_verification" then opens with no arguments.
        if(null !=bundle) {
            //从哪个页面过来的，自定义逻辑
            fromBindingCard = bundle.getBoolean("isFromBindingCard");

            //随意设置fragment
            String fragment = bundle.getString("hfb_fragment_flag", fragmentFlag);
            // If the extra is missing, getString returns the current flag. An extra of "RESULT"
            // opens HfbResultFragment_.
            fragmentFlag = fragment;
        }
        // An empty flag opens no page.
        if(!TextUtils.isEmpty(fragmentFlag)){//可以外部指定跳转fragment
            openFragment(bundle, fragmentFlag);
        }


        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                // From bank binding, leaving asks for confirmation first.
                if (fromBindingCard) {
                    showCancelDialog();
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void onRightClick(View v) {
                // This forwards to the rightClick listener that the host's pages supply.
                rightClick.onRightClick();
            }
        });
    }

    @Override
    public void setTitle2(String title2) {
        setPaTitle(-1, title2);
    }

    private void showCancelDialog() {
        DevUtil.i("hfb", "showCancelDialog");
        // The dialog cannot be cancelled, so the user must choose. OK finishes with the stored
        // resultCode, and cancel only dismisses it.
        BasicDialog dialog = new BasicDialog(this, 2);
        dialog.setMessage(getString(R.string.abandon_set_pwd))
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HfbCommonActivity.class);
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HfbCommonActivity.class);
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Throws the given Throwable unchanged, whether checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateAdvice access to BaseHfbActivity.onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
