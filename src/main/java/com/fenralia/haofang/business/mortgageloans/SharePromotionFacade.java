/*
 * Builds the introduction page URL on the ENV_GOLD_HOST_URL host and adds the app's token as an
 * sToken query parameter when one is held. With no token, or a null URL, the URL is returned
 * unchanged.
 */
package com.fenralia.haofang.business.mortgageloans;

import android.text.TextUtils;

import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.base.BaseActivity;

public class SharePromotionFacade {

    private static String appendToken(BaseActivity activity, String url){
        if(TextUtils.isEmpty(activity.app.getToken()) || null==url){
            return url;
        }else{
            return url+"?sToken="+activity.app.getToken();
        }
    }

    public static String getIntroduceUrl(BaseActivity activity) {
        String url = appendToken(activity, ApiInit.ENV_GOLD_HOST_URL + "ajd/mobile/h5/home/introduce");
        return url;
    }
}
