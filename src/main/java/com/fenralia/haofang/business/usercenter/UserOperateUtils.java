package com.fenralia.haofang.business.usercenter;

import android.content.Context;

import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;

/**
 * The logged-in user in shared preferences: saveUserInfo and clearUserInfo are those of
 * business.uc.UserOperateUtils, under the same keys, so both classes read and write one user.
 */
public class UserOperateUtils extends com.fenralia.haofang.business.uc.UserOperateUtils {

    /**
     * Never null. With no user ever saved, iUserID is -1.
     */
    public static UserInfo loadUserInfo(Context context) {
        return getCurrentUserInfo(context);
    }

    // save the mobile and head image that the face and voice login pages show
    public static void saveFaceDetectionInfo(UserInfo userInfo, Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        sharedPreferencesHelper.putString("face_detection_mobile", userInfo.getsMobile());
        sharedPreferencesHelper.putString("face_detection_head", userInfo.getsHeadImgURL());
    }
}
