/*
 * Runs the paged supplementary-info form for a loan, with one branch for loanType 1 and one for
 * loanType 4. A subclass passes its fragments to setFragments, then calls initIndicator and
 * setupViewPager, so an indicator slides under the ViewPager pages. Callers register
 * OnCommitClickListener validators and fill the shared params map. The save button and a valid
 * commit both go through the abstract requestReplenishInfo. saveReplenishInfo and
 * commitReplenishInfo post params to LoanApi, and a successful commit chains checkCredit, then a
 * dialog, then submitOrder, which opens the next screen.
 */
package com.fenralia.haofang.business.hfd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.LoanApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.CheckCreditEntity;
import com.fenralia.haofang.api.entity.SubmitEntity;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ProductBean;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ReplenishInfoBean;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ReplenishInfoEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.credit.CreditAddAccountActivity_;
import com.fenralia.haofang.business.hfd.secured.CommitCreditToExamine_;
import com.fenralia.haofang.business.hfd.secured.approvalresult.ConfirmationPaymentActivity;
import com.fenralia.haofang.business.hfd.utils.FillInUtils;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @desc 补充信息页面基类
 **/
public abstract class BaseReplenishInfoActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Selects the API branch in every switch: 1 and 4 are handled, and any other value falls
     * through with no request.
     */
    public int loanType;
    public int loanId;
    public int productId;
    /**
     * Assigned outside this class; getReplenishInfoBean unwraps it.
     */
    public ReplenishInfoEntity replenishInfo;
    public ArrayList<ProductBean> products = new ArrayList<>();
    private ArrayList<BaseFragment> fragments;
    /**
     * Page indicator
     */
    private TextView indicator;
    /**
     * Page width
     */
    private float pageWidth;
    /**
     * Indicator offset
     */
    private float indicatorOffset;
    /**
     * Created lazily by addCommitClickListener; while it is null, the commit button does nothing.
     */
    private ArrayList<OnCommitClickListener> commitClickListeners;
    private OnDataPreparedOverListener dataPreparedOverListener;
    private OnPrepareUpdateListener prepareUpdateListener;
    /**
     * 当前fragment焦点
     */
    private int failedIndex = -1;

    /**
     * Form values sent unchanged by both the commit and the save requests.
     */
    public HashMap<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When not logged in, the activity shows a toast, opens the login route and finishes
        // itself.
        if (!app.isLogin())
        {
            showToast("请先登录！");
            ARouter.getInstance().build("/userCenter/login").navigation(BaseReplenishInfoActivity.this);
            finish();
        }
    }

    public void clearParams()
    {
        // Keeps the existing map instance and clears it in place, so any holder of a reference to
        // params sees it empty; only a null map is replaced.
        if (null == params)
        {
            params = new HashMap<>();
        } else if (params.size() != 0 )
        {
            params.clear();
        }
    }

    public abstract void requestReplenishInfo(int type);
    public abstract void onCommitFailed(int index);

    public ArrayList<ProductBean> getProducts()
    {
        return products;
    }

    public ReplenishInfoBean getReplenishInfoBean()
    {
        // Returns null until replenishInfo has been assigned.
        return replenishInfo != null ? replenishInfo.getData() : null;
    }

    public void setFragments(ArrayList<BaseFragment> mFragments)
    {
        this.fragments = mFragments;
    }

    public void initIndicator(TextView mIndicator)
    {
        indicator = mIndicator;

        // Fixes the indicator at 16x9 dp; its width in pixels is read later, once layout has run.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.dip2px(this, 16), UIUtil.dip2px(this, 9));
        mIndicator.setLayoutParams(params);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point screenPoint = new Point();
        wm.getDefaultDisplay().getSize(screenPoint);
        // setFragments must be called first, because the width of one page is the screen width
        // divided by the fragment count, e.g. 1080 px / 3 fragments = 360.
        pageWidth = (float) screenPoint.x / fragments.size();
        // Posted so it runs after the indicator is laid out and getWidth returns its real size.
        // Example: pageWidth 360 and width 48 px give an offset of 156, which centres the
        // indicator under page 0 before it is made visible.
        mIndicator.post(new Runnable()
        {
            @Override
            public void run()
            {
                indicatorOffset = (pageWidth - indicator.getWidth()) / 2;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                params.leftMargin = (int) (indicatorOffset + 0.5);
                indicator.requestLayout();
                indicator.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setupViewPager(ViewPager mViewPager)
    {
        // Keeps two pages on each side of the current one alive, so with three fragments none is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                // Returns the prebuilt instances from setFragments rather than creating new ones.
                return fragments.get(position);
            }

            @Override
            public int getCount()
            {
                return fragments.size();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
                // Shifts the indicator one page width per position from the centred offset: with
                // offset 156 and pageWidth 360, page 2 gives 156 + 720 + 0.5, truncated to 876.
                params.leftMargin = (int) (indicatorOffset + pageWidth * position + 0.5);
                indicator.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.tv_tittle_back:
                finish();
                break;
            case R.id.tv_title_save:
                // Lets the listener run before saveInfo issues the request.
                if (prepareUpdateListener != null)
                {
                    prepareUpdateListener.onPrepareUpdate();
                }
                saveInfo();
                break;
            case R.id.bt_commit:
                if (commitClickListeners != null)
                {
                    // 提交
                    boolean isValid = true;
                    // Each listener's onCommitClick runs once per commit tap.
                    failedIndex = -1;
                    // Every listener is called, even after one fails, so each can run its own
                    // validation on this tap.
                    for (int i = 0; i < commitClickListeners.size(); i++)
                    {
                        boolean listenerValid = commitClickListeners.get(i).onCommitClick(v, dataPreparedOverListener);
                        // Records only the first failing index. Example: results true, false,
                        // false leave failedIndex at 1 and isValid false.
                        if (failedIndex == -1)
                        {
                            failedIndex = listenerValid ? -1 : i;
                        }
                        isValid &= listenerValid;
                    }
                    if (isValid)
                    {
                        if (prepareUpdateListener != null)
                        {
                            prepareUpdateListener.onPrepareUpdate();
                        }
                        submitReplenishInfo();
                    } else
                    {
                        // Receives the index of the first failing listener in registration order.
                        onCommitFailed(failedIndex);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void saveInfo()
    {
        // 11 is the same type code that saveReplenishInfo sends to the API; the subclass decides
        // what requestReplenishInfo does with it.
        requestReplenishInfo(11);
    }

    /**
     * 提交补充信息
     */
    public void submitReplenishInfo()
    {
        // 10 matches the code that commitReplenishInfo sends to the API.
        requestReplenishInfo(10);
    }


    /**
     * 通过此接口提交补充信息
     */
    public void commitReplenishInfo()
    {
        // loanType 1 gets one toast, and every other value gets the other.
        showToast(loanType == 1 ? "有抵押提交！" : "无抵押提交");
        showLoadingProgress();
        switch (loanType)
        {
            case 1:
                LoanApi.getInstance().postReplenishInfo(10, app.getUserId(), app.getToken(), loanId, params, new PaJsonResponseCallback<BaseBean>() {

                    @Override
                    public void onSuccess(int i, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                        // Only a successful post goes on to the credit check; a failure just shows
                        // the server message.
                        checkCredit();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showToast(msg);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        closeLoadingProgress();
                    }
                });
                break;
            case 4:
                LoanApi.getInstance().postUnsecuredReplenishInfo(10,
                        app.getUserId(),
                        app.getToken(),
                        loanId,
                        params,
                        new PaJsonResponseCallback<BaseBean>() {

                            @Override
                            public void onSuccess(int i, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                                checkCredit();
                            }

                            @Override
                            public void onFailure(int code, String msg, PaHttpException e) {
                                showToast(msg);
                            }

                            @Override
                            public void onFinal() {
                                super.onFinal();
                                closeLoadingProgress();
                            }
                        });
                break;
        }
    }

    /**
     * 校验征信
     */
    private void checkCredit()
    {
        // Runs only after a successful commit post and sends the same loanType and loanId.
        LoanApi.getInstance().postCheckCreditInfo(loanType, app.getUserId(), app.getToken(), loanId, new PaJsonResponseCallback<CheckCreditEntity.CheckCreditBean>() {

            @Override
            public void onSuccess(int i, String s, CheckCreditEntity.CheckCreditBean checkCreditBean, PaHttpResponse paHttpResponse) {
                if (checkCreditBean != null) {
                    // Status 1 leads to the commit dialog and any other status to the credit-entry
                    // dialog; a null bean shows neither.
                    if (checkCreditBean.getiCreditStatus() == 1) {
                        showCommitDialog();
                    } else {
                        showCreditDialog();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    /**
     * 提交入口
     */
    public void submitOrder()
    {
        showLoadingProgress();
        LoanApi.getInstance().postSubmitOrder(loanType, app.getUserId(), app.getToken(), loanId, new PaJsonResponseCallback<SubmitEntity.SubmitBean>() {

            @Override
            public void onSuccess(int i, String s, SubmitEntity.SubmitBean submitBean, PaHttpResponse paHttpResponse) {
                if (submitBean != null) {
                    // iIsCheck 1 opens the payment confirmation for this loan; any other value
                    // opens the credit-review screen; a null bean opens nothing.
                    if (1 == submitBean.getiIsCheck()) {
                        ConfirmationPaymentActivity.start(mContext, loanType, loanId);
                    } else {
                        mContext.startActivity(new Intent(mContext, CommitCreditToExamine_.class));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                closeLoadingProgress();
            }
        });
    }

    /**
     * 征信未录入提示
     */
    public void showCreditDialog()
    {
        FillInUtils.showCreditCheckDialog(mContext, new FillInUtils.OnCreditCheckDialogButtonClick() {
            @Override
            public void onFirstButtonClick() {
                // The first button sends the user to add a credit account.
                mContext.startActivity(new Intent(mContext, CreditAddAccountActivity_.class));
            }

            @Override
            public void onSecondButtonClick() {
                // The second button reopens the matching supplementary-info screen with the same
                // productId and loanId; other loan types do nothing.
                switch (loanType) {
                    case 1:
                        ReplenishInfoActivity.startCheckCredit(mContext, productId, loanId);
                        break;

                    case 4:
                        UnsecuredReplenishInfoActivity.start(mContext, productId, loanId);
                        break;
                }
            }
        });
    }

    /**
     * 提交前用户信息校验
     */
    public void showCommitDialog()
    {
        FillInUtils.showFillInDialog(this, new FillInUtils.OnDialogButtonClick() {
            @Override
            public void onButtonClick(boolean isFirstButn) {
                // Both buttons submit the order, since isFirstButn is not used.
                submitOrder();
            }
        });
    }

    /**
     * 保存补充信息
     */
    public void saveReplenishInfo()
    {
        switch (loanType)
        {
            case 1:
                // Unlike commitReplenishInfo, this shows no loading progress, and success only
                // shows a toast.
                LoanApi.getInstance().postReplenishInfo(11, app.getUserId(), app.getToken(), loanId, params, new PaJsonResponseCallback<BaseBean>() {

                    @Override
                    public void onSuccess(int i, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                        showToast("相关信息保存成功！");
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showToast(msg);
                    }
                });
                break;
            case 4:
                LoanApi.getInstance().postUnsecuredReplenishInfo(11, app.getUserId(), app.getToken(), loanId, params, new PaJsonResponseCallback<BaseBean>() {
                    @Override
                    public void onSuccess(int i, String s, BaseBean baseBean, PaHttpResponse paHttpResponse) {
                        showToast("相关信息保存成功！");
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showToast(msg);
                    }
                });
                break;
        }
    }

    /**
     * 添加提交点击事件监听
     */
    public void addCommitClickListener(OnCommitClickListener listener)
    {
        // The list is created on the first registration; listeners are kept in the order they are
        // added, and that order defines the failure index.
        if (null == commitClickListeners)
        {
            commitClickListeners = new ArrayList<>();
        }
        commitClickListeners.add(listener);
    }

    public void setDataPreparedOverListener(OnDataPreparedOverListener dataPreparedOverListener)
    {
        this.dataPreparedOverListener = dataPreparedOverListener;
    }


    public void setPrepareUpdateListener(OnPrepareUpdateListener prepareUpdateListener)
    {
        this.prepareUpdateListener = prepareUpdateListener;
    }

    public interface OnDataPreparedOverListener
    {
        /**
         * Only stored here and passed to each OnCommitClickListener; this class never calls it.
         */
        void onDataPreparedOver(int fragmentIndex, int index);
    }

    public interface OnPrepareUpdateListener
    {
        /**
         * Runs right before a save request and before the submit that follows a valid commit.
         */
        void onPrepareUpdate();
    }

    public interface OnCommitClickListener
    {
        /**
         * A false result marks this listener's part of the form as invalid and blocks the submit.
         */
        boolean onCommitClick(View v, OnDataPreparedOverListener dataPreparedOverListener);
    }

}
