/*
 * Sends an ID name and number to UserCenterApi.upLoadAuthMsg and maps the reply through
 * GeneralResponseFunc into an UpLoadStateBean stream.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.model;

import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.usercenter.authen.UpLoadStateBean;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;

public class UpLoadPicModel {
    public Flowable<UpLoadStateBean> upLoadToServer(String idCardName, String idCardNum)
    {
        // The first three upload fields are passed as null, and no request goes out until a caller
        // subscribes.
        return RetrofitExt.create(UserCenterApi.class).upLoadAuthMsg(null,null,null,idCardName,idCardNum)
                .map(new GeneralResponseFunc<UpLoadStateBean>());

    }
}
