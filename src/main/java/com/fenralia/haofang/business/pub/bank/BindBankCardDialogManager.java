/*
 * Drives a modal bank-card binding flow: a verification dialog with an entry animation and a
 * loading ring, then one final outcome shown either as an animated result or as an
 * account-exception dialog with an action button. showVerifyDialog resets state and starts the
 * loading. setupLoadingCallback picks which outcome runs when the ring finishes, and a loading
 * timeout shows the invalid-info result. The hasResult flag lets only the first outcome through
 * until the next showVerifyDialog. A Handler runs the delayed gif removal and the delayed close,
 * and release cancels those tasks and drops every view and listener reference.
 */
package com.fenralia.haofang.business.pub.bank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.fenralia.haofang.R;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;
import com.fenralia.haofang.widget.GifView;

public class BindBankCardDialogManager implements StatEventKeyConfig.StatCallInterface {

    private Activity activity;
    private AlertDialog alertDialog;
    private View dialogView;

    private BindCardLoadingView loadingView;
    private ImageView statusImage;
    private TextView titleText;
    private RelativeLayout gifContainer;

    /**
     * Set by the first of the four result methods to run and cleared only in showVerifyDialog, so
     * a timeout and a circle-finish firing together still produce a single outcome.
     */
    private boolean hasResult; // 是否显示了最终结果
    private BasicDialog basicDialog;
    private OnCancelListener cancelListener;
    /**
     * A Handler made with no Looper binds to the thread that builds this object, so posted
     * runnables run there; the UI thread is assumed because they touch views.
     */
    private Handler handler = new Handler();

    public BindBankCardDialogManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 展示 验证银行卡 对话框
     */
    public void showVerifyDialog() {
        hasResult = false;
        // Drops the pending 800 ms gif removal and 2000 ms close from an earlier round, so they
        // cannot dismiss or report on this new round.
        handler.removeCallbacksAndMessages(null);

        // The dialog and its views are built once and reused for every round.
        if (alertDialog == null) {
            initDialog();
        }

        // This looks up the same view id that initDialog stores in titleText, so it replaces a
        // result text left from an earlier round.
        TextView tv = (TextView) dialogView.findViewById(R.id.tv);
        tv.setText(activity.getResources().getString(R.string.being_verified_bank_card));
        statusImage.setImageResource(R.drawable.binding_card);
        playEntryAnimation(statusImage);

        alertDialog.show();
    }

    private void initDialog() {
        alertDialog = new AlertDialog.Builder(activity, R.style.BindCardDialog).create();
        dialogView = View.inflate(activity, R.layout.dialog_bind_card, null);
        loadingView = (BindCardLoadingView) dialogView.findViewById(R.id.bclv);
        statusImage = (ImageView) dialogView.findViewById(R.id.sdv);
        titleText = (TextView) dialogView.findViewById(R.id.tv);
        gifContainer = (RelativeLayout) dialogView.findViewById(R.id.rl_image);
        alertDialog.setView(dialogView);
        // The user cannot close the dialog with back or an outside tap; it closes only from code.
        alertDialog.setCancelable(false);
        // Any dismissal, whether a result closing, release, or another dialog replacing it, also
        // stops the loading ring.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                hideLoading();
            }
        });
    }

    /**
     * Pops the view in from nothing. Keyframes are evenly spaced over 600 ms: about 200 ms from 0
     * to 1.2, 200 ms down to 0.8, and 200 ms settling at 1.0.
     */
    private void playEntryAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.2f, 0.8f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.2f, 0.8f, 1.0f));
        animatorSet.setDuration(600);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // 动画结束后开始 loading
            @Override
            public void onAnimationEnd(Animator animator) {
                // Loading starts only after the pop-in, so the ring never appears over a
                // half-scaled icon.
                loadingView.startAnimation();
                loadingView.setVisibility(View.VISIBLE);

                // Registered again on each round. If the ring times out before
                // setupLoadingCallback finishes it, the user sees the invalid-info result.
                loadingView.setOnTimeOutListener(new BindCardLoadingView.OnTimeOutListener() {
                    @Override
                    public void onTimeOut() {
                        showInvalidInfo();
                    }
                });
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    /**
     * 设置 loading动画结束时回调
     */
    public void setupLoadingCallback(final int code, final String msg) {
        // Only the listener is set here. The chosen branch runs when the ring reports that its
        // circle has finished, after the speed change below.
        loadingView.setOnCircleFinishListener(new BindCardLoadingView.OnCircleFinishListener() {
            @Override
            public void onCircleFinish() {
                // Each branch ends in a method guarded by hasResult, so a branch is skipped if the
                // timeout already showed a result.
                switch (code) {
                    case 0: // 成功
                        showBuildSuccess();
                        break;
                    case 630099: // 需要实名认证
                        showRealNameDialog(msg);
                        break;
                    case 630101: // 需要高级实名认证
                        showAdvancedVerifyDialog(msg);
                        break;
                    case 630102: // 联系客服
                        HaofangStatisProxy.onEvent(activity, "PA:MEMBER_CLICK_CALL", "");
                        showContactServiceDialog(msg);
                        break;
                    default: // 其他失败
                        showBuildFailure(msg);
                        break;
                }
            }
        });
        // Raises the ring speed so the current circle completes and fires the listener set above.
        loadingView.setSpeed(8);
    }

    /**
     * Stacks a 100 dp gif in the centre of the image area and swaps the static icon. After 800 ms
     * the gif shrinks and is removed, leaving the new icon visible.
     */
    private void showResultGif(final int movieResId, int statusResId) {
        final GifView view = new GifView(activity);
        // At density 3.0 this gives a 300 × 300 px box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(100), dpToPx(100));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        gifContainer.addView(view, layoutParams);
        view.setMovieResource(movieResId);
        statusImage.setImageResource(statusResId);

        // Posted on the shared handler, so showVerifyDialog or release can cancel it before it
        // runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playExitAnimation(view);
            }
        }, 800);
    }

    /**
     * Shrinks the view to 85% over 150 ms and then detaches it, so gifs from earlier rounds do not
     * pile up in the container.
     */
    private void playExitAnimation(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.85f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.85f));
        animatorSet.setDuration(150);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // 动画结束后移除 gif
            @Override
            public void onAnimationEnd(Animator animator) {
                gifContainer.removeView(view);
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    /**
     * Null-guarded because the dismiss listener or release can run before initDialog has created
     * the loading view.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.stopAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Only dismisses a dialog that is showing. A real dismissal also triggers hideLoading through
     * the dismiss listener.
     */
    private void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 绑定银行卡结果 —— 添加成功
     */
    public void showBuildSuccess() {
        showResultDialog(activity.getString(R.string.bank_card_building_success), R.drawable.bind_card_success_gif, R.drawable.bind_card_success, true);
    }

    /**
     * 绑定银行卡结果 —— 信息不一致
     */
    public void showInvalidInfo() {
        showResultDialog(activity.getString(R.string.information_invalid_please_again), R.drawable.bind_card_fail_gif, R.drawable.bind_card_fail, false);
    }

    /**
     * 绑定银行卡结果 —— 其他错误信息
     *
     * @param msg 错误msg
     */
    public void showBuildFailure(String msg) {
        showResultDialog(activity.getString(R.string.bank_card_building_failed) + msg, R.drawable.bind_card_fail_gif, R.drawable.bind_card_fail, false);
    }

    /**
     * Shared by the success, invalid-info and failure results. The success flag only decides which
     * listener callback runs once the dialog closes.
     */
    private void showResultDialog(String text, int movieResId, int statusResId, final boolean success) {
        DevUtil.i("will", "showDivDialog_hasResult:" + hasResult);
        if (hasResult) {
            return;
        }
        hasResult = true;

        // Stops the ring before the result gif appears. The ring stays stopped if the dialog has
        // not been created yet.
        hideLoading();

        if (alertDialog == null) {
            initDialog();
        }
        // The failure text is the fixed prefix joined directly to msg, so a null msg shows as the
        // word "null".
        titleText.setText(text);
        showResultGif(movieResId, statusResId);

        if (!(alertDialog.isShowing())) {
            alertDialog.show();
        }

        // The result stays on screen for 2000 ms. Then a success calls onResult(true) and every
        // other result calls onCancel.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (cancelListener != null) {
                    if (success) {
                        cancelListener.onResult(true);
                    } else {
                        cancelListener.onCancel();
                    }
                }
            }
        }, 2000);
    }

    /**
     * Built once and reused by all three action dialogs. The title and the negative button are
     * fixed here, and that button reports onResult(false).
     */
    private void initBasicDialog() {
        basicDialog = new BasicDialog(activity, 1)
                .setTitle(activity.getString(R.string.dialog_account_exception))
                .setNegativeButton(activity.getString(R.string.hft_del_dialog_nevigate), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        basicDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onResult(false);
                        }
                    }
                });
        // Back and outside taps are blocked, so the user must choose one of the two buttons.
        basicDialog.setCancelable(false);
    }

    /**
     * 绑定银行卡结果 —— 联系客服
     */
    public void showContactServiceDialog(String msg) {
        DevUtil.i("will", "联系客服_hasResult:" + hasResult);
        if (hasResult) {
            return;
        }
        hasResult = true;

        // Closes the verification dialog first, so the account-exception dialog is not stacked on
        // top of it.
        dismissDialog();

        if (basicDialog == null) {
            initBasicDialog();
        }
        // The message and positive button are overwritten on each call, so the reused dialog shows
        // only the latest action.
        basicDialog.setMessage(msg)
                .setPositiveButton(activity.getString(R.string.contact_customer_service), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        basicDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                        //统计－－－联系客服
                        HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_CALL", "PHONE", "4000000000,8");
                        // The listener is told onCancel before the call screen opens, so the
                        // caller can finish its own cleanup.
                        callPhone(activity, "4000000000,8");
                    }
                });

        basicDialog.show();
    }

    /**
     * 启动系统通话界面
     */
    public void callPhone(Activity activity, String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Spaces are removed first. Only one separator kind is then turned into a pause comma,
        // with "-" checked before "转": "12 34-5" becomes tel:1234,5.
        phone = phone.replace(" ", "");
        Uri uri;
        if (phone.contains("-")) {
            phone = phone.replace("-", ",");
            uri = Uri.parse("tel:" + phone);
        } else if (phone.contains("转")) {
            phone = phone.replace("转", ",");
            uri = Uri.parse("tel:" + phone);
        } else {
            uri = Uri.parse("tel:" + phone);
        }
        intent.setData(uri);
        // If the call screen cannot start, the dialer is opened with the number instead.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            DevUtil.i("will", "callPhone_failed:" + e);
            intent.setAction(Intent.ACTION_DIAL);
            try {
                activity.startActivity(intent);
            } catch (Exception dialException) {
                DevUtil.i("will", "dialPhone_failed:" + dialException);
            }
        }
    }

    /**
     * 绑定银行卡结果 —— 实名认证
     */
    public void showRealNameDialog(String msg) {
        DevUtil.i("will", "实名认证_hasResult:" + hasResult);
        if (hasResult) {
            return;
        }
        hasResult = true;

        dismissDialog();

        if (basicDialog == null) {
            initBasicDialog();
        }
        // Same pattern as the contact dialog, but the button leads to the authentication route
        // instead of a phone call.
        basicDialog.setMessage(msg)
                .setPositiveButton(activity.getString(R.string.immediate_authentication), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        basicDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                        ARouter.getInstance().build("/view/userCenterAuthenticate")
                                .navigation(activity);
                    }
                });
        basicDialog.show();
    }

    /**
     * 绑定银行卡结果 —— 高级实名认证
     */
    public void showAdvancedVerifyDialog(String msg) {
        DevUtil.i("will", "高级实名认证_hasResult:" + hasResult);
        if (hasResult) {
            return;
        }
        hasResult = true;

        dismissDialog();

        if (basicDialog == null) {
            initBasicDialog();
        }
        basicDialog.setMessage(msg)
                .setPositiveButton(activity.getString(R.string.immediate_upload), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        basicDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                        // Started with request code 1 and an int extra of 9 under "from", so the
                        // result comes back to this activity's onActivityResult.
                        ARouter.getInstance()
                                .build("/view/advancedVerifyAccount")
                                .withInt("from", 9)
                                .navigation(activity, 1);
                    }
                });
        basicDialog.show();
    }

    /**
     * 解决dialog引用问题
     */
    public void release() {
        // Cancels queued gif removals and delayed closes first, so none of them runs against views
        // that are about to be released.
        handler.removeCallbacksAndMessages(null);
        dismissDialog();
        hideLoading();
        if (basicDialog != null) {
            basicDialog.dismiss();
        }
        // Dropping the activity and dialog references keeps a finished activity from being held
        // through this manager. Later calls need a new instance.
        activity = null;
        basicDialog = null;
        alertDialog = null;
        cancelListener = null;
        dialogView = null;
    }

    public int dpToPx(float dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 100 dp at density 2.625
        // gives 262.5 + 0.5 = 263.
        return (int) (dp * density + 0.5f);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    /**
     * onCancel reports a failure, a timeout, or an action-button choice. onResult(true) reports a
     * successful binding, and onResult(false) the negative button.
     */
    public interface OnCancelListener {
        void onCancel();

        void onResult(boolean result);
    }
}
