package com.fenralia.haofang.business.usercenter;

import static com.fenralia.haofang.business.usercenter.AccountJobsTest.click;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.route;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.text;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.cons.HFActionKeys;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.business.setting.FeedbackActivity;
import com.fenralia.haofang.business.setting.SettingAboutUsActivity;
import com.fenralia.haofang.business.setting.SettingActivity;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 17, the user centre: the "my" tab, account page, collections, history, records, wallet, assets, entrust, authentication, referee, about, feedback. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountJobsTest.startApp();
    }

    /** The next screen an activity starts (routes pass the app's interceptors on another thread first). */
    public static Intent next(Activity activity) throws InterruptedException {
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    boolean requested(String path) {
        return server.requests.stream().anyMatch(r -> r.contains(" " + path));
    }

    /**
     * The "my" tab (MainActivity with selectedIndex 3) shows the signed-in user from the server; its
     * name opens the account page, which logs out after confirmation.
     */
    @Test
    public void myTabAndAccountPage() throws Exception {
        StandIn.logIn(1001, "tk1001");
        MainActivity main = start(MainActivity.class, route(ARouter.getInstance().build("/view/commonMain").withInt("selectedIndex", 3)));
        StandIn.waitFor(() -> text(main).contains("李四"));
        assertTrue(text(main), text(main).contains(main.getString(R.string.my_login_tip)));
        click(main, R.id.center_setting_name);
        Intent next = next(main);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        UserInfoActivity info = start(UserInfoActivity.class, next);
        StandIn.waitFor(() -> text(info).contains("已认证"));
        assertTrue(text(info), text(info).contains("李四") && text(info).contains("138****0000"));
        click(info, R.id.user_info_logout);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        StandIn.waitFor(info::isFinishing);
        assertTrue(requested("api.housing.example/hf/1.0/member/user/user/logout iUserID=1001&sToken=tk1001"));
        assertFalse(App_.getInstance().isLogin());
    }

    /** Signed in, the tab still shows the user when the profile can't be refreshed. */
    @Test
    public void myTabKeepsTheUserWhenTheProfileFails() throws Exception {
        StandIn.logIn(1001, "tk1001");
        server.put("api.housing.example/member/2.0/user/info/get", "{\"code\":500,\"msg\":\"busy\"}");
        MainActivity main = start(MainActivity.class, route(ARouter.getInstance().build("/view/commonMain").withInt("selectedIndex", 3)));
        StandIn.waitFor(() -> text(main).contains(main.getString(R.string.my_login_tip)) || text(main).contains(main.getString(R.string.my_unlogin_tip)));
        assertTrue(text(main), text(main).contains("用户1001") && !text(main).contains(main.getString(R.string.my_unlogin_text)));
    }

    /** Signed out, the tab invites to log in and its name leads to login; settings opens all the same. */
    @Test
    public void myTabSignedOut() throws Exception {
        MainActivity main = start(MainActivity.class, route(ARouter.getInstance().build("/view/commonMain").withInt("selectedIndex", 3)));
        assertTrue(text(main), text(main).contains(main.getString(R.string.my_unlogin_text)));
        click(main, R.id.setting_ly);
        assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());
        click(main, R.id.center_setting_name);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /**
     * Settings (the "my" tab's settings row, route /view/userCenterSetting): about us and feedback
     * open their screens; logout signs out and the tab shows it when the main screen comes back.
     */
    @Test
    public void settings() throws Exception {
        StandIn.logIn(1001, "tk1001");
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class,
                route(ARouter.getInstance().build("/view/commonMain").withInt("selectedIndex", 3))).setup();
        MainActivity main = tab.get();
        StandIn.waitFor(() -> text(main).contains("李四"));
        click(main, R.id.setting_ly);
        ActivityController<SettingActivity> settingScreen = Robolectric.buildActivity(SettingActivity.class, next(main)).setup();
        SettingActivity setting = settingScreen.get();
        ExpandableListView list = setting.findViewById(R.id.setting_list);
        String rows = rows(list);
        assertTrue(rows, rows.contains("关于我们") && rows.contains("意见反馈") && rows.contains("退出登录"));
        list.performItemClick(null, 1, 0);
        assertEquals(SettingAboutUsActivity.class.getName(), next(setting).getComponent().getClassName());
        list.performItemClick(null, 2, 0);
        assertEquals(FeedbackActivity.class.getName(), next(setting).getComponent().getClassName());

        // the screen paused with the logout confirmation open (a call, the home key) keeps the user signed in
        list.performItemClick(null, 4, 0);
        settingScreen.pause().resume();
        assertTrue(App_.getInstance().isLoggedIn());
        list.performItemClick(null, 4, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        StandIn.waitFor(setting::isFinishing);
        assertTrue(requested("api.housing.example/hf/1.0/member/user/user/logout iUserID=1001&sToken=tk1001"));
        tab.pause().stop().restart().resume();
        StandIn.waitFor(() -> text(main).contains(main.getString(R.string.my_unlogin_text)));
    }

    /** An expired token (a server answer's code 200001) asks to log in again; the screen paused then, the user is signed out. */
    @Test
    public void expiredTokenSignsOut() throws Exception {
        StandIn.logIn(1001, "tk1001");
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class,
                route(ARouter.getInstance().build("/view/userCenterSetting"))).setup();
        RetrofitExt.sendAction(HFActionKeys.TOKEN_ACTION);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        setting.pause().resume();
        assertFalse(App_.getInstance().isLoggedIn());
    }

    /** The texts a list shows: each row the adapter makes, bound to its item. */
    public static String rows(View list) {
        StringBuilder out = new StringBuilder();
        list = findList(list);
        if (list instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                out.append(StandIn.visibleText(holder.itemView)).append(" | ");
            }
        } else {
            Adapter adapter = ((AdapterView<?>) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                out.append(StandIn.visibleText(adapter.getView(i, null, (ViewGroup) list))).append(" | ");
            }
        }
        return out.toString();
    }

    private static View findList(View view) {
        if (view instanceof RecyclerView || view instanceof AdapterView || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findList(((ViewGroup) view).getChildAt(i));
            if (found instanceof RecyclerView || found instanceof AdapterView) {
                return found;
            }
        }
        return null;
    }

    /** My collections (route /view/userCenterMycollect): the collected rentals from the server. */
    @Test
    public void myCollections() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity collect = start(route(ARouter.getInstance().build("/view/userCenterMycollect")));
        StandIn.waitFor(() -> rows(collect.findViewById(R.id.list)).contains("阳光花园"));
        assertTrue(requested("api.housing.example/hf/2.0/member/follow/getFollowList?type=3&pageNo=1"));
    }

    /** Collected new homes (route /collection/list) for a signed-in user come from the server. */
    @Test
    @Config(qualifiers = "h780dp")
    public void collectedNewHomes() throws Exception {
        StandIn.logIn(1001, "tk1001");
        String row = "{\"iLoupanID\":301,\"sName\":\"翠湖天地\",\"sShowName\":\"翠湖天地三期\",\"sStructureArea\":\"89-140㎡\",\"sTotalPrice\":\"560万起\",\"sSaleStatus\":\"在售\"}";
        server.put("api.house.example/user/favorite/list.html", "{\"code\":0,\"msg\":\"\",\"data\":{\"result\":[" + String.join(",", java.util.Collections.nCopies(4, row)) + "]}}");
        Activity collect = start(route(ARouter.getInstance().build("/collection/list")));
        StandIn.waitFor(() -> collect.findViewById(R.id.house_layout_list) != null && rows(collect.findViewById(R.id.house_layout_list)).contains("翠湖天地"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.house.example/user/favorite/list.html") && r.contains("iUserID=1001")));
        // The list, inside the pull view, takes the height: several rows show, and a pull loads the list again.
        AdapterView<?> list = collect.findViewById(R.id.house_layout_list);
        StandIn.waitFor(() -> list.getChildCount() > 1);
        View pull = collect.findViewById(R.id.house_layout_pull_refresh);
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 100}, {android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
        StandIn.waitFor(() -> server.requests.stream().filter(r -> r.startsWith("POST api.house.example/user/favorite/list.html")).count() == 2);
    }

    /** Signed out, the collected new homes are those kept on the phone; clearing them empties the list and the store. */
    @Test
    public void clearingLocalNewHomeCollections() throws Exception {
        com.android.xutils.DbUtils db = App_.getInstance().getDbUtils();
        db.createTableIfNotExist(com.fenralia.haofang.business.uc.collect.utils.CollectDataEntity.class);
        db.execNonQuery(new com.android.xutils.db.sqlite.SqlInfo("INSERT INTO collectdata (type, dataId, data, timeMils) VALUES (?, ?, ?, ?)",
                2, 301, "{\"iLoupanID\":301,\"sName\":\"翠湖天地\",\"sShowName\":\"翠湖天地\"}", 1L));
        Activity collect = start(route(ARouter.getInstance().build("/collection/list")));
        StandIn.waitFor(() -> rows(collect.findViewById(R.id.house_layout_list)).contains("翠湖天地"));
        collect.findViewById(R.id.new_house_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        StandIn.waitFor(() -> collect.findViewById(R.id.no_data_parent).getVisibility() == View.VISIBLE);
        assertTrue(db.findAll(com.android.xutils.db.sqlite.Selector.from(com.fenralia.haofang.business.uc.collect.utils.CollectDataEntity.class)).isEmpty());
    }

    /** Collected rentals (CollectListZFActivity_, which no screen opens) come from the server. */
    @Test
    public void collectedRentals() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity collect = start(new Intent(App_.getInstance(), com.fenralia.haofang.business.uc.zf.collect.CollectListZFActivity_.class));
        StandIn.waitFor(() -> rows(collect.findViewById(R.id.house_layout_list)).contains("精装一居"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.house.example/member/2.0/collect/list") && r.contains("iType=6")));
        assertFalse(text(collect), text(collect).contains("您还没有收藏租房"));
        // A long press deletes the row: the request names its house and the rental type.
        AdapterView<?> list = collect.findViewById(R.id.house_layout_list);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("member/follow/cancel")));
        String cancel = server.requests.stream().filter(r -> r.contains("member/follow/cancel")).findFirst().get();
        assertTrue(cancel, cancel.contains("houseId=701") && cancel.contains("type=6"));
        StandIn.waitFor(() -> !rows(collect.findViewById(R.id.house_layout_list)).contains("精装一居"));
        // That was the only one: the no-data text shows.
        StandIn.waitFor(() -> text(collect).contains("您还没有收藏租房"));
        // Nothing collected: the no-data text shows.
        server.put("api.house.example/member/2.0/collect/list", "{\"code\":0,\"msg\":\"\",\"data\":{\"list\":[],\"iTotalNum\":0,\"rows\":15}}");
        Activity empty = start(new Intent(App_.getInstance(), com.fenralia.haofang.business.uc.zf.collect.CollectListZFActivity_.class));
        StandIn.waitFor(() -> text(empty).contains("您还没有收藏租房"));
    }

    /** Browsing history (route /view/userCenterMyhistory) lists the rentals the detail page recorded, newest first. */
    @Test
    public void browsingHistory() throws Exception {
        for (int id : new int[]{11, 12}) {
            RentHouseItemBean seen = new RentHouseItemBean();
            seen.setId(id);
            seen.setTitle("看过的房源" + id);
            HistoryUtils.addRecord(App_.getInstance(), seen, String.valueOf(id), "key_zf_history", "key_zf_history_id");
        }
        Activity history = start(route(ARouter.getInstance().build("/view/userCenterMyhistory")));
        StandIn.waitFor(() -> rows(history.findViewById(R.id.list)).contains("看过的房源"));
        String rows = rows(history.findViewById(R.id.list));
        assertTrue(rows, rows.indexOf("房源12") < rows.indexOf("房源11"));
    }

    /** Viewing records (FangshiRecordActivity_, which no screen opens): guided viewings and deals; a deal opens its details. */
    @Test
    public void viewingRecords() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity records = start(new Intent(App_.getInstance(), FangshiRecordActivity_.class));
        StandIn.waitFor(() -> rows(records.findViewById(R.id.ex_listview)).contains("王经纪"));
        assertTrue(rows(records.findViewById(R.id.ex_listview)).contains("春申景城"));
        assertTrue(requested("api.house.example/hf/1.0/hft/dklist?mobile=13800000000&iUserID=1001&sToken=tk1001"));
        StandIn.waitFor(() -> rows(records.findViewById(R.id.pull_cj_house_list)).contains("古北国际"));

        Intent details = new Intent(App_.getInstance(), DealFangshiDetailsActivity_.class).putExtra("order_id", "o-88");
        Activity deal = start(details);
        StandIn.waitFor(() -> text(deal).contains("赵卖家"));
        assertTrue(text(deal), text(deal).contains("已签约") && text(deal).contains("650"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("hf/1.0/hft/orderdetail") && r.contains("o-88")));
        // Opened, the steps show their rows.
        deal.findViewById(R.id.tv_click_open).performClick();
        StandIn.waitFor(() -> text(deal).contains("看房 2018-06-20"));
    }

    /**
     * The wallet (route /userCenter/myWallet): balance and cards; its detail list and withdrawal,
     * which refuses an empty or too large amount; without its native library the pay password
     * step's safe keyboard takes no password, and the step refuses to go on.
     */
    @Test
    public void walletAndWithdrawal() throws Exception {
        StandIn.logIn(1001, "tk1001");
        server.put("api.house.example/member/2.0/account/get", "{\"code\":0,\"data\":{\"sMoney\":\"128.50\",\"iMoney\":12850,\"aList\":["
                + "{\"iCardID\":31,\"sBankName\":\"招商银行\",\"sBankcardNumber\":\"6225880012345678\",\"iState\":1},"
                + "{\"iCardID\":32,\"sBankName\":\"工商银行\",\"sBankcardNumber\":\"6222020011112222\",\"iState\":2}]}}");
        ActivityController<MyMoneyActivity_> walletScreen = Robolectric.buildActivity(MyMoneyActivity_.class,
                route(ARouter.getInstance().build("/userCenter/myWallet"))).setup();
        Activity wallet = walletScreen.get();
        StandIn.waitFor(() -> text(wallet).contains("128.50"));
        assertTrue(text(wallet), text(wallet).contains("招商银行") && text(wallet).contains("6225880012345678"));
        assertTrue(text(wallet), text(wallet).contains("工商银行") && text(wallet).contains("正在验证中，请耐心等待"));
        // its title bar sets no text size and takes the standard title size
        TextView title = ((com.fenralia.haofang.widget.component.PaTitleView) wallet.findViewById(R.id.layout_pa_title)).getTvTitleText();
        assertEquals(wallet.getResources().getDimensionPixelSize(R.dimen.hfstd_dimen_text_title), title.getTextSize(), 0.5f);

        Activity detail = start(new Intent(App_.getInstance(), MyAccountDetailActivity.class));
        StandIn.waitFor(() -> rows(detail.getWindow().getDecorView()).contains("钱包充值"));
        assertTrue(requested("api.housing.example/hf/1.0/member/account/accountlog iUserID=1001&sToken=tk1001&page=1&limit=15"));
        // 租金明细 (RentDetailActivity_, which no screen opens) has the shared title bar.
        Activity rentDetail = start(new Intent(App_.getInstance(), RentDetailActivity_.class));
        assertTrue(rentDetail.findViewById(R.id.layout_pa_title) instanceof com.fenralia.haofang.widget.component.PaTitleView);

        click(wallet, R.id.my_money_tixian_rl);
        Intent next = next(wallet);
        assertEquals(UserWidthDrawActivity_.class.getName(), next.getComponent().getClassName());
        Activity withdraw = start(next);
        StandIn.waitFor(() -> text(withdraw).contains("尾号5678"));
        assertTrue(text(withdraw), text(withdraw).contains("可提现金额为：128.5元"));
        click(withdraw, R.id.next_step);
        assertEquals(withdraw.getString(R.string.toast_input_right_amount), ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.edit_money, "200");
        click(withdraw, R.id.next_step);
        assertEquals(withdraw.getString(R.string.toast_input_amount_has_exceeded), ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.edit_money, "100");
        click(withdraw, R.id.next_step);
        assertPayPasswordRefused(withdraw);

        // its last cards removed, the wallet shown again lists none
        server.put("api.house.example/member/2.0/account/get", "{\"code\":0,\"data\":{\"sMoney\":\"0.00\",\"iMoney\":0,\"aList\":[]}}");
        walletScreen.pause().resume();
        StandIn.waitFor(() -> text(wallet).contains("0.00"));
        assertFalse(text(wallet), text(wallet).contains("招商银行"));
    }

    /** The whole balance can be withdrawn: 123.45 of a balance of 12345 fen is not refused as too large. */
    @Test
    public void withdrawalTakesTheWholeBalance() throws Exception {
        StandIn.logIn(1001, "tk1001");
        server.put("api.housing.example/member/2.0/account/get", "{\"code\":0,\"data\":{\"sMoney\":\"123.45\",\"iMoney\":12345,\"aList\":["
                + "{\"iCardID\":31,\"sBankName\":\"招商银行\",\"sBankcardNumber\":\"6225880012345678\",\"iState\":1}]}}");
        Activity withdraw = start(new Intent(App_.getInstance(), UserWidthDrawActivity_.class));
        StandIn.waitFor(() -> text(withdraw).contains("可提现金额为：123.45元"));
        type(withdraw, R.id.edit_money, "123.45");
        click(withdraw, R.id.next_step);
        assertPayPasswordRefused(withdraw);
    }

    /** The pay password step shows; without the safe keyboard's native library it takes no password and goes no further. */
    static void assertPayPasswordRefused(Activity withdraw) throws Exception {
        View step = ((android.support.v4.app.FragmentActivity) withdraw).getSupportFragmentManager().findFragmentById(R.id.value_fragment).getView();
        assertTrue(step.findViewById(R.id.edit_code).isShown());
        step.findViewById(R.id.next_step).performClick();
        assertEquals(withdraw.getString(R.string.pay_pwd_not_empty), ShadowToast.getTextOfLatestToast());
    }

    /** The rent wallet's withdrawal (RentWithdrawActivity_, as RentAccountActivity opens it) sends the typed yuan as whole fen: 0.53 is 53. */
    @Test
    public void rentWithdrawalSendsTheTypedFen() throws Exception {
        StandIn.logIn(1001, "tk1001");
        server.put("ananzu.housing.example/v3/pay/wallet/withdraw", "{\"code\":0,\"msg\":\"\",\"data\":{}}");
        Intent intent = new Intent(App_.getInstance(), RentWithdrawActivity_.class)
                .putExtra("rent_account", "{\"balance\":10000}")
                .putExtra("withdraw_pro", "{\"balance\":10000,\"default_bind_bank\":{\"card_id\":31,\"card_end_num\":\"6225880012345678\",\"bank_name\":\"招商银行\"}}");
        Activity withdraw = start(intent);
        type(withdraw, R.id.et_amount_fragment_rent_withdraw_step1, "0.53");
        click(withdraw, R.id.btn_next_step_fragment_rent_withdraw_step1);
        StandIn.waitFor(() -> withdraw.findViewById(R.id.edit_code_fragment_rent_withdraw_step2) != null);
        type(withdraw, R.id.edit_code_fragment_rent_withdraw_step2, "abc123");
        click(withdraw, R.id.btn_submit_fragment_rent_withdraw_step2);
        StandIn.waitFor(() -> requested("ananzu.housing.example/v3/pay/wallet/withdraw"));
        assertTrue(server.requests.toString(), requested("ananzu.housing.example/v3/pay/wallet/withdraw withdraw_amount=53&verify_token=vt-77&bank_id=31"));
    }

    /** My bank cards (route /view/userCenterMyBank): the bound card from the server. */
    @Test
    public void myBankCards() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity bank = start(route(ARouter.getInstance().build("/view/userCenterMyBank")));
        StandIn.waitFor(() -> text(bank).contains("招商银行"));
        assertTrue(text(bank), text(bank).contains("6225880012345678"));
    }

    /** Trade records (TradeRecordActivity_, which no screen opens): the rental tab lists the user's contracts (the deals tab is the viewing records' list). */
    @Test
    public void tradeRecords() throws Exception {
        StandIn.logIn(1001, "tk1001");
        TradeRecordActivity_ trades = start(TradeRecordActivity_.class, new Intent(App_.getInstance(), TradeRecordActivity_.class));
        StandIn.waitFor(() -> rows(trades.findViewById(R.id.frame_activity_trade_record)).contains("合同编号"));
        StandIn.waitFor(() -> requested("api.house.example/v3/contract/contract/getlist?page=1&token=1001"));
    }

    /** My assets (route /view/userCenterMyassets, the "my" tab's entry): wallet, points, red packets and coupons of the user; the wallet's title bar goes back or to 明细. */
    @Test
    public void myAssets() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity assets = start(route(ARouter.getInstance().build("/view/userCenterMyassets")));
        StandIn.waitFor(() -> text(assets).contains("128.50"));
        assertTrue(text(assets), text(assets).contains("320") && text(assets).contains("2") && text(assets).contains("3"));
        click(assets, R.id.rl_my_asserts_money);
        Intent next = next(assets);
        assertEquals(MyMoneyActivityNew.class.getName(), next.getComponent().getClassName());
        Activity wallet = start(next);
        StandIn.waitFor(() -> text(wallet).contains("128.50"));
        assertTrue(text(wallet), text(wallet).contains("我的钱包") && text(wallet).contains("明细") && text(wallet).contains("提现"));
        click(wallet, R.id.tv_right_text);
        assertEquals(MyAccountDetailActivity.class.getName(), next(wallet).getComponent().getClassName());
        click(wallet, R.id.tv_left_text);
        assertTrue(wallet.isFinishing());
    }

    /** Entrust (EntrustActivity_, which no screen opens): a name and an 11-digit mobile are required, then the request is sent. */
    @Test
    public void entrust() throws Exception {
        Activity entrust = start(new Intent(App_.getInstance(), com.fenralia.haofang.newbusiness.usercenter.entrust.view.EntrustActivity_.class));
        click(entrust, R.id.entrust_btn_confirm);
        assertEquals(entrust.getString(R.string.nbs_insert_rightinfo), ShadowToast.getTextOfLatestToast());
        type(entrust, R.id.entrust_edit_contact, "王五");
        type(entrust, R.id.entrust_edit_phone, "1381234567");
        click(entrust, R.id.entrust_btn_confirm);
        assertEquals(entrust.getString(R.string.nbs_telephonenum_11), ShadowToast.getTextOfLatestToast());
        type(entrust, R.id.entrust_edit_phone, "13812345678");
        type(entrust, R.id.entrust_edit_plot, "古北国际");
        click(entrust, R.id.entrust_btn_confirm);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.house.example/hf/1.0/common/feedback")
                && r.contains("sName=%E7%8E%8B%E4%BA%94") && r.contains("iMobile=13812345678")));
    }

    /**
     * Real-name authentication (route /view/userCenterAuthenticate): name, ID number and consent are
     * checked in turn, then a confirmed upload opens the result page, which shows the masked name.
     */
    @Test
    public void authentication() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity auth = start(route(ARouter.getInstance().build("/view/userCenterAuthenticate")));
        type(auth, R.id.et_authenticate_name, "Li");
        click(auth, R.id.commit_authentication);
        assertEquals(auth.getString(R.string.name_right), ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_authenticate_name, "李四");
        type(auth, R.id.et_authenticate_id_num, "1101051949");
        click(auth, R.id.commit_authentication);
        assertEquals(auth.getString(R.string.nbs_shenfenzheng_false), ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_authenticate_id_num, "11010519491231002x");
        click(auth, R.id.commit_authentication);
        assertEquals(auth.getString(R.string.sure_to_select), ShadowToast.getTextOfLatestToast());
        click(auth, R.id.icon_agree);
        click(auth, R.id.commit_authentication);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.visibleText(confirm.getWindow().getDecorView()).contains("11010519491231002X"));
        clickText(confirm.getWindow().getDecorView(), auth.getString(R.string.ok));
        StandIn.waitFor(auth::isFinishing);
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("member/3.0/user/authenticate")
                && r.contains("sUserIdentity=11010519491231002X") && r.contains("sName=%E6%9D%8E%E5%9B%9B")));

        Activity result = start(route(ARouter.getInstance().build("/view/userCenterAuthenticateResult")));
        StandIn.waitFor(() -> text(result).contains("李*"));
        assertTrue(text(result), text(result).contains("11010519491231002X") && text(result).contains(result.getString(R.string.authentication_dec_through)));
    }

    /** Submitting ID photos (route /view/advancedVerifyAccount): three photos are asked for and submit waits for them. */
    @Test
    public void submitIdPhotos() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity submit = start(route(ARouter.getInstance().build("/view/advancedVerifyAccount")));
        String rows = rows(submit.findViewById(R.id.lv));
        assertTrue(rows, rows.contains(submit.getString(R.string.nbs_up_shenfenzheng)) && rows.contains(submit.getString(R.string.nbs_handcatch_shenfenzheng)));
        assertFalse(submit.findViewById(R.id.btn_submit).isEnabled());
    }

    /** Referee binding (route /view/userCenterBindReferee, from the account page): a valid mobile, a confirmation, then the bind. */
    @Test
    public void bindReferee() throws Exception {
        StandIn.logIn(1001, "tk1001");
        Activity bind = start(route(ARouter.getInstance().build("/view/userCenterBindReferee")));
        type(bind, R.id.tel_referee_edit, "1391111");
        click(bind, R.id.tv_bind_referee_commit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.tel_referee_edit, "13911112222");
        click(bind, R.id.tv_bind_referee_commit);
        // (the confirmation, whatever an earlier screen's late answer shows after it)
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(android.R.id.button1) != null)
                .reduce((first, second) -> second).get().findViewById(android.R.id.button1).performClick();
        StandIn.waitFor(bind::isFinishing);
        assertTrue(requested("api.housing.example/member/2.0/user/refereebind?refereeTel=13911112222"));
    }

    /** About (route /view/userCenterSettingAbout): the version, and an update check that finds none. */
    @Test
    public void aboutUs() throws Exception {
        Activity about = start(route(ARouter.getInstance().build("/view/userCenterSettingAbout")));
        assertTrue(text(about), text(about).contains(com.norronia.android.library.util.DevUtil.getAppVersionName(about)));
        click(about, R.id.rl_setting_new_version);
        StandIn.waitFor(() -> about.getString(R.string.toast_now_is_latest_version).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("api.housing.example/common/misc/version.html")));
    }

    /** Feedback (route /view/userCenterFeedback): fewer than 10 characters are refused; a longer text is sent. */
    @Test
    public void feedback() throws Exception {
        Activity feedback = start(route(ARouter.getInstance().build("/view/userCenterFeedback")));
        type(feedback, R.id.feedback_edit_text, "太慢了");
        click(feedback, R.id.feedback_confirm_btn);
        assertEquals(feedback.getString(R.string.warning_feedback_length_is_short), ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_edit_text, "地图找房打开太慢了，希望改进");
        type(feedback, R.id.feedback_contact_edittext, "13812345678");
        click(feedback, R.id.feedback_confirm_btn);
        StandIn.waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.toast_feedback_is_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.housing.example/hf/1.0/common/feedback")
                && r.contains("source=android") && r.contains("contact=13812345678")));
    }

    /** Clicks the view of a tree whose text is the given one. */
    public static void clickText(View root, String label) throws Exception {
        if (root instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), label);
            }
        }
        StandIn.waitFor(() -> true);
    }
}
