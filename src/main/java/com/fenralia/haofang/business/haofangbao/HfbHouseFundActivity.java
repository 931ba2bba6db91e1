/*
 * Once views are bound, reads the launch extras. If they contain loupan or
 * key_hfb_user_custom_info it calls loadHfbInfo; otherwise it takes hfbInfo from the
 * current_user_hfb parcelable, which is null when that key is absent. It then opens the HOUSE_FUND
 * fragment with those extras, even when they are null.
 */
package com.fenralia.haofang.business.haofangbao;

import android.os.Bundle;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.base.BaseHfbActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_hfb_common)
public class HfbHouseFundActivity extends BaseHfbActivity {
    private Bundle extras;

    @AfterViews
    void initFromIntent(){
        extras = getIntent().getExtras();
        if (extras != null) {
            if(extras.containsKey("loupan") || extras.containsKey("key_hfb_user_custom_info")){
                loadHfbInfo();
            }else {
                hfbInfo = (HFBInfo) extras.getParcelable("current_user_hfb");
            }
        }
        openFragmentWithArgs(extras, FragmentFlag.HOUSE_FUND);
    }

}
