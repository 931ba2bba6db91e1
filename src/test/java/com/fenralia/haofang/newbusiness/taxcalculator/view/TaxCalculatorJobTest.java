package com.fenralia.haofang.newbusiness.taxcalculator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.StaticsImpl;
import com.norronia.android.library.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 13, the tax calculator: the inputs are checked and coded as the presenter does, the back end
 * computes the taxes and the screen shows them. Nothing in the app opens this screen, so it is
 * started as its X_ class.
 */
@RunWith(RobolectricTestRunner.class)
public class TaxCalculatorJobTest {

    @Test
    public void newHouseTaxesFromTheBackEnd() throws Exception {
        StubServer server = StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // What the start sets up before any screen: statistics.
        HaofangStatisProxy.initSdk(app, new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
        Activity tax = Robolectric.buildActivity(TaxCalculatorActivity_.class,
                new Intent(app, TaxCalculatorActivity_.class)).setup().get();
        View root = tax.getWindow().getDecorView();

        root.findViewById(R.id.tv_start_calculation).performClick();
        assertEquals("请选择房屋类型", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.rb_house_type_xf).performClick();
        root.findViewById(R.id.rb_first_buy_house_yes).performClick();
        root.findViewById(R.id.ll_residence_type).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ok).performClick();
        assertEquals("普通住宅", ((TextView) root.findViewById(R.id.tv_residence_type)).getText().toString());
        ((EditText) root.findViewById(R.id.et_house_price)).setText("300");
        root.findViewById(R.id.tv_start_calculation).performClick();
        assertEquals("请输入房屋面积", ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.et_house_area)).setText("90");
        root.findViewById(R.id.tv_start_calculation).performClick();
        StandIn.waitFor(() -> ((TextView) root.findViewById(R.id.tv_total)).getText().length() > 0);
        // New house: only-house and property term are sent as -1; ordinary residence is 1.
        String query = server.requests.stream().filter(q -> q.startsWith("GET api.house.example/esf/3.0/all?"))
                .reduce((a, b) -> b).orElse("");
        for (String part : new String[]{"type=1", "first_purchase=1", "unique=-1", "property=1", "limit=-1",
                "floorage=90.0", "total_price=300.0"}) {
            assertTrue(query, query.contains(part));
        }
        assertEquals("30000元", ((TextView) root.findViewById(R.id.tv_deed_tax)).getText().toString());
        assertEquals("30000元", ((TextView) root.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void aDigitPastTheLimitIsRefused() throws Exception {
        StandIn.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Activity tax = Robolectric.buildActivity(TaxCalculatorActivity_.class,
                new Intent(app, TaxCalculatorActivity_.class)).setup().get();
        // Both fields hold their largest value; one more digit breaks the limit and the decimals.
        for (int id : new int[]{R.id.et_house_area, R.id.et_house_price}) {
            EditText field = tax.findViewById(id);
            field.setText("99999.99");
            field.append("9");
            assertEquals("99999.99", field.getText().toString());
        }
    }
}
