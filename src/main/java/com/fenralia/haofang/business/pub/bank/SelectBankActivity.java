/*
 * Shows the current user's banks in a list and returns the chosen one as a "bank" PubBankInfo
 * extra through setResult, and also posts it on EventBus. onCreate wraps its body in a closure for
 * PermissionAspect, and onCreateAdvice then runs the base onCreate, sets the layout, finds the
 * ListView and calls initViews. initViews reads the intent extras, wires the back button and row
 * clicks, installs a hidden footer and the adapter, then starts loadBankList. A successful load
 * fills the adapter through showBankList, and the adapter checks the row whose bank id matches the
 * bank passed in, or the first row when none was passed.
 */
package com.fenralia.haofang.business.pub.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.ViewHolder;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.bank.PubBankInfo;
import com.fenralia.haofang.api.entity.pub.bank.PubBankListBean;
import com.fenralia.haofang.api.entity.pub.bank.PubBankListData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.userInfoModel.UserInfoModel;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.widget.component.PaTitleView;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/userCenterBankSelect")
@Instrumented
public class SelectBankActivity extends BaseActivity {
    /**
     * Built once by the static initializer; each onCreate makes its per-call JoinPoint from it, so
     * it must be set before any instance is created.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private PubBankInfo bankInfo;
    ListView listView;
    private View footerView;
    private BankListAdapter adapter;
    private String sourceName;
    private int bankType;

    static {
        initJoinPoints();
    }

    /**
     * Describes onCreate's execution (name, declaring class, Bundle parameter, void return) for
     * the AspectJ runtime; the static block runs it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectBankActivity.java", SelectBankActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.business.pub.bank.SelectBankActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 57);
    }

    /**
     * Runs onCreate's body. Only the closure executed by PermissionAspect calls it. The base
     * onCreate comes first, then the layout so findViews can resolve ids, then initViews, which
     * needs listView.
     */
    static final void onCreateAdvice(SelectBankActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate itself, so the instance helper superOnCreate
        // does it; without it Android rejects the Activity for not calling through to super.
        activity.superOnCreate(savedInstanceState);

        activity.setContentView(R.layout.activity_hfb_select_list_common);

        activity.findViews();
        activity.initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            // The actual setup in onCreateAdvice runs through PermissionAspect's around advice
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Element order must match the indices SelectBankActivity$AjcClosure1.run reads:
            // activity, bundle, join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundExecution(new SelectBankActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            // Not reached if the advice throws; the throwable then goes straight to the catch
            // below.
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            // sneakyThrow never returns; writing throw lets the compiler treat this branch as
            // ending, and checked throwables pass through without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        listView = (ListView) findViewById(R.id.hfb_select_list_view);
    }

    void initViews() {
        // bankInfo may be null, and then the adapter checks the first row instead of matching an
        // id.
        bankInfo = getIntent().getParcelableExtra("bank");
        sourceName = getIntent().getStringExtra("name");
        bankType = getIntent().getIntExtra("TYPE", -1);
        initPaLeftTitle(-1, null, -1.0f, -1, R.string.string_ic_back);
        initPaTitle(R.string.hfb_label_select_bank, null, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Back returns a result only once a non-empty list has loaded. A caller named
                // ConfirmationPaymentActivity gets its own bank back, which can be null, and any
                // other caller gets the first bank. Otherwise finish runs without setResult, so
                // the caller sees RESULT_CANCELED.
                if (adapter != null && adapter.getCount() > 0) {
                    Intent intent = new Intent();
                    if (sourceName != null && sourceName.equals("ConfirmationPaymentActivity")) {
                        intent.putExtra("bank", bankInfo);
                    } else {
                        intent.putExtra("bank", (PubBankInfo) adapter.getItem(0));
                    }
                    setResult(RESULT_OK, intent);
                }
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // The footer stays hidden until showBankList. It is added with isSelectable false so it
        // takes no clicks, and before setAdapter, which older Android versions require.
        footerView = View.inflate(this, R.layout.layout_bank_list_footer, null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView, null, false);

        adapter = new BankListAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, SelectBankActivity.class);
                Intent intent = new Intent();
                intent.putExtra("bank", (PubBankInfo) adapter.getItem(position));
                setResult(RESULT_OK, intent);

                // The same bank goes out both as the activity result and as an EventBus event, so
                // subscribers that did not start this screen still learn the choice.
                EventBus.getDefault().post(new EventBusBankInfo((PubBankInfo) adapter.getItem(position)));

                finish();
            }
        });

        // The progress shown here is closed in both the success and failure handlers of
        // loadBankList.
        showLoadingProgress();

        loadBankList();
    }

    void loadBankList() {
        // The request sends the user id and token from app, runs on the io scheduler and delivers
        // to the main thread, so the handlers can update views directly.
        new UserInfoModel()
                .getPubBankList(app.getUserInfo().getiUserID(), app.getUserInfo().getsToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<PubBankListData>bindLifecycle())
                .subscribe(new GeneralSubscriber() {

                    @Override
                    public void handleServerSuccess(Object o) {
                        handleBankList((PubBankListData) o);
                    }

                    public void handleBankList(PubBankListData banks) {
                        PubBankListBean bankList = banks.getBanks();
                        // A null or empty aList leaves the adapter empty, and the footer still
                        // becomes visible.
                        showBankList(bankList.getaList());
                        closeLoadingProgress();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String errorMsg) {
                        closeLoadingProgress();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Callable more than once: setBanks replaces the previous entries, and the footer stays
     * visible once shown.
     */
    void showBankList(List<PubBankInfo> bank) {
        adapter.setBanks(bank);
        if (footerView.getVisibility() != View.VISIBLE) {
            footerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    // Rethrows any throwable without having to declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so any Throwable, checked or not, is thrown as
        // is.
        throw (T) thrown;
    }

    public class BankListAdapter extends BaseAdapter {
        private Context context;

        /**
         * Owned by the adapter; setBanks copies entries in, so later edits to the caller's list
         * are not seen until the next setBanks.
         */
        private List<PubBankInfo> banks = new ArrayList<>();

        public BankListAdapter(Context context) {
            this.context = context;
        }

        public void setBanks(List<PubBankInfo> banks) {
            // Clearing first means null or empty input empties the list instead of keeping the old
            // rows.
            this.banks.clear();

            if (banks != null && banks.size() > 0) {
                this.banks.addAll(banks);
            }
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int i) {
            return banks.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are just positions, so they are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Rows are inflated only when the ListView has no recycled view to hand back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_hfb_base_list, null);
            }

            PubBankInfo bank = (PubBankInfo) getItem(i);

            ImageView logoImg = ViewHolder.get(convertView, R.id.hfb_base_list_item_logo_img);
            TextView nameTv = ViewHolder.get(convertView, R.id.hfb_base_list_item_name_tv);
            TextView checkTv = ViewHolder.get(convertView, R.id.hfb_base_list_item_check_tv);

            // Example: with no bank passed, row 0 gets the check and every other row is blanked;
            // with a passed bank of id 7, only rows whose bank id is 7 are checked, and none if no
            // row matches. Blanking matters because recycled rows keep their old text.
            if (bankInfo == null) {
                if (i == 0) {
                    checkTv.setText(R.string.string_ic_correct);
                } else {
                    checkTv.setText("");
                }
            } else {
                if (bankInfo.getiBankID() == bank.getiBankID()) {
                    checkTv.setText(R.string.string_ic_correct);
                } else {
                    checkTv.setText("");
                }
            }

            nameTv.setText(bank.getsBankName());

            // The logo loads against this activity, with a transparent placeholder shown until it
            // arrives.
            ImageLoader.getInstance()
                    .withActivity(SelectBankActivity.this)
                    .displayWithPlaceholder(logoImg, bank.getsURL(), R.drawable.lib_transparent);

            return convertView;
        }
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
