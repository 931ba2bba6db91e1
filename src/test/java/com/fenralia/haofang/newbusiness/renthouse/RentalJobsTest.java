package com.fenralia.haofang.newbusiness.renthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.ananzu.activity.NewZfHouseListActivity_;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;
import com.fenralia.haofang.business.pub.entity.SearchResultData;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view.BrandHouseMainActivity;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.widget.IconEditText;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Pattern;

/** Rentals (job 7): list with filters, detail, rooms, booking, brand homes and halls, report, visits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RentalJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = prepare();
    }

    /** The stand-in ready for one test (also used by CouponJobsTest). */
    static StubServer prepare() throws Exception {
        StubServer server = StandIn.setUp();
        server.put("api.housing.example/hf/2.0/common/filter", FILTER);
        return server;
    }

    /** The rental filters (common/filter is shared by all lists, so it is put here, not stored). */
    private static final String FILTER = "{\"code\":0,\"data\":{"
            + "\"rentalType\":{\"sName\":\"方式\",\"list\":[{\"sName\":\"不限\",\"iCodeID\":0},"
            + "{\"sName\":\"整租\",\"iCodeID\":1},{\"sName\":\"合租\",\"iCodeID\":2}]},"
            + "\"rentPrice\":{\"sName\":\"租金\",\"unit\":\"元\",\"list\":[{\"sName\":\"不限\",\"minValue\":-1,\"maxValue\":-1},"
            + "{\"sName\":\"3000元以下\",\"minValue\":0,\"maxValue\":3000}]}}}";

    /** Whether the stand-in was asked for path ("{city}" stands for the city the app has chosen). */
    static boolean asked(StubServer server, String path) {
        return server.requests.stream().anyMatch(request -> asked(request, path));
    }

    static boolean asked(String request, String path) {
        return Pattern.compile(Pattern.quote(path).replace("{city}", "\\E-?\\d+\\Q")).matcher(request).find();
    }

    /** Navigates card as the app's callers do and builds the screen the router started. */
    static Activity open(Postcard card) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        card.navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    static String text(Activity activity) {
        return StandIn.visibleText(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows all of texts, and gives what it shows if it never does. */
    static String waitText(Activity activity, String... texts) throws Exception {
        try {
            StandIn.waitFor(() -> java.util.Arrays.stream(texts).allMatch(text(activity)::contains));
        } catch (AssertionError notShown) {
            throw new AssertionError(text(activity) + "\n" + ShadowToast.getTextOfLatestToast(), notShown);
        }
        return text(activity);
    }

    @Test
    public void listShowsRentalsOfSearch() throws Exception {
        RentHouseListParamBuilder params = new RentHouseListParamBuilder();
        params.setKeyword("花园");
        Activity list = open(ARouter.getInstance().build("/view/rentingList").withSerializable("search_param", params)
                .withInt("type", 1));
        StandIn.waitFor(() -> text(list).contains("阳光花园"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("zf/main/list?") && r.contains("searchKey=%E8%8A%B1%E5%9B%AD")));
        String shown = text(list);
        assertTrue(shown, shown.contains("整租 · 2室1厅 · 85") && shown.contains("近2号线") && shown.contains("4500"));
        // an agents' house (source 3) shows its area and address, and how many agents list it
        assertTrue(shown, shown.contains("浦东-张江路88号") && shown.contains("3位经纪人发布"));

        // filter: 整租/合租 -> 合租 asks again with the rental type and the same keyword
        server.requests.clear();
        click(list.getWindow().getDecorView(), "整租/合租");
        click(list.getWindow().getDecorView(), "合租");
        pass(100);
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("zf/main/list?")));
        String again = server.requests.stream().filter(r -> r.contains("zf/main/list?")).findFirst().get();
        assertTrue(again, again.contains("rentalType=2") && again.contains("searchKey=%E8%8A%B1%E5%9B%AD"));
    }

    @Test
    public void detailShowsHouseAndBooksARoom() throws Exception {
        Activity detail = open(ARouter.getInstance().build("/view/rentDetail").withInt("_id", 101).withInt("_type", 1));
        StandIn.waitFor(() -> text(detail).contains("南北通透") && text(detail).contains("首月租金立减300元"));
        String shown = text(detail);
        assertTrue(asked(server, "zf/main/detail?cityId={city}&houseId=101&type=1"));
        assertTrue(shown, shown.contains("阳光花园 精装两居") && shown.contains("押一付三") && shown.contains("可选房间(2)")
                && shown.contains("A101") && shown.contains("专业长租公寓品牌"));
        // the house's coupons come with it
        assertTrue(shown, shown.contains("首月租金立减300元"));

        // 预约看房 opens the booking page with the house; a signed-in user books with the phone shown
        StandIn.logIn(7, "tok7");
        Activity booking = next(detail, "预约看房");
        String form = text(booking);
        assertTrue(form, form.contains("阳光花园 精装两居") && form.contains("4500") && form.contains("13800000000"));
        Activity result = next(booking, "提交预约");
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("zf/appointment/create?iUserID=7&sToken=tok7&iHouseID=101"
                + "&sRoomNo=0&iType=1&sMobile=13800000000&iVisitTime=0")));
        assertTrue(booking.isFinishing());
        assertTrue(text(result), text(result).contains("预约成功，经纪人会尽快与您联系"));
    }

    @Test
    public void listTakesRouteFieldsOfALink() throws Exception {
        // a link (as the home page's entries open it) gives the list its conditions as route fields
        Activity list = open(ARouter.getInstance().build(Uri.parse(
                "haofang://app/view/rentingList?_keyWord=花园&_rentType=1&_minPrice=2000&_maxPrice=5000&_roomNum=1,2")));
        waitText(list, "阳光花园 精装两居");
        String asked = server.requests.stream().filter(r -> r.contains("zf/main/list?")).findFirst().get();
        for (String param : new String[]{"rentalType=1", "priceMin=2000", "priceMax=5000", "roomNum=1%2C2", "searchKey=%E8%8A%B1%E5%9B%AD"}) {
            assertTrue(asked, asked.contains(param));
        }
    }

    @Test
    public void bookingRules() throws Exception {
        server.put("api.housing.example/hf/2.0/zf/appointment/create", "{\"code\":-999,\"msg\":\"该时段已约满\"}");
        Activity detail = open(ARouter.getInstance().build("/view/rentDetail").withInt("_id", 101).withInt("_type", 1));
        waitText(detail, "南北通透");
        // a guest books with phone and code; a wrong phone stops the booking
        Activity guest = next(detail, "预约看房");
        ((IconEditText) guest.findViewById(R.id.tv_booking_room_mobile_input)).setText("12345");
        ((IconEditText) guest.findViewById(R.id.tv_booking_room_code_input)).setText("6666");
        click(guest.getWindow().getDecorView(), "提交预约");
        assertEquals("请输入正确的手机号", StandIn.visibleText(ShadowToast.getLatestToast().getView()));
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("appointment/create") || r.contains("Login")));
        // a refusal (-999) leads to the result page, which tells why
        StandIn.logIn(7, "tok7");
        Activity booking = next(detail, "预约看房");
        Activity result = next(booking, "提交预约");
        waitText(result, "预约失败", "该时段已约满", "我知道了");
        // a house fully let cannot be booked
        server.put("api.housing.example/hf/2.0/zf/main/detail", new String(Files.readAllBytes(Paths.get(
                "stubs/server/data/api.housing.example/hf/2.0/zf/main/detail.json")), "UTF-8").replace("\"fullRent\":false", "\"fullRent\":true"));
        Activity full = open(ARouter.getInstance().build("/view/rentDetail").withInt("_id", 101).withInt("_type", 1));
        waitText(full, "南北通透");
        click(full.getWindow().getDecorView(), "预约看房");
        assertEquals("房间已全部租出", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void allRoomsOfHouseFromDetail() throws Exception {
        Activity detail = open(ARouter.getInstance().build("/view/rentDetail").withInt("_id", 101).withInt("_type", 1));
        StandIn.waitFor(() -> text(detail).contains("查看全部"));
        Activity rooms = next(detail, "查看全部");
        StandIn.waitFor(() -> text(rooms).contains("主卧带独卫"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("zf/main/integrateHouseList?houseId=101&page=1")));
        String shown = text(rooms);
        assertTrue(shown, shown.contains("可选房间(2)") && shown.contains("A101 20㎡") && shown.contains("次卧朝北"));
        // booking from here opens the booking page for the same house
        Activity booking = next(rooms, "预约看房");
        assertTrue(text(booking), text(booking).contains("阳光花园 精装两居"));
    }

    @Test
    public void visitScheduleFromBookingResultAndEvaluation() throws Exception {
        StandIn.logIn(7, "tok7");
        Activity result = open(ARouter.getInstance().build("/view/bookingroomResult").withBoolean("is_success", true)
                .withString("error_msg", "预约成功"));
        Activity record = next(result, "看房日程");
        StandIn.waitFor(() -> text(record).contains("约看中(1)"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("zf/appointment/getOrderList?iUserID=7")));
        String shown = text(record);
        assertTrue(shown, shown.contains("已完成(1)") && shown.contains("阳光花园 精装两居 A101") && shown.contains("待看房")
                && shown.contains("2300元/月") && !shown.contains("花园小区"));

        // the finished tab lists the visit already made, which can be evaluated
        click(record.getWindow().getDecorView(), "已完成(1)");
        StandIn.waitFor(() -> text(record).contains("花园小区 合租主卧"));
        // a finished visit can be deleted (long press, then confirm)
        View row = find(record.getWindow().getDecorView(), "花园小区 合租主卧");
        while (row.getId() != R.id.ll_item) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("确定删除该预约记录？"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("zf/appointment/delete?iUserID=7&id=9002&isEnd=0")));
        Activity evaluate = next(record, "评价");
        assertEquals("9002", evaluate.getIntent().getStringExtra("orderId"));
        ((RatingBar) evaluate.findViewById(R.id.rb_house_evaluate)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_house_evaluate)).setText("房子干净");
        click(evaluate.getWindow().getDecorView(), "提交评价");
        // both ratings are needed
        assertEquals("请为房源和服务打分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) evaluate.findViewById(R.id.rb_service_evaluate)).setRating(5);
        click(evaluate.getWindow().getDecorView(), "提交评价");
        StandIn.waitFor(evaluate::isFinishing);
        String post = server.requests.stream().filter(r -> r.contains("saveAppointmentFeedback")).findFirst().get();
        assertTrue(post, post.contains("houseId=102&orderId=9002&userId=7&houseRate=4&houseEvaluate=%E6%88%BF%E5%AD%90%E5%B9%B2%E5%87%80&serviceRate=5"));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brandListToBrandAndItsBuilding() throws Exception {
        Activity brands = open(ARouter.getInstance().build("/view/aazBrandList"));
        waitText(brands, "安居公寓 2000   12 白领长租首选", "青年寓所");
        brands.findViewById(R.id.brand_list_rlshow).performClick();
        // the brand: its statistics, tags, coupons and buildings (source 1) or single rooms
        Activity brand = next(brands);
        waitText(brand, "专业长租公寓品牌，全城12栋公寓。", "98%", "免押金", "首月立减", "安居公寓张江店", "4个户型", "安居公寓 单间");
        assertTrue(asked(server, "zf/loudong/list?brandId=5&cityId={city}&page=1"));
        // a building opens its page, whose layouts open the house detail
        Activity building = next(brand, "安居公寓张江店");
        waitText(building, "20-40㎡", "集中式公寓，配套齐全。", "24小时管家", "精装一室", "2300");
        assertTrue(asked(server, "zf/loudong/detail?cityId={city}&buildingId=7"));
        Activity house = next(building, "精装一室");
        waitText(house, "南北通透");
    }

    @Test
    public void brandHomeTakesCouponAndLeadsToBuildings() throws Exception {
        StandIn.logIn(7, "tok7");
        Activity home = open(ARouter.getInstance().build("/view/newBrandApartment"));
        waitText(home, "真实房源", "安居公寓", "品牌资讯", "长租公寓新规", "首月立减", "看房礼", "续租优惠", "阳光花园 精装两居");
        // a signed-in user takes the first coupon
        click(home.getWindow().getDecorView(), "立即领取");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("领取成功"));
        assertTrue(asked(server, "zf/coupon/take?couponId=31&cityId={city}"));
        // 更多 leads to all buildings of the brand apartments
        home.findViewById(R.id.brand_recommend_more).performClick();
        Activity buildings = next(home);
        waitText(buildings, "安居公寓张江店", "4个户型", "安居公寓 单间");
        assertTrue(asked(server, "zf/loudong/list?cityId={city}&page=1"));
    }

    @Test
    public void buildingsStayWhenTheNextPageFails() throws Exception {
        // 2 of 30 buildings are shown, so a next page can be loaded
        String page = new String(Files.readAllBytes(Paths.get(
                "stubs/server/data/api.housing.example/hf/2.0/zf/loudong/list.json")), "UTF-8").replace("\"total\":2", "\"total\":30");
        server.put("api.housing.example/hf/2.0/zf/loudong/list", page);
        Activity buildings = open(ARouter.getInstance().build("/view/aazBrandMansionList"));
        waitText(buildings, "安居公寓张江店", "安居公寓 单间");
        // the next page fails: the buildings shown stay
        server.put("api.housing.example/hf/2.0/zf/loudong/list", "{\"code\":500,\"msg\":\"服务异常\"}");
        ((BrandHouseMainActivity) buildings).onLoadMore();
        StandIn.waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(asked(server, "zf/loudong/list?cityId={city}&page=2"));
        String shown = text(buildings);
        assertTrue(shown, shown.contains("安居公寓张江店") && shown.contains("安居公寓 单间"));
        // the next page then loads: its building follows the first page's, once
        server.put("api.housing.example/hf/2.0/zf/loudong/list", page);
        ((BrandHouseMainActivity) buildings).onLoadMore();
        RecyclerView rows = buildings.findViewById(R.id.brand_house_list_content);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() > 2);
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void brandHallListToBrandHall() throws Exception {
        Activity halls = open(ARouter.getInstance().build("/newHouse/brand/list"));
        waitText(halls, "万家地产", "华景置业");
        halls.findViewById(R.id.item_background_img).performClick();
        Activity hall = next(halls);
        assertEquals(11, hall.getIntent().getIntExtra("id", 0));
        // the developer's description, its projects on sale (all of them: no more to load) and other brands
        waitText(hall, "万家地产", "深耕城市住宅二十年。", "万家新城", "在售", "52000", "已全部加载", "华景置业");
        assertTrue(asked(server, "xf/2.0/developer/branch_detail?brand_id=11&city_id={city}"));
    }

    @Test
    public void olderRentalListToBrandBuildingHouseAndReport() throws Exception {
        StandIn.logIn(7, "tok7");
        server.put("api.house.example/hf/2.0/common/filter", FILTER);
        // the search page (pub) opens the list with what was searched
        SearchResultData result = new SearchResultData();
        result.setKeyword("浦东");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewZfHouseListActivity_.class)
                .putExtra("data", result).putExtra("_keyWord", "浦东");
        Activity list = Robolectric.buildActivity(NewZfHouseListActivity_.class, intent).setup().get();
        waitText(list, "精选品牌长租公寓", "12套房源在租", "翠湖苑 两室朝南", "3800", "碧云新村 合租次卧");
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("ananzu/v3/housing/getlist?") && r.contains("searchKey=%E6%B5%A6%E4%B8%9C")));

        // the brand apartments head leads to their buildings; a building (form 0) to its page
        click(list.getWindow().getDecorView(), "精选品牌长租公寓");
        Activity buildings = next(list);
        waitText(buildings, "安居公寓龙阳店", "3200", "翠湖苑 两室朝南");
        clickItem(buildings.getWindow().getDecorView(), "安居公寓龙阳店");
        Activity building = next(buildings);
        waitText(building, "3个户型  |  25-60㎡", "品牌集中式公寓，拎包入住。", "一室一厅 精装");
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("v3/fanghang/loudong/detail?building_id=41")));

        // a layout opens the house
        click(building.getWindow().getDecorView(), "一室一厅 精装");
        Activity detail = next(building);
        waitText(detail, "翠湖苑 两室朝南", "3800元/月", "押一付三", "72㎡", "6/12层", "房东直租，家电齐全。");
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("v3/housing/getDetail?") && r.contains("house_id=2001")
                && r.contains("token=tok7")));

        // report the landlord: a reason is needed, then the report goes with the house and the user
        detail.findViewById(R.id.tv_toolbar_report).performClick();
        Activity report = next(detail);
        waitText(report, "翠湖苑", "3800元/月", "价格不实");
        // the house goes in the intent as a parcel: its pictures come through too
        Parcel parcel = Parcel.obtain();
        report.getIntent().<ZuFangDetailBean>getParcelableExtra("data").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(1, ZuFangDetailBean.CREATOR.createFromParcel(parcel).getImgs().getList().size());
        parcel.recycle();
        click(report.getWindow().getDecorView(), "提交");
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        ((View) find(report.getWindow().getDecorView(), "价格不实").getParent()).findViewById(R.id.fl_reason_checkbox).performClick();
        ((EditText) report.findViewById(R.id.report_description)).setText("实际租金更高");
        click(report.getWindow().getDecorView(), "提交");
        StandIn.waitFor(() -> "举报已提交，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        String post = server.requests.stream().filter(r -> r.contains("v3/report/add")).findFirst().get();
        assertTrue(post, post.contains("house_id=2001") && post.contains("report_id=7") && post.contains("reason_type=2"));
    }

    /** The older list's first page waits for the adverts; when they fail, its rentals show all the same. */
    @Test
    public void olderRentalListShowsWhenAdvertsFail() throws Exception {
        server.put("api.house.example/hf/2.0/common/filter", FILTER);
        server.put("api.house.example/v3/adsense/list", "{\"code\":500,\"msg\":\"服务异常\"}");
        Activity list = Robolectric.buildActivity(NewZfHouseListActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), NewZfHouseListActivity_.class)).setup().get();
        waitText(list, "翠湖苑 两室朝南", "3800", "碧云新村 合租次卧");
        assertTrue(asked(server, "v3/adsense/list"));
    }

    /** The rental list's price panel lists no rows for the rent ranges; clearing it leaves the list as it was. */
    @Test
    public void rentalListPricePanelClears() throws Exception {
        server.put("api.house.example/hf/2.0/common/filter", FILTER);
        Activity list = Robolectric.buildActivity(NewZfHouseListActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), NewZfHouseListActivity_.class)).setup().get();
        waitText(list, "翠湖苑 两室朝南");
        CategoryBar bar = list.findViewById(R.id.category_bar_zf_house_list);
        // the filters have come once the screen hands the panel a price condition
        StandIn.waitFor(() -> {
            ((CategoryBar.ControllerListener) list).onCategoryShown("price", bar.getContainer("price"));
            return bar.getContainer("price").getConditionItem() != null;
        });
        click(bar, "价格");
        bar.getContainer("price").findViewById(R.id.tv_reset_condition).performClick();
        assertTrue(text(list), text(list).contains("翠湖苑 两室朝南"));
    }

    static String dialogText() {
        return StandIn.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Clicks label on screen and builds the screen that this starts. */
    static Activity next(Activity screen, String label) throws Exception {
        click(screen.getWindow().getDecorView(), label);
        return next(screen);
    }

    /** Builds the screen that screen (or the router) started last. */
    static Activity next(Activity screen) throws Exception {
        StandIn.waitFor(() -> true);
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).peekNextStartedActivity() != null ? shadowOf(screen).getNextStartedActivity()
                : shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Clicks the row of a list (an AdapterView) that shows label. */
    private static void clickItem(View root, String label) throws Exception {
        StandIn.waitFor(() -> find(root, label) != null);
        View row = find(root, label);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        StandIn.waitFor(() -> true);
    }

    /** Clicks the first visible view whose text is label (or its nearest clickable parent). */
    static void click(View root, String label) throws Exception {
        StandIn.waitFor(() -> find(root, label) != null);
        View view = find(root, label);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIn.waitFor(() -> true);
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets ms of main-looper time pass (posted and delayed steps run). */
    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
