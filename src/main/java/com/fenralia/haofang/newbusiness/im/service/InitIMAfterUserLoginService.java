/*
 * After login, asks the server for the user's IM chat id. It then starts the matching IM service
 * with a gotyeim.login intent that uses that id as the login name.
 */
package com.fenralia.haofang.newbusiness.im.service;

import android.content.Intent;
import android.os.Build;

import com.fenralia.haofang.api.IMServiceApi;
import com.fenralia.haofang.api.entity.im.bean.IMChatIDBean;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.im.util.JobServiceUtil;

/**
 * 登录成功后，开启IM服务
 */

public class InitIMAfterUserLoginService extends AbsInitIMAfterUserLoginService {
    @Override
    public void initIM(int userId, String token) {
        // The chat id is requested for the given userId with the fixed argument "hf".
        // GeneralResponseFunc maps the response before GeneralSubscriber delivers the bean to
        // handleServerSuccess.
        RetrofitExt.create(IMServiceApi.class)//获取IM聊天id
                .getUserChatID(userId,"hf")
                .map(new GeneralResponseFunc<>())
                .subscribe(new GeneralSubscriber<IMChatIDBean>() {
                    @Override
                    public void handleServerSuccess(IMChatIDBean imChatIDBean) {
                        onChatIdReceived(imChatIDBean);
                    }

                    private void onChatIdReceived(IMChatIDBean imChatIDBean) {
                        // A null bean or null id means no login, and no service is started.
                        if (imChatIDBean == null || imChatIDBean.getId() == null) {
                            return;
                        }

                        // On API 21 and above, IMJobService receives the login intent and a job is
                        // then scheduled with JobServiceUtil.jobId. Older devices get IMService,
                        // which restarts itself when destroyed.
                        if (Build.VERSION.SDK_INT >= 21) {
                            Intent intent = new Intent(InitIMAfterUserLoginService.this, IMJobService.class);
                            intent.setAction("gotyeim.login");
                            intent.putExtra("name", imChatIDBean.getId());
                            startService(intent);

                            JobServiceUtil.scheduleJob(InitIMAfterUserLoginService.this, JobServiceUtil.jobId);
                        } else {
                            Intent intent = new Intent(InitIMAfterUserLoginService.this, IMService.class);//启动IMService
                            intent.setAction("gotyeim.login");//登录指令
                            intent.putExtra("name", imChatIDBean.getId());//聊天id作为IM登录名
                            startService(intent);
                        }
                    }
                });
    }
}
