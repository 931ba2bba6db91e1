/*
 * An activity that shows a rent-house browsing history list and lets the user clear it. onCreate
 * hands its real body to PermissionAspect's around advice through an AspectJ closure, and the
 * advice runs proceedOnCreate, which inflates the layout, binds views and calls setUp. setUp
 * registers a broadcast receiver that shows or hides the delete button, then attaches the list
 * fragment. Tapping delete opens a confirm dialog. Confirming empties the two history preference
 * lists on an IO thread, then reloads the fragment and hides the delete button on the UI thread.
 */
package com.fenralia.haofang.business.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.fragment.HistoryListFragment;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.MarklessDetector;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterMyhistory")
@Instrumented
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    // Join points for the woven onCreate execution and the FragmentTransaction.show call
    private static JoinPoint.StaticPart onCreateStaticPart;
    /**
     * Both static parts are filled by the static initializer, so they exist before any instance's
     * onCreate or showListFragment builds a join point from them.
     */
    private static JoinPoint.StaticPart showStaticPart;

    /**
     * Assigned in setUp and read by clearPrefs, so clearing relies on setUp having run.
     */
    private SharedPreferencesHelper prefsHelper;
    /**
     * Stays null if setUp never ran; onDestroy checks for that before unregistering.
     */
    private CollectBroadCast receiver;

    private TextView labelView;
    private TextView deleteView;
    private TextView backView;
    /**
     * Kept package-private and reassigned from the dialog callback, so it always points at the
     * fragment the manager currently holds under tag "zf".
     */
    HistoryListFragment<RentHouseItemBean> listFragment;
    private FrameLayout listFrame;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HistoryActivity.java", HistoryActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.usercenter.HistoryActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 48);
        showStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "show", "android.support.v4.app.FragmentTransaction",
                "android.support.v4.app.Fragment", "arg0", "", "android.support.v4.app.FragmentTransaction"), 114);
    }

    /**
     * Static entry that the closure calls. The order matters: the layout must be set before
     * findViews looks up ids, and setUp uses the views that findViews bound.
     */
    static final void proceedOnCreate(HistoryActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_history);
        activity.findViews();
        activity.setUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The state array order (activity, bundle, join point) is exactly what the closure's
            // run method unpacks.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // Whether and when the body runs depends on the aspect's aroundOnCreate; if it never
            // proceeds, the views and receiver are never set up.
            aspect.aroundOnCreate(new HistoryActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked ones included, leave onCreate unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        listFrame = (FrameLayout) findViewById(R.id.list_frament);
        labelView = (TextView) findViewById(R.id.zf_house_label_tv);
        backView = (TextView) findViewById(R.id.zf_house_back_tv);
        deleteView = (TextView) findViewById(R.id.tv_delete);
    }

    /**
     * Runs once per creation. Listeners and preferences are wired before the receiver and the
     * fragment, which both touch views or state set here.
     */
    void setUp() {
        bindClickListeners();
        prefsHelper = SharedPreferencesHelper.getInstance(this);
        labelView.setText(getString(R.string.browsing_record));

        receiver = new CollectBroadCast();
        registerReceiver(receiver, new IntentFilter("com.fenralia.action.mycollecdata"));

        setIconFonts();
        showListFragment();
    }

    void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    void setIconFonts() {
        IconFontUtil.appendIconText(this, backView, R.string.string_ic_back);
        IconFontUtil.appendIconTextSize(this, 24, deleteView, R.string.string_ic_delete_title);
    }

    /**
     * Looking the fragment up by tag first means that after the activity is recreated, the
     * restored fragment is reused instead of a second copy being added; replace is only called for
     * a new one.
     */
    void showListFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        listFragment = (HistoryListFragment) getSupportFragmentManager().findFragmentByTag("zf");
        if (listFragment == null) {
            listFragment = HistoryListFragment.createForType("zf");
            transaction.replace(R.id.list_frament, listFragment, "zf");
        }
        HistoryListFragment<RentHouseItemBean> fragment = listFragment;
        // The join point describes the transaction.show(fragment) call that follows and is handed
        // to the detector just before that call.
        JoinPoint joinPoint = Factory.makeJP(showStaticPart, this, transaction, fragment);
        MarklessDetector.getInstance().beforeFragmentShow(joinPoint);
        transaction.show(fragment);
        transaction.commit();
    }

    void clearHistory() {
        showClearDialog(getString(R.string.rent_house), new DialogUtilCallBack() {
            @Override
            public void onConfirm() {
                // The fragment is fetched again by tag rather than reusing the field, so a
                // fragment restored after recreation is the one that gets reloaded.
                listFragment = (HistoryListFragment) getSupportFragmentManager().findFragmentByTag("zf");
                refreshAfterClear(listFragment);
            }
        });
    }

    /**
     * The message joins the passed name into the prompt text; only the non-null listener leads to
     * clearing.
     */
    private void showClearDialog(final String name, final DialogUtilCallBack callback) {
        createWarningDialog("", "确认清空" + name + "浏览记录?", getString(R.string.newstyle_clear)
                , getString(R.string.cancel), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearAndCallback(name, callback);
                    }
                }, null);
    }

    /**
     * Its onConfirm is called from the IO thread through runCallback, so implementations must move
     * UI work onto the main thread themselves.
     */
    abstract class DialogUtilCallBack {

        public abstract void onConfirm();
    }

    /**
     * The name parameter is not used here; the preference keys are fixed.
     */
    void clearAndCallback(String name, final DialogUtilCallBack callback) {
        // The clear work runs on the scheduler given to b() and is bound to the activity
        // lifecycle; errors show a message and reload the list on the UI thread.
        Flowable.just(1).subscribeOn(Schedulers.io()).as(HistoryActivity.this.bindLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) {
                        // Both the item list and the ID list are emptied, so they stay the same
                        // length (zero) for later history writes.
                        clearPrefs("key_zf_history", "key_zf_history_id");
                        runCallback(callback);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error consumer may run off the main thread, so the toast and the
                        // reload are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(HistoryActivity.this, "清空浏览记录失败", Toast.LENGTH_SHORT).show();
                                if (listFragment != null) {
                                    listFragment.reloadData();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Reads each stored list, empties it and writes it back under the same key rather than
     * removing the key.
     */
    private void clearPrefs(String keyzf, String keyzfId) {
        ArrayList list = prefsHelper.getObject(keyzf, ArrayList.class);
        ArrayList<String> listid = prefsHelper.getStringList(keyzfId);
        list.clear();
        listid.clear();
        prefsHelper.putObject(keyzf, (Object) list);
        prefsHelper.putStringList(keyzfId, listid);
    }

    public void runCallback(DialogUtilCallBack callback) {
        callback.onConfirm();
    }

    /**
     * Called from the IO thread by way of onConfirm, so the reload and the hiding of the delete
     * button are posted to the UI thread.
     */
    void refreshAfterClear(final HistoryListFragment fragment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.reloadData();
                deleteView.setVisibility(View.GONE);
            }
        });
    }


    private void bindClickListeners() {
        findViewById(R.id.zf_house_back_tv).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // Only the back and delete views get this listener, so other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_delete:
                clearHistory();
                break;
            case R.id.zf_house_back_tv:
                goBack();
                break;
        }
    }

    /**
     * Because of type erasure the cast to T never checks anything, so the original throwable is
     * thrown as is; the RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class CollectBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false, which hides the delete button.
            boolean iseditcomplete = intent.getBooleanExtra("data", false);
            if (iseditcomplete) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets the static proceedOnCreate reach BaseActivity's onCreate, which a static method cannot
     * call through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
