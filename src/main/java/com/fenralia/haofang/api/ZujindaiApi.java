/*
 * Wraps the rent-loan ("zjd") endpoints of a remote HTTP service as asynchronous calls on a lazily
 * created singleton. Each method builds a string-to-string parameter map and picks a path under
 * "service/zjd/". It then passes the response type, host, path and map to the inherited postAsy or
 * getAsy, whose callback receives the parsed result. Every method reads the shared static hostUrl
 * at call time, and getInstance may reassign it on its first successful call. No method checks its
 * arguments for null.
 */
package com.fenralia.haofang.api;

import com.alibaba.fastjson.TypeReference;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.haojiazheng.PayLinkEntity;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zujindai.OrderIdBean;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.api.entity.zujindai.OrderStatusInfo;
import com.fenralia.haofang.api.entity.zujindai.ZjdBankListData;
import com.fenralia.haofang.api.entity.zujindai.ZjdCityInfo;
import com.fenralia.haofang.api.entity.zujindai.ZjdOrderList;

import java.util.HashMap;
import java.util.List;

public class ZujindaiApi extends ApiInit {
    /**
     * Created only inside the synchronized getInstance, so it stays null until the first
     * successful call and is then reused for the life of the process.
     */
    private static ZujindaiApi sInstance = null;
    /**
     * Public, static and mutable: it starts as the release host constant and is reassigned when
     * the singleton is first built. Each request method copies it when called, so any later
     * assignment redirects every following request from all methods.
     */
    public static String hostUrl = ApiInit.HFB_RELEASE_HOST_URL;

    /**
     * Synchronized, so concurrent first calls build only one instance. It throws if
     * DeviceInfo.mOutContext has not been set yet. Host selection runs only on the call that
     * creates the instance: debug builds keep HFB_RELEASE_HOST_URL, and other builds switch to the
     * fixed rental host.
     */
    public static synchronized ZujindaiApi getInstance() {
        if (sInstance == null) {
            if (DeviceInfo.mOutContext == null) {
                // Thrown before sInstance is assigned, so a later call made after DeviceInfo is
                // set up can still create the instance.
                throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
            }
            sInstance = new ZujindaiApi();
            if (DevUtil.isDebug()) {
                hostUrl = ApiInit.HFB_RELEASE_HOST_URL;
            } else {
                hostUrl = "https://api.rental.example/";
            }
        }
        return sInstance;
    }

    /**
     * POSTs one page of the user's orders filtered by iState. An iCount of 0 leaves the key out
     * entirely. For example, iPage 2, iCount 0 and iState 1 send only iUserID, sToken, iPage=2 and
     * iState=1. userInfo must be non-null, or getiUserID throws before any request.
     */
    public void getOrderList(UserInfo userInfo, int iPage, int iCount, int iState, PaJsonResponseCallback<ZjdOrderList> pjcb) {
        final Class<ZjdOrderList> c = ZjdOrderList.class;
        final String u = hostUrl;
        // String.format with no arguments returns this literal unchanged, because it contains no
        // format specifiers; the same holds for every path in this class.
        final String p = String.format("service/zjd/aggregate/listall.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(userInfo.getiUserID()));
        params.put("sToken", userInfo.getsToken());
        params.put("iPage", String.valueOf(iPage));
        if(iCount != 0)
            params.put("iCount", String.valueOf(iCount));
        params.put("iState", String.valueOf(iState));
        postAsy(c, u, p, params, pjcb);
    }

    /**
     * Unlike getOrderList, this uses GET and sends no paging or state keys, only the user id and
     * token.
     */
    public void getHistoryOrderList(UserInfo userInfo, PaJsonResponseCallback<ZjdOrderList> pjcb) {
        final Class<ZjdOrderList> c = ZjdOrderList.class;
        final String u = hostUrl;
        final String p = String.format("service/zjd/aggregate/listhistory.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(userInfo.getiUserID()));
        params.put("sToken", userInfo.getsToken());
        getAsy(c, u, p, params, pjcb);
    }

    /**
     * 历史订单，只带登录token
     */
    public void getHistoryOrderList(String userToken, PaJsonResponseCallback<ZjdOrderList> pjcb) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sToken", userToken);
        getAsy(ZjdOrderList.class, hostUrl, "service/zjd/aggregate/listhistory.html", params, pjcb);
    }

    /**
     * GETs the operation/status record of one order by its id, authenticated by token alone; the
     * result is parsed into OrderStatusInfo.
     */
    public void listop(int id,String userToken, PaJsonResponseCallback<OrderStatusInfo> pjcb) {
        final Class<OrderStatusInfo> c = OrderStatusInfo.class;
        final String u = hostUrl;
        final String p = String.format("service/zjd/order/listop.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("sToken", userToken);
        getAsy(c, u, p, params, pjcb);
    }

    /**
     * 获取租金贷支付链接
     *
     * @param userInfo
     * @param pjcb
     */
    public void getZujingDaiPayLink(int id,UserInfo userInfo, PaJsonResponseCallback<PayLinkEntity.PayLinkData> pjcb) {
        final Class<PayLinkEntity.PayLinkData> c = PayLinkEntity.PayLinkData.class;
        final String u = hostUrl;
        final String p = String.format("service/zjd/order/pay.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // tp is hard-coded to 1, so callers cannot request any other value through this method.
        params.put("tp", String.valueOf(1));
        params.put("iUserID", String.valueOf(userInfo.getiUserID()));
        params.put("sToken", userInfo.getsToken());
        postAsy(c, u, p, params, pjcb);
    }

    /**
     * Sends the same order fields as CreateOrder plus the order id taken from od.getiAutoID(), and
     * omits iFrom. For object-valued getters, String.valueOf turns a null into the text "null"
     * instead of throwing, so empty fields go out as that text. getContract() and getCertificate()
     * are dereferenced directly, so both must be non-null or a NullPointerException is thrown
     * before the request.
     */
    public void updateOrder(String userToken, int userID, OrderInfo od, PaJsonResponseCallback<OrderIdBean> pjcb) {
        final Class<OrderIdBean> c = OrderIdBean.class;
        final String u = hostUrl;
        final String p = String.format("service/zjd/order/update.html");
        HashMap<String, String> params = new HashMap<>();
        // Wrapping the token in String.valueOf sends the text "null" for a null token. Methods
        // that put userToken directly would store a real null value in the map instead.
        params.put("sToken", String.valueOf(userToken));
        params.put("id", String.valueOf(od.getiAutoID()));
        params.put("iUserID", String.valueOf(userID));
        params.put("sRenterName", String.valueOf(od.getsRenterName()));
        params.put("sIdCard", String.valueOf(od.getsIdCard()));
        params.put("sMobile", String.valueOf(od.getsMobile()));
        params.put("sLandlordName", String.valueOf(od.getsLandlordName()));
        params.put("sLandlordProvince", String.valueOf(od.getsLandlordProvince()));
        params.put("sLandlordCity", String.valueOf(od.getsLandlordCity()));
        // The int bank id is sent under an "s"-prefixed key; String.valueOf converts it to decimal
        // text, e.g. 12 becomes "12".
        params.put("sLandlordBankID", String.valueOf(od.getiLandlordBankID()));
        params.put("sLandlordCard", String.valueOf(od.getsLandlordCard()));
        params.put("sLandlordMobile", String.valueOf(od.getsLandlordMobile()));
        params.put("sAddress", String.valueOf(od.getsAddress()));
        params.put("iRentAmount", String.valueOf(od.getiRentAmount()));
        // The contract and the certificate each contribute key, suffix, size, width and height,
        // giving ten attachment parameters per request.
        params.put("sContractKey", String.valueOf(od.getContract().getKey()));
        params.put("sContractSuffix", String.valueOf(od.getContract().getSuffix()));
        params.put("sCertificateKey", String.valueOf(od.getCertificate().getKey()));
        params.put("sCertificateSuffix", String.valueOf(od.getCertificate().getSuffix()));
        params.put("sContractSize", String.valueOf(od.getContract().getSize()));
        params.put("sContractWidth", String.valueOf(od.getContract().getWidth()));
        params.put("sContractHeight", String.valueOf(od.getContract().getHeight()));
        params.put("sCertificateSize", String.valueOf(od.getCertificate().getSize()));
        params.put("sCertificateWidth", String.valueOf(od.getCertificate().getWidth()));
        params.put("sCertificateHeight", String.valueOf(od.getCertificate().getHeight()));
        postAsy(c, u, p, params, pjcb);
    }

    /**
     * Builds the same field set as updateOrder but sends no id, and it adds iFrom.
     */
    public void CreateOrder(String userToken, int userID, OrderInfo od, PaJsonResponseCallback<OrderIdBean> pjcb) {
        final Class<OrderIdBean> c = OrderIdBean.class;
        final String u = hostUrl;
        final String p = String.format("service/zjd/order/create.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("sToken", String.valueOf(userToken));
        params.put("iUserID", String.valueOf(userID));
        params.put("sRenterName", String.valueOf(od.getsRenterName()));
        params.put("sIdCard", String.valueOf(od.getsIdCard()));
        params.put("sMobile", String.valueOf(od.getsMobile()));
        params.put("sLandlordName", String.valueOf(od.getsLandlordName()));
        params.put("sLandlordProvince", String.valueOf(od.getsLandlordProvince()));
        params.put("sLandlordCity", String.valueOf(od.getsLandlordCity()));
        params.put("sLandlordBankID", String.valueOf(od.getiLandlordBankID()));
        params.put("sLandlordCard", String.valueOf(od.getsLandlordCard()));
        params.put("sLandlordMobile", String.valueOf(od.getsLandlordMobile()));
        params.put("sAddress", String.valueOf(od.getsAddress()));
        params.put("iRentAmount", String.valueOf(od.getiRentAmount()));
        params.put("sContractKey", String.valueOf(od.getContract().getKey()));
        params.put("sContractSuffix", String.valueOf(od.getContract().getSuffix()));
        params.put("sCertificateKey", String.valueOf(od.getCertificate().getKey()));
        params.put("sCertificateSuffix", String.valueOf(od.getCertificate().getSuffix()));
        params.put("sContractSize", String.valueOf(od.getContract().getSize()));
        params.put("sContractWidth", String.valueOf(od.getContract().getWidth()));
        params.put("sContractHeight", String.valueOf(od.getContract().getHeight()));
        params.put("sCertificateSize", String.valueOf(od.getCertificate().getSize()));
        params.put("sCertificateWidth", String.valueOf(od.getCertificate().getWidth()));
        params.put("sCertificateHeight", String.valueOf(od.getCertificate().getHeight()));
        // Always "1"; no parameter of this method can change it.
        params.put("iFrom", "1");
        postAsy(c, u, p, params, pjcb);
    }

    /**
     * POSTs a refund request for one order; the response is read only as a BaseBean, so no order
     * data comes back.
     */
    public void applyToRefund(int userId,String userToken,int id, PaJsonResponseCallback<BaseBean> pjcb) {
        final Class<BaseBean> c = BaseBean.class;
        final String u = hostUrl;
        final String p = String.format("service/zjd/order/refund.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("iUserID", String.valueOf(userId));
        params.put("sToken", userToken);
        params.put("id", String.valueOf(id));
        postAsy(c, u, p, params, pjcb);
    }

    /**
     * GETs one order by id and parses it into OrderInfo. This is the same type that updateOrder
     * and CreateOrder read from, so a fetched detail can be edited and passed back to updateOrder,
     * which takes the id from getiAutoID.
     */
    public void getZjzDetail(String userToken, int id, PaJsonResponseCallback<OrderInfo> pjcb) {
        final Class<OrderInfo> c = OrderInfo.class;
        final String u = hostUrl;
        final String p = String.format("service/zjd/order/detail.html");
        HashMap<String, String> params = new HashMap<>();
        params.put("sToken", userToken);
        params.put("id", String.valueOf(id));
        getAsy(c, u, p, params, pjcb);
    }

    /**
     * Sends an empty parameter map and no token; the GET carries only the path.
     */
    public void getZjdBankList(PaJsonResponseCallback<ZjdBankListData> pjcb) {
        final Class<ZjdBankListData> c = ZjdBankListData.class;
        final String u = hostUrl;
        final String p = String.format("service/zjd/bank/index.html");
        HashMap<String, String> params = new HashMap<>();
        getAsy(c, u, p, params, pjcb);
    }

    public void getZjdCityList(PaJsonResponseCallback<List<ZjdCityInfo>> pjcb) {
        // An anonymous fastjson TypeReference subclass keeps the generic List<ZjdCityInfo> type at
        // runtime, which a plain Class literal cannot express, so the JSON array can be parsed
        // into typed elements.
        final TypeReference<List<ZjdCityInfo>> c = new TypeReference<List<ZjdCityInfo>>() {
        };
        final String u = hostUrl;
        final String p = String.format("service/zjd/city/listall.html");
        HashMap<String, String> params = new HashMap<>();
        getAsy(c, u, p, params, pjcb);
    }
}
