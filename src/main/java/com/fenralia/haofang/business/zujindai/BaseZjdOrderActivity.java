/*
 * Gives rent-loan order screens shared navigation, a refund flow and formatting helpers.
 * showRefundDialog stores the target order and shows a confirmation dialog that is built once.
 * Confirming calls applyForRefund, which sends the user id, the token and the order's auto id to
 * the refund API. Success reaches the onRefundApplied hook, and failure shows the server message.
 * The other methods open related screens or format text for display.
 */
package com.fenralia.haofang.business.zujindai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.common.BigImageActivity;
import com.fenralia.haofang.business.zujindai.pay.PayActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public abstract class BaseZjdOrderActivity extends BaseActivity {

    /**
     * These are empty hooks for subclasses to override. onRefundApplied runs after a refund
     * request succeeds; onOrderRefreshed is not called in this class.
     */
    void onOrderRefreshed() {
    }

    protected void onRefundApplied() {
    }

    public void openPayPage(OrderInfo orderInfo) {
        PayActivity.start(this, orderInfo);
    }

    public void openModifyOrder(OrderInfo orderInfo) {
        CanModifyAllOrderInfoActivity.launch(this, orderInfo);
    }

    /**
     * 打开房东账户信息填写或查看页
     */
    public void openLandlordAccountUpdate(OrderInfo order) {
        LandlordAccountUpdateActivity.start(this, order, true);
    }

    public void openOrderStatus(int iOrderId) {
        ZjdOrderStatusActivity.launch(this, iOrderId);
    }

    /**
     * 显示退款对话框
     *
     * @param info 要申请退款的订单
     */
    @UiThread
    void showRefundDialog(final OrderInfo info) {
        // The dialog is built once and reused. Its OK listener reads refundOrder when it is
        // clicked, not the info captured at build time, so it always refunds the order from the
        // most recent call.
        this.refundOrder = info;
        if (this.refundDialog == null) {
            String msg = getString(R.string.zjd_order_apply_for_refund_dialog_msg);
            this.refundDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.zjd_order_apply_for_refund_dialog_title)
                    .setMessage(msg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //申请退款网络请求
                            applyForRefund(refundOrder);
                        }
                    })
                    .create();

        }
        // Dismissing before show closes any copy of the dialog that is already on screen before it
        // is shown again.
        if (this.refundDialog.isShowing()) {
            this.refundDialog.dismiss();
        }
        this.refundDialog.show();
    }

    void applyForRefund(OrderInfo info) {
        showLoadingProgress(R.string.zjd_order_apply_for_refunding);
        UserInfo userInfo = app.getUserInfo();
        app.getZujindaiApi().applyToRefund(userInfo.getiUserID(), userInfo.getsToken(), info.getiAutoID(), new PaJsonResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(int iRet, String msg, BaseBean baseBean, PaHttpResponse response) {
                onRefundApplied();
            }

            @Override
            public void onFailure(int iRet, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // The loading indicator is closed in onFinal, so it is hidden after both success
                // and failure.
                closeLoadingProgress();
            }
        });
    }

    private AlertDialog refundDialog;

    private OrderInfo refundOrder;

    /**
     * Appends the last four characters of tel as a tail-number label. For example, key "张三" with
     * tel "13812345678" gives "张三(尾号5678)". A tel of 4 characters or fewer, such as "123", is kept
     * whole. If both arguments are empty, the result is "".
     */
    public static String formatWithTailNumber(String key, String tel) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(key)) {
            sb.append(key);
        }
        if (!TextUtils.isEmpty(tel)) {
            int telLen = tel.length();
            if (telLen <= 4) {
                sb.append("(尾号" + tel + ")");
            } else {
                sb.append("(尾号" + tel.substring(telLen - 4, telLen) + ")");
            }
        }
        return sb.toString();
    }

    void openBigImage(String url) {
        String urlWithToken = url;
        // Only URLs that start with http get the token, and it is joined with '&' as an extra
        // query parameter. Other values, such as local paths, pass through unchanged.
        if (url.startsWith("http")) {// 是从远程URL查看图片的，注意需要加token哦
            urlWithToken = url + "&sToken=" + app.getUserInfo().getsToken();
        }
        BigImageActivity.startWithUrl(this, urlWithToken);
    }
}
