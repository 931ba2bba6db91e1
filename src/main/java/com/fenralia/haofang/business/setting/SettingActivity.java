package com.fenralia.haofang.business.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.SettingBean;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.account.AccountData;
import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.usercenter.UserInfoActivity;
import com.fenralia.haofang.business.usercenter.userInfoConstract.UserInfoConstract;
import com.fenralia.haofang.business.usercenter.userInfoPresenter.UserInfoPresenterImpl;
import com.fenralia.haofang.constant.RouterPath;

import java.util.ArrayList;

/**
 * 设置页面: about us and feedback, and, while logged in, the logout row, which signs out as the
 * account page does.
 */
@Route(path = RouterPath.USER_CENTER_SETTING)
public class SettingActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, UserInfoConstract.UserInfoView {

    private ExpandableListView settingListView;
    private SettingExpandableListAdapter adapter;
    private UserInfoConstract.UserInfoP userInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViews();
        initContent();
    }

    @Override
    protected void findViews() {
        super.findViews();
        settingListView = (ExpandableListView) findViewById(R.id.setting_list);
    }

    void initContent() {
        initPaLeftTitle(-1, null, -1.0F, -1, R.string.string_ic_back);
        initPaTitle(R.string.setting, null, -1);
        userInfoPresenter = new UserInfoPresenterImpl(this, app);

        adapter = new SettingExpandableListAdapter();
        adapter.context = this;
        adapter.groupNames = new ArrayList<>();
        adapter.childrenMap = new SparseArray<>();
        ArrayList<SettingBean> rows = new ArrayList<>();
        rows.add(new SettingBean(getString(R.string.setting_about_us), null));
        rows.add(new SettingBean(getString(R.string.setting_feedback), null));
        adapter.groupNames.add("");
        adapter.childrenMap.put(0, rows);
        if (app.isLogin()) {
            ArrayList<SettingBean> logout = new ArrayList<>();
            logout.add(new SettingBean(getString(R.string.user_logout), "settinglast"));
            adapter.groupNames.add("");
            adapter.childrenMap.put(1, logout);
        }

        settingListView.setGroupIndicator(null);
        settingListView.setAdapter(adapter);
        // Groups only separate the rows, so every group stays open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            settingListView.expandGroup(i);
        }
        settingListView.setOnChildClickListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        SettingBean settingBean = (SettingBean) adapter.getChild(groupPosition, childPosition);
        if ("settinglast".equals(settingBean.getSetting_tip())) {
            confirmLogout();
        } else if (getString(R.string.setting_about_us).equals(settingBean.getSetting_label())) {
            ARouter.getInstance().build(RouterPath.USER_CENTER_SETTING_ABOUT).navigation(this);
        } else {
            ARouter.getInstance().build(RouterPath.USER_CENTER_FEEDBACK).navigation(this);
        }
        return true;
    }

    /**
     * The same confirmation and request as the account page's logout; the presenter then calls
     * showNetworkError, which signs out.
     */
    void confirmLogout() {
        createWarningDialog("", getString(R.string.logout_warning),
                getString(R.string.hft_logout), getString(R.string.cancel), true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingProgress(R.string.setting_logouting);
                        userInfoPresenter.logout(app.getUserInfo().getiUserID(), app.getUserInfo().getsToken());
                    }
                }, null);
    }

    @Override
    public void showNetworkError() {
        UserInfoActivity.signOut(this, userInfoPresenter);
    }

    // The rest of the account page's view is not shown here: this screen only logs out.
    @Override
    public void showUserInfo(UserInfo userInfo) {
    }

    @Override
    public void showLogoutStatus(int errorCode) {
    }

    @Override
    public void setFaceDetectionEnabled(boolean enable) {
    }

    @Override
    public void showHeadImageUrl(String url) {
    }

    @Override
    public void showBankInfo() {
    }

    @Override
    public void showAuthenticationResult(AuthenticationResultBean result) {
    }

    @Override
    public void showAccountList(AccountData accountData) {
    }

    @Override
    public void showHeadImage(String url) {
    }

    @Override
    public void putFaceDetectionStatus(int errorCode) {
    }
}
