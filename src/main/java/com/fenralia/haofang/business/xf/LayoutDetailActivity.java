/*
 * Shows one layout's details in a LayoutDetailFragment, with a HotLineFragment for its hotline
 * number, using extras that start packs. onCreate passes through PermissionAspect's around advice
 * to onCreateAdvised, which inflates the layout, finds views and calls readIntent. readIntent
 * finishes when the "data" bean is missing and otherwise adds both fragments. initTitle sets the
 * title bar and, when share info has a title and link, a share button. Back, from the system or
 * the title bar, runs the fragment's exit animation before finishing.
 */
package com.fenralia.haofang.business.xf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.ViewPosition;
import com.fenralia.haofang.api.entity.zf.ShareBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.fragment.HotLineFragment;
import com.fenralia.haofang.business.xf.fragment.LayoutDetailFragment;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class LayoutDetailActivity extends BaseActivity {

    /**
     * Join point descriptions are built once in the static initializer for onCreate and the share
     * event.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart shareEventStaticPart = null;
    /**
     * The default of 300 is overwritten by readIntent whenever extras exist, becoming -1 if
     * "anim_duration" is absent.
     */
    private int animDuration = 300;
    private Context context;
    private int loupType;

    private ArrayList<LayoutBean> layoutBeans;
    private LayoutDetailFragment detailFragment;
    /**
     * The index in layoutBeans of the shown layout; it is -1 when the extra is absent.
     */
    private int position;
    private LayoutBean layoutBean;
    private FragmentManager fragmentManager;
    private ViewPosition viewPosition;
    /**
     * These four are read with -1 defaults and forwarded to the fragment; start does not put them,
     * so a launch through start passes -1 for each.
     */
    private int left;
    private int top;
    private int width;
    private int height;

    static {
        initStaticParts();
    }

    // 切面织入所需的连接点描述
    private static void initStaticParts() {
        Factory factory = new Factory("LayoutDetailActivity.java", LayoutDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.xf.LayoutDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 57);
        shareEventStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 216);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace calls bracket the advised body, and the state order must match the casts in
        // LayoutDetailActivity$AjcClosure1.run. Any throwable leaves unchanged through rethrow.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnActivityCreate(new LayoutDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads every extra, then toasts and finishes when no LayoutBean came under "data". context
     * and fragmentManager are set only after that check, so addFragments runs only with a bean.
     */
    void readIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            layoutBean = extras.getParcelable("data");
            loupType = extras.getInt("loupan_hfb_type", 0);
            position = extras.getInt("position", -1);
            layoutBeans = extras.getParcelableArrayList("layout_bean_list");
            viewPosition = extras.getParcelable("ViewPosition");
            left = extras.getInt("left", -1);
            top = extras.getInt("top", -1);
            width = extras.getInt("width", -1);
            height = extras.getInt("height", -1);
            animDuration = extras.getInt("anim_duration", -1);
        }

        if (layoutBean == null) {
            showToast(getString(R.string.warning_error_data));
            finish();
            return;
        }
        context = this;
        fragmentManager = getSupportFragmentManager();

        addFragments();
    }

    /**
     * Built with the activity, so it posts to the main thread; it is handed out through
     * getHandler.
     */
    private Handler handler = new Handler();

    public Handler getHandler() {
        return handler;
    }

    /**
     * Does nothing for a null context or an empty list. position must be a valid index, or
     * layoutBeans.get throws IndexOutOfBoundsException.
     */
    public static void start(Context context, ArrayList<LayoutBean> layoutBeans, int loupType, int position, ViewPosition viewPosition, int animDuration) {
        if (context == null) {
            return;
        } else if (layoutBeans == null || layoutBeans.size() == 0) {
            return;
        }
        LayoutBean layoutBean = layoutBeans.get(position);
        Intent intent = new Intent(context, LayoutDetailActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("data", layoutBean);
        args.putInt("loupan_hfb_type", loupType);
        args.putParcelableArrayList("layout_bean_list", layoutBeans);
        args.putInt("position", position);
        args.putParcelable("ViewPosition", viewPosition);
        args.putInt("anim_duration", animDuration);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * Both containers are replaced in one transaction so the hotline bar and details appear
     * together. The id comes from layoutBeans.get(position), so the list and a valid position are
     * needed as well as the "data" bean.
     */
    void addFragments() {
        FragmentTransaction transition = fragmentManager.beginTransaction();

        HotLineFragment hotLineFragment = new HotLineFragment();
        hotLineFragment.setPhoneNumber(layoutBean.getsHotLine());
        hotLineFragment.setFromPage("xf_layout_detail");
        transition.replace(R.id.layout_detail_hot_line_fl, hotLineFragment);

        LayoutDetailFragment fragment = new LayoutDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("LayoutBean", layoutBean);
        args.putInt("id", layoutBeans.get(position).getiLayoutID());
        args.putParcelable("ViewPosition", viewPosition);
        args.putInt("position", position);
        args.putInt("left", left);
        args.putInt("top", top);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putInt("anim_duration", animDuration);
        fragment.setArguments(args);
        transition.replace(R.id.frame_content, fragment);
        transition.commit();
        // Kept so onBackPressed and getDetailFragment reach the fragment without looking it up.
        detailFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        getDetailFragment().animateExit(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * The share icon appears only when both the link and the title are non-empty. The right-click
     * handler checks again because the listener is installed in every case.
     */
    public void initTitle(String title, final ShareBean shareBean) {
        initPaLeftTitle(-1, null, -1, -1, R.string.string_ic_back);
        if (!TextUtils.isEmpty(title)) {
            initPaTitle(-1, title, -1);
        }
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getWebPageLink())
                && !TextUtils.isEmpty(shareBean.getTitle())){
            initPaRightTitle(-1, null, 24, -1, R.string.string_icon_fx_share);
        }

        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
                if (shareBean == null || TextUtils.isEmpty(shareBean.getWebPageLink())
                        || TextUtils.isEmpty(shareBean.getTitle())) {
                    return;
                }
                String title = shareBean.getTitle();
                String desc = shareBean.getContent();
                // Reports the link and the layout id under "URL" and "HXID". The join point goes
                // to MarklessDetector's before advice ahead of the onEvent call.
                String[] extraKVs = new String[] { "URL", shareBean.getWebPageLink(), "HXID", layoutBean.getiLayoutID() + "" };
                JoinPoint joinPoint = Factory.makeJP(shareEventStaticPart, this, null, "PA:PUBLIC_CLICK_SHARE", extraKVs);
                MarklessDetector.aspectOf().beforeOnEvent(joinPoint);
                HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_SHARE", extraKVs);
                // An empty description falls back to the title, so content "" with title "A"
                // shares "A" as both.
                if (TextUtils.isEmpty(desc)) {
                    desc = title;
                }
                ShareDelegate.getInstance(LayoutDetailActivity.this)
                        .setTitle(title).setContent(desc).setUrl(shareBean.getWebPageLink()).setImageUrl(shareBean.getImageURL())
                        .share();
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    public LayoutDetailFragment getDetailFragment() {
        return detailFragment;
    }

    // onCreate 的实际内容，由 PermissionAspect 的环绕通知调用
    static final void onCreateAdvised(LayoutDetailActivity activity, Bundle savedInstanceState, JoinPoint jp) {
        // super.onCreate has to run before setContentView, and readIntent comes after findViews so
        // the fragment containers exist.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_layout_detail);
        activity.findViews();
        activity.readIntent();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAdvised reach BaseActivity.onCreate, which it cannot call through
     * super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
