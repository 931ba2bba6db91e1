/*
 * Screen that hosts LandlordAccountFragment for the landlord's account, either as a step in a new
 * order or to edit an existing one. initViews reads the order and the mode from the intent and
 * adds the fragment. Submit asks the fragment to validate and collect the order, then either opens
 * FillZuLinInfoActivity or posts the order on EventBus and closes. An IsFinishBean on EventBus
 * also closes it.
 */
package com.fenralia.haofang.business.zujindai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.IsFinishBean;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_landlord_account)
public class LandlordAccountActivity extends BaseActivity {

    @ViewById(R.id.submit)
    Button submitButton;

    LandlordAccountFragment accountFragment;

    private OrderInfo orderInfo;
    private boolean isNewOrder;

    public static void start(Context context, OrderInfo orderInfo, boolean isNewOrder) {
        Intent startIntent = new Intent(context, LandlordAccountActivity_.class);
        // These extra keys must match the ones read back in initViews.
        startIntent.putExtra("key_of_order", orderInfo);
        startIntent.putExtra("key_of_isnew", isNewOrder);
        context.startActivity(startIntent);
    }

    @AfterViews
    void initViews() {
        orderInfo = getIntent().getParcelableExtra("key_of_order");
        // A missing extra defaults to true, so edit mode needs an explicit false.
        isNewOrder = getIntent().getBooleanExtra("key_of_isnew", true);
        if (isNewOrder) {
            initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
            initPaTitle(this, R.string.zjd_landlord_account_title1, null, -1);
            submitButton.setText("下一步");
        } else {
            initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
            initPaTitle(this, R.string.zjd_landlord_account_title2, null, -1);
            submitButton.setText("确认修改");
        }

        accountFragment = LandlordAccountFragment.newInstance(orderInfo, R.id.submit);
        // replace swaps out any fragment already in the container; commitAllowingStateLoss lets
        // the commit proceed even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, accountFragment).commitAllowingStateLoss();
    }

    @Click(R.id.submit)
    void onSubmitClicked() {
        // accountFragment is assigned in initViews, which must have run before a click arrives.
        if (accountFragment.validateInput( )) {
            OrderInfo result = accountFragment.collectOrder();
            if (isNewOrder) {
                FillZuLinInfoActivity.start(this, result, false);
            } else {
                // In edit mode the updated order goes to every EventBus subscriber for OrderInfo
                // and this screen closes.
                EventBus.getDefault().post(result);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here and unregistering in onDestroy keeps onEvent live for the whole life of
        // the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Any IsFinishBean posted on the default EventBus finishes this screen, whichever screen
     * posted it.
     */
    public void onEvent(IsFinishBean bean) {
        finish();
    }
}
