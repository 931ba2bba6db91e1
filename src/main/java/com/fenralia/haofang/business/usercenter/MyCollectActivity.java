/*
 * Shows a CollectListFragment of RentHouseItemBean items under tag "zf" and lets the user clear
 * it; the screen is reachable through the route /view/userCenterMycollect. onCreate goes through
 * PermissionAspect via an around closure, and onCreateBody sets the layout, finds the views and
 * calls initContent, which wires clicks, registers a broadcast receiver and shows the list.
 * Clearing runs from the delete click to a confirmation dialog, then clearCollects and
 * requestClear; on server success, the stored pendingCallback reloads the fragment. The receiver
 * shows or hides the delete button as broadcasts arrive, and every path that ends a clear closes
 * the loading dialog opened on confirm.
 */
package com.fenralia.haofang.business.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.fragment.CollectListFragment;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.MarklessDetector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterMycollect")
@Instrumented
public class MyCollectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created and registered in initContent, and unregistered in onDestroy.
     */
    private CollectBroadCast broadcastReceiver;

    private TextView backView;
    private TextView titleView;
    private TextView deleteView;

    /**
     * Holds work to run once the server accepts the clear; the class is non-static, so its
     * instances hold this activity.
     */
    abstract class DialogUtilCallBack {
        public abstract void execute();
    }

    /**
     * Set by clearCollects just before the request and read by the success handler, so a clear
     * must go through clearCollects or runCallback receives null.
     */
    private DialogUtilCallBack pendingCallback = null;
    private FragmentTransaction transaction ;

    /**
     * Looked up again by tag "zf" in showCollectList and in the clear callback, so it follows the
     * instance actually held by the fragment manager.
     */
    CollectListFragment<RentHouseItemBean> collectFragment = null;
    private FrameLayout listContainer;

    // The real onCreate body runs inside PermissionAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // Slot order must match the casts in MyCollectActivity$AjcClosure1.run; onCreateBody
            // runs only through that closure.
            aspect.aroundOnCreate(new MyCollectActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the advice without wrapping it.
            throw rethrow(throwable);
        }
    }



    @Override
    protected void findViews() {
        super.findViews();
        this.listContainer = (FrameLayout) findViewById(R.id.list_frament);

        this.titleView = (TextView) findViewById(R.id.zf_house_label_tv);
        this.backView = (TextView) findViewById(R.id.zf_house_back_tv);
        this.deleteView = (TextView) findViewById(R.id.tv_delete);
    }

    /**
     * Runs after findViews, since it uses titleView and the other found views. The receiver
     * listens for the com.fenralia.action.mycollecdata action until onDestroy.
     */
    void initContent() {

        setClickListeners();
        this.titleView.setText(getResources().getString(R.string.my_collect));
        broadcastReceiver = new CollectBroadCast();
        registerReceiver(broadcastReceiver, new IntentFilter("com.fenralia.action.mycollecdata"));
        initIcons();
    }

    private void setClickListeners() {
        findViewById(R.id.zf_house_back_tv).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    private void initIcons() {
        IconFontUtil.appendIconText(this, this.backView, new int[]{R.string.string_ic_back});
        IconFontUtil.appendIconTextSize(this, 24, this.deleteView, new int[]{R.string.string_ic_delete_title});

        // The list fragment is first put in place here, at the end of icon setup, so this happens
        // during onCreate.
        showCollectList();
    }



    private void goBack() {
        finish();
    }

    private void showCollectList () {
        transaction = getSupportFragmentManager().beginTransaction();
        collectFragment = (CollectListFragment) getSupportFragmentManager().findFragmentByTag("zf");
        // replace runs only when no "zf" fragment exists, so a fragment the manager restored is
        // shown rather than swapped out; replace also removes anything else in list_frament.
        if (collectFragment == null) {
            collectFragment = CollectListFragment.createForType("zf");
            transaction.replace(R.id.list_frament, collectFragment, "zf");
        }
        // MarklessDetector is told about the show before the transaction records it.
        MarklessDetector.getInstance().beforeFragmentShow(Factory.makeJP(showJoinPoint, this, transaction, collectFragment));
        transaction.show(collectFragment);

        // Uses commit rather than commitAllowingStateLoss, so this must run before the activity's
        // state is saved; it does, because it runs during onCreate.
        transaction.commit();
    }

    private void confirmClear() {
        showClearDialog( getString(R.string.rent_house) , new DialogUtilCallBack() {
            @Override
            public void execute() {
                // Re-reads the fragment by tag so the reload reaches the instance currently
                // attached.
                collectFragment = (CollectListFragment) getSupportFragmentManager().findFragmentByTag("zf");
                refreshAfterClear(collectFragment);
            }
        });
    }

    /**
     * menu is inserted into the warning text through String.format and also passed to
     * clearCollects. The confirm handler shows the loading dialog and disables delete before
     * starting the clear, so the button cannot be tapped again meanwhile.
     */
    private void showClearDialog(final String menu, final DialogUtilCallBack dialogCallBack) {
        createWarningDialog("",
            String.format(
                getString(R.string.warning_confirm_the_emptying), menu),
            getString(R.string.newstyle_clear), getString(R.string.cancel), true,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    showLoadingProgress();
                    deleteView.setEnabled(false);
                    // 执行清空收藏
                    clearCollects(menu, dialogCallBack);
                }
            }, null);

    }

    /**
     * Asks the fragment for its joined item ids. An empty result means there is nothing to clear,
     * so no request is sent and delete is hidden; otherwise requestClear is called.
     */
    void clearCollects(String menu, DialogUtilCallBack dialogCallBack) {

        pendingCallback = dialogCallBack;
            String ids = collectFragment.joinItemIds(1);
            if (TextUtils.isEmpty(ids)) {
                // 所选房源已清空
                closeLoadingProgress();
                deleteView.setVisibility(View.GONE);
            }else {
                requestClear(3);
            }


    }

    /**
     * The channel id goes to the server as text, so 3 becomes "3". The request runs on the io
     * scheduler and its result arrives on the main thread, so the handlers can touch views.
     */
    void requestClear(int channelId) {

        String channelIds = String.valueOf(channelId);
        RetrofitExt.create(UserCenterApi.class).userFavoriteClear(channelIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        // The cast assumes the success payload is a GeneralEntity<BaseBean>.
                        onEntityReceived((GeneralEntity<BaseBean>) data);
                    }

                    public void onEntityReceived(GeneralEntity<BaseBean> data) {
                        // Only code 0 counts as success. Any other code shows the server's
                        // msg as a toast and restores the delete button.
                        if (0 == data.code) {
                            runCallback(pendingCallback);
                        }
                        else {
                            MyCollectActivity.this.showToast(data.msg);
                            restoreDeleteButton();
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String message) {
                        // Keeps the default failure handling, then undoes the disabled state set
                        // when the clear was confirmed.
                        super.handleDefaultFailure(e, message);
                        restoreDeleteButton();
                    }

                });
    }
      /**
       * Shared by both error paths: makes delete visible and tappable again and closes the loading
       * dialog.
       */
      private void restoreDeleteButton() {
        deleteView.setVisibility(View.VISIBLE);
        deleteView.setEnabled(true);
        closeLoadingProgress();
    }

    /**
     * Throws NullPointerException if given null; its caller passes pendingCallback, which
     * clearCollects sets.
     */
    public void runCallback(DialogUtilCallBack dialogCallBack) {
        dialogCallBack.execute();
    }
    /**
     * On success the list is reloaded and delete is enabled but hidden; the receiver can show it
     * again when a broadcast carries data set to true.
     */
    private void refreshAfterClear(CollectListFragment<?> collectFragment) {
        collectFragment.reloadData();
        closeLoadingProgress();
        deleteView.setEnabled(true);
        deleteView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.zf_house_back_tv:
                goBack();
                break;
            case R.id.tv_delete:
            	confirmClear();
            	break;
            default:
                break;
        }

    }

    /**
     * The null check covers an onCreate that stopped before initContent registered the receiver.
     */
    protected void onDestroy() {
        if (null != broadcastReceiver)
            unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Keeps the delete button in step with broadcasts: data true enables and shows it, while false
     * or a missing extra hides it.
     */
    private class CollectBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getBooleanExtra("data", false)) {
            	deleteView.setEnabled(true);
            	deleteView.setVisibility(View.VISIBLE);
            }else {
            	deleteView.setVisibility(View.GONE);
            }
        }

    }

    private static JoinPoint.StaticPart showJoinPoint;

    /**
     * Builds the static join-point parts used by onCreate and showCollectList; the static block
     * runs this at class load.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyCollectActivity.java", MyCollectActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.MyCollectActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 53);
        showJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "show", "android.support.v4.app.FragmentTransaction", "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 104);
    }

    private static JoinPoint.StaticPart onCreateJoinPoint;

    /**
     * Runs super.onCreate, then sets the layout, then findViews, then initContent, which needs the
     * found views.
     */
    static final void onCreateBody(MyCollectActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_mycollect);
        activity.findViews();
        activity.initContent();
    }

    /**
     * Gives the static onCreateBody access to BaseActivity's onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The unchecked cast to an inferred RuntimeException lets a checked Throwable leave onCreate
     * as it is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }

}
