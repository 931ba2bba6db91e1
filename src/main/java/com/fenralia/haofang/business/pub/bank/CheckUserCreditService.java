/*
 * Routes the user from the first "add bank card" action based on two ints stored in shared
 * preferences, STATUS and BANKING_PIC, each read with -100 as the default when missing. Only
 * BANKING_PIC 0 together with STATUS 0 or 1 opens the bind-card page. Every other combination
 * shows a 3000 ms toast and opens the my-bank page. The context must be a BaseActivity, because it
 * is cast for the toast.
 */
package com.fenralia.haofang.business.pub.bank;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.App;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.router.BaseRouterService;

/**
 * 点击第一次添加银行卡判断信用条件是否通过
 */
@Route(path = "service/checkUserTrust")
public class CheckUserCreditService extends BaseRouterService {
    @Override
    public void execute(String param) {

        int status = SharedPreferencesHelper.getInstance(App.getAppContext()).getInt("STATUS",-100);

        int bankingPic = SharedPreferencesHelper.getInstance(App.getAppContext()).getInt("BANKING_PIC",-100);

        // The -1 branch and the final else do the same thing, so a missing key (-100) is treated
        // like STATUS -1.
        if (bankingPic == 0 && (status==0 || status==1)) {
            ARouter.getInstance().build("/view/userCenterBindCard").navigation();
        }else if (bankingPic == 0 && status==-1){
            ((BaseActivity) mContext).showToast("你的账户实名认证为异常状态，为保证您的账户资金安全，请添加银行卡。",3000);
            ARouter.getInstance().build("/view/userCenterMyBank").navigation();
        }else{
            ((BaseActivity) mContext).showToast("你的账户实名认证为异常状态，为保证您的账户资金安全，请添加银行卡。",3000);
            ARouter.getInstance().build("/view/userCenterMyBank").navigation();
        }

    }
}
