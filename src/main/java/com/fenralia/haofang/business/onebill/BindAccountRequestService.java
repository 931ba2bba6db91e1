/*
 * Turns a routed bind-request URL into an OneBillPassBind, posts it as a sticky EventBus event,
 * and then opens the /common/universalAccount route. Because the event is sticky, a subscriber
 * that registers after the post, such as the page being opened, still receives the bind data. If
 * the top activity is an InnerBrowserActivity, it is finished before navigating.
 */
package com.fenralia.haofang.business.onebill;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.usercenter.OneBillPassBind;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.core.router.BaseRouterService;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

@Route(path = "/view/bindPinganOne")
public class BindAccountRequestService extends BaseRouterService {
    @Override
    public void execute(String arg) {
        HashMap<String, String> hashMap = getUrlParams(arg);
        OneBillPassBind oneBillPassBind = new OneBillPassBind();
        oneBillPassBind.setsOutUserID(String.valueOf(hashMap.get("_sOutUserID") == null ? "" : hashMap.get("_sOutUserID")));
        oneBillPassBind.setsOutMobile(String.valueOf(hashMap.get("_sOutMobile") == null ? "" : hashMap.get("_sOutMobile")));
        // A missing _iType becomes -2, while a non-numeric value throws NumberFormatException
        // before anything is posted or opened.
        oneBillPassBind.setiType(Integer.parseInt(hashMap.get("_iType") == null ? "-2" : hashMap.get("_iType")));
        oneBillPassBind.setsCustomData(String.valueOf(hashMap.get("_sCustomData") == null ? "" : hashMap.get("_sCustomData")));
        String outMobileBundle = hashMap.get("_bOutMobileBundle");
        // Only the exact string "1" sets the flag; an absent value, an empty value or any other
        // value gives false.
        oneBillPassBind.setbOutMobileBundle(!TextUtils.isEmpty(outMobileBundle) && outMobileBundle.equals("1"));
        oneBillPassBind.setSign(String.valueOf(hashMap.get("_sign") == null ? "" : hashMap.get("_sign")));
        oneBillPassBind.setSsoTicket(String.valueOf(hashMap.get("_ssoTicket") == null ? "" : hashMap.get("_ssoTicket")));
        oneBillPassBind.setSessionSecret(String.valueOf(hashMap.get("_sessionSecret") == null ? "" : hashMap.get("_sessionSecret")));
        oneBillPassBind.setMamcId(String.valueOf(hashMap.get("_mamcId") == null ? "" : hashMap.get("_mamcId")));
        EventBus.getDefault().postSticky(oneBillPassBind);
        BaseActivity baseActivity = App.getInstance().getActivityManager().getTopBaseActivity();
        if (baseActivity instanceof InnerBrowserActivity) {
            baseActivity.finish();
        }
        ARouter.getInstance().build("/common/universalAccount").navigation();
    }
}
