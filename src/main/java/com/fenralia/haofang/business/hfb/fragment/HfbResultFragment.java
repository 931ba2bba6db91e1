/*
 * Shows the outcome screen of a fund operation, chosen by a flag name and a result entity read
 * from the fragment arguments once the views are bound. loadArguments hands the entity to one of
 * the show methods, which set the icon, result text, button label and an optional tip line. The OK
 * button sets RESULT_OK on the host when the entity reports success. It then finishes the host,
 * except for pay-in, where it starts a five-second countdown behind a progress dialog. For pay-in
 * only, the share row is shown; tapping it logs an event and opens sharing. The countdown timer
 * and the dialog are shared state, and onDestroy tears both down.
 */
package com.fenralia.haofang.business.hfb.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.hfb.ApplyFundEntity;
import com.fenralia.haofang.api.entity.hfb.ApplyFundInfo;
import com.fenralia.haofang.api.entity.hfb.HfbResultEntity;
import com.fenralia.haofang.api.entity.hfb.HfbResultInfo;
import com.fenralia.haofang.base.BaseHfbActivity;
import com.fenralia.haofang.base.BaseHfbFragment;
import com.fenralia.haofang.widget.CustomProgressDialog;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.sns.ShareDelegate;
import com.fenralia.haofang.sns.SnsShareUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_hfb_result)
public class HfbResultFragment extends BaseHfbFragment {
    @ViewById(R.id.hfb_result_icon_tv) TextView iconTv;
    @ViewById(R.id.hfb_result_tv) TextView resultTv;
    @ViewById(R.id.hfb_result_tips_tv) TextView tipsTv;
    @ViewById(R.id.hfb_result_ok_btn) Button okButton;
    @ViewById(R.id.hfb_result_share_ll) LinearLayout shareLayout;
    @ViewById(R.id.hfb_result_share_label) TextView shareLabel;

    /**
     * Parsed from the "hfb_fragment_flag" argument; Enum.valueOf throws if that string is missing
     * or names no constant, so the caller must always supply it.
     */
    private BaseHfbActivity.FragmentFlag fragmentFlag;
    /**
     * May be null when the "hfb_result_data" argument is absent; the pay-out path and onOkClick
     * check for that, the house-fund path expects a non-null entity.
     */
    private BaseEntity resultEntity;
    /**
     * Non-null only while the countdown runs; onOkClick uses it to refuse a second start, and
     * tickCountdown uses it to drop ticks queued after cancelling.
     */
    private Timer timer;
    /**
     * Ticks left before the host is finished; only set to 5 for pay-in.
     */
    private int countdown;
    CustomProgressDialog progressDialog;

    @AfterViews void initViews() {
        loadArguments(getArguments());
    }

    @Override public void onResume() {
        super.onResume();
        hfbActivity.setTitle2(getString(R.string.hfb_label_result));
        hfbActivity.setRightClick(null, this);
    }

    @Override public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    private void loadArguments(Bundle bundle) {
        fragmentFlag = Enum.valueOf(BaseHfbActivity.FragmentFlag.class, bundle.getString("hfb_fragment_flag"));
        resultEntity = bundle.getParcelable("hfb_result_data");
        switch (fragmentFlag) {
            case PAY_IN :
                // 渠道统计
                HaofangStatisProxy.onEvent(app, "JR_bao1_succeed", "JR_bao1_succeed");

                IconfontUtil.setIcon(hfbActivity, shareLabel, HaofangIcon.IC_PAY_IN_SHARE);
                shareLayout.setVisibility(View.VISIBLE);
                showPayInResult(resultEntity);
                break;
            case PAY_OUT :
                showPayOutResult(resultEntity);
                break;
            case HOUSE_FUND :
                showHouseFundResult(resultEntity);
                break;
            case SET_PAY_PASSWORD :
                // Only the text colour and labels change here; the icon keeps its layout default.
                resultTv.setTextColor(getResources().getColor(R.color.default_green_color));
                resultTv.setText(getString(R.string.hfb_set_success));
                okButton.setText(getString(R.string.find_passwd_comfirm));
                break;
            case RESULT:
                resultTv.setText(getString(R.string.hfb_intention_success));
                IconfontUtil.setIcon(getActivity(), iconTv, HaofangIcon.IC_CORRECT);
            default:
                break;
        }
    }

    /**
     * The icon and the button label are set whatever the entity holds; the title and tips are
     * filled only for a successful ApplyFundEntity.
     */
    private void showHouseFundResult(BaseEntity resultEntity) {
        /* setting icon */
        IconfontUtil.setIcon(getActivity(), iconTv, HaofangIcon.IC_CORRECT);
        okButton.setText(getString(R.string.finish));
        if (resultEntity.isOk() && resultEntity instanceof ApplyFundEntity) {
            ApplyFundEntity applyFundEntity = (ApplyFundEntity) resultEntity;
            ApplyFundInfo info = applyFundEntity.getData();
            resultTv.setText(info.getsTitle());
            // For example, subtitle "Call us" and tel "1234" give "Call us : 1234", and the span
            // loop then bolds "1234".
            String tips = info.getsSubTitle() + " : " + info.getsTel();
            SpannableString spanTips = new SpannableString(tips);
            // The phone number is matched literally. Every match in the combined text is bolded,
            // including the number if it also appears in the subtitle.
            Pattern phonePat = Pattern.compile(Pattern.quote(info.getsTel()));
            Matcher m = phonePat.matcher(spanTips);
            while (m.find()) {
                // A fresh StyleSpan is needed for each match, because attaching the same span
                // object again moves it rather than adding a second range.
                spanTips.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            showTips(spanTips);
        }
    }

    private void showPayOutResult(BaseEntity resultEntity) {
        // The first block sets only the icon and colours from isOk; the second block fills in the
        // text.
        if (null != resultEntity) {
            if (resultEntity.isOk()) {
                /* setting icon */
                IconfontUtil.setIcon(getActivity(), iconTv, HaofangIcon.IC_CORRECT);
            } else {
                /* setting icon */
                IconfontUtil.setIcon(getActivity(), iconTv, HaofangIcon.IC_CRY);
                iconTv.setTextColor(getResources().getColor(R.color.default_text_focus_color));
                resultTv.setTextColor(getResources().getColor(R.color.default_text_focus_color));
            }
        }

        if (null != resultEntity) {
            if (resultEntity.isOk() && resultEntity instanceof HfbResultEntity) {
                HfbResultInfo info = ((HfbResultEntity) resultEntity).getData();
                // The count is in hundredths: 1500 gives 15 and 15.0, which compare equal, so "15"
                // is shown; 1550 gives 15 and 15.5, so "15.5" is shown.
                int integer = info.getiPayCount() / 100;
                double decimal = info.getiPayCount() / 100.0;
                String result = integer == decimal ? String.valueOf(integer) : String.valueOf(decimal);
                resultTv.setText(getString(R.string.hfb_result_success_pay_out_template, result));
                CharSequence tips = info.getsTransOutTitle();
                // TextUtils.isEmpty is true for null as well as "", so a missing transfer title
                // falls back to the arrival-time string.
                showTips(TextUtils.isEmpty(tips) ? getString(R.string.hfb_arrive_time) : tips);
            } else {
                // Also reached by a successful entity that is not an HfbResultEntity, in which
                // case its message is put into the failure template.
                resultTv.setText(getString(R.string.hfb_result_failure_pay_out_template, resultEntity.getMsg()));
            }
        }
    }

    /**
     * Always shows the success state; the entity content is not read here.
     */
    private void showPayInResult(BaseEntity resultEntity) {
        /* setting button text */
        okButton.setText(getString(R.string.hfb_result_show_hfb));

        /* setting icon */
        IconfontUtil.setIcon(getActivity(), iconTv, HaofangIcon.IC_CORRECT);
        resultTv.setText(getString(R.string.hfb_result_success_pay_in));
    }

    private void showTips(CharSequence tips) {
        // The tips view stays hidden until the first call.
        tipsTv.setVisibility(View.VISIBLE);
        tipsTv.setText(tips);
    }

    @Click(R.id.hfb_result_ok_btn) void onOkClick() {
        if (null != resultEntity) {
            if (resultEntity.isOk()) {
                // The result code depends only on the entity, not on the flag.
                hfbActivity.setResultCode(Activity.RESULT_OK);
                switch (fragmentFlag) {
                    case PAY_IN :

                        break;
                    case PAY_OUT :

                        break;
                    case HOUSE_FUND :

                        break;
                }
            }
        }
        if (fragmentFlag == BaseHfbActivity.FragmentFlag.PAY_IN) {
            // Repeated taps while the countdown runs are ignored, because timer is already set.
            if (timer == null) {
                // With ticks at 0, 1, ... seconds, countdown goes 5 to 0 over the first five
                // ticks, and the sixth tick, about five seconds in, sees 0 and finishes the host.
                countdown = 5;
                startCountdown();
            }
        } else {
            hfbActivity.finish();
        }
    }

    /**
     * Runs on the main thread, since timer ticks come in on the Timer's own thread; returning
     * early when timer is null drops any tick still queued after onDestroy has cancelled it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE) void tickCountdown() {
        if (timer == null) {
            return;
        }
        if (progressDialog == null) {
            // Created on the first tick and made non-cancelable, so the user cannot dismiss it
            // with back before the host finishes.
            progressDialog = new CustomProgressDialog(hfbActivity);
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Post-decrement: the value compared is the one before this tick, so the host finishes on
        // the tick that sees 0.
        if (countdown-- == 0) {
            progressDialog.cancel();
            progressDialog = null;
            timer.cancel();
            timer = null;
            hfbActivity.finish();
        }
    }

    private void startCountdown() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                tickCountdown();
            }
        };
        // Zero delay makes the first tick, and with it the dialog, appear at once; later ticks
        // come every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    @Click(R.id.hfb_result_share_ll) void onShareClick() {
        // 渠道统计
        HaofangStatisProxy.onEvent(getActivity(), "JR_bao1_share", "JR_bao1_share");

        ShareDelegate.getInstance(hfbActivity)
                .setTitle(getString(R.string.hfb_result_share_title))
                .setSmsHandler((title, content, url) -> getString(R.string.hfb_result_share_sms))
                .setContent(getString(R.string.hfb_result_share_web))
                .setListener(new SnsShareUtil.SnsShareListener() {
                    @Override public void onStart() {

                    }

                    @Override public void onComplete(int i, String s) {
                        if (i == 200) {
                            // 渠道统计
                            HaofangStatisProxy.onEvent(app, "JR_bao1_share", "JR_bao1_share");
                        }
                    }
                })
                .share();
    }

}
