/*
 * Shows a bottom popup inviting the user to a satisfaction survey. show fills the layout from
 * NpsData and wires three listener objects that share this popup's joinedSurvey flag. The join and
 * close buttons set the flag and dismiss the popup, and the dismiss listener reads it to pick
 * which report to send.
 */
package com.fenralia.haofang.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.nps.NpsEntity;

/**
 * 满意度调查弹窗
 */

public class NpsPopup extends LayerMaskPopupWindow {
    /**
     * Package-private so the listener classes can set and reset it; it is true only between a join
     * click and the dismissal that follows.
     */
    boolean joinedSurvey;

    protected NpsPopup() {
        super(null);
    }

    public NpsPopup(Context context) {
        super(context);
    }

    /**
     * 从底部弹出调查邀请：标题、说明、参与按钮（打开问卷页）和关闭按钮；关闭时按是否参与上报。
     * type 是弹出的页面（2 支付结果页，3 提现结果页）。
     */
    public void show(int type, Activity activity, NpsEntity.NpsData npsData) {
        // Nothing is shown for a missing or finishing activity or missing data, so no report is
        // sent either.
        if (activity == null || activity.isFinishing() || npsData == null) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.layout_nps_popup, null);
        TextView titleView = (TextView) content.findViewById(R.id.tv_nps_title);
        TextView messageView = (TextView) content.findViewById(R.id.tv_nps_message);
        TextView joinView = (TextView) content.findViewById(R.id.tv_nps_join);
        titleView.setText(npsData.getTitle());
        messageView.setText(npsData.getMsg());
        // An empty button text keeps the layout's own label.
        if (!TextUtils.isEmpty(npsData.getBtn_text())) {
            joinView.setText(npsData.getBtn_text());
        }

        NpsPopup$1 joinListener = new NpsPopup$1();
        joinListener.popup = this;
        joinListener.activity = activity;
        joinListener.npsData = npsData;
        joinView.setOnClickListener(joinListener);

        NpsPopup$2 closeListener = new NpsPopup$2();
        closeListener.popup = this;
        content.findViewById(R.id.tv_nps_close).setOnClickListener(closeListener);

        NpsPopup$3 dismissListener = new NpsPopup$3();
        dismissListener.popup = this;
        dismissListener.npsData = npsData;
        setOnDismissListener(dismissListener);

        setContentView(content);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
