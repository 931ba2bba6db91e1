/*
 * Client for the loan and payment-account endpoints: account info, SMS auth codes, setting and
 * checking the pay password, credit checks, and the loan apply, calculate, detail, list, progress
 * and cancel calls. getInstance builds the one instance and picks the static hostUrl by the debug
 * flag. Each method then sends a String parameter map to a path under hostUrl as read at call
 * time, and the typed callback receives the response class named in that call. Pay passwords go
 * through ApiUtil.passWdEncode before they are put in the map.
 */
package com.fenralia.haofang.api;

import android.text.TextUtils;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.hfb.AuthCodeEntity;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.hfb.HFBInfo;
import com.fenralia.haofang.api.entity.hfb.HFBInfoTitle;
import com.fenralia.haofang.api.entity.hfb.HfbCommonEntity;
import com.fenralia.haofang.api.entity.hfd.HFDCalculateInfo;
import com.fenralia.haofang.api.entity.hfd.HFDCommitInfo;
import com.fenralia.haofang.api.entity.hfd.HFDConfigInfo;
import com.fenralia.haofang.api.entity.hfd.HFDdetailInfo;
import com.fenralia.haofang.api.entity.hfloan.HfLoanApplyRecordData;
import com.fenralia.haofang.api.entity.hfloan.LoanProgressData;
import com.fenralia.haofang.api.util.ApiUtil;

import java.util.HashMap;

/**
 * 豪房宝接口
 *
 */
public class HaofangbaoApi extends ApiInit {
    private static HaofangbaoApi instance_ = null;
    /**
     * Public and mutable; getInstance overwrites it when it first creates the instance, and each
     * request reads its current value.
     */
    public static String hostUrl = "https://hfb.estate-app.example/";

    /**
     * Throws a RuntimeException while DeviceInfo.mOutContext is null, leaving instance_ unset so a
     * later call can retry. In debug builds hostUrl becomes the inherited HFB_RELEASE_HOST_URL.
     */
    public static synchronized HaofangbaoApi getInstance() {
        if (instance_ == null) {
            if (DeviceInfo.mOutContext == null) {
                throw new RuntimeException(
                        DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
            }

            instance_ = new HaofangbaoApi();
            if(DevUtil.isDebug()){
                hostUrl = HFB_RELEASE_HOST_URL;
            }else{
                hostUrl = "https://hfb.estate-app.example/";
            }

        }
        return instance_;
    }
    
    /**
     * 获取豪房宝user页面
     * @param userId
     * @param token
     * @param sign
     * @param callback
     */
    public void userGetHFBInfo(int userId, String token,String sign,
                          final PaJsonResponseCallback<HFBInfo> callback) {
        // sign is passed through unchanged, because this class never computes it.
        String url = String.format("mobile/app/info/user.html");

        HashMap<String, String> params = new HashMap<String, String>();
        // IDs are sent as decimal strings, e.g. userId 42 becomes "42", while token and sign go as
        // given.
        params.put("iUserID", String.valueOf(userId));
        params.put("sToken", token);
        params.put("sign",sign);

        postAsy(HFBInfo.class, hostUrl, url,
                params, callback);
    }

    /**
     * 获取验证码接口
     * @param userId
     * @param token
     * @param cellphone
     * @param type
     * @param callback
     */
    public void getAuthCode(int userId, String token,String cellphone,int type,String name,String idCard,int cardBank,String cardNumber,PaJsonResponseCallback<AuthCodeEntity.AuthCode> callback){
        // type is sent as iType, the same field name that checkAuth uses alongside sCellPhone.
        String url = String.format("mobile/app/count/setAuthCode.html");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID", String.valueOf(userId));
        params.put("sToken", token);
        params.put("iType",String.valueOf(type));
        params.put("sCellPhone",cellphone);

        // The four fields above are always sent. Name, ID card and card number are added only when
        // non-empty, and the bank code only when non-zero.
        if (!TextUtils.isEmpty(name)){
            params.put("sName",String.valueOf(name));
        }
        if (!TextUtils.isEmpty(idCard)){
            params.put("sIdCard",String.valueOf(idCard));
        }
        if(0 != cardBank){
            params.put("iCardBank",(String.valueOf(cardBank)));
        }
        if (!TextUtils.isEmpty(cardNumber)){
            params.put("sCardNumber",String.valueOf(cardNumber));
        }

        postAsy(AuthCodeEntity.AuthCode.class, hostUrl, url,
                params, callback);

    }

    /**
     * 设置支付密码
     * @param userId
     * @param token
     * @param password
     * @param callback
     */
    public void setPayPassword(int userId, String token,String password,
                               final PaJsonResponseCallback<HfbCommonEntity.HfbCommonBean> callback) {
        String url = String.format("mobile/app/count/setPwd.html");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID", String.valueOf(userId));
        params.put("sToken", token);
        // Only the output of ApiUtil.passWdEncode is sent, never the raw password. checkPayPasswd
        // encodes through the same helper.
        String passWdEncode = ApiUtil.passWdEncode(password);
        params.put("sPayPwd",passWdEncode);
        postAsy(HfbCommonEntity.HfbCommonBean.class, hostUrl, url,
                params, callback);

    }

    /**
     * 验证动态手机验证码
     * @param autoCode       验证码
     * @param userId      用户id
     * @param type        支付类型
     * @param cellPhone   用户手机号码
     * @param callback    回调接口
     */
    public void checkAuth(String autoCode,int userId,int type,String cellPhone,PaJsonResponseCallback<CheckBaseEntity.CheckBaseResult> callback){
        // No token is sent here; the code, user ID, type and phone are the only fields.
        String url = String.format("mobile/app/count/checkAuth.html");
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("sAuthCode",autoCode);
        params.put("iUserID",String.valueOf(userId));
        params.put("iType",String.valueOf(type));
        // String.valueOf turns a null cellPhone into the text "null", unlike the other String
        // fields, which are put as given.
        params.put("sCellPhone",String.valueOf(cellPhone));

        postAsy(CheckBaseEntity.CheckBaseResult.class, hostUrl, url,
                params,callback);
    }
    
    
    
    /**
     * 查询授信有效期内的用户
     **/
    public void checkUser(int userId,PaJsonResponseCallback<CheckBaseEntity.CheckBaseResult> callback){
        // Sends only the user ID, with no token, to an internal path.
        String url = String.format("internal/checkuser/check.html");
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("iUserID",String.valueOf(userId));

        postAsy(CheckBaseEntity.CheckBaseResult.class, hostUrl, url,
                params,callback);
    }

    
    /**
     * 获取移动端模块配置接口
     **/
    public void getHfbTitleLists(PaJsonResponseCallback<HFBInfoTitle> callback){
        String url = String.format("mobile/app/info/titleList.html");
        // An empty map is still passed, so the request carries no parameters.
        HashMap<String,String> params = new HashMap<String,String>();
        postAsy(HFBInfoTitle.class, hostUrl, url,
                params,callback);
    }


    /**
     * 检验支付密码
     * @param userId 用户id
     * @param token 授权token
     * @param password 支付密码
     * @param sign sign
     * @param callback callback
     */
    public void checkPayPasswd(int userId,String token,String password,String sign,PaJsonResponseCallback<CheckBaseEntity.CheckBaseResult> callback){
        String url = String.format("mobile/app/count/checkPwd.html");
        HashMap<String,String> params = new HashMap<String,String>();
        // 加密传输
        password = ApiUtil.passWdEncode(password);
        // password now holds the encoded form, so the raw value never enters the map.
        params.put("sPayPwd",password);
        params.put("iUserID",String.valueOf(userId));
        params.put("sToken",token);
        params.put("sign",sign);

        postAsy(CheckBaseEntity.CheckBaseResult.class, hostUrl, url,
                params,callback);
    }

    /**
     * 获取豪分期配置信息
     *
     * @param lp_id
     * @param city_id
     * @param callback
     */
    public void getHFDConfig(int lp_id, int city_id,
            PaJsonResponseCallback<HFDConfigInfo> callback) {
        // lp_id and city_id become iLoupanID and iCityID; applyHFDConfig sends the same iLoupanID
        // name.
        String url = String.format("hfd/app/apply/applyconfig.html");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iLoupanID", String.valueOf(lp_id));
        params.put("iCityID", String.valueOf(city_id));
        // This is the only call in this class that uses getAsy; every other method uses postAsy.
        getAsy(HFDConfigInfo.class, hostUrl, url, params, callback);
    }


    /**
     * 申请豪分宝
     *
     * @param lp_id
     * @param user_id
     * @param token
     * @param loan_time
     * @param purchase_type
     * @param buy_type
     * @param price
     * @param name
     * @param idcard
     * @param mobile
     * @param callback
     */
    public void applyHFDConfig(int lp_id, int user_id, String token, int loan_time, int purchase_type
            , String buy_type, int price, String name, String idcard, String mobile, PaJsonResponseCallback<HFDCommitInfo> callback) {
        // All ten fields are put without any empty checks, unlike getAuthCode.
        String url = String.format("hfd/app/apply/commit.html");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iLoupanID", String.valueOf(lp_id));
        params.put("iUserID", String.valueOf(user_id));
        params.put("sToken",token);
        // Arguments map to server names out of parameter order: loan_time goes as iIsMortgage,
        // purchase_type as iMortgageType, buy_type as iAmount and price as iPayTime.
        params.put("iIsMortgage", String.valueOf(loan_time));
        params.put("iAmount",String.valueOf(buy_type));
        params.put("iPayTime",String.valueOf(price));
        params.put("iMortgageType",String.valueOf(purchase_type));
        params.put("sLoanName",name);
        params.put("sIDCard",idcard);
        params.put("sMobile", mobile);
        postAsy(HFDCommitInfo.class, hostUrl, url, params, callback);
    }


    /**
     * 用户查询贷款详情
     *
     * @param userId
     * @param token
     * @param iLoanId
     * @param callback
     */
    public void applyDetail(int userId, String token, int iLoanId,
                            PaJsonResponseCallback<HFDdetailInfo> callback) {
        // Needs the loan ID along with the user ID and token. The name iLoanId, with a lower-case
        // d, is also used by getApplyProgress and cancelApplyLoan.
        String url = String.format("hfd/app/member/applydetail.html");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID", String.valueOf(userId));
        params.put("sToken", token);
        params.put("iLoanId", String.valueOf(iLoanId));
        postAsy(HFDdetailInfo.class, hostUrl, url, params, callback);
    }


    /**
     * 豪房贷计算器
     *
     * @param pid
     * @param loanTime
     * @param paytime
     * @param total
     * @param first
     * @param callback
     */
    public void hfdCalculate(int pid, int loanTime, int paytime, float total, int first,
                             PaJsonResponseCallback<HFDCalculateInfo> callback) {
        String url = String.format("hfd/app/apply/calculate.html");
        HashMap<String, String> params = new HashMap<String, String>();
        // Field mapping is loanTime to iIsMortgage, paytime to iMortgageType, total to iAmount and
        // first to iPayTime, the same server names applyHFDConfig uses.
        params.put("iLpid", String.valueOf(pid));
        params.put("iIsMortgage", String.valueOf(loanTime));
        params.put("iMortgageType", String.valueOf(paytime));
        // total is a float, so 150 is sent as "150.0", and fractional values appear as
        // Float.toString renders them.
        params.put("iAmount",String.valueOf(total));
        params.put("iPayTime",String.valueOf(first));
        postAsy(HFDCalculateInfo.class, hostUrl, url,
                params, callback);
    }
    /**
     * 获取用户提交申请列表
     * 
     * @param userID
     * @param sToken
     * @param callback
     */
    public void getHfLoanApplyRecordList(String userID, String sToken,
            final PaJsonResponseCallback<HfLoanApplyRecordData> callback) {
        String url = String.format("hfd/app/member/applylist.html");
        HashMap<String, String> params = new HashMap<String, String>();
        // userID arrives already as a String and is put as is, unlike the int IDs converted in the
        // other methods.
        params.put("iUserID", userID);
        params.put("sToken", sToken);
        postAsy(HfLoanApplyRecordData.class, hostUrl, url,
                params, callback);
    }

    /**
     * 请求用户已申请豪分贷申请进度
     * 
     * @param iLoanId
     * @param iUserID
     * @param sToken
     * @param callback
     */
    public void getApplyProgress(int iLoanId, int iUserID, String sToken,
            final PaJsonResponseCallback<LoanProgressData> callback) {
        String url = String.format("hfd/app/member/applyprogress.html");
        HashMap<String, String> params = new HashMap<String, String>();
        // Loan ID, user ID and token form the same triple that applyDetail and cancelApplyLoan
        // send.
        params.put("iLoanId", String.valueOf(iLoanId));
        params.put("iUserID", String.valueOf(iUserID));
        params.put("sToken", sToken);
        postAsy(LoanProgressData.class, hostUrl, url,
                params, callback);
    }

    /**
     * 用户取消豪分贷申请
     * 
     * @param iLoanId
     * @param iUserID
     * @param sToken
     * @param callback
     */
    public void cancelApplyLoan(int iLoanId, int iUserID, String sToken,
            final PaJsonResponseCallback<BaseBean> callback) {
        // The callback receives a BaseBean rather than a loan-specific class.
        String url = String.format("hfd/app/member/cancelapply.html");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iLoanId", String.valueOf(iLoanId));
        params.put("iUserID", String.valueOf(iUserID));
        params.put("sToken", sToken);
        postAsy(BaseBean.class, hostUrl, url,
                params, callback);
    }
}
