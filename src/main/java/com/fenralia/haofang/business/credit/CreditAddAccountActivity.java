/*
 * Screen with two ways into a credit account through the in-app browser: registering, or logging
 * in. After its views are bound it sets the title bar. Each button builds a URL from a host, a
 * fixed path and the user's sToken, then opens it only if invadiateUserInfo accepts the stored
 * user info; otherwise it sends the user to login.
 */
package com.fenralia.haofang.business.credit;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_credit_add)
public class CreditAddAccountActivity extends BaseActivity {

    @AfterViews
    void initTitleBar() {
        // Left side gets only the back icon; the -1 and null arguments leave the other options
        // unset.
        initPaLeftTitle(this, -1,
                null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.personal_credit_report, null, -1);
    }

    @Click(R.id.btn_first_credit)
    void onFirstCreditClick(){
        // The host is chosen by the debug flag; for example, with host "H/" and token "t" the
        // result is "H/home/mobile/credit/reg?sToken=t". The token is read before the login check
        // runs.
        String firstLoginUrl = String.format("%s%s?sToken=%s", DevUtil.isDebug() ? ApiInit.LOAN_RELEASE_HOST_URL
                        : "https://loan.example/", "home/mobile/credit/reg",
                app.getUserInfo().getsToken());
        if (!invadiateUserInfo(app.getUserInfo())) {
            jumpToLoginActivity();
        } else {
            // The browser gets a fixed title, while the login button below uses a string resource
            // for its title.
            InnerBrowserActivity.start(this, "注册征信账号", firstLoginUrl, 1);
        }
    }

    @Click(R.id.btn_login_credit)
    void onLoginCreditClick(){
        // Same host choice and format as the register URL, but with the login-form path.
        String repeatLoginUrl = String.format("%s%s?sToken=%s", DevUtil.isDebug() ? ApiInit.LOAN_RELEASE_HOST_URL :
                "https://loan.example/", "home/mobile/credit/loginForm"
                , app.getUserInfo().getsToken());

        if (!invadiateUserInfo(app.getUserInfo())) {
            // 没有登陆
            jumpToLoginActivity();
        } else {
            InnerBrowserActivity.start(this, getString(R.string.longin_credit_center), repeatLoginUrl, 1);
        }
    }
}
