/*
 * Fills a question-and-answer row from a QAItemBean and reports clicks and attach events. A click
 * goes through sendCBUrlMsg with the ad id, the type as a string and final argument 1.
 * `onAttachWindow` uses sendUrlMsg with final argument 2.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.QAItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class QAViewHolder extends GeneralViewHolder {

    QAItemBean bean;
    int position;
    TextView tvQuestion = find(R.id.tv_question_nb, TextView.class);
    TextView tvAnswer = find(R.id.tv_answer_nb, TextView.class);

    public QAViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseItemBean baseBean, int position, int mode) {
        bean = (QAItemBean) baseBean;
        this.position = position;

        // 问题
        setText(tvQuestion, bean.question.trim());

        // 回答
        setText(tvAnswer, bean.answer.trim());

        // 点击事件
        if (valid(bean.url)) {
            // Reads the bean and position fields at click time. An invalid url clears the listener
            // so a reused row cannot open the previous link.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, QAViewHolder.class);
                    sendCBUrlMsg(bean.url, bean.autoAdID, "" + bean.type, bean.orderID, QAViewHolder.this.position, "", 1);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void recycle() {
        itemView.setOnClickListener(null);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (bean != null) {
            sendUrlMsg(bean.url, bean.autoAdID, position, bean.orderID, "", 2);
        }
    }
}
