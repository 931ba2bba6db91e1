/*
 * Shows the outcome of a cashier-desk payment and routes the user's choices into the shared
 * PayContext state. Once the views are bound, initPresenter creates the presenter and asks it to
 * update the result view. showPaySuccess and showPayFailed fill in the icon, title and message. On
 * success, the first discount flagged for display swaps the OK button for a banner with two
 * buttons, and NPS survey data is fetched and shown as a popup when the server asks for it. Every
 * button moves PayContext to COMPLETE or FAILED, so flow changes go through that singleton rather
 * than this fragment.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.cashierdesk.pay.presenter.CashierPayResultPresenterImpl;
import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PAYSTATE;
import com.fenralia.haofang.ananzu.cashierdesk.pay.status.PayContext;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.cashierdesk.CashierPayResultEntity;
import com.fenralia.haofang.api.entity.nps.NpsEntity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity_;
import com.fenralia.haofang.widget.NpsPopup;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_cashier_payresult)
public class PayResultFragment extends CashierBaseFragment {
    /**
     * Injected by id once the layout exists; the subclass sets these to null in onDestroyView, so
     * the show methods need a live view.
     */
    @ViewById(R.id.tv_result)
    TextView resultText;
    @ViewById(R.id.tv_msg)
    TextView messageText;
    @ViewById(R.id.tv_pay_result)
    TextView resultIcon;
    @ViewById(R.id.ll_banner_layout)
    LinearLayout bannerLayout;
    @ViewById(R.id.img_banner)
    ImageView bannerImage;
    @ViewById(R.id.btn_cancel)
    Button cancelButton;
    @ViewById(R.id.btn_attention)
    Button attentionButton;
    @ViewById(R.id.btn_pay_result_ok)
    Button okButton;

    /**
     * Created in initPresenter; showPaySuccess reads getPayResult from it, so that method must not
     * run before initPresenter.
     */
    CashierPayResultPresenterImpl presenter;
    /**
     * Holds the last non-null survey response from requestNpsData, and showNpsPopup hands it to
     * the popup.
     */
    private NpsEntity.NpsData npsData;

    /**
     * Runs after view injection, so the presenter can call back into the show methods with every
     * view already bound.
     */
    @AfterViews
    void initPresenter() {
        presenter = new CashierPayResultPresenterImpl(this);
        presenter.updateResultView();
    }

    @Override
    public int getLayoutId() {
        return R.string.cashierdesk_pay_bill;
    }

    @Override
    public boolean shouldRefreshOnShow() {
        return false;
    }

    /**
     * Sets the success icon and title and hides the message line. It then looks for a discount to
     * promote and ends by requesting NPS data whether or not a banner was shown.
     */
    public void showPaySuccess() {
        IconfontUtil.setIcon(getActivity(), resultIcon, "#8CBD70", 36, new Icon[]{HaofangIcon.ICON_SUCCEED});
        resultText.setText(R.string.cashierdesk_pay_success);
        messageText.setVisibility(View.GONE);
        // If the result, its data or the discount list is null, the banner block is skipped and
        // the OK button stays visible.
        if (presenter.getPayResult() != null && presenter.getPayResult().getData() != null
                && presenter.getPayResult().getData().discount != null) {
            for (final CashierPayResultEntity.Discount discount : presenter.getPayResult().getData().discount) {
                if (discount.show == 1) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.GONE);
                    // The cancel button ends the flow directly without opening anything.
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayContext.getInstance().transitTo(PAYSTATE.COMPLETE);
                        }
                    });
                    // With no image URL the banner stays visible but its image and height are left
                    // at their layout defaults.
                    if (discount.img_url != null && !discount.img_url.isEmpty()) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
                        // Keeps the image at 181/720 of the window width; multiplying before
                        // dividing keeps precision, e.g. 1080 px gives 1080*181/720 = 271 after
                        // integer division drops the .5.
                        params.height = UIUtil.getWindowWidth(getActivity()) * 181 / 720;
                        bannerImage.setLayoutParams(params);

                        // Placeholder and error share one drawable, so a loading image and a
                        // failed one look the same.
                        Picasso.get().load(discount.img_url)
                                .placeholder(R.drawable.pay_success_banner_bg)
                                .error(R.drawable.pay_success_banner_bg)
                                .into(bannerImage);
                    }

                    // A click does nothing unless the discount has a non-empty link and a non-null
                    // title; only then does it open the in-app browser and complete the flow.
                    attentionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (discount.link_url != null && !discount.link_url.isEmpty() && discount.title != null) {
                                InnerBrowserActivity_.start(getActivity(), discount.title, discount.link_url, 1);
                                PayContext.getInstance().transitTo(PAYSTATE.COMPLETE);
                            }
                        }
                    });
                    // Stops at the first discount with show == 1, so any later flagged discounts
                    // are ignored.
                    break;
                }
            }
        }
        requestNpsData();
    }

    /**
     * 获取nps调查数据
     */
    void requestNpsData() {
        // Requires the host to be a CashierPayActivity attached at call time; another host makes
        // the cast throw.
        HaofangApi.getInstance().getNpsData(((CashierPayActivity) getActivity()).app.getUserInfo().getiUserID(),
                2,
                new PaJsonResponseCallback<NpsEntity.NpsData>() {

                    @Override
                    public void onSuccess(int statusCode, String responseString, NpsEntity.NpsData npsData, PaHttpResponse response) {
                        handleNpsData(statusCode, responseString, npsData, response);
                    }

                    // A null body is ignored. Any other body replaces npsData, and the popup opens
                    // only when is_show equals 1.
                    public void handleNpsData(int statusCode, String responseString, NpsEntity.NpsData data, PaHttpResponse response) {
                        if (data != null) {
                            npsData = data;
                            if (npsData.getIs_show() == 1) {
                                showNpsPopup();
                            }
                        }
                    }

                    // On failure nothing happens: no popup, and npsData keeps its previous value.
                    @Override
                    public void onFailure(int statusCode, String responseString, PaHttpException error) {
                    }
                });

    }

    /**
     * 显示nps调查问卷
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showNpsPopup() {
        // With REUSE the popup is built at once on the main thread and posted there from any other
        // thread, as the subclass override does.
        new NpsPopup(getActivity()).show(2, getActivity(), npsData);
    }

    /**
     * An empty or null message leaves messageText's visibility as it was, so only the icon and
     * title change.
     */
    public void showPayFailed(String msg) {
        IconfontUtil.setIcon(getActivity(), resultIcon, "#FF8447", 36, new Icon[]{HaofangIcon.ICON_FAILED});
        resultText.setText(R.string.cashierdesk_pay_failed);
        if (!TextUtils.isEmpty(msg)) {
            messageText.setText(msg);
            messageText.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.btn_pay_result_ok)
    void handleOkClick() {
        // Success completes the flow and failure moves to FAILED. Any other state only logs and
        // stays where it is, so the button has no effect there.
        switch (PayContext.getInstance().getState()) {
            case PAYSUCCESS:
                PayContext.getInstance().transitTo(PAYSTATE.COMPLETE);
                break;
            case PAYFAILED:
                PayContext.getInstance().transitTo(PAYSTATE.FAILED);
                break;
            default:
                DevUtil.e("CashierDeskLog", "onOkClick current state:" + PayContext.getInstance().getState());
                break;
        }
    }
}
