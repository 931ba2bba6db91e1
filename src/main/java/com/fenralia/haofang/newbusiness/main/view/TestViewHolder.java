/*
 * Shows a TestItemBean's integer value as text in the item's root view, which must be a TextView;
 * recycle clears that text.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.newbusiness.main.bean.TestItemBean;

@PaNotProgeard
public class TestViewHolder extends GeneralViewHolder {
    public TextView textView;

    public TestViewHolder(View view) {
        super(view);
        this.textView = (TextView) view;
    }

    @Override
    public void bind(BaseItemBean data, int position, int totalCount) {
        // The cast throws ClassCastException if any other bean type is bound to this holder.
        TestItemBean data1 = (TestItemBean) data;
        textView.setText(Integer.toString(data1.value));
    }

    @Override
    public void recycle() {
        textView.setText(null);
    }
}
