/*
 * Shows the mortgage-application success screen. setupViews sets the check icon and the title, one
 * text dials a fixed service number, and the other text opens the main screen.
 */
package com.fenralia.haofang.business.mortgageloans;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_commit_success)
public class ApplySuccessActivity extends BaseActivity {

    @ViewById(R.id.title_pagelabel_tv) TextView titleText;
    @ViewById(R.id.id_apply_success_correct) TextView successIcon;
    @ViewById(R.id.commit_return) TextView returnText;
    @ViewById(R.id.commit_phone) TextView phoneText;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ApplySuccessActivity_.class));
    }

    @AfterViews void setupViews() {
        // Draws the check glyph from the icon font into successIcon, so the views must be bound
        // before this runs.
        IconfontUtil.setIcon(this, successIcon, new Icon[]{HaofangIcon.IC_CORRECT});
        initPaLeftTitle(this, -1, null, -1, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.loan_mortgage, null, -1);
    }

    @Click(R.id.commit_phone) void callPhone() {
        // tel is inherited from BaseActivity and receives the number as a string with spaces.
        tel("400 000 0000");
    }

    @Click(R.id.commit_return) void goToMain() {
        // Opens MainActivity_ without finishing this screen or setting flags, so this page stays
        // on the back stack beneath it.
        Intent intent = new Intent();
        intent.setClass(ApplySuccessActivity.this, MainActivity_.class);
        startActivity(intent);
    }
}
