package com.fenralia.haofang.business.kanfangtuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.StaticsImpl;
import com.norronia.android.library.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 25, viewing groups: the list, a group's detail, the sign-up form and its success page. */
@RunWith(RobolectricTestRunner.class)
public class ViewingGroupJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        // The statistics the start sets up, which these screens report to.
        HaofangStatisProxy.initSdk(RuntimeEnvironment.getApplication(), new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
    }

    @Test
    public void listOpensGroupDetail() throws Exception {
        Activity list = open(ARouter.getInstance().build("/view/watchHouseList"));
        StandIn.waitFor(() -> text(list).contains("浦东滨江看房团"));
        assertTrue(text(list), text(list).contains("报名享9.8折") && text(list).contains("陆家嘴滨江花园"));

        list.findViewById(R.id.kft_item_detail_btn).performClick();
        Activity detail = startedOnApp();
        StandIn.waitFor(() -> text(detail).contains("世纪大道地铁站"));
        assertTrue(text(detail), text(detail).contains("浦东滨江看房团") && text(detail).contains("6月2日 9:00") && text(detail).contains("免费专车"));
        // The route shows its projects' rows.
        StandIn.waitFor(() -> text(detail).contains("滨江花园"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.housing.example/hf/1.0/xf/kftdetail") && r.contains("id=31")));
    }

    @Test
    public void detailSignUpReachesSuccessPage() throws Exception {
        Activity detail = open(ARouter.getInstance().build("/view/watchHouseDetail").withInt("_id", 31));
        StandIn.waitFor(() -> text(detail).contains("世纪大道地铁站"));
        detail.findViewById(R.id.house_gp_sign_up).performClick();
        Activity form = started(detail);
        assertTrue(text(form), text(form).contains("浦东滨江看房团报名"));

        fill(form, "张三", "13812345678", "1234", "2");
        // A code sent: the button counts down before it can ask again.
        View getCode = form.findViewById(R.id.btn_get_verify);
        getCode.performClick();
        StandIn.waitFor(() -> !getCode.isEnabled());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/sms/send") && r.contains("phoneNumber=13812345678")));
        ((CheckBox) form.findViewById(R.id.ckb_reader)).setChecked(true);
        form.findViewById(R.id.btn_sign_up).performClick();
        StandIn.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.housing.example/hf/1.0/xf/kftapply")
                && r.contains("kftid=31") && r.contains("phone=13812345678") && r.contains("captcha=1234") && r.contains("people_num=2")));

        Intent successIntent = shadowOf(form).getNextStartedActivity();
        Activity success = build(successIntent);
        assertTrue(text(success), text(success).contains(success.getString(R.string.house_gp_dt_sign_up_title)));
        success.findViewById(R.id.btn_finish).performClick();
        assertTrue(success.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
        shadowOf(form).receiveResult(successIntent, Activity.RESULT_OK, null);
        assertTrue(form.isFinishing());
        // The group's page counts the new sign-up.
        assertEquals("13", ((android.widget.TextView) detail.findViewById(R.id.house_gp_num)).getText().toString());
    }

    @Test
    public void signUpRefusesIncompleteForms() throws Exception {
        Activity form = open(ARouter.getInstance().build("/view/watchHouseApply").withInt("_id", 31)
                .withString("_name", "浦东滨江看房团").withBoolean("key_is_singn_up_kft", true)
                .withInt("postion", 0).withInt("join_number", 12));
        View signUp = form.findViewById(R.id.btn_sign_up);
        ((CheckBox) form.findViewById(R.id.ckb_reader)).setChecked(true);

        fill(form, "", "13812345678", "1234", "2");
        signUp.performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        fill(form, "张三", "", "1234", "2");
        signUp.performClick();
        assertEquals(form.getString(R.string.kft_right_telnum), ShadowToast.getTextOfLatestToast());
        fill(form, "张三", "1381234", "1234", "2");
        signUp.performClick();
        assertEquals(form.getString(R.string.kft_right_telnum), ShadowToast.getTextOfLatestToast());
        fill(form, "张三", "13812345678", "1234", "11");
        signUp.performClick();
        assertEquals(form.getString(R.string.kft_joinednum), ShadowToast.getTextOfLatestToast());
        fill(form, "张三", "13812345678", "1234", "2");
        ((CheckBox) form.findViewById(R.id.ckb_reader)).setChecked(false);
        signUp.performClick();
        assertEquals(form.getString(R.string.kft_check_info), ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> true);
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("kftapply")));
    }

    private static void fill(Activity form, String name, String phone, String code, String count) {
        ((EditText) form.findViewById(R.id.kft_name_et)).setText(name);
        ((EditText) form.findViewById(R.id.fpw_edit_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.edt_varify_code)).setText(code);
        ((EditText) form.findViewById(R.id.edt_member_counts)).setText(count);
    }

    /** Navigates card as the app's callers do and starts the activity it leads to. */
    private static Activity open(Postcard card) throws Exception {
        card.navigation(RuntimeEnvironment.getApplication());
        return startedOnApp();
    }

    /** Starts the activity last started from the application context (routes opened without a context). */
    private static Activity startedOnApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return build(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the activity that from started last, as the system would. */
    private static Activity started(Activity from) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return build(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static String text(Activity activity) {
        return StandIn.visibleText(activity.getWindow().getDecorView());
    }
}
