/*
 * Drives a four-step loan application form: four fragments share one content container, four tabs
 * switch between them, and a progress bar counts how many steps are complete. Launch data decides
 * whether the form starts blank or first fetches a saved application, and every start path ends in
 * initViews, which builds tabs, title bar and fragments and closes the loading spinner opened in
 * initData. A tab click asks the fragment being left to check its data, and tabStates keeps each
 * step counted at most once in the progress. The title bar's save text and the submit controls
 * send requestBean through LoanApi, and a submitted application opens ApprovalResultActivity.
 */
package com.fenralia.haofang.business.hfd.secured;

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
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdApplyMsgResult;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdSaveMsgResult;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.InformationHasMortgageEntity;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.InformationHasMortgageInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.ApplicantFragment_;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.BaseHfdFragment;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.ContactFragment_;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.LoanDemandFragment_;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.MortgageFragment_;
import com.fenralia.haofang.business.hfd.secured.approvalresult.ApprovalResultActivity;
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

@EActivity(R.layout.activity_fillinmsg)
public class FillInMsgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys "TAB0" to "TAB3" match the fragment indexes. A value of 1 means that step is counted in
     * the progress bar and shows the done icon; 0 means it is not.
     */
    public HashMap<String, Integer> tabStates;
    /**
     * Holds the four step fragments in tab order, so an index here is also an index into
     * arrowViews, tabIconViews and the TAB keys of tabStates.
     */
    public ArrayList<BaseHfdFragment> fragments;
    /**
     * Filled by initTabs in the same 0 to 3 order as fragments, so these stay null until initViews
     * has run.
     */
    public ArrayList<TextView> arrowViews;
    /**
     * When a tab is left, its icon color shows whether its step was complete (#fa5728) or not
     * (#999999).
     */
    public ArrayList<TextView> tabIconViews;

    @ViewById(R.id.pb_progress)
    ProgressBar pbProgress;

    @ViewById(R.id.tv_progress)
    TextView tvProgress;

    @ViewById(R.id.tv_tabicon1)
    TextView tvTabicon1;
    @ViewById(R.id.tv_tabicon2)
    TextView tvTabicon2;
    @ViewById(R.id.tv_tabicon3)
    TextView tvTabicon3;
    @ViewById(R.id.tv_tabicon4)
    TextView tvTabicon4;

    @ViewById(R.id.tv_tab1)
    LinearLayout tvTab1;
    @ViewById(R.id.tv_tab2)
    LinearLayout tvTab2;
    @ViewById(R.id.tv_tab3)
    LinearLayout tvTab3;
    @ViewById(R.id.tv_tab4)
    LinearLayout tvTab4;

    @ViewById(R.id.jiantou1)
    TextView jiantou1;
    @ViewById(R.id.jiantou2)
    TextView jiantou2;
    @ViewById(R.id.jiantou3)
    TextView jiantou3;
    @ViewById(R.id.jiantou4)
    TextView jiantou4;

    private FragmentManager fragmentManager;
    /**
     * The request body for both saving and submitting. initData creates it for a blank form; on
     * the saved-data path getRequestBean creates it lazily.
     */
    public SecuredRequestBean requestBean;
    /**
     * True when the form starts blank, which includes a saved-data load that fails or returns no
     * data.
     */
    public boolean firstApply;
    /**
     * Only loadSavedMsg assigns this, so it stays null on the blank-form paths.
     */
    private InformationHasMortgageEntity mortgageEntity;
    /**
     * Index of the fragment shown. It starts at 0, which matches the fragment that initFragments
     * shows first.
     */
    int currentIndex = 0;

    public InformationHasMortgageEntity getMortgageEntity() {
        return mortgageEntity;
    }

    /**
     * Opens the form for an existing application, and an empty id opens nothing. The flag value 1
     * makes initData treat this as not a first apply, so it loads the saved data for that id.
     */
    public static void start(String mSApplicationId, Context context) {
        if (TextUtils.isEmpty(mSApplicationId)) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("sApplicationId", mSApplicationId);
        intent.putExtra("isFirstApply", 1);
        intent.setClass(context, FillInMsgActivity_.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Creates the bean on first use, so callers get a non-null bean even before initData or
     * loadSavedMsg has assigned one.
     */
    public SecuredRequestBean getRequestBean() {
        if (requestBean == null) {
            requestBean = new SecuredRequestBean();
        }
        return requestBean;
    }

    public void setRequestBean(SecuredRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    /**
     * Sends requestBean as it stands after the fragments' saveData calls, together with the user
     * token and the stored city id. onFinal closes the spinner shown before the call, whether the
     * save succeeded or failed.
     */
    void saveInfo(){
        // 请求保存个人信息
        LoanApi.getInstance().hfdSaveMsg(app.getToken(), SpProxy.getCityId(this), requestBean, new PaJsonResponseCallback<HfdSaveMsgResult.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String s, HfdSaveMsgResult.DataEntity dataEntity, PaHttpResponse paHttpResponse) {
                showToast("保存成功");
                DevUtil.i("aaaaaaaaaaaaa",dataEntity.getSApplicationId()+"");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, PaHttpException e) {
                // The concatenation turns a null message into the text "null" instead of passing
                // null to showToast.
                showToast(errorMsg+"");
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    /**
     * An intent without the flag yields -1, and any value of 0 or below means a first apply. Only
     * a positive value, such as the 1 that start puts, leads to the saved-data path.
     */
    @AfterViews
    void initData() {

        Intent intent = getIntent();
        int isFirstApply = intent.getIntExtra("isFirstApply", -1);
        firstApply = (isFirstApply <= 0);

        // Closed at the end of initViews, which every branch below reaches, either directly or
        // from the loadSavedMsg callbacks.
        showLoadingProgress();

        if (firstApply) {
            //初始化数据
            requestBean = new SecuredRequestBean();
            initViews();
        } else {
            String mSApplicationId = intent.getStringExtra("sApplicationId");
            //没有申请编号
            if (TextUtils.isEmpty(mSApplicationId)) {
                //初始化数据
                requestBean = new SecuredRequestBean();
                initViews();
            } else {
                //请求网络，读取已保存的申请信息
                loadSavedMsg(mSApplicationId);
            }
        }
    }

    /**
     * Runs on the UI thread, directly when already on it, because it is also called from the
     * loadSavedMsg callbacks. initTabs goes first because onClick reads the lists it fills.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void initViews() {
        initTabs();
        // 头部
        initPaLeftTitle(this, -1, null, -1f, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.hfb_loan_info_apply_title, null, -1);
        initPaListener(new PaTitleView.OnTitleClickListener() {
            @Override
            public void onLeftClick(View v) {
                //左边图标回退键，隐藏软键盘
                if (mPaTitleView != null) {
                    hideKb(mPaTitleView.getTvLeftText());
                }
                DevUtil.i("pcx", "    hideKb(mBack);");
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                //右边文字保存键，点击-保存当前信息（未登录时先去登录）
                if (!app.isLogin()) {
                    ARouter.getInstance().build("/userCenter/login").navigation(FillInMsgActivity.this);
                    return;
                }
                showLoadingProgress();
                // Each fragment writes its fields before saveInfo sends the bean. saveInfo's
                // onFinal closes the spinner shown just above.
                for (BaseHfdFragment hfdFragment: fragments) {
                    hfdFragment.saveData();
                }
                saveInfo();
            }
        });

        initPaRightTitle(this, -1, "保存", -1, -1, null);
        // 初始化tab
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        tvTab3.setOnClickListener(this);
        tvTab4.setOnClickListener(this);
        // The progress text submits the application (it reads 获得授信额度 once complete).
        tvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });

        // 装载fragment

        if (null == fragmentManager || null == fragments || fragments.size() < 4) {
            // Skipped when four fragments already exist, so a later call of initViews does not add
            // a second set to the container.
            initFragments();
        }

        // 设置iconfont字体图标
        IconfontUtil.setIcon(this, tvTabicon1, 30, new Icon[]{HaofangIcon.ICON_HFD_TAB1});
        IconfontUtil.setIcon(this, tvTabicon2, 30, new Icon[]{HaofangIcon.ICON_HFD_TAB2});
        IconfontUtil.setIcon(this, tvTabicon3, 30, new Icon[]{HaofangIcon.ICON_HFD_TAB3});
        IconfontUtil.setIcon(this, tvTabicon4, 30, new Icon[]{HaofangIcon.ICON_HFD_TAB4});

        closeLoadingProgress();
    }

    /**
     * Fetches a saved application for the logged-in user id. Both callbacks call initViews, so the
     * form is built after the response either way, and a failure falls back to a blank form by
     * setting firstApply.
     */
    void loadSavedMsg(final String mSApplicationId) {

        // Created before the request so that either callback can record the status code and
        // message on it.
        mortgageEntity = new InformationHasMortgageEntity();
        LoanApi.getInstance().hfdReadSaveMsg(app.getToken(), app.getUserInfo().getiUserID(), mSApplicationId, new PaJsonResponseCallback<InformationHasMortgageInfo>() {
            @Override
            public void onSuccess(int statusCode, String s, InformationHasMortgageInfo informationHasMortgageInfo, PaHttpResponse paHttpResponse) {
                mortgageEntity.setCode(statusCode);
                mortgageEntity.setMsg(s);
                mortgageEntity.setData(informationHasMortgageInfo);
                // With no saved data the form is built blank, as a failed load does.
                if (null == informationHasMortgageInfo) {
                    firstApply = true;
                }
                //加载子View
                initViews();
                if (null != informationHasMortgageInfo) {
                    // The application id must be a decimal string in int range, or parseInt
                    // throws.
                    getRequestBean().setPaymentMode(Integer.parseInt(mSApplicationId));
                    DevUtil.i("pcx", mortgageEntity.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, PaHttpException e) {
                mortgageEntity.setCode(errorCode);
                mortgageEntity.setMsg(errorMsg);
                firstApply = true;
                initViews();
                DevUtil.i("pcx", firstApply + "  =  isFirstApply");
            }
        });
    }

    /**
     * Resets the tab bookkeeping: every step starts uncounted, and the view lists are built in tab
     * order so that a list index equals a fragment index.
     */
    private void initTabs() {

        tabStates = new HashMap<>();
        tabStates.put("TAB1", 0);
        tabStates.put("TAB2", 0);
        tabStates.put("TAB3", 0);
        tabStates.put("TAB0", 0);

        arrowViews = new ArrayList<>();
        arrowViews.add(jiantou1);
        arrowViews.add(jiantou2);
        arrowViews.add(jiantou3);
        arrowViews.add(jiantou4);

        tabIconViews = new ArrayList<>();
        tabIconViews.add(tvTabicon1);
        tabIconViews.add(tvTabicon2);
        tabIconViews.add(tvTabicon3);
        tabIconViews.add(tvTabicon4);
    }

    /**
     * Adds all four fragments to one container and then shows only index 0. After this, switching
     * tabs only hides and shows them; it never removes or recreates them.
     */
    private void initFragments() {

        fragmentManager = getSupportFragmentManager();
        if (null != fragments) {
            fragments = null;
        }

        fragments = new ArrayList();
        fragments.add(new LoanDemandFragment_());
        fragments.add(new ApplicantFragment_());
        fragments.add(new MortgageFragment_());
        fragments.add(new ContactFragment_());

        // All four share R.id.fragment_content, so visibility, not placement, decides which step
        // is seen.
        fragmentManager.beginTransaction().add(R.id.fragment_content, fragments.get(0)).commit();
        fragmentManager.beginTransaction().add(R.id.fragment_content, fragments.get(1)).commit();
        fragmentManager.beginTransaction().add(R.id.fragment_content, fragments.get(2)).commit();
        fragmentManager.beginTransaction().add(R.id.fragment_content, fragments.get(3)).commit();

        fragmentManager.beginTransaction().hide(fragments.get(1)).hide(fragments.get(2)).hide(fragments.get(3)).show(fragments.get(0)).commit();
    }


    /**
     * Hides the keyboard and then judges the tab being left. A switch happens only to a different
     * tab, and only when the current fragment's data is not DATA_IS_INVALID. Otherwise both views
     * of the current tab go back to white and the method returns early.
     */
    @Override
    public void onClick(View view) {

        if (mPaTitleView != null) {
            hideKb(mPaTitleView.getTvLeftText());
        }

        // This checks the fragment being left, not the one clicked.
        BaseHfdFragment.CheckData checkData = fragments.get(currentIndex).checkData();
        // The leaving tab's arrow always turns grey here. Its icon turns #fa5728 only when its
        // data is complete.
        arrowViews.get(currentIndex).setTextColor(Color.parseColor("#999999"));

        if (checkData == BaseHfdFragment.CheckData.DATA_IS_COMPLETE) {
            tabIconViews.get(currentIndex).setTextColor(Color.parseColor("#fa5728"));
        } else {
            tabIconViews.get(currentIndex).setTextColor(Color.parseColor("#999999"));
        }


        switch (view.getId()) {
            case R.id.tv_tab1:

                // Example: on tab 2 with DATA_IS_COMPLETE, a click here counts tab 2 once, then
                // shows tab 0. A click on tab 0 while already on it is refused and only restores
                // the white colors.
                if (currentIndex != 0 && checkData != BaseHfdFragment.CheckData.DATA_IS_INVALID) {

                    // Must run before currentIndex changes, because updateTabState builds its key
                    // from currentIndex.
                    updateTabState(checkData);

                    currentIndex = 0;
                    fragmentManager.beginTransaction().hide(fragments.get(1)).hide(fragments.get(2)).hide(fragments.get(3)).show(fragments.get(0)).commit();
                } else {

                    arrowViews.get(currentIndex).setTextColor(Color.WHITE);
                    tabIconViews.get(currentIndex).setTextColor(Color.WHITE);

                    return;
                }
                break;

            case R.id.tv_tab2:

                if (currentIndex != 1 && checkData != BaseHfdFragment.CheckData.DATA_IS_INVALID) {

                    updateTabState(checkData);

                    currentIndex = 1;
                    fragmentManager.beginTransaction().hide(fragments.get(0)).hide(fragments.get(2)).hide(fragments.get(3)).show(fragments.get(1)).commit();
                } else {

                    arrowViews.get(currentIndex).setTextColor(Color.WHITE);
                    tabIconViews.get(currentIndex).setTextColor(Color.WHITE);
                    return;
                }
                break;

            case R.id.tv_tab3:
                if (currentIndex != 2 && checkData != BaseHfdFragment.CheckData.DATA_IS_INVALID) {

                    updateTabState(checkData);

                    currentIndex = 2;
                    fragmentManager.beginTransaction().hide(fragments.get(1)).hide(fragments.get(0)).hide(fragments.get(3)).show(fragments.get(2)).commit();
                } else {

                    arrowViews.get(currentIndex).setTextColor(Color.WHITE);
                    tabIconViews.get(currentIndex).setTextColor(Color.WHITE);

                    return;
                }
                break;

            case R.id.tv_tab4:

                if (currentIndex != 3 && checkData != BaseHfdFragment.CheckData.DATA_IS_INVALID) {

                    updateTabState(checkData);

                    currentIndex = 3;
                    fragmentManager.beginTransaction().hide(fragments.get(1)).hide(fragments.get(2)).hide(fragments.get(0)).show(fragments.get(3)).commit();
                } else {

                    arrowViews.get(currentIndex).setTextColor(Color.WHITE);
                    tabIconViews.get(currentIndex).setTextColor(Color.WHITE);

                    return;
                }
                break;

            // Other ids change no tab, and the lines after the switch restore white on the current
            // tab.
            default:
                break;
        }

        // White marks the tab now shown.
        arrowViews.get(currentIndex).setTextColor(Color.WHITE);
        tabIconViews.get(currentIndex).setTextColor(Color.WHITE);
    }

    /**
     * Moves a step in or out of the progress count only when its recorded state flips, so leaving
     * a complete tab twice adds 1 just once. DATA_IS_INVALID never arrives here because onClick
     * refuses to switch first. Any value other than complete or uncomplete changes nothing.
     */
    private void updateTabState(BaseHfdFragment.CheckData checkData) {

        String key = "TAB" + currentIndex;
        if (checkData == BaseHfdFragment.CheckData.DATA_IS_COMPLETE) {

            // initTabs put all four keys, so get is non-null for indexes 0 to 3 when it is unboxed
            // for this comparison.
            if (tabStates.get(key) == 0) {

                updateTabIcon(true, currentIndex);
                tabStates.put(key, 1);
            }
        } else if (checkData == BaseHfdFragment.CheckData.DATA_IS_UNCOMPLETE) {

            // Un-counts a step that was complete earlier and has since lost data, moving the
            // progress down by one.
            if (tabStates.get(key) == 1) {

                updateTabIcon(false, currentIndex);
                tabStates.put(key, 0);
            }
        }
    }


    public ProgressBar getProgressBar() {
        return pbProgress;
    }

    /**
     * Sets the bar and its label from a count of completed steps. Values outside 0 to 4 move the
     * bar but keep the previous label.
     */
    public void updateProgress(int progress) {
        pbProgress.setProgress(progress);

        switch (progress) {

            case 0:
                setProgressText("");
                break;

            case 1:
                setProgressText("填写中1/4");
                break;

            case 2:
                setProgressText("填写中2/4");
                break;

            case 3:
                setProgressText("填写中3/4");
                break;

            case 4:
                setProgressText("获得授信额度");
                // Only a count of 4 enables tvProgress, whose click calls onSubmitClick.
                tvProgress.setEnabled(true);
                break;
            default:
                break;
        }
    }

    private void setProgressText(String progressString) {
        this.tvProgress.setText(TextUtils.isEmpty(progressString) ? "填写中" : progressString);
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, then clears that view's
     * focus.
     */
    public void hideKb(View view) {

        InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null && view != null) {

            inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }


    /**
     * Moves the progress count by one, then sets the step's icon to the done icon or back to its
     * own tab icon. The parameter currentIndex shadows the field of the same name, and callers
     * pass the field's value.
     */
    public void updateTabIcon(boolean selected, int currentIndex) {

        int currtentProgress;
        // The progress bar counts completed tabs. For example, 2 done plus one newly completed
        // gives 3 ("填写中3/4"), and one reverting from 3 gives 2. A result of 0 shows the generic
        // "填写中" label.
        currtentProgress = selected ? getProgressBar().getProgress() + 1 : getProgressBar().getProgress() - 1;

        updateProgress(currtentProgress);

        switch (currentIndex) {

            case 0:

                if (selected) {

                    IconfontUtil.setIcon(this, tvTabicon1, 30, new Icon[]{HaofangIcon.ICON_HFD_OK});
                } else {

                    IconfontUtil.setIcon(this, tvTabicon1, 30, new Icon[]{HaofangIcon.ICON_HFD_TAB1});
                }
                break;

            case 1:

                if (selected) {

                    IconfontUtil.setIcon(this, tvTabicon2, 30, new Icon[]{HaofangIcon.ICON_HFD_OK});
                } else {

                    IconfontUtil.setIcon(this, tvTabicon2, 30, new Icon[]{HaofangIcon.ICON_HFD_TAB2});
                }

                break;

            case 2:

                if (selected) {

                    IconfontUtil.setIcon(this, tvTabicon3, 30, new Icon[]{HaofangIcon.ICON_HFD_OK});
                } else {

                    IconfontUtil.setIcon(this, tvTabicon3, 30, new Icon[]{HaofangIcon.ICON_HFD_TAB3});
                }
                break;

            case 3:

                if (selected) {

                    IconfontUtil.setIcon(this, tvTabicon4, 30, new Icon[]{HaofangIcon.ICON_HFD_OK});
                } else {

                    IconfontUtil.setIcon(this, tvTabicon4, 30, new Icon[]{HaofangIcon.ICON_HFD_TAB4});
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the submit button and also called from tvProgress. It requires a login, and then
     * every fragment must report DATA_IS_COMPLETE. The loop stops at the first fragment that does
     * not, so with step 2 incomplete, steps 3 and 4 are never checked.
     */
    @Click(R.id.btn_info_apply_wjsh)
    void onSubmitClick() {

        if (!app.isLogin()) {
            ARouter.getInstance().build("/userCenter/login").navigation(this);
            return;
        }

        boolean isAllComplete = true;
        for (BaseHfdFragment fragment : fragments) {
            if (fragment.checkData() == BaseHfdFragment.CheckData.DATA_IS_COMPLETE) {
                continue;
            }
            isAllComplete = false;
            break;
        }

        if (isAllComplete) {
            // submitApply's onFinal closes this spinner.
            showLoadingProgress();
            submitApply();
        } else {
            showToast("请填写完整后，再提交申请！");
        }
    }

    /**
     * Posts requestBean with the token and city id. On success the response is wrapped in an
     * HfdApplyMsgResult with its code and message, and when data is present two of its fields are
     * set from local values before the result is passed on.
     */
    void submitApply() {

        LoanApi.getInstance().hfdApplyMsg(app.getToken(), SpProxy.getCityId(this), requestBean, new PaJsonResponseCallback<HfdApplyMsgResult.DataEntity>() {
            @Override
            public void onSuccess(int statusCode, String s, HfdApplyMsgResult.DataEntity dataEntity, PaHttpResponse paHttpResponse) {
                HfdApplyMsgResult result = new HfdApplyMsgResult();
                result.setCode(statusCode);
                result.setMsg(s);
                result.setData(dataEntity);

                if (null != dataEntity) {
                    dataEntity.setiLoanType(1);
                    dataEntity.setiMarriage(requestBean.getPageIndex());
                }

                // Reached even when dataEntity is null, so the result screen receives the code and
                // message alone.
                onApplyResult(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, PaHttpException e) {
                showToast(errorMsg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    /**
     * Runs on the UI thread, directly when already on it, because it is called from the request
     * callback.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onApplyResult(HfdApplyMsgResult result) {
        DevUtil.i("pcx", result.toString());
        // Hands the wrapped response to the approval result screen.
        ApprovalResultActivity.start(this, result);
    }
}
