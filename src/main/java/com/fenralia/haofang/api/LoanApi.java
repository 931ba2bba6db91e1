/*
 * Builds form-parameter maps for loan, mortgage-application, repayment, credit and upload
 * requests, and hands each one to ApiInit's async helpers (postAsy, getAsy, uploadAsy) together
 * with a response Class or TypeReference and the caller's callback. Most request methods create a
 * fresh HashMap<String,String>, convert numbers with String.valueOf, and join a relative path with
 * the shared static hostUrl, which is read at call time. Callers must obtain the object through
 * getInstance, which throws until DeviceInfo.mOutContext is set and picks hostUrl on first
 * creation. Several methods choose between mortgage and non-mortgage paths from an int flag. The
 * two private builders, getApplyMsgData and initNomortgageMsg, turn request beans into the field
 * names that the save and savedraft endpoints receive.
 */
package com.fenralia.haofang.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.CheckCreditEntity;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.SubmitEntity;
import com.fenralia.haofang.api.entity.credit.CreditEntity;
import com.fenralia.haofang.api.entity.credit.CreditState;
import com.fenralia.haofang.api.entity.finance.FinaceBean;
import com.fenralia.haofang.api.entity.finance.FinanceData;
import com.fenralia.haofang.api.entity.forecast.ForecastEntity;
import com.fenralia.haofang.api.entity.hfd.calculator.CalculationResultData;
import com.fenralia.haofang.api.entity.hfd.calculator.XfDownPaymentLoanBean;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HFDLouPanInfoEntity;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdApplyMsgResult;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.HfdSaveMsgResult;
import com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage.InformationHasMortgageInfo;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.AssetOptionsBean;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ReplenishInfoBean;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ApprovalDetailBean;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ConfirmationOfPaymentData;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.HfdListData;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ProcessDetailData;
import com.fenralia.haofang.api.entity.hfloan.HfLoanLoupanBean;
import com.fenralia.haofang.api.entity.mortgage.CreateStandardBean;
import com.fenralia.haofang.api.entity.mortgage.MortgaeShopEntity;
import com.fenralia.haofang.api.entity.mortgage.MortgageBean;
import com.fenralia.haofang.api.entity.mortgage.MortgageCommit;
import com.fenralia.haofang.api.entity.mortgage.MortgageFromBean;
import com.fenralia.haofang.api.entity.mortgage.UserLoanEntity;
import com.fenralia.haofang.api.entity.pub.bank.PubBankListData;
import com.fenralia.haofang.business.hfd.fragment.applyinfofragment.AddressBean;
import com.fenralia.haofang.business.hfd.secured.SecuredRequestBean;
import com.fenralia.haofang.business.hfd.unsecured.applyinfofragment.UnSecureRequestBean;

import java.io.File;
import java.util.HashMap;

/**
 * Lazily created singleton that holds no per-instance state. Each request is built from its
 * arguments plus the static hostUrl and then delegated to the inherited ApiInit helpers, so one
 * instance can serve every screen.
 */
public class LoanApi extends ApiInit {

    /**
     * Public relative paths, written in the same form as the endpoint paths this class joins with
     * hostUrl.
     */
    public static final String INTRODUCE = "hfd/mobile/introduce";
    public static final String QUALIFICATION = "hfd/mobile/qualification_assess";
    private static final String HFD_REPAYMENTDETAIL_URL = "";
    /**
     * Chosen by postSubmitOrder when iLoanType is 1; any other value selects
     * HFD_NOMORTGAGE_SUBMIT_URL instead.
     */
    private static final String HFD_MORTGAGE_SUBMIT_URL = "service/hfd/app/apply/mortgage/submit";              //抵押提交申请
    private static final String HFD_NOMORTGAGE_SUBMIT_URL = "service/hfd/app/apply/nomortgage/submit";          //非抵押提交申请
    /**
     * postCheckCreditInfo picks this path for iLoanType 1 and the non-mortgage one for every other
     * value.
     */
    private static final String HFD_MORTGAGE_CHECKCREDIT_URL = "service/hfd/app/apply/mortgage/checkcredit";    //抵押个人征信查询确认
    private static final String HFD_NOMORTGAGE_CHECKCREDIT_URL = "service/hfd/app/apply/nomortgage/checkcredit";//非抵押个人征信查询确认
    /**
     * getSavedReplenishInfo reads from this path when iLoanType is 1, and from
     * HFD_UNSECUREDREPLENISHINFO_URL otherwise.
     */
    private static final String HFD_REPLENISHINFO_URL = "service/hfd/app/apply/mortgage/more";                  //融通宝详情补充信息
    /**
     * postReplenishInfo posts here for every changeFlag other than 10; a value of 10 selects the
     * submitmore path on the next line.
     */
    private static final String HFD_SAVE_REPLENISHINFO_URL = "service/hfd/app/apply/mortgage/savemore";         //抵押详情补充信息保存（草稿）
    private static final String HFD_COMMIT_REPLENISHINFO_URL = "service/hfd/app/apply/mortgage/submitmore";     //抵押详情补充信息提交
    private static final String HFD_UNSECUREDREPLENISHINFO_URL = "service/hfd/app/apply/nomortgage/more";       //稳得赢详情补充信息
    /**
     * postUnsecuredReplenishInfo uses this draft path unless changeFlag is 10, in which case it
     * uses the submit path below.
     */
    private static final String HFD_SAVE_UNSECUREDREPLENISHINFO_URL = "service/hfd/app/apply/nomortgage/savemore";//非抵押详情补充信息保存（草稿）
    private static final String HFD_COMMIT_UNSECUREDREPLENISHINFO_URL = "service/hfd/app/apply/nomortgage/submitmore"; //非抵押详情补充信息提交
    /**
     * Fetched with a GET by getAssetOptions to fill the asset-proof options.
     */
    private static final String HFD_ASSETOPTIONS_URL = "service/hfd/app/apply/mortgage/financetypes";           //融通宝详情补充信息，资产证明下拉数据
    /**
     * Created only inside the synchronized getInstance, so concurrent first calls cannot build two
     * instances.
     */
    private static LoanApi sInstance = null;
    /**
     * Mutable static host shared by every request method and returned by getH5Domain. It starts as
     * the release constant when the class loads, and getInstance overwrites it once, when the
     * singleton is first built. Any later assignment from elsewhere changes the host for all
     * requests sent after that point.
     */
    public static String hostUrl = ApiInit.LOAN_RELEASE_HOST_URL;
    /**
     * Absolute upload endpoints. UploadFile picks between this one and the debug one below from
     * DevUtil.isDebug(), and hostUrl is never prefixed to them.
     */
    public static final String IMAGE_URL = "https://upload.example/upload/secret.html";
    public static final String IMAGE_DEBUG_URL = "https://upload-dev.example/upload/secret.html";



    /**
     * 获取单例
     *
     * @return 单例对象
     */
    public static synchronized LoanApi getInstance() {
        // Runs once. After sInstance is set, later calls skip both the context check and the
        // hostUrl assignment.
        if (sInstance == null) {
            // Precondition: DeviceInfo must be initialised first. On failure the method throws
            // before assigning sInstance, so a call made after initialisation can still succeed.
            if (DeviceInfo.mOutContext == null) {
                throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
            }
            sInstance = new LoanApi();
            // The host is picked only at first creation. In debug builds hostUrl keeps
            // LOAN_RELEASE_HOST_URL; otherwise it is replaced by the fixed literal below.
            if (DevUtil.isDebug()) {
                hostUrl = LOAN_RELEASE_HOST_URL;
            }
            else {
                hostUrl = "https://loan.example/";
            }
        }
        return sInstance;
    }


    /**
     * 获取贷款额度提示
     * @param data
     * @param callback
     */
    public void getFromResponseData(MortgageBean data, PaJsonResponseCallback<MortgageFromBean> callback){
        // String.format with no arguments returns the path unchanged because it contains no format
        // specifiers. The same pattern recurs throughout the class.
        final String url =String.format(
                "ajd/mobile/api/evaluation/submit");
        // Eight base fields are always sent. Each value is converted with String.valueOf, so
        // numeric getters arrive as their decimal text.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("iHouseType",String.valueOf(data.getiHouseType()));
        param.put("iAreaType",String.valueOf(data.getiAreaType()));
        param.put("iHousePrice",String.valueOf(data.getiHousePrice()));
        param.put("iBuildDate", String.valueOf(data.getiBuildDate()));
        param.put("iMortgagePrice",String.valueOf(data.getiMortgagePrice()));
        param.put("iMortgagePeriod", String.valueOf(data.getiMortgagePeriod()));
        param.put("iAge", String.valueOf(data.getiAge()));
        param.put("iLoupanID",String.valueOf(data.getiLoupanID()));
        // Only house type 1 adds the household, marital, area, property and fund fields. For any
        // other type, only the eight base fields are posted.
        if (data.getiHouseType() == 1){
            param.put("iHukouType",String.valueOf(data.getiHukouType()));
            param.put("iMaritalStatus",String.valueOf(data.getiMaritalStatus()));
            // The mortgage location is sent only when the mortgage property status is above 1. A
            // status of 1 or lower omits the key, while the status itself is still sent further
            // down.
            if (data.getiMortgagePropertyStatus()>1) {
                param.put("iMortgageLocation", String.valueOf(data.getiMortgageLocation()));
            }
            // The spouse's household type is needed only when both values are 2. For example,
            // hukou 2 with marital status 1 sends no iSpouseHukouType.
            if (data.getiHukouType() == 2 && data.getiMaritalStatus() == 2){
                param.put("iSpouseHukouType",String.valueOf(data.getiSpouseHukouType()));
            }
            param.put("iHouseArea", String.valueOf(data.getiHouseArea()));
            param.put("iPropertyStatus", String.valueOf(data.getiPropertyStatus()));
            param.put("iMortgagePropertyStatus",String.valueOf(data.getiMortgagePropertyStatus()));
            param.put("iMortgageType", String.valueOf(data.getiMortgageType()));
			param.put("iFundPrice", String.valueOf(data.getiFundPrice()));
        }
        // Posts the map and lets ApiInit parse the reply as MortgageFromBean before invoking the
        // callback.
        postAsy(MortgageFromBean.class ,hostUrl, url, param, callback);
    }

    /**
     * 创建非标准房源的订单
     * @param name
     * @param mobile
     * @param evaluationID
     * @param callback
     */
    public void createNonStandardOrder(String name,String mobile,int evaluationID,PaJsonResponseCallback<BaseBean> callback){
        final String url =String.format(
                "ajd/mobile/api/order/createNonStandard");
        // The evaluation id links this order to an earlier evaluation request. The name and mobile
        // are stored exactly as passed.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sName",name);
        param.put("sMobile",mobile);
        param.put("iEvaluationID",String.valueOf(evaluationID));
        postAsy(BaseBean.class ,hostUrl, url, param, callback);
    }

    /**
     * 按贷款专员获取用户的订单列表
     * @param iUserID 用户ID
     * @param sToken 用户token
     * @param page 页码
     * @param pageSize 页面大小
     * @param iFilter 过滤条件，0为全部订单，1为待跟进订单
     * @param callback 请求接口
     */
    public void getLoanOfficerOrderList(int iUserID,String sToken,int page,int pageSize,int iFilter,PaJsonResponseCallback<UserLoanEntity.UserLoanDetailEntity> callback){
        final String url =String.format(
                "ajd/mobile/api/order/getAgentList");
        // Page and size are sent as given. Unlike hfLoanList, no default is applied for zero or
        // negative values.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("iUserID",String.valueOf(iUserID));
        param.put("sToken",sToken);
        param.put("iPage",String.valueOf(page));
        param.put("iPageSize",String.valueOf(pageSize));
        param.put("iFilter",String.valueOf(iFilter));
        postAsy(UserLoanEntity.UserLoanDetailEntity.class ,hostUrl, url, param, callback);
    }

    /**
     * Sends the phone under the key "mobile", whereas the order-creation calls use sMobile.
     * createStandardOrder only sends a vcode when the commit carries a non-empty one.
     */
    public void requestAuthCode(String phone,PaJsonResponseCallback<BaseBean> callback){
        final String url =String.format(
                "ajd/mobile/api/order/sendVerifyCode");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("mobile",phone);
        postAsy(BaseBean.class, hostUrl, url, param, callback);
    }

    /**
     * 创建标准房源的贷款申请
     * @param commit
     * @param callback
     */
    public void createStandardOrder(int userId,String token,MortgageCommit commit,PaJsonResponseCallback<CreateStandardBean> callback){
        final String url =String.format(
                "ajd/mobile/api/order/createStandard");
        // TextUtils.isEmpty treats null and "" alike, so each guarded optional field is left out
        // entirely rather than sent blank.
        HashMap<String, String> param = new HashMap<String, String>();
        // The token is optional here, so an order can be created without a logged-in token.
        if (!TextUtils.isEmpty(token)){
            param.put("sToken",token);
        }
        param.put("iBankBranchID",String.valueOf(commit.getiBankBranchID()));
        param.put("iEvaluationID",String.valueOf(commit.getiEvaluationID()));
        param.put("sName",String.valueOf(commit.getsName()));
        param.put("sMobile",String.valueOf(commit.getsMobile()));
        // The verification code, month repayment, agent mobile and referrer mobile are added only
        // when non-empty. The remaining commit fields are always sent.
        if (!TextUtils.isEmpty(commit.getVcode())){
            param.put("vcode",String.valueOf(commit.getVcode()));
        }
        param.put("iIncomeType",String.valueOf(commit.getiIncomeType()));
        param.put("sCompany",String.valueOf(commit.getsCompany()));
        param.put("iIncomeRate",String.valueOf(commit.getiIncomeRate()));
        param.put("iFamilyIncome", String.valueOf(commit.getiFamilyIncome()));
        if (!TextUtils.isEmpty(commit.getiMonthRepayment())) {
            param.put("iMonthRepayment", String.valueOf(commit.getiMonthRepayment()));
        }
        if (!TextUtils.isEmpty(commit.getsAgentMobile())){
            param.put("sAgentMobile",String.valueOf(commit.getsAgentMobile()));
        }
        if (!TextUtils.isEmpty(commit.getsReferMobile())){
            param.put("sReferMobile",String.valueOf(commit.getsReferMobile()));
        }
        postAsy(CreateStandardBean.class, hostUrl, url, param, callback);
    }


    /**
     * 获取入驻一账通房源列表
     */
    public void getLoanMortgageShopMessage(PaJsonResponseCallback<MortgaeShopEntity.MortgageShop> callback){
        // GET with an empty parameter map, so the request carries no query values.
        final String url = String.format("ajd/mobile/api/evaluation/loupan");
        HashMap<String,String> param = new HashMap<String,String>();
        getAsy(MortgaeShopEntity.MortgageShop.class,hostUrl,url,param,callback);
    }

    /**
     * 获得首页的热销产品，限时推荐，创新快捷
     * @param iCityID
     * @param callback
     */
    public void getFinanceData(int iCityID,PaJsonResponseCallback<FinaceBean.FinaceData> callback){
        // GET keyed only by city id. The reply is parsed as FinaceBean.FinaceData.
        final String url =String.format(
                "home/mobile/api/home");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("iCityID",String.valueOf(iCityID));
        getAsy(FinaceBean.FinaceData.class ,hostUrl, url, param, callback);
    }

    /**
     * 获得融通宝楼盘列表
     * @param cityId 城市ID
     * @param page 页码
     * @param pageSize 页面大小
     * @param regionId 区域ID
     * @param priceLow 价格低
     * @param priceHigh 价格高
     * @param rate 还贷方式ID
     * @param lineId 地铁线路ID
     * @param stationId 地铁站ID
     * @param loanType 贷款类型  0 为全部， 1 为抵押贷款， 2 为稳得赢  4为推荐贷款楼盘
     * @param callback
     */
    public void hfLoanList(int cityId, int page, int pageSize, int regionId, int priceLow, int priceHigh, int rate, int lineId, int stationId, int loanType, PaJsonResponseCallback<ListBaseBean<HfLoanLoupanBean>> callback){
        final String url = String.format("service/hfd/app/apply/loupanlist");
        HashMap<String, String> params = new HashMap<>();
        params.put("iCityID", String.valueOf(cityId));
        // Defaults for non-positive paging. For example, page 0 and pageSize -1 become iPage=1 and
        // iPageSize=15.
        page = page > 0 ? page : 1;
        pageSize = pageSize > 0 ? pageSize : 15;
        params.put("iPage", String.valueOf(page));
        params.put("iPageSize", String.valueOf(pageSize));
        // Optional filters are added only when set. Region and rate are sent for any non-zero
        // value, including negatives. Prices, subway line, station and loan type are sent only
        // when positive, so loanType 0 ("all") leaves iLoanType out.
        if (regionId != 0) {
            params.put("region", String.valueOf(regionId));
        }
        if (priceLow > 0) {
            params.put("minprice", String.valueOf(priceLow));
        }
        if (priceHigh > 0) {
            params.put("maxprice", String.valueOf(priceHigh));
        }
        if (rate != 0){
            params.put("rate", String.valueOf(rate));
        }
        if (0 < lineId) {
            params.put("iSubwayLineID", String.valueOf(lineId));
        }
        if (0 < stationId) {
            params.put("iSubwayStationID", String.valueOf(stationId));
        }
        if (loanType > 0) {
            params.put("iLoanType", String.valueOf(loanType));
        }
        // An anonymous TypeReference subclass keeps the generic type
        // ListBaseBean<HfLoanLoupanBean> available at runtime for fastjson, which a plain Class
        // literal cannot express.
        getAsy(new TypeReference<ListBaseBean<HfLoanLoupanBean>>(){}, hostUrl, url, params, callback);
    }

    /**
     * Returns whatever hostUrl holds at the moment of the call, which reflects the choice made in
     * getInstance unless other code has reassigned it.
     */
    public String getH5Domain(){
        return hostUrl;
    }

    /**
     *
     * @param sToken  用户登陆 信息
     * @param iUserID  用户ID
     * @param iHfdID   抵押贷款ID
     * @param callback
     */
    public void getConfirmationPaymentData(String sToken,int iUserID,int iHfdID, PaJsonResponseCallback<ConfirmationOfPaymentData> callback){
        final String url =String.format(
                "service/hfd/app/member/home/confirmpage");
        // All three values are sent unconditionally. A null token is stored in the map as null,
        // not as text.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken",sToken);
        param.put("iUserID",String.valueOf(iUserID));
        param.put("iHfdID",String.valueOf(iHfdID));
        postAsy(ConfirmationOfPaymentData.class ,hostUrl, url, param, callback);
    }

    /**
     * 提交确认还款的信息
     * @param sToken
     * @param iUserID
     * @param iCountNumber
     * @param iAmount
     * @param sBankName
     * @param applicationId
     * @param callback
     */
    public void subMitConfirmationPaymentData(String sToken,int iUserID,Long iCountNumber,int iAmount,String sBankName,String applicationId, PaJsonResponseCallback<BaseBean> callback){
        final String url =String.format(
                "service/hfd/app/member/home/confirmloan");
        // Shares the confirmloan path with subMitUnsecuredConfirmationPaymentData, which
        // additionally sends sRepaymentMethod.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken",sToken);
        param.put("iUserID",String.valueOf(iUserID));
        // iCountNumber is a boxed Long. String.valueOf turns a null reference into the text
        // "null", so the key is sent either way.
        param.put("iCountNumber", String.valueOf(iCountNumber));
        param.put("iAmount",String.valueOf(iAmount));
        param.put("sBankName",sBankName);
        param.put("sApplicationId",applicationId);
        postAsy(BaseBean.class ,hostUrl, url, param, callback);
    }

    /**
     * 非抵押 提交确认还款信息
     * @param sToken
     * @param iUserID
     * @param iCountNumber
     * @param sRepaymentMethod 还款方式（2月息1本息）
     * @param iAmount
     * @param sBankName
     * @param applicationId
     * @param callback
     */
    public void subMitUnsecuredConfirmationPaymentData(String sToken,int iUserID,Long iCountNumber,String sRepaymentMethod,int iAmount,String sBankName,String applicationId, PaJsonResponseCallback<BaseBean> callback){
        // Same confirmloan endpoint as the secured variant. The extra sRepaymentMethod field is
        // what distinguishes this request.
        final String url =String.format(
                "service/hfd/app/member/home/confirmloan");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken",sToken);
        param.put("iUserID",String.valueOf(iUserID));
        param.put("iCountNumber", String.valueOf(iCountNumber));
        param.put("sRepaymentMethod",sRepaymentMethod);
        param.put("iAmount",String.valueOf(iAmount));
        param.put("sBankName",sBankName);
        param.put("sApplicationId",applicationId);
        postAsy(BaseBean.class ,hostUrl, url, param, callback);
    }


    /**
     * 获取进入全部楼盘页面信息集合
     * @param callback
     */
    public void getDownPaymentLoanData(PaJsonResponseCallback<XfDownPaymentLoanBean.XfDownPaymentLoanData> callback){
        // Overloaded with the int version below. The no-argument call reads allinfo with no
        // parameters, while the other reads loupaninfo for one development id.
        final String url=String.format("service/hfd/app/repayment/allinfo");
        HashMap<String,String> params=new HashMap<String,String>();
        getAsy(XfDownPaymentLoanBean.XfDownPaymentLoanData.class,hostUrl,url,params,callback);
    }

    /**
     * 按楼盘ID获取楼盘信息
     */
    public void getDownPaymentLoanData(int louPanID,PaJsonResponseCallback<XfDownPaymentLoanBean.XfDownPaymentLoanData> callback){
        // Same loupaninfo path as getHFDLouPanInfo, but without iLoanType and parsed into a
        // different result type.
        final String url=String.format("service/hfd/app/repayment/loupaninfo");
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("iLoupanID",String.valueOf(louPanID));
        getAsy(XfDownPaymentLoanBean.XfDownPaymentLoanData.class,hostUrl,url,params,callback);
    }




    /**
     * @param token 不用登陆还款测试的时候填 test
     * @param iApplyAmount 申请金额
     * @param iLoanTerm    贷款期限
     * @param iRepayMethod 还款方式 ID
     * @param iRate        利率
     * @param callback
     */
    public void getPayDetailData(String token,double iApplyAmount,int iLoanTerm, int iRepayMethod, int iRate, PaJsonResponseCallback<CalculationResultData>callback){
        // Shares the calculate path with getPayData. This version sends amount, term, method and
        // rate. Because the amount is a double, String.valueOf gives, for example, 500000 →
        // "500000.0".
        final String url=String.format("service/hfd/app/repayment/calculate");
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("sToken",token);
        params.put("iApplyAmount", String.valueOf(iApplyAmount));
        params.put("iLoanTerm",String.valueOf(iLoanTerm));
        params.put("iRepayMethod",String.valueOf(iRepayMethod));
        params.put("iRate",String.valueOf(iRate));

        postAsy(CalculationResultData.class,hostUrl,url,params,callback);
    }


    /**
     * 用户登陆成功之后调用
     * @param token 不用登陆还款测试的时候填 test
     * @param iUserID
     * @param iHfdID
     * @param callback
     */
    public void getPayData(String token,int iUserID,int iHfdID,PaJsonResponseCallback<CalculationResultData> callback){
        // Uses the same calculate path but identifies the loan by user and hfd id instead of
        // sending loan figures.
        final String url=String.format("service/hfd/app/repayment/calculate");
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("sToken",token);
        params.put("iUserID",String.valueOf(iUserID));
        params.put("iHfdID",String.valueOf(iHfdID));
        postAsy(CalculationResultData.class,hostUrl,url,params,callback);
    }

    /**
     * GET request in which the bank list is filtered by the type value.
     */
    public void getPubBankList(int iUserID, String sToken, int type, PaJsonResponseCallback<PubBankListData> callback) {
        final String url=String.format("service/hfd/app/member/home/banklist");
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("iUserID", String.valueOf(iUserID));
        param.put("sToken", sToken);
        param.put("type",String.valueOf(type));

        getAsy(PubBankListData.class, hostUrl, url, param,callback);
    }

    /**
     * 获取已保存的融通宝详情补充信息
     * @param iLoanType
     * @param sToken
     * @param iUserID
     * @param iID
     * @param callback
     */
    public void getSavedReplenishInfo(int iLoanType, String sToken, String iUserID, int iID, PaJsonResponseCallback<ReplenishInfoBean> callback) {
        // A loan type of 1 reads the secured draft details; every other value reads the unsecured
        // ones.
        String url=null;
        if(iLoanType==1)
            url=String.format(HFD_REPLENISHINFO_URL);
        else
            url=String.format(HFD_UNSECUREDREPLENISHINFO_URL);

        HashMap<String, String> params = new HashMap<String, String>();
        // iUserID is already a String. String.valueOf only changes a null value, which becomes the
        // text "null".
        params.put("iUserID", String.valueOf(iUserID));
        params.put("sToken", sToken);
        params.put("iID",String.valueOf(iID));

        getAsy(ReplenishInfoBean.class, hostUrl, url, params, callback);
    }

    /**
     * 获取下拉框资产证明数据
     * @param sToken
     * @param iUserID
     * @param callback
     */
    public void getAssetOptions(String sToken, int iUserID, PaJsonResponseCallback<AssetOptionsBean> callback) {
        // The constant path is used directly, with no String.format.
        String url = HFD_ASSETOPTIONS_URL;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID",String.valueOf(iUserID));
        params.put("sToken",sToken);
        getAsy(AssetOptionsBean.class,hostUrl,url,params,callback);

    }

    /**
     * 融通宝详情补充信息提交
     * @param changeFlag  改变后的贷款类型
     * @param sToken
     * @param iID
     * @param params
     * @param callback
     */
    public void postReplenishInfo(int changeFlag, String iUserID, String sToken, int iID, HashMap<String, String> params, PaJsonResponseCallback<BaseBean> callback) {
        // A changeFlag of 10 submits the details; any other value saves them as a draft on the
        // savemore path.
        String url = null;
        if (changeFlag == 10) {
            url = HFD_COMMIT_REPLENISHINFO_URL;
        } else {
            url = HFD_SAVE_REPLENISHINFO_URL;
        }
        // Writes into the caller's map, which keeps these four keys after the call. Any same-named
        // keys the caller had already put are overwritten. iApplyPhase is 2 here, while the
        // first-stage builders use 1.
        params.put("iUserID", String.valueOf(iUserID));
        params.put("sToken", sToken);
        params.put("iApplyPhase", String.valueOf(2));
        params.put("iID", String.valueOf(iID));
        postAsy(BaseBean.class, hostUrl, url, params, callback);
    }

    /**
     * 稳得赢详情补充信息提交
     * @param changeFlag
     * @param iUserID
     * @param sToken
     * @param iID
     * @param params
     * @param callback
     */
    public void postUnsecuredReplenishInfo(int changeFlag, String iUserID, String sToken, int iID, HashMap<String, String> params, PaJsonResponseCallback<BaseBean> callback) {
        // Same switch as postReplenishInfo: 10 submits, anything else saves a draft, using the
        // non-mortgage paths.
        String url = null;
        if (changeFlag == 10) {
            url = HFD_COMMIT_UNSECUREDREPLENISHINFO_URL;
        } else {
            url = HFD_SAVE_UNSECUREDREPLENISHINFO_URL;
        }
        // Unlike postReplenishInfo, iUserID is put as is, so a null id stays null in the map
        // instead of becoming "null". The caller's map is also mutated here.
        params.put("iUserID", iUserID);
        params.put("sToken", sToken);
        params.put("iApplyPhase", String.valueOf(2));
        params.put("iID", String.valueOf(iID));
        postAsy(BaseBean.class, hostUrl, url, params, callback);
    }


    /**
     * Adds the pair only when the value is non-empty. Otherwise any earlier value for that key
     * stays in the map untouched.
     */
    private void checkIsAvailable(String key, String value, HashMap<String, String> params) {
        if(!TextUtils.isEmpty(value))
            params.put(key, value);
    }

    /**
     * 个人征信查询信息
     * @param iLoanType
     * @param iUserID
     * @param sToken
     * @param sApplicationId
     * @param callback
     */
    public void postCheckCreditInfo(int iLoanType, String iUserID, String sToken, int sApplicationId, PaJsonResponseCallback<CheckCreditEntity.CheckCreditBean> callback) {
        // iLoanType 1 selects the mortgage credit-check path; every other value selects the
        // non-mortgage one.
        String url = null;
        if(iLoanType==1)
            url= HFD_MORTGAGE_CHECKCREDIT_URL;
        else
            url = HFD_NOMORTGAGE_CHECKCREDIT_URL;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID", iUserID);
        params.put("sToken", sToken);
        // The int application id is sent as decimal text under the key sApplicationId.
        params.put("sApplicationId", String.valueOf(sApplicationId));
        postAsy(CheckCreditEntity.CheckCreditBean.class, hostUrl, url, params, callback);
    }

    /**
     * 提交贷款申请单
     * @param iLoanType
     * @param iUserID
     * @param sToken
     * @param sApplicationId
     * @param callback
     */
    public void postSubmitOrder(int iLoanType, String iUserID, String sToken, int sApplicationId, PaJsonResponseCallback<SubmitEntity.SubmitBean> callback) {
        // Same 1-versus-other split as postCheckCreditInfo, applied to the final submit paths.
        String url = null;
        if(iLoanType==1)
            url= HFD_MORTGAGE_SUBMIT_URL;
        else
            url = HFD_NOMORTGAGE_SUBMIT_URL;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID", iUserID);
        params.put("sToken", sToken);
        params.put("sApplicationId", String.valueOf(sApplicationId));
        postAsy(SubmitEntity.SubmitBean.class, hostUrl, url, params, callback);
    }

    public void getMyHfdListMsg(String iUserID, String sToken, PaJsonResponseCallback<HfdListData> callback_loan) {
        final String url =String.format(
                "service/hfd/app/member/home/index");
        // POST with only the user id and token. Both strings are stored as passed.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("iUserID",iUserID);
        param.put("sToken",sToken);
        postAsy(HfdListData.class ,hostUrl, url, param, callback_loan);
    }

    /**
     * 上传图片接口
     */
    public void UploadImageToServer(String mFileID, File file, PaUploadResponseCallback callback) {
        // The Referer header is built by plain concatenation of the app name and version from
        // DeviceInfo. It is passed as the header map, with no extra form parameters.
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("Referer", "http://androidapp.example/"+ DeviceInfo.AppName+ DeviceInfo.VersionName);
        UploadFile(mFileID, file, header, null, callback);
    }
    private void UploadFile(String mFileID, File file, HashMap<String, String> map, HashMap<String, String> params, PaUploadResponseCallback callback) {
        // Copies any supplied params into a new map. A null params argument leaves it empty.
        HashMap<String, String> allParams = new HashMap<String , String>();
        if (params != null) {
            allParams.putAll(params);
        }
        // The upload target depends only on the debug flag and never on hostUrl.
        String URI = IMAGE_URL;
        if(DevUtil.isDebug())
            URI =IMAGE_DEBUG_URL;

        // Logs the chosen URI together with the header map, not the parameter map.
        DevUtil.i("will","request:"+URI+" ===> params:"+map);
        // The file id, file, absolute URI and headers go to ApiInit's uploadAsy, which reports
        // through the upload callback.
        uploadAsy(mFileID, file, URI, map, callback);
    }



    /**
     * 非抵押 获取预约预算结果
     * @param sLoupanID
     * @param iTotalPrice
     * @param iLoanDuration
     * @param sEnterpriseNature
     * @param iMarriageState
     * @param iPretaxIncome
     * @param iMatePretaxIncome
     * @param callback
     */
    public void calculateForecastResult(int sLoupanID,int iTotalPrice,int iLoanDuration,int sEnterpriseNature,int iMarriageState,int iPretaxIncome,int iMatePretaxIncome,PaJsonResponseCallback<ForecastEntity.ForecastData> callback){
        final String url=String.format("service/hfd/app/apply/nomortgage/estimate");
        // Every argument is sent unconditionally as decimal text, including zeros.
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("sLoupanID",String.valueOf(sLoupanID));
        params.put("iTotalPrice",String.valueOf(iTotalPrice));
        params.put("iLoanDuration",String.valueOf(iLoanDuration));
        params.put("sEnterpriseNature",String.valueOf(sEnterpriseNature));
        params.put("iMarriageState",String.valueOf(iMarriageState));
        params.put("iPretaxIncome",String.valueOf(iPretaxIncome));
        params.put("iMatePretaxIncome",String.valueOf(iMatePretaxIncome));
        postAsy(ForecastEntity.ForecastData.class,hostUrl,url,params,callback);
    }

    /**
     * Shares the getApplyMsgData builder with hfdSaveMsg. The two differ only in the path (save
     * versus savedraft) and the result type.
     */
    public void hfdApplyMsg(String sToken, int iCityID, SecuredRequestBean requestBean, PaJsonResponseCallback<HfdApplyMsgResult.DataEntity> callback){
        final String url =String.format(
               "service/hfd/app/apply/mortgage/save");
        HashMap<String, String> param = getApplyMsgData(sToken, iCityID, requestBean);
        postAsy(HfdApplyMsgResult.DataEntity.class ,hostUrl, url, param, callback);
    }

    /**
     * Returns a new map on every call. sToken and iApplyPhase are always present, and every other
     * key appears only when its guard passes.
     */
    @NonNull
    private HashMap<String, String> getApplyMsgData(String sToken, int iCityID, SecuredRequestBean requestBean) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken",sToken);
        // The id is left out when it is empty or the literal "0". For example, "0" sends no
        // sLoupanID, while "12" sends sLoupanID=12.
        if (!TextUtils.isEmpty(requestBean.getApplicantName()) && !requestBean.getApplicantName().equals("0")) {
            param.put("sLoupanID", requestBean.getApplicantName());
        }
        // Double values pass through String.valueOf, so 1200000 becomes "1200000.0". Zero or
        // negative values leave the key out.
        if (requestBean.getLoanAmount() > 0.0) {
            param.put("iTotalPrice", String.valueOf(requestBean.getLoanAmount()));
        }
        if (requestBean.getAreaSize() > 0.0) {
            param.put("iApplyMoney", String.valueOf(requestBean.getAreaSize()));
        }
        if (requestBean.getRepayType() > 0) {
            param.put("iLoanDuration", String.valueOf(requestBean.getRepayType()));
        }
        if (requestBean.getHouseType() > 0) {
            param.put("iRepayMethodId", String.valueOf(requestBean.getHouseType()));
        }
        if (!TextUtils.isEmpty(requestBean.getCityCode())) {
            param.put("sName", String.valueOf(requestBean.getCityCode()));
        }
        if (!TextUtils.isEmpty(requestBean.getDistrictName())) {
            param.put("sIdentityNum", String.valueOf(requestBean.getDistrictName()));
        }
        if (!TextUtils.isEmpty(requestBean.getBankName())) {
            param.put("sMateName", String.valueOf(requestBean.getBankName()));
        }
        if (requestBean.getPageIndex() > 0) {
            param.put("iMarriage", String.valueOf(requestBean.getPageIndex()));
        }
        if (!TextUtils.isEmpty(requestBean.getBankBranch())) {
            param.put("sMateIDNum", String.valueOf(requestBean.getBankBranch()));
        }
        if (requestBean.getCreditScore() > 0) {
            param.put("iEnterpriseNature", String.valueOf(requestBean.getCreditScore()));
        }
        if (!TextUtils.isEmpty(requestBean.getIdCardNo())) {
            param.put("sEnterpriseName", String.valueOf(requestBean.getIdCardNo()));
        }
        if (requestBean.getMonthlyIncome() > 0) {
            param.put("iPreTaxIncome", String.valueOf(requestBean.getMonthlyIncome()));
        }
        if (!TextUtils.isEmpty(requestBean.getEmail())) {
            param.put("sMateEnterpriseAddress", String.valueOf(requestBean.getEmail()));
        }
        // These two guards test for greater than -1, so a value of 0 is still sent. For example, 0
        // sends iConstantSocialSecurity=0, while -1 omits it.
        if (requestBean.getAge() > -1) {
            param.put("iConstantSocialSecurity", String.valueOf(requestBean.getAge()));
        }
        if (requestBean.getStatus() > -1) {
            param.put("iMateConstantSocialSecurity", String.valueOf(requestBean.getStatus()));
        }
        if (!TextUtils.isEmpty(requestBean.getOccupation())) {
            param.put("sMateMobile", String.valueOf(requestBean.getOccupation()));
        }
        if (requestBean.getPageSize() > 0) {
            param.put("iMateEnterpriseNature", String.valueOf(requestBean.getPageSize()));
        }
        if (!TextUtils.isEmpty(requestBean.getContactAddress())) {
            param.put("sLivingAddress", String.valueOf(requestBean.getContactAddress()));
        }
        if (!TextUtils.isEmpty(requestBean.getSourceChannel())) {
            param.put("sMortgageJson", String.valueOf(requestBean.getSourceChannel()));
        }
        if (!TextUtils.isEmpty(requestBean.getHouseId())) {
            param.put("iCreatorID", String.valueOf(requestBean.getHouseId()));
        }
        if (!TextUtils.isEmpty(requestBean.getRecordId())) {
            param.put("sFamilyContactName", String.valueOf(requestBean.getRecordId()));
        }
        if (!TextUtils.isEmpty(requestBean.getSignature())) {
            param.put("sFamilyContactMobile", String.valueOf(requestBean.getSignature()));
        }
        if (!TextUtils.isEmpty(requestBean.getProvinceName())) {
            param.put("sUnfamilyContactName", String.valueOf(requestBean.getProvinceName()));
        }
        if (!TextUtils.isEmpty(requestBean.getCreateTime())) {
            param.put("sUnfamilyContactMobile", String.valueOf(requestBean.getCreateTime()));
        }
        // The city id is added only when positive, whereas initNomortgageMsg sends it for any
        // value.
        if (iCityID > 0) {
            param.put("iCityID", String.valueOf(iCityID));
        }
        if (requestBean.getPaymentMode() > 0) {
            param.put("iOrderID", String.valueOf(requestBean.getPaymentMode()));
        }
        if (!TextUtils.isEmpty(requestBean.getRealName())) {
            param.put("sEnterpriseAddress", String.valueOf(requestBean.getRealName()));
        }
        if (!TextUtils.isEmpty(requestBean.getRemark())) {
            param.put("sMateEnterpriseName", requestBean.getRemark());
        }
        // Put last, so the first-stage marker 1 is always present and no earlier step can change
        // it.
        param.put("iApplyPhase","1");
        return param;
    }

    /**
     * Same map as hfdApplyMsg, posted to the savedraft path and parsed as
     * HfdSaveMsgResult.DataEntity.
     */
    public void hfdSaveMsg(String sToken, int iCityID,SecuredRequestBean requestBean, PaJsonResponseCallback<HfdSaveMsgResult.DataEntity> callback){
        final String url =String.format(
                "service/hfd/app/apply/mortgage/savedraft");
        HashMap<String, String> param = getApplyMsgData(sToken, iCityID, requestBean);
        postAsy(HfdSaveMsgResult.DataEntity.class ,hostUrl, url, param, callback);
    }

    /**
     * 融通宝申请页,读取草稿中保存的信息
     * @param sToken
     * @param iUserID
     * @param applicationId
     * @param callback_loan
     */
    public void hfdReadSaveMsg(String sToken, int iUserID,String applicationId,PaJsonResponseCallback<InformationHasMortgageInfo> callback_loan) {
        final String url =String.format(
                "service/hfd/app/apply/mortgage/getdraft");
        // GET keyed by token, user id and application id. hfdUnReadSaveMsg calls the same getdraft
        // path.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken",sToken);
        param.put("iUserID",String.valueOf(iUserID));
        param.put("sApplicationId",applicationId);
        getAsy(InformationHasMortgageInfo.class ,hostUrl, url, param, callback_loan);
    }

    /**
     * 稳得赢申请页，读取草稿中保存的信息
     * @param sToken
     * @param iUserID
     * @param applicationId
     * @param callback_loan
     */
    public void hfdUnReadSaveMsg(String sToken, int iUserID,String applicationId, PaJsonResponseCallback<UnSecureRequestBean> callback_loan) {
        final String url =String.format(
                "service/hfd/app/apply/mortgage/getdraft");
        // Same getdraft path and parameters as hfdReadSaveMsg, but the reply is parsed directly
        // into UnSecureRequestBean.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken",sToken);
        param.put("iUserID",String.valueOf(iUserID));
        param.put("sApplicationId",applicationId);
        getAsy(UnSecureRequestBean.class ,hostUrl, url, param, callback_loan);
    }

    /**
     * 获取申请审批   最终页面  此页面以外可进行还款金额的计算展示
     * @param sToken
     * @param iUserID
     * @param sMortageNo 申请单号
     * @param callback_loan
     */
    public void getApprovalDetail(String sToken,String iUserID,String sMortageNo,PaJsonResponseCallback<ApprovalDetailBean> callback_loan){
        final String url =String.format(
                "service/hfd/app/member/home/detail");
        // GET detail request. All three strings are stored exactly as passed.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken",sToken);
        param.put("iUserID",iUserID);
        param.put("sMortageNo",sMortageNo);
        getAsy(ApprovalDetailBean.class ,hostUrl, url, param, callback_loan);
    }

    /**
     * 获取融通宝放款进度
     * @param sToken 用户登陆信息
     * @param iUserID 用户ID
     * @param sLoanNo 贷款单号
     * @param callback 进度
     */
    public void  getProcessDetail(String sToken,String iUserID,String sLoanNo,PaJsonResponseCallback<ProcessDetailData> callback){
        final String url =String.format(
                "service/hfd/app/member/home/progress");
        // GET progress request keyed by loan number.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken",sToken);
        param.put("iUserID",iUserID);
        param.put("sLoanNo",sLoanNo);
        getAsy(ProcessDetailData.class ,hostUrl, url, param, callback);
    }

    /**
     *  融通宝申请撤回 （待评估与未申请 能用，后面的进度状态不允许取消）
     * @param sToken
     * @param iUserID
     * @param sLoanNo  申请单号
     * @param callback
     */
    public void cancelApproval(String sToken,String iUserID,String sLoanNo,PaJsonResponseCallback<BaseBean> callback){
        final String url =String.format(
                "service/hfd/app/member/home/cancelloan");
        // POST cancel request keyed by loan number.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("sToken",sToken);
        param.put("iUserID",iUserID);
        param.put("sLoanNo",sLoanNo);
        postAsy(BaseBean.class ,hostUrl, url, param, callback);
    }

    /**
     * 获取楼盘信息
     * @param iLoupanID 楼盘ID
     * @param iLoanType 还款类型  抵押和无抵抗 需要区分
     * @param callback
     */
    public void getHFDLouPanInfo(int iLoupanID,int iLoanType,PaJsonResponseCallback<HFDLouPanInfoEntity.DataEntity> callback){
        final String url=String.format("service/hfd/app/repayment/loupaninfo");
        // Same loupaninfo path as the int overload of getDownPaymentLoanData, plus iLoanType.
        HashMap<String,String> params=new HashMap<>();
        params.put("iLoupanID",String.valueOf(iLoupanID));
        params.put("iLoanType",String.valueOf(iLoanType));
        getAsy(HFDLouPanInfoEntity.DataEntity.class,hostUrl,url,params,callback);
    }

    /**抵押申请页 获取城市数据
     * @param callback
     */
    public void getAddressData(PaJsonResponseCallback<AddressBean.DataEntity> callback) {
        // GET with no parameters.
        final String url = String.format("service/hfd/app/apply/mortgage/citylist");
        HashMap<String, String> param = new HashMap<>();
        getAsy(AddressBean.DataEntity.class, hostUrl, url, param, callback);
    }

    /**
     * 获取稳得盈申请页返回结果
     * @param requestBean
     * @param callback
     */
    public void getWDYApplyMsgResult(UnSecureRequestBean requestBean, String sToken, int iCityID, PaJsonResponseCallback<HfdApplyMsgResult.DataEntity> callback) {
        // Posts to the same mortgage/save path as hfdApplyMsg, but builds the map with
        // initNomortgageMsg instead.
        final String url =String.format(
                "service/hfd/app/apply/mortgage/save");
        // The builder returns a raw HashMap, which is passed on to postAsy unchanged.
        HashMap param = initNomortgageMsg(requestBean, sToken, iCityID);
        postAsy(HfdApplyMsgResult.DataEntity.class ,hostUrl, url, param, callback);
    }

    /**
     * Draft counterpart of getWDYApplyMsgResult. It posts the same map to savedraft, and the reply
     * is again parsed as HfdApplyMsgResult.DataEntity.
     */
    public void getWDYSavaMsgResult(UnSecureRequestBean requestBean, String sToken, int iCityID, PaJsonResponseCallback<HfdApplyMsgResult.DataEntity> callback){
        final String url =String.format(
                "service/hfd/app/apply/mortgage/savedraft");
        HashMap param = initNomortgageMsg(requestBean, sToken, iCityID);
        postAsy(HfdApplyMsgResult.DataEntity.class ,hostUrl, url, param, callback);
    }

    /**
     * Builds a new map on every call. sToken, iApplyPhase 1, iLoanType 1, iCityID and iCreatorID
     * are always put, whatever their values. The remaining keys depend on their guards, and where
     * a key is written twice the later put wins.
     */
    private HashMap initNomortgageMsg(UnSecureRequestBean requestBean, String sToken, int iCityID) {
        HashMap<String,String> param =new HashMap<String, String>();
        param.put("sToken",sToken);
        param.put("iApplyPhase","1");
        param.put("iLoanType","1");
        param.put("iCityID", String.valueOf(iCityID));
        // Sent without a guard, so a companyType of 0 still arrives as "0".
        param.put("iCreatorID", String.valueOf(requestBean.getCompanyType()));
        if (requestBean.getEducationLevel() > 0) {
            param.put("iLoanDuration", String.valueOf(requestBean.getEducationLevel()));
        }
        if (requestBean.getWorkState() > 0) {
            param.put("iRepayMethodId", String.valueOf(requestBean.getWorkState()));
        }
        // Same rule as in getApplyMsgData: empty or "0" leaves sLoupanID out.
        if (!TextUtils.isEmpty(requestBean.getApplicantName()) && !requestBean.getApplicantName().equals("0")) {
            param.put("sLoupanID", requestBean.getApplicantName());
        }
        // Double income is sent as text such as "8000.0" only when positive.
        if (requestBean.getIncomeBeforeTax() > 0.0) {
            param.put("iTotalPrice", String.valueOf(requestBean.getIncomeBeforeTax()));
        }
        // 可为 0
        if (requestBean.getWifeIncomeBeforeTax() >= 0.0) {
            param.put("iPrepaidMortgage", String.valueOf(requestBean.getWifeIncomeBeforeTax()));
        }
        if (requestBean.getPayTaxOneMonth() > 0.0) {
            param.put("iApplicationAmount", String.valueOf(requestBean.getPayTaxOneMonth()));
        }
        if (!TextUtils.isEmpty(requestBean.getWifeName())) {
            param.put("sName", String.valueOf(requestBean.getWifeName()));
        }
        if (!TextUtils.isEmpty(requestBean.getWifeIdentification())) {
            param.put("sIdentityNum", String.valueOf(requestBean.getWifeIdentification()));
        }
        if (!TextUtils.isEmpty(requestBean.getWifeCompanyName())) {
            param.put("sMateName", String.valueOf(requestBean.getWifeCompanyName()));
        }
        if (requestBean.getTaxType() > 0) {
            param.put("iMarriage", String.valueOf(requestBean.getTaxType()));
        }
        if (!TextUtils.isEmpty(requestBean.getCompanyName())) {
            param.put("sMobile", String.valueOf(requestBean.getCompanyName()));
        }
        if (!TextUtils.isEmpty(requestBean.getWifeCompanyAddress())) {
            param.put("sMateIDNum", String.valueOf(requestBean.getWifeCompanyAddress()));
        }
        if (requestBean.getTaxBase() > 0) {
            param.put("iEnterpriseNature", String.valueOf(requestBean.getTaxBase()));
        }
        if (!TextUtils.isEmpty(requestBean.getLivingAddress())) {
            param.put("sEnterpriseName", String.valueOf(requestBean.getLivingAddress()));
        }
        if (requestBean.getWifeWorkStateType() > 0) {
            param.put("iPreTaxIncome", String.valueOf(requestBean.getWifeWorkStateType()));
        }
        if (!TextUtils.isEmpty(requestBean.getWifeCompanyTelephone())) {
            param.put("sMateEnterpriseAddress", String.valueOf(requestBean.getWifeCompanyTelephone()));
        }
        // This guard tests for greater than -1, so 0 is sent and only negative values omit the
        // key.
        if (requestBean.getEducationType() > -1) {
            param.put("iConstantSocialSecurity", String.valueOf(requestBean.getEducationType()));
        }
        if (!TextUtils.isEmpty(requestBean.getApplicantPhone())) {
            param.put("sMateMobile", String.valueOf(requestBean.getApplicantPhone()));
        }
        if (requestBean.getWifeTaxSelect() > 0) {
            param.put("iMateEnterpriseNature", String.valueOf(requestBean.getWifeTaxSelect()));
        }
        if (!TextUtils.isEmpty(requestBean.getCompanyAddress())) {
            param.put("sLivingAddress", String.valueOf(requestBean.getCompanyAddress()));
        }
        if (!TextUtils.isEmpty(requestBean.getCompanyTelephone())) {
            param.put("sMateEnterpriseName", String.valueOf(requestBean.getCompanyTelephone()));
        }
        if (requestBean.getWifeWorkState() > 0) {
            param.put("iEducationBackground", String.valueOf(requestBean.getWifeWorkState()));
        }
        if (requestBean.getWifeTaxType() > 0) {
            param.put("iWorkState", String.valueOf(requestBean.getWifeTaxType()));
        }
        if (!TextUtils.isEmpty(requestBean.getLivingAddress())) {
            param.put("sEnterpriseName", String.valueOf(requestBean.getLivingAddress()));
        }
        if (!TextUtils.isEmpty(requestBean.getWifePhone())) {
            param.put("sEnterprisePhone", String.valueOf(requestBean.getWifePhone()));
        }
        if (!TextUtils.isEmpty(requestBean.getCompanyAreaCode())) {
            param.put("sEnterpriseAddress", String.valueOf(requestBean.getCompanyAreaCode()));
        }
        if (requestBean.getWifeCompanyType() > 0) {
            param.put("iOrderID", String.valueOf(requestBean.getWifeCompanyType()));
        }
        if (!TextUtils.isEmpty(requestBean.getCompanyAreaCode())) {
            param.put("sEnterpriseAddress", String.valueOf(requestBean.getCompanyAreaCode()));
        }
        if (requestBean.getPayTaxType() > 0) {
            param.put("iFundOrSecurity", String.valueOf(requestBean.getPayTaxType()));
        }
        if (requestBean.getMarriageType() > 0) {
            param.put("iPersonalMonthlySupply", String.valueOf(requestBean.getMarriageType()));
        }
        if (!TextUtils.isEmpty(requestBean.getContactName())) {
            param.put("sUrgentEnterpriseName", String.valueOf(requestBean.getContactName()));
        }
        if (!TextUtils.isEmpty(requestBean.getWorkName())) {
            param.put("sUrgentContactName", String.valueOf(requestBean.getWorkName()));
        }
        if (!TextUtils.isEmpty(requestBean.getContactPhone())) {
            param.put("sUrgentContactMobile", String.valueOf(requestBean.getContactPhone()));
        }
        if (requestBean.getTaxSelect() > 0) {
            param.put("iMateWorkState", String.valueOf(requestBean.getTaxSelect()));
        }
        if (requestBean.getWifeIncomeType() > 0) {
            param.put("iMatePreTaxIncome", String.valueOf(requestBean.getWifeIncomeType()));
        }
        if (!TextUtils.isEmpty(requestBean.getWifeCompanyAreaCode())) {
            param.put("sMateEnterprisePhone", requestBean.getWifeCompanyAreaCode());
        }
        return param;
    }

    //获取信用额度
    public void examineCreditState(String mToken, int iUserID, PaJsonResponseCallback<CreditState.CreditStateData> callback) {
        // POST with token and user id. The reply is parsed as CreditState.CreditStateData.
        final String url= String.format("home/mobile/crdaccount");
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("sToken",mToken);
        params.put("iUserID", String.valueOf(iUserID));
        postAsy(CreditState.CreditStateData.class, hostUrl, url, params, callback);

    }

    //请求征信列表
    public void getCreditlist(String mToken,int iUserID,PaJsonResponseCallback<CreditEntity.CreditData> callback){
        // POST with the same two fields as examineCreditState, sent to the report-list path.
        final String url = String.format("home/mobile/crdreport");
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("sToken",mToken);
        params.put("iUserID", String.valueOf(iUserID));
        postAsy(CreditEntity.CreditData.class, hostUrl, url, params , callback);
    }


    public void delCreditItem(String mToken,String sAccountNo,PaJsonResponseCallback<BaseBean> callback){
        // Deletes one entry identified by account number. Only the token and that number are sent.
        final String url = String.format("home/mobile/crddel");
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("sToken",mToken);
        params.put("sAccountNo",sAccountNo);
        postAsy(BaseBean.class, hostUrl, url, params, callback);
    }

    /**
     * 获取理财界面中的资产证明列表
     * @param callback
     */
    public void getFinanceEntity(PaJsonResponseCallback<FinanceData> callback){
        // GET with an empty parameter map. The reply is parsed as FinanceData.
        final String url = String.format("home/mobile/api/getList");
        HashMap<String,String> params=new HashMap<String,String>();
        getAsy(FinanceData.class, hostUrl, url, params, callback);
    }

}
