/*
 * Shows whether the current user follows the house given by setHouseId, and lets the user toggle
 * that. After views bind, initViews draws the unfollowed icon and asks loadCollectState, on a
 * background task, for the stored state; the results reach updateCollectView on the UI thread. A
 * click either sends a logged-out user to the login route and sets awaitingLogin, or disables the
 * button and runs collectHouse or cancelCollect in the background, each of which re-enables it.
 * When the user comes back logged in, the state is reloaded, and a house that is not yet followed
 * gets followed automatically.
 */
package com.fenralia.haofang.business.house.community;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.uc.collect.utils.CollectOperateHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_house_follow)
public class HouseFollowFragment extends BaseFragment {

    @ViewById(R.id.ll_collect_layout)
    LinearLayout collectLayout;

    @ViewById(R.id.im_collect)
    TextView collectIcon;

    @ViewById(R.id.tv_collect_action)
    TextView collectActionText;

    /**
     * Set when a click found the user logged out. onResume and updateCollectView read it so that
     * the follow completes after login, and updateCollectView then clears it.
     */
    private boolean awaitingLogin;

    /**
     * Last known follow state, written from background tasks; it decides whether the next click
     * cancels or follows.
     */
    private boolean collected;
    /**
     * Stays 0 until setHouseId is called; collectHouse and cancelCollect return early while it is
     * 0.
     */
    private int houseId;


    public void setHouseId(int id){
        this.houseId = id;
    }


    @AfterViews
    void initViews() {
        // The unfollowed look is the default until loadCollectState reports otherwise.
        IconfontUtil.setIcon(getActivity(), collectIcon, "#ffffff", 15, new Icon[]{HaofangIcon.ICON_LOUPAN_UN_COLLECT});
        loadCollectState();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when returning from the login screen opened by onCollectClick with login
        // done; if login was abandoned, the flag stays set.
        if (awaitingLogin && app.isLoggedIn()) {
            loadCollectState();
        }
    }

    @Background(id = "secondHouse_detail")
    void loadCollectState() {
        // A logged-out user keeps the default unfollowed view and no query is made.
        if (app.isLoggedIn()) {
            collected = CollectOperateHelper.isCollected(houseId, app, 4);
            updateCollectView(collected);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateCollectView(boolean newCollected) {
        // A background result can arrive after the fragment is detached; then the whole update is
        // skipped, including clearing awaitingLogin.
        if (getActivity() != null) {
            if (newCollected) {
                collectActionText.setText("已关注");
                IconfontUtil.setIcon(getActivity(), collectIcon, "#ffffff", 15, new Icon[]{HaofangIcon.ICON_LOUPAN_COLLECT});
            } else {
                collectActionText.setText("关注");
                IconfontUtil.setIcon(getActivity(), collectIcon, "#ffffff", 15, new Icon[]{HaofangIcon.ICON_LOUPAN_UN_COLLECT});
                //如果是登录后返回，而且已登录，则执行收藏
                if (awaitingLogin) {
                    // Trace: tap while logged out, log in, return; onResume calls
                    // loadCollectState, which finds the house unfollowed and lands here, and the
                    // reset just below makes this happen only once.
                    collectHouse();
                }
            }
            awaitingLogin = false;
        }
    }

    @Background(id = "secondHouse_detail")
    void collectHouse() {
        // Login is checked again because this can be reached from updateCollectView, not only from
        // a click.
        if (houseId == 0 || !app.isLoggedIn()) {
            return;
        }
        BaseEntity entity = CollectOperateHelper.collectOrCancel(Integer.parseInt(app.getUserId()), houseId, app, 4, 1);

        // A response code of 0 counts as success; a null entity or any other code is reported as
        // failure, and collected stays unchanged.
        if (entity != null && entity.getCode() == 0) {
            collected = true;
            updateCollectView(true);
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                ((BaseActivity)getActivity()).showToast(getString(R.string.toast_collect_success));
            }
            // Re-enabling on both outcomes undoes the setCollectEnabled(false) done in
            // onCollectClick.
            setCollectEnabled(true);
        } else {
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                ((BaseActivity)getActivity()).showToast(getString(R.string.toast_collect_failure));
            }
            setCollectEnabled(true);
        }
    }

    @Background(id = "secondHouse_detail")
    void cancelCollect() {
        if (houseId == 0) {
            return;
        }
        BaseEntity entity = CollectOperateHelper.collectOrCancel(Integer.parseInt(app.getUserId()), houseId, app, 4, 0);

        // Same success test as collectHouse, with the state moving to unfollowed instead.
        if (entity != null && entity.getCode() == 0) {
            collected = false;
            updateCollectView(false);
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                ((BaseActivity) getActivity()).showToast(getString(R.string.toast_cancel_collect_success));
            }
            setCollectEnabled(true);
        } else {
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                ((BaseActivity) getActivity()).showToast(getString(R.string.toast_cancel_collect_failure));
            }
            setCollectEnabled(true);
        }
    }

    @Click(R.id.ll_collect_layout)
    void onCollectClick() {
        if (!app.isLoggedIn()) {
            awaitingLogin = true;
            ARouter.getInstance().build("/userCenter/login").navigation(HouseFollowFragment.this.getActivity());
        } else {
            // Disabled to block repeat taps while the request runs; the background method
            // re-enables it whatever the result.
            setCollectEnabled(false);
            if (collected) {
                cancelCollect();
            } else {
                collectHouse();
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void setCollectEnabled(boolean enabled) {
        // Called from background tasks, so it depends on UI-thread dispatch before it touches the
        // view.
        collectLayout.setEnabled(enabled);
    }
}
