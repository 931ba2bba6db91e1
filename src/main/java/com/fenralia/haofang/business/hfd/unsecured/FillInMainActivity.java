/*
 * Runs a three-step unsecured loan application form in which three fragments sit in one container
 * and tab clicks switch between them. The activity holds a single UnSecureRequestBean, created
 * lazily by getRequestBean, and posts it on save and on submit. After views are bound, initViews
 * either seeds a new bean from a forecast in the intent or, when opened with an application id,
 * loads the saved draft from the server, and refreshContent then builds and attaches the
 * fragments. The title bar's save button has every fragment save before the draft is posted. The
 * submit button needs every fragment complete before posting the application and opening the
 * approval result screen. Progress text, tab icons and arrow colours are recomputed from each
 * fragment's checkData whenever a tab is clicked.
 */
package com.fenralia.haofang.business.hfd.unsecured;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.calculator.ForecastBean;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdApplyMsgResult;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.BaseHfdFragment;
import com.fenralia.haofang.business.hfd.secured.approvalresult.ApprovalResultActivity;
import com.fenralia.haofang.business.hfd.unsecured.applyinfofragment.ApplicantUnsecuredFragment_;
import com.fenralia.haofang.business.hfd.unsecured.applyinfofragment.UnSecureRequestBean;
import com.fenralia.haofang.business.hfd.unsecured.applyinfofragment.UnSecuredContactFragment_;
import com.fenralia.haofang.business.hfd.unsecured.applyinfofragment.UnSecuredLoanDemandFragment_;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.component.PaTitleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 无抵押贷款主页面
 * a fragment based main activity.
 */
@EActivity(R.layout.activity_fillinmain)
@NBSInstrumented
public class FillInMainActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.pb_progress)
    ProgressBar progressBar;
    @ViewById(R.id.tv_progress)
    TextView progressText;

    @ViewById(R.id.tv_tabicon1)
    TextView tabIcon1;
    @ViewById(R.id.tv_tabicon2)
    TextView tabIcon2;
    @ViewById(R.id.tv_tabicon3)
    TextView tabIcon3;

    @ViewById(R.id.tv_tab1)
    LinearLayout tab1;
    @ViewById(R.id.tv_tab2)
    LinearLayout tab2;
    @ViewById(R.id.tv_tab3)
    LinearLayout tab3;

    @ViewById(R.id.jiantou1)
    TextView arrow1;
    @ViewById(R.id.jiantou2)
    TextView arrow2;
    @ViewById(R.id.jiantou3)
    TextView arrow3;

    /**
     * Maps "TAB0", "TAB1" and "TAB2" to 1 when that tab shows the check icon and to 0 otherwise;
     * the key is built from currentTab, so its digit is the tab index.
     */
    public HashMap<String, Integer> tabStates;

    /**
     * Holds the fragments in tab order, so index 0 to 2 matches currentTab; refreshContent
     * replaces the whole list.
     */
    public ArrayList<BaseHfdFragment> fragments;
    public ArrayList<TextView> arrowViews;
    public ArrayList<TextView> tabIconViews;

    private FragmentManager fragmentManager;
    private UnSecureRequestBean requestBean;
    /**
     * True when the screen starts from an empty or forecast-seeded request, false when a saved
     * application is reloaded; initViews derives it from the intent extra of the same name.
     */
    public boolean isFirstApply = true;

    /**
     * Index, from 0 to 2, of the fragment now shown; onClick reads it before a switch to check the
     * tab being left.
     */
    int currentTab = 0;

    /**
     * Lazily creates the bean, so callers get a non-null request even if loadUnReadSaveMsg failed
     * and left the field null.
     */
    public UnSecureRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new UnSecureRequestBean();
        }
        return requestBean;
    }

    public void setRequestBean(UnSecureRequestBean requestBean) {
        this.requestBean = requestBean;
    }
    /**
     * With an empty id nothing is started; otherwise the extra "isFirstApply" is 1, which makes
     * initViews load the saved draft instead of starting fresh.
     */
    public static void startWithApplicationId(String sApplicationId, Context context) {
        if (!TextUtils.isEmpty(sApplicationId)) {
            Intent intent = new Intent();
            intent.putExtra("sApplicationId", sApplicationId);
            intent.putExtra("isFirstApply", 1);
            // Launches the generated FillInMainActivity_ subclass, the class that carries the
            // bound views and click handlers.
            intent.setClass(context, FillInMainActivity_.class);
            context.startActivity(intent);
        }
    }

    void saveApplyData() {
        // The result object is shared by the callbacks: onSuccess or onFailure fills it, and
        // onFinal always hands it to showApplyResult, even when success returned no data.
        final HfdApplyMsgResult result = new HfdApplyMsgResult();
        // Posts the bean itself rather than getRequestBean, together with the login token and the
        // city id stored in preferences.
        LoanApi.getInstance().getWDYSavaMsgResult(requestBean, app.getToken(), SpProxy.getCityId(this), new PaJsonResponseCallback<HfdApplyMsgResult.DataEntity>(){
            @Override
            public void onSuccess(int statusCode, String msg, HfdApplyMsgResult.DataEntity dataEntity, PaHttpResponse response) {
                if (dataEntity != null) {
                    result.setCode(statusCode);
                    result.setMsg(msg);
                    result.setData(dataEntity);
                }

            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                result.setCode(statusCode);
                result.setMsg(msg);

            }

            @Override
            public void onFinal() {
                super.onFinal();
                showApplyResult(result);
            }
        });


    }

    /**
     * REUSE runs the method directly when already on the UI thread and posts it to the UI thread
     * otherwise, so network callbacks may call it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showApplyResult(HfdApplyMsgResult msg) {
        // Closes the loading view the save button opened before posting.
        closeLoadingProgress();
        if (msg.isOk()) {
            showToast("保存成功");
            // Parses the returned application id to an int and keeps it in the bean through
            // setWifeCompanyType, the same slot loadUnReadSaveMsg fills after loading a draft.
            requestBean.setWifeCompanyType(Integer.parseInt(msg.getData().getsApplicationId()));
        } else {
            showToast(msg.getMsg());
        }
    }

    @AfterViews
    void initViews() {
        Intent intent=getIntent();
        // A missing extra reads as -1, giving true; only a positive value, such as the 1 from
        // startWithApplicationId, gives false.
        isFirstApply = intent.getIntExtra("isFirstApply", -1) > 0 ? false : true;
        // The loading view stays up until refreshContent closes it once the fragments are
        // attached.
        showLoadingProgress();
        initTitleBar();
        if (isFirstApply) {
            requestBean = new UnSecureRequestBean();
            ForecastBean data= intent.getParcelableExtra("mForecastData");

            if (data != null) {
                // A forecast counts as pre-filled data, so the flag is cleared even though this
                // path started as a first apply.
                isFirstApply = false;
                // 获取无抵押贷款信息，并绑定
                requestBean.setApplicantName(data.getiLoupanID() + "");//贷款楼盘ID
                requestBean.setIncomeBeforeTax(data.getiTotalPrice() + 0.0);//楼盘总价
                requestBean.setEducationLevel(data.getiLoanDuration());//贷款期限
                requestBean.setTaxBase(data.getsEnterpriseNature());//企业性质
                requestBean.setTaxType(data.getiMarriageState());//婚姻状态
                requestBean.setWifeWorkStateType(data.getiPretaxIncome());//税前月收入
                requestBean.setWifeIncomeType(data.getiMatePretaxIncome());//配偶月收入
                requestBean.setLoupanName(data.getsPlaceLoupan());//贷款楼盘名称
            }

            // Builds the fragment list on this path only when the manager or the list is missing,
            // or the list holds fewer than four entries.
            if (fragmentManager == null || fragments == null || fragments.size() < 4)
                refreshContent();
        } else {
            // The draft path builds fragments only after the server answers, in that call's
            // onFinal.
            loadUnReadSaveMsg(intent.getStringExtra("sApplicationId"));
        }
    }

    void loadUnReadSaveMsg(final String sApplicationId) {
        LoanApi.getInstance().hfdUnReadSaveMsg(app.getToken()
                , app.getUserInfo().getiUserID() , sApplicationId
                , new PaJsonResponseCallback<UnSecureRequestBean>() {
                    @Override
                    public void onSuccess(int statusCode, String msg, UnSecureRequestBean result, PaHttpResponse response) {
                        // A success with a null body leaves requestBean unchanged, and
                        // getRequestBean creates an empty bean on demand.
                        if (result != null) {
                            requestBean = result;
                            // The id passed in is kept in the bean through setWifeCompanyType, as
                            // showApplyResult does after a save.
                            requestBean.setWifeCompanyType(Integer.parseInt(sApplicationId));

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg, PaHttpException e) {
                        // After a failed load the form is treated as a first apply, and it is
                        // still built empty by onFinal.
                        isFirstApply = true;
                        showToast(msg);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        // Runs on success and on failure alike, so the fragments are always
                        // attached and the loading view closed.
                        refreshContent();
                    }
                });
    }

    private void initTitleBar() {
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.hfb_loan_info_apply_title, null, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                // The title view may not exist yet; the keyboard is hidden through its left text
                // view's window token.
                if (null != mPaTitleView) {
                    hideKb(mPaTitleView.getTvLeftText());
                }
                DevUtil.i("pcx"  ,"    hideKb(mBack);");
            }
            @Override
            public void onTitleClick(View v){}
            @Override
            public void onRightClick(View v) {
                // Saving needs a login; otherwise the login route is opened and nothing is saved.
                if (!app.isLogin()) {
                    ARouter.getInstance().build("/userCenter/login").navigation(FillInMainActivity.this);
                } else {
                    showLoadingProgress();
                    // Every fragment's saveData runs before saveApplyData posts the bean, so the
                    // request goes out only after all three have saved.
                    for (BaseHfdFragment fragment : fragments) {
                        fragment.saveData();
                    }
                    saveApplyData();
                }
            }


        });

        initPaRightTitle(this, -1, "保存", -1, -1, null);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);

        // Tab state and the view lists must exist before the first tab click reads them in
        // onClick.
        initTabs();

        IconfontUtil.setIcon(this, tabIcon1, 30, HaofangIcon.ICON_HFD_TAB1);
        IconfontUtil.setIcon(this, tabIcon2, 30, HaofangIcon.ICON_HFD_TAB2);
        IconfontUtil.setIcon(this, tabIcon3, 30, HaofangIcon.ICON_HFD_TAB3);
    }

    // 判断是否已经填写信息，哪个tab给显示对勾
    private void initTabs() {
        // Every tab starts at 0, meaning the original tab icon rather than the check icon.
        tabStates = new HashMap<>();
        tabStates.put("TAB1", 0);
        tabStates.put("TAB2", 0);
        tabStates.put("TAB0", 0);

        arrowViews = new ArrayList<>();
        arrowViews.add(arrow1);
        arrowViews.add(arrow2);
        arrowViews.add(arrow3);

        tabIconViews = new ArrayList<>();
        tabIconViews.add(tabIcon1);
        tabIconViews.add(tabIcon2);
        tabIconViews.add(tabIcon3);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void refreshContent() {
        // 添加Fragment到Activity里面
        fragmentManager = getSupportFragmentManager();
        fragments = null;
        fragments = new ArrayList<BaseHfdFragment>();
        fragments.add(new UnSecuredLoanDemandFragment_());
        fragments.add(new ApplicantUnsecuredFragment_());
        fragments.add(new UnSecuredContactFragment_());
        fragmentManager.beginTransaction().add(R.id.fragment_content, fragments.get(0)).commit();
        fragmentManager.beginTransaction().add(R.id.fragment_content, fragments.get(1)).commit();
        fragmentManager.beginTransaction().add(R.id.fragment_content, fragments.get(2)).commit();
        // Only the first step is visible after start-up, which matches the initial currentTab of
        // 0.
        fragmentManager.beginTransaction().hide(fragments.get(1)).hide(fragments.get(2))
                .show(fragments.get(0)).commit();

        closeLoadingProgress();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (null != mPaTitleView) {
            hideKb(mPaTitleView.getTvLeftText());
        }

        // The tab being left is checked first; its result decides both whether the switch is
        // allowed and which icon it keeps.
        BaseHfdFragment.CheckData checkState = this.fragments.get(currentTab).checkData();
        updateProgress();
        // The tab being left is coloured grey, and its icon orange when its data is complete; the
        // tab that ends up current is turned white at the end.
        arrowViews.get(currentTab).setTextColor(Color.parseColor("#999999"));
        if (checkState == BaseHfdFragment.CheckData.DATA_IS_COMPLETE) {
            tabIconViews.get(currentTab).setTextColor(Color.parseColor("#fa5728"));
        } else {
            tabIconViews.get(currentTab).setTextColor(Color.parseColor("#999999"));
        }

        switch (v.getId()) {
            case R.id.tv_tab1:
                // Clicking the current tab, or leaving a tab whose data is invalid, keeps the same
                // tab and restores its white colours.
                if (currentTab == 0 || checkState == BaseHfdFragment.CheckData.DATA_IS_INVALID) {
                    arrowViews.get(currentTab).setTextColor(Color.WHITE);
                    tabIconViews.get(currentTab).setTextColor(Color.WHITE);
                     NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Runs before currentTab changes, so the check icon state is updated for the tab
                // being left. For example, from complete tab 0 to tab 1, TAB0 becomes 1, tab 0
                // gets the check icon, and tab 1 turns white.
                updateTabState(checkState);
                this.currentTab = 0;
                fragmentManager.beginTransaction().hide(fragments.get(1)).hide(fragments.get(2))
                        .show(fragments.get(0)).commit();
                break;
            case R.id.tv_tab2:
                if (currentTab == 1 || checkState == BaseHfdFragment.CheckData.DATA_IS_INVALID) {
                    arrowViews.get(currentTab).setTextColor(Color.WHITE);
                    tabIconViews.get(currentTab).setTextColor(Color.WHITE);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                updateTabState(checkState);
                this.currentTab = 1;
                fragmentManager.beginTransaction().hide(fragments.get(0)).hide(fragments.get(2))
                        .show(fragments.get(1)).commit();
                break;
            case R.id.tv_tab3:
                if (currentTab == 2 || checkState == BaseHfdFragment.CheckData.DATA_IS_INVALID) {
                    arrowViews.get(currentTab).setTextColor(Color.WHITE);
                    tabIconViews.get(currentTab).setTextColor(Color.WHITE);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                updateTabState(checkState);
                this.currentTab = 2;
                fragmentManager.beginTransaction().hide(fragments.get(1)).hide(fragments.get(0))
                        .show(fragments.get(2)).commit();
                break;
        }

        arrowViews.get(currentTab).setTextColor(Color.WHITE);
        tabIconViews.get(currentTab).setTextColor(Color.WHITE);
        NBSEventTraceEngine.onClickEventExit();

    }

    private void updateTabState(BaseHfdFragment.CheckData checkState) {
        // Changes icon and state only on a transition: complete data sets 1 from 0, incomplete
        // data sets 0 from 1, and invalid data leaves both as they are.
        String idx = "TAB" + this.currentTab;
        if (checkState == BaseHfdFragment.CheckData.DATA_IS_COMPLETE) {
            if (tabStates.get(idx) == 0) {
                this.setTabIcon(true, this.currentTab);
                tabStates.put(idx, 1);
            }
        } else if (checkState == BaseHfdFragment.CheckData.DATA_IS_UNCOMPLETE) {
            if (tabStates.get(idx) == 1) {
                this.setTabIcon(false, this.currentTab);
                tabStates.put(idx, 0);
            }
        }

    }

    // 更新进度信息
    public void updateProgress() {
        // Starts at 1 and adds one per complete fragment, capped at 3. None complete gives 1
        // ("1/3"), one gives 2, and two or three give 3.
        int progress = 1;
        // 根据fragment的验证信息来编写
        for (BaseHfdFragment fragment : fragments) {
            if (fragment.checkData() == BaseHfdFragment.CheckData.DATA_IS_COMPLETE) {
                progress +=1;
            }
            DevUtil.i("pcx"  ,"setTabProgress--"+progress);
        }
        if (progress > 3) {
            progress = 3;
        }
        progressBar.setProgress(progress);
        // The progress text is enabled only at 3, where it shows the credit line label instead of
        // a step count.
        progressText.setEnabled(false);
        switch (progress) {
            case 1: setProgressText("填写中1/3");break;
            case 2: setProgressText("填写中2/3");break;
            case 3:
                progressText.setEnabled(true);
                setProgressText("获得授信额度");
                break;
        }
    }

    private void setProgressText(String text) {
        // An empty text falls back to the default "填写中" label.
        progressText.setText(TextUtils.isEmpty(text) ? "填写中" : text);
    }

    public void hideKb(View v) {
        InputMethodManager kb = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != kb) {
            // The flags argument 0 requests a plain hide; focus is then cleared from the view so
            // it does not keep input.
            kb.hideSoftInputFromWindow(v.getWindowToken(), 0);
            v.clearFocus();
        }
    }

    public void setTabIcon(boolean isShowSelected, int idx) {
        // An index outside 0 to 2 changes nothing; otherwise the tab shows either the shared check
        // icon or its original icon at size 30.
        switch (idx) {
            case 0:
                if (isShowSelected) {
                    IconfontUtil.setIcon(this, tabIcon1, 30, HaofangIcon.ICON_HFD_OK);
                } else {
                    IconfontUtil.setIcon(this, tabIcon1, 30, HaofangIcon.ICON_HFD_TAB1);
                }

                break;
            case 1:
                if (isShowSelected) {
                    IconfontUtil.setIcon(this, tabIcon2, 30, HaofangIcon.ICON_HFD_OK);
                } else {
                    IconfontUtil.setIcon(this, tabIcon2, 30, HaofangIcon.ICON_HFD_TAB2);
                }
                break;
            case 2:
                if (isShowSelected) {
                    IconfontUtil.setIcon(this, tabIcon3, 30, HaofangIcon.ICON_HFD_OK);
                } else {
                    IconfontUtil.setIcon(this, tabIcon3, 30, HaofangIcon.ICON_HFD_TAB3);
                }
                break;
        }
    }

    @Click(R.id.btn_submit)
    void onProgressTextClick() {
        // Submitting needs a login; otherwise the login route is opened.
        if (!app.isLogin()) {
            ARouter.getInstance().build("/userCenter/login").navigation(this);
        } else {
            for (BaseHfdFragment fragment : this.fragments) {
                // Stops at the first fragment that is not complete and shows a toast, so nothing
                // is posted until all three steps pass checkData.
                if (fragment.checkData() != BaseHfdFragment.CheckData.DATA_IS_COMPLETE) {
                    showToast("请填写完整后，再提交申请！");
                    return;
                }
            }

            showLoadingProgress();
            submitApply();
        }
    }

    void submitApply() {
        LoanApi.getInstance().getWDYApplyMsgResult(requestBean, app.getToken(), SpProxy.getCityId(this), new PaJsonResponseCallback<HfdApplyMsgResult.DataEntity>(){

            @Override
            public void onSuccess(int statusCode, String msg, HfdApplyMsgResult.DataEntity dataEntity, PaHttpResponse response) {
                // A success with no body produces no result screen; the loading view is still
                // closed in onFinal.
                if (dataEntity != null) {
                    HfdApplyMsgResult result = new HfdApplyMsgResult();
                    result.setCode(statusCode);
                    result.setMsg(msg);
                    result.setData(dataEntity);
                    // The result screen receives loan type 4 and the marriage state kept in the
                    // bean under getTaxType, which initViews filled from the forecast.
                    dataEntity.setiLoanType(4);
                    dataEntity.setiMarriage(requestBean.getTaxType());
                    showApplyMessage(result);
                }

            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });

    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showApplyMessage(HfdApplyMsgResult dataEntity){
        DevUtil.i("pcx" , dataEntity.toString());
        ApprovalResultActivity.start(this, dataEntity);
    }

}
