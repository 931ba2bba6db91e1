package com.fenralia.haofang.newbusiness.renthouse;

import static com.fenralia.haofang.newbusiness.renthouse.RentalJobsTest.asked;
import static com.fenralia.haofang.newbusiness.renthouse.RentalJobsTest.click;
import static com.fenralia.haofang.newbusiness.renthouse.RentalJobsTest.dialogText;
import static com.fenralia.haofang.newbusiness.renthouse.RentalJobsTest.next;
import static com.fenralia.haofang.newbusiness.renthouse.RentalJobsTest.open;
import static com.fenralia.haofang.newbusiness.renthouse.RentalJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.server.StubServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Coupons (job 8): the coupon centre, a coupon's scope, my coupons and a coupon's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CouponJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = RentalJobsTest.prepare();
    }

    @Test
    public void centreTakesCouponAndShowsWhereOneApplies() throws Exception {
        StandIn.logIn(7, "tok7");
        Activity centre = open(ARouter.getInstance().build("/view/rentHouseCouponsCenter"));
        waitText(centre, "首月立减", "首月租金立减300元", "看房礼", "续租优惠", "查看可用房源");
        // taking the first coupon, then the list is asked for again with the states it now has
        server.requests.clear();
        click(centre.getWindow().getDecorView(), "立即领取");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("领取成功"));
        StandIn.waitFor(() -> asked(server, "zf/coupon/list?"));
        List<String> asked = server.requests.stream().filter(r -> r.contains("zf/coupon/")).collect(Collectors.toList());
        assertTrue(asked.toString(), asked(asked.get(0), "zf/coupon/take?couponId=31&cityId={city}")
                && asked(asked.get(1), "zf/coupon/list?cityId={city}&page=1"));
        // a coupon already taken shows the brands, buildings and houses it can be used for
        Activity scope = next(centre, "查看可用房源");
        waitText(scope, "签约以下房源可用，每人限领一张。", "适用品牌", "安居公寓", "适用楼栋", "安居公寓张江店",
                "适用房源", "阳光花园 精装两居");
        assertTrue(asked(server, "zf/coupon/detail?couponId=32&cityId={city}"));
    }

    @Test
    public void retryAfterAFailedLoadShowsOnlyTheCoupons() throws Exception {
        server.put("api.housing.example/hf/2.0/zf/coupon/list", "oops");
        Activity centre = open(ARouter.getInstance().build("/view/rentHouseCouponsCenter"));
        View noNet = centre.findViewById(R.id.ll_coupons_list_no_net);
        StandIn.waitFor(() -> noNet.getVisibility() == View.VISIBLE);
        server.put("api.housing.example/hf/2.0/zf/coupon/list", new String(Files.readAllBytes(Paths.get(
                "stubs/server/data/api.housing.example/hf/2.0/zf/coupon/list.json")), "UTF-8"));
        centre.findViewById(R.id.network_connect_try).performClick();
        waitText(centre, "首月立减");
        assertEquals(View.GONE, noNet.getVisibility());
    }

    @Test
    public void takingIsRefusedOrNeedsSigningIn() throws Exception {
        server.put("api.housing.example/hf/2.0/zf/coupon/take", "{\"code\":1,\"msg\":\"优惠券已领完\"}");
        Activity centre = open(ARouter.getInstance().build("/view/rentHouseCouponsCenter"));
        waitText(centre, "首月立减");
        // signed out: the login check opens and nothing is taken
        Activity login = next(centre, "立即领取");
        assertTrue(login.getClass().getName(), login.getClass().getName().toLowerCase().contains("login"));
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("coupon/take")));
        // signed in: the server's refusal is shown as it says
        StandIn.logIn(7, "tok7");
        click(centre.getWindow().getDecorView(), "立即领取");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("优惠券已领完"));
        assertTrue(dialogText(), dialogText().contains("领取失败"));
    }

    @Test
    public void myCouponsToDetailAndScope() throws Exception {
        StandIn.logIn(7, "tok7");
        Activity mine = open(ARouter.getInstance().build("/view/userCenterMyCouponsList"));
        waitText(mine, "未使用(1)", "已使用(2)", "已过期(0)", "看房礼", "看房送保洁一次", "去领券中心");
        assertTrue(asked(server, "member/coupon/list?iUserID=7&cityId={city}&state=1&pageSize=16&page=1"));
        // the coupon's detail: its code and rules; 立即使用 shows where it applies
        Activity detail = next(mine, "看房送保洁一次");
        waitText(detail, "券码：ZF20240001", "签约指定房源可用，每人限领一张。", "有效期：2024-01-01-2024-06-30");
        Activity scope = next(detail, "立即使用");
        assertEquals("32", scope.getIntent().getStringExtra("couponId"));
        waitText(scope, "适用房源", "阳光花园 精装两居");
    }
}
