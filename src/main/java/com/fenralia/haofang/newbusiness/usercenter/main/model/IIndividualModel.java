/*
 * Declares the model call that fetches the current user's info as a Flowable of ResultData.
 */
package com.fenralia.haofang.newbusiness.usercenter.main.model;

import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;

import io.reactivex.Flowable;

public interface IIndividualModel{

    Flowable<ResultData<UserInfo>> loadUserInfo();
}
