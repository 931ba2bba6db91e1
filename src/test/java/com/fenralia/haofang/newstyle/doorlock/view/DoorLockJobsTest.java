package com.fenralia.haofang.newstyle.doorlock.view;

import static com.fenralia.haofang.business.usercenter.AccountJobsTest.click;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.route;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.text;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.type;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.next;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.doorlock.LockHouseBean;
import com.fenralia.haofang.business.usercenter.AccountJobsTest;
import com.fenralia.haofang.server.StubServer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 23, door locks: the lock list, who is authorised, and authorising someone. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountJobsTest.startApp();
        StandIn.logIn(1001, "tk1001");
    }

    /** The houses a lock manager hands to the authorisation screens ("lock_house_list_bean"). */
    private static Intent withHouses(Class<?> screen) {
        LockHouseBean.LockHouseListBean house = new LockHouseBean.LockHouseListBean();
        house.setAddress("浦东 张江路88弄3号1201");
        house.setUserLockID("61");
        house.setIsOwner(1);
        ArrayList<LockHouseBean.LockHouseListBean> houses = new ArrayList<>();
        houses.add(house);
        return new Intent(App_.getInstance(), screen).putParcelableArrayListExtra("lock_house_list_bean", houses);
    }

    /** The lock list (route /apartment/lockList): the user's locks, then the current lock's house and door states. */
    @Test
    public void lockList() throws Exception {
        Activity locks = start(route(ARouter.getInstance().build("/apartment/lockList")));
        StandIn.waitFor(() -> text(locks).contains("张江路88弄"));
        assertTrue(text(locks), text(locks).contains("已锁") && text(locks).contains("未锁") && text(locks).contains("4001234567"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.house.example/v3/doorinfo/getuserdoorlock")
                && r.contains("iShowFirstPage=1") && r.contains("iUserID=1001") && r.contains("sToken=tk1001")));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("v3/doorinfo/getuserdoorlock") && r.contains("iHouseID=61")));
    }

    /** Who is authorised on the user's locks (LockAuthListActivity_ as the lock manager opens it); adding opens the authorisation form. */
    @Test
    public void lockAuthList() throws Exception {
        Activity list = start(withHouses(LockAuthListActivity_.class));
        StandIn.waitFor(() -> rows(list.findViewById(R.id.activity_lock_auth_recyclerview)).contains("13711112222"));
        click(list, R.id.activity_lock_auth_list_button);
        Intent form = next(list);
        assertEquals(LockAuthActivity_.class.getName(), form.getComponent().getClassName());
        assertEquals(1, form.getParcelableArrayListExtra("lock_house_list_bean").size());
    }

    /** Authorising: a valid mobile, a chosen lock and a confirmed 6-digit password are required, then the grant is sent. */
    @Test
    public void lockAuth() throws Exception {
        Activity form = start(withHouses(LockAuthActivity_.class));
        type(form, R.id.activity_lock_auth_person_mobile_text, "1371111");
        click(form, R.id.tv_define_right_title_ll);
        assertEquals(form.getString(R.string.lock_auth_mobile_tips), ShadowToast.getTextOfLatestToast());
        type(form, R.id.activity_lock_auth_person_mobile_text, "13711112222");
        click(form, R.id.tv_define_right_title_ll);
        assertEquals(form.getString(R.string.lock_auth_house_tips), ShadowToast.getTextOfLatestToast());

        click(form, R.id.activity_lock_auth_house_address_rl);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView houses = picker.findViewById(R.id.lock_auth_select_dialog_listview);
        houses.getAdapter().getView(0, null, houses).findViewById(R.id.lock_auth_select_item_ll).performClick();
        picker.findViewById(R.id.lock_auth_select_button).performClick();
        assertTrue(text(form), text(form).contains("张江路88弄3号1201"));

        type(form, R.id.activity_lock_auth_password_mobile_text, "13579");
        click(form, R.id.tv_define_right_title_ll);
        assertEquals(form.getString(R.string.lock_auth_password_tips), ShadowToast.getTextOfLatestToast());
        type(form, R.id.activity_lock_auth_password_mobile_text, "135790");
        type(form, R.id.activity_lock_auth_password_mobile_confirm_text, "135791");
        click(form, R.id.tv_define_right_title_ll);
        assertEquals(form.getString(R.string.lock_auth_compare_password_tips), ShadowToast.getTextOfLatestToast());
        type(form, R.id.activity_lock_auth_password_mobile_confirm_text, "135790");
        click(form, R.id.tv_define_right_title_ll);
        StandIn.waitFor(form::isFinishing);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.house.example/v3/doorinfo/lockauthassign")
                && r.contains("iUserLockID=61") && r.contains("iMobileID=13711112222") && r.contains("iAuthPassword=135790")
                && r.contains("iUserID=1001")));
    }

    /** Authorising after the lock picker is opened again and confirmed with no row checked: the lock chosen first is granted. */
    @Test
    public void lockAuthPickerReopened() throws Exception {
        Activity form = start(withHouses(LockAuthActivity_.class));
        type(form, R.id.activity_lock_auth_person_mobile_text, "13711112222");
        click(form, R.id.activity_lock_auth_house_address_rl);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView houses = picker.findViewById(R.id.lock_auth_select_dialog_listview);
        houses.getAdapter().getView(0, null, houses).findViewById(R.id.lock_auth_select_item_ll).performClick();
        picker.findViewById(R.id.lock_auth_select_button).performClick();
        click(form, R.id.activity_lock_auth_house_address_rl);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.lock_auth_select_button).performClick();
        assertEquals(form.getString(R.string.lock_auth_select_house_text), ShadowToast.getTextOfLatestToast());
        again.dismiss();
        type(form, R.id.activity_lock_auth_password_mobile_text, "135790");
        type(form, R.id.activity_lock_auth_password_mobile_confirm_text, "135790");
        click(form, R.id.tv_define_right_title_ll);
        StandIn.waitFor(form::isFinishing);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.house.example/v3/doorinfo/lockauthassign")
                && r.contains("iUserLockID=61") && r.contains("iMobileID=13711112222")));
    }
}
