/*
 * Shows a popup menu for one chat message. The "type" extra chooses the layout and the "position"
 * extra says which message the menu is for. Copy, delete and forward each post an
 * "ACTION_MENU_CLICK" event over EventBus with action codes 1, 2 or 3 and the stored position,
 * then close the menu. onCreate does not build the screen directly: it wraps onCreateBody in a
 * closure that PermissionAspect's around advice runs. Each lifecycle callback reports to
 * ActivityInfo.
 */
package com.fenralia.haofang.newbusiness.im.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.im.bean.IMChatMenuClickBean;
import com.fenralia.haofang.api.entity.im.bean.IMEventActionBean;
import com.fenralia.haofang.core.aop.PermissionAspect;

import de.greenrobot.event.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Instrumented
public class ChatMenu extends Activity {

    private static JoinPoint.StaticPart onCreateStaticPart = null;
    /**
     * Stays -1 when the launching intent has no "position" extra, and that -1 is then posted with
     * every menu action.
     */
    private int position = -1;

    static {
        initStaticParts();
    }

    // 为onCreate的执行创建AspectJ连接点的静态部分
    private static void initStaticParts() {
        Factory factory = new Factory("ChatMenu.java", ChatMenu.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.im.base.ChatMenu", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 30);
    }

    /**
     * Static so that the aspect closure can call it. The Activity's own onCreate must run first,
     * through superOnCreate, before setContentView is used.
     */
    static final void onCreateBody(ChatMenu menu, Bundle bundle, JoinPoint point) {
        menu.superOnCreate(bundle);
        String type = menu.getIntent().getStringExtra("type");
        menu.position = menu.getIntent().getIntExtra("position", -1);
        // Layouts by type: "1" location, "2" and "5" house, "4" text, "6" voice, "9" image. Any
        // other value, including a missing extra, falls back to the text layout.
        if ("1".equals(type)) {
            menu.setContentView(R.layout.lib_menu_for_chat_location);
        } else if ("2".equals(type)) {
            menu.setContentView(R.layout.lib_menu_for_chat_house);
        } else if ("5".equals(type)) {
            menu.setContentView(R.layout.lib_menu_for_chat_house);
        } else if ("4".equals(type)) {
            menu.setContentView(R.layout.lib_menu_for_chat_text);
        } else if ("6".equals(type)) {
            menu.setContentView(R.layout.lib_menu_for_chat_voice);
        } else if ("5".equals(type)) {
            menu.setContentView(R.layout.lib_menu_for_chat_image);
        } else if ("9".equals(type)) {
            menu.setContentView(R.layout.lib_menu_for_chat_image);
        } else {
            menu.setContentView(R.layout.lib_menu_for_chat_text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The join point records this activity and the saved state so the aspect can inspect
            // the call.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order here (activity, bundle, join point) must match the indices read in
            // ChatMenu$AjcClosure1.run.
            Object[] closureState = {this, savedInstanceState, point};
            // The body runs only if the around advice proceeds through the closure.
            aspect.aroundOnCreate(new ChatMenu$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged without widening
            // onCreate's signature.
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    public void copy(View view) {
        IMEventActionBean bean = new IMEventActionBean("ACTION_MENU_CLICK");
        IMChatMenuClickBean menuclickBean = new IMChatMenuClickBean();
        // Action code 1 is copy. delete and forward use 2 and 3 with the same event shape.
        menuclickBean.setType(1);
        menuclickBean.setPosition(position);
        bean.obj = menuclickBean;
        // Posted before finish, so subscribers get the action even though the menu is closing.
        EventBus.getDefault().post(bean);
        finish();
    }

    public void delete(View view) {
        IMEventActionBean bean = new IMEventActionBean("ACTION_MENU_CLICK");
        IMChatMenuClickBean menuclickBean = new IMChatMenuClickBean();
        menuclickBean.setType(2);
        menuclickBean.setPosition(position);
        bean.obj = menuclickBean;
        EventBus.getDefault().post(bean);
        finish();
    }

    public void forward(View view) {
        IMEventActionBean bean = new IMEventActionBean("ACTION_MENU_CLICK");
        IMChatMenuClickBean menuclickBean = new IMChatMenuClickBean();
        menuclickBean.setType(3);
        menuclickBean.setPosition(position);
        bean.obj = menuclickBean;
        EventBus.getDefault().post(bean);
        finish();
    }

    /**
     * Puts exactly the two extras that onCreateBody reads.
     */
    public static void start(Context context, String type, int position) {
        context.startActivity(new Intent(context, ChatMenu.class)
                .putExtra("type", type)
                .putExtra("position", position));
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    // 将受检异常原样抛出，无需声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody a way to reach Activity.onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
