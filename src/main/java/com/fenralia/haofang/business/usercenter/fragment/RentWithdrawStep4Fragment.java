/*
 * Confirmation step shown after a withdrawal request is submitted. Once the views are bound it
 * adds a success icon, writes the current date into a message, and shows the card's trailing
 * digits from the "mEndNumber" argument. The back button hands control back to the host listener.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_rent_withdraw_step4)
public class RentWithdrawStep4Fragment extends RentWithdrawFragment
{
    @ViewById(R.id.step4_success_smile)
    TextView successIconView;
    @ViewById(R.id.step4_submit_time)
    TextView submitTimeView;
    @ViewById(R.id.bank_card_end_number)
    TextView cardEndView;

    public RentWithdrawStep4Fragment()
    {
    }

    @AfterViews
    void setupContent()
    {
        final String mEndNumber = getArguments().getString("mEndNumber");
        IconfontUtil.addIcon(getActivity(), successIconView, new Icon[] {
            HaofangIcon.ICON_NEW_SMALE
        });
        Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.YEAR);
        // Calendar months count from zero, hence the added one; month index 2 writes 3. No part is
        // zero-padded, so day 5 prints as 5.
        int j = 1 + calendar.get(Calendar.MONTH);
        int k = calendar.get(Calendar.DATE);
        submitTimeView.setText((new StringBuilder()).append("\u60A8\u4E8E").append(i).append("-").append(j).append("-").append(k).append("\u6210\u529F\u63D0\u4EA4\u63D0\u73B0\u7533\u8BF7\uFF0C").toString());
        // A missing "mEndNumber" argument appends the text "null".
        cardEndView.setText((new StringBuilder()).append("\u63D0\u73B0\u94F6\u884C\u5361\u5C3E\u53F7\uFF1A").append(mEndNumber).toString());
    }

    @Click(value = 2131757917)
    void onBackToWalletClick()
    {
        // Reports to the host listener with a null bundle.
        listener.onWithdrawConfirmed(this, null);
    }

    public void onStart()
    {
        super.onStart();
        if(listener != null)
            listener.onSetTitle(this, "\u63D0\u4EA4\u6210\u529F");
    }
}
