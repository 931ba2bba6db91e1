/*
 * Shows a building's hotline bar with a call button and a collect toggle. initView runs once views
 * are bound: it takes the host activity as the collect callback, applies any collect state stored
 * earlier and wires the call button to a confirm dialog. setCollectStatus may arrive before or
 * after binding; it always stores the state and repaints only once initView has set bInit. Taps on
 * the collect area go to the host through onCollectInterface.
 */
package com.fenralia.haofang.newbusiness.loupan.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.business.pub.fragment.HotLineFragment;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.BasicDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_loupan_hot_line)
public class LouPanHotLineFragment extends HotLineFragment {
    @ViewById(R.id.hotline_ll)
    LinearLayout llTel;
    @ViewById(R.id.im_collect_icon)
    ImageView imCollect;
    @ViewById(R.id.tv_collect_tile)
    TextView collectTiTle;
    @ViewById(R.id.ll_collect)
    LinearLayout llCollect;
    @ViewById(R.id.call_title)
    TextView callTitle;
    /**
     * Host activity cast to the callback; a host that does not implement onCollectInterface makes
     * the cast in initView throw ClassCastException.
     */
    onCollectInterface activity;
    /**
     * Latest collect state received; initView applies it.
     */
    private boolean collectStatus = false;
    /**
     * Set at the end of initView; until then setCollectStatus only records the state.
     */
    private boolean bInit = false;

    @AfterViews
    void initView() {
        activity = (onCollectInterface) getActivity();
        super.afterView();
        // Applies a state set before views were bound, so a setCollectStatus(true) from the host
        // before this point still shows as collected.
        updateCollectUI(collectStatus);
        bInit = true;
        llTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaofangStatisProxy.onEvent("PA:CLICK_XF_BDDH",
                        new String[]{"FYID", sourceFrom + ""});
                // The call is placed only from the dialog's positive button; the negative button
                // just dismisses.
                final BasicDialog dialog = new BasicDialog(getActivity(), 2);
                formatPhone(phoneNumber, 1);
                String message = getString(R.string.nbs_maketelephone_sure) + vailPhoneNum(phoneNumber);
                dialog.setMessage(message);
                dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mContext.tel(phoneNumber);
                    }
                });
                dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }


    @Click(R.id.ll_collect)
    void onCollect() {
        activity.onCollected();
    }

    public void setEnabledF() {
        // llCollect is bound by the generated subclass and nulled in onDestroyView, so these two
        // toggles need a live view.
        llCollect.setEnabled(false);
    }


    public void setEnabledT() {
        llCollect.setEnabled(true);
    }

    /**
     * 设置收藏状态
     *
     * @param isCollection 收藏状态
     */
    public void setCollectStatus(boolean isCollection) {
        if (imCollect != null && bInit) {
            collectStatus = isCollection;
            updateCollectUI(isCollection);
        } else {
            collectStatus = isCollection;
        }
    }

    private void updateCollectUI(boolean isCollection) {
        if (isCollection) {
            imCollect.setImageResource(R.drawable.collect_secleted);
            collectTiTle.setTextColor(getResources().getColor(R.color.color_sign_can_bg));
            collectTiTle.setText(R.string.nbs_already_care);
        } else {
            imCollect.setImageResource(R.drawable.collect);
            collectTiTle.setTextColor(getResources().getColor(R.color.color_black_simple_default));
            collectTiTle.setText(R.string.nbs_care);
        }
    }

    public interface onCollectInterface {
        void getCollectAsync();

        /**
         * 点击收藏的操作
         */
        void onCollected();
    }
}
