package com.fenralia.haofang.api;
import android.text.TextUtils;
import com.norronia.android.library.util.DevUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.BaseStatusBean;
import com.fenralia.haofang.api.entity.house.HouseZfDetailBean;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgNumBean;
import com.fenralia.haofang.api.entity.housemsg.HouseMsgdeleteBean;
import com.fenralia.haofang.api.entity.onebill.OneBillLoginStateEntity;
import com.fenralia.haofang.api.entity.onebill.OneBillRefreshData;
import com.fenralia.haofang.api.entity.onebill.UnOneBillLoginStateEntity;
import com.fenralia.haofang.api.entity.pub.bank.BindBankCardData;
import com.fenralia.haofang.api.entity.push.PUSH_STATUS;
import com.fenralia.haofang.api.entity.uc.collect.CollectIsCollectedEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectNewHouseListEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectNumEntity;
import com.fenralia.haofang.api.entity.uc.collect.CollectRentHouseListEntity;
import com.fenralia.haofang.api.entity.uc.house.HouseManageListEntity;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.AuthCodeEntity;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.api.entity.usercenter.HeadImg;
import com.fenralia.haofang.api.entity.usercenter.OneBillBindEntity;
import com.fenralia.haofang.api.util.ApiUtil;
import com.fenralia.haofang.business.message.newmsg.model.MessageCenterEntity;
import com.fenralia.haofang.business.message.newmsg.model.MessageListEntity;
import java.util.HashMap;

/**
 * Every method builds a fresh HashMap of string parameters and passes it to a request helper from
 * ApiInit. The *Syn helpers return the parsed entity. The *Asy helpers hand it to the callback
 * instead. String.format with no arguments just returns its text while the text holds no '%'.
 */
@NBSInstrumented
public class HaofangApi extends ApiInit{
    /**
     * Mutable and shared by every call in this class, which reads it at request time. It must end
     * with "/" because getYztLoginURL appends a path to it directly.
     */
    public static String hostUrl = "https://api.realty.example/";

    public void userModifyPasswd(int uid, String code, String new_pwd,
								 String token, PaJsonResponseCallback<BaseBean> callback) {
        String actionUrl = String.format("member/2.0/user/pwd/change");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sToken", token);
		mapParams.put("iUserID", String.valueOf(uid));
		// The new password is sent only after ApiUtil.passWdEncode, so the raw text never enters
		// the map.
		mapParams.put("sNewPassword", ApiUtil.passWdEncode(new_pwd));
		mapParams.put("sCaptcha", code);
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}

    //忘记密码
    public void userFindPasswd(String mobile, String code, String new_pwd,
                               PaJsonResponseCallback<BaseBean> callback) {
        String actionUrl = String.format("member/2.0/user/pwd/reset");
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("sCaptcha", code);
        mapParams.put("sMobile", mobile);
        // Same encoding as userModifyPasswd. The reset is keyed by mobile and captcha instead of
        // user id and token.
        mapParams.put("sNewPassword", ApiUtil.passWdEncode(new_pwd));

        this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
    }

	public void userGetcaptcha(String mobile, int iType, PaJsonResponseCallback<AuthCode> callback) {
		String actionUrl = String.format("hf/1.0/member/user/user/getcaptcha");
        HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("sMobile", mobile); //手机号
		mapParams.put("iType", String.valueOf(iType)); //类型
		this.postAsy(AuthCode.class, hostUrl, actionUrl, mapParams, callback);
	}
	public void userSetHeadimg(int uid, String token, String imgKey, String sExt, PaJsonResponseCallback<HeadImg> callback) {
		String actionUrl = String.format("hf/1.0/member/user/user/setheadimg");
        HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iUserID", String.valueOf(uid));
		mapParams.put("sToken", token);
		mapParams.put("sImgkey", imgKey);
		mapParams.put("sExt", sExt);
		this.postAsy(HeadImg.class, hostUrl, actionUrl, mapParams, callback);
	}
	
	public void userSetNickname(String uid, String uctoken, String nick_name, PaJsonResponseCallback<BaseBean> callback) {
        String actionUrl = String.format("user/user/setnickname.html");
        HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", uctoken);
		mapParams.put("sNickname", nick_name);
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	public void userFavoriteAdd(int iuserID, int iType,
								String todetail_newhouse_pager_id, String sToken,
								PaJsonResponseCallback<BaseBean> callback) {
		String actionUrl = null;
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", String.valueOf(iuserID)); //用户id
		// The id key depends on the type. Type 2 sends aIDs to the older favorite path, type 6
		// sends sIDs to collect/add, and type 4 sends aIDs to collect/add.
		if (iType == 2) {
			 actionUrl = String.format("user/favorite/add.html");
			mapParams.put("aIDs", todetail_newhouse_pager_id);
		} else if (iType == 6) {
			 actionUrl = String.format("member/2.0/collect/add");
			mapParams.put("sIDs", todetail_newhouse_pager_id);
		} else if (iType == 4) {
            actionUrl = String.format("member/2.0/collect/add");
            mapParams.put("aIDs", todetail_newhouse_pager_id);
		}
		mapParams.put("iType", String.valueOf(iType));
		DevUtil.v("data_ID", ""+todetail_newhouse_pager_id);
		mapParams.put("sToken", sToken);
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}
//遍历取消收藏
	public void cancelMoreCollect(int iUserID, int iType,
									   String ids, String sToken, PaJsonResponseCallback<BaseBean> callback) {
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("iUserID", String.valueOf(iUserID));//用户id
        String action = String.format("hf/favorite/do.html");
        if (iType == 6 || iType == 4) {
            action = "member/2.0/collect/cancel";
            mapParams.put("aIDs", ids);
        }
        mapParams.put("iType", String.valueOf(iType));
		mapParams.put("iOpt", String.valueOf(0)); //添加还是取消，0取消 1添加
		mapParams.put("sToken", sToken); //令牌
		// The same ids text is sent as iHousingID for every type. Only types 6 and 4 also send it
		// as aIDs and switch to the collect/cancel path. A null ids becomes the text "null" here,
		// because String.valueOf on a null reference returns that word.
		mapParams.put("iHousingID", String.valueOf(ids)); //房源ID
		this.postAsy(BaseBean.class, hostUrl, action, mapParams, callback);
	}
	
    /**
     * Synchronous add-or-cancel by a single id. For types 6 and 4, iOpt 1 picks collect/add and
     * iOpt 0 picks collect/cancel. Any other type, or another iOpt value, keeps the
     * hf/favorite/do.html path and relies on the iOpt parameter alone.
     */
    public BaseEntity userFavoriteAdd(int iUserID, int iType, int iHousingID, String sToken, int iOpt) {
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("iUserID", String.valueOf(iUserID)); //用户id
        String action = String.format("hf/favorite/do.html");
        if (iType == 6 && iOpt == 1) { //添加
            action = String.format("member/2.0/collect/add");
            mapParams.put("aIDs", String.valueOf(iHousingID));
        } else if (iType == 6 && iOpt == 0) { //取消
            action = "member/2.0/collect/cancel";
            mapParams.put("aIDs", String.valueOf(iHousingID));
        } else if (iType == 4 && iOpt == 1) {
            action = String.format("member/2.0/collect/add");
            mapParams.put("aIDs", String.valueOf(iHousingID));
        } else if (iType == 4 && iOpt == 0) {
            action = "member/2.0/collect/cancel";
            mapParams.put("aIDs", String.valueOf(iHousingID));
        }
		mapParams.put("iType", String.valueOf(iType));
		mapParams.put("iOpt", String.valueOf(iOpt)); //添加还是取消，0取消 1添加
		mapParams.put("sToken", sToken); //令牌
		mapParams.put("iHousingID", String.valueOf(iHousingID)); //房源ID
		// Putting iType again replaces the value from above with the same text, so the request
		// still carries one iType.
		mapParams.put("iType", String.valueOf(iType));
		return this.postSyn(BaseEntity.class, hostUrl, action, mapParams);
	}

//	收藏列表请求方法
    public CollectNewHouseListEntity userFavoriteListXF(int iUserID, int iFavorID,
                                                        int iRows, String sToken) {
        // The type is fixed at 2 for this list. iFavorID is the last id already shown and is used
        // to fetch the next rows.
        String action = String.format("user/favorite/list.html");
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("iUserID", String.valueOf(iUserID));//用户id
        mapParams.put("iType", String.valueOf(2));//房源类型
        mapParams.put("iFavorID", String.valueOf(iFavorID));//最后一个id
        DevUtil.v("UserCollect", "iFavorID="+iFavorID);

        mapParams.put("iRows", String.valueOf(iRows));//数量
        mapParams.put("sToken", sToken);//令牌
        return this.postSyn(CollectNewHouseListEntity.class, hostUrl, action, mapParams);

    }
//租房收藏列表
public CollectRentHouseListEntity userFavoriteListZF(int iUserID, int iType, int iFavorID,
													 int iRows, String sToken) {
	// The type is passed in here, so one method serves every type that lists through collect/list.
	String action = String.format("member/2.0/collect/list");
	HashMap<String, String> mapParams = new HashMap<String, String>();
	mapParams.put("iUserID", String.valueOf(iUserID));//用户id
	DevUtil.v("UserCollect", "iFavorID="+iFavorID);
	mapParams.put("iFavorID", String.valueOf(iFavorID));//最后一个id
	DevUtil.v("data_ID", ""+iFavorID);
	mapParams.put("iRows", String.valueOf(iRows));//数量
	mapParams.put("sToken", sToken);//令牌
	mapParams.put("iType", String.valueOf(iType));//房源类型
	return this.postSyn(CollectRentHouseListEntity.class, hostUrl, action, mapParams);
}

//    取消收藏方法
    public BaseEntity userFavoriteCancel(int iUserID, int iType,
                                         String ids, String sToken) {
        String action = null;
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("iUserID", String.valueOf(iUserID));//用户id
        // Mirrors the type rules of userFavoriteAdd. Type 2 sends aIDs to the older path, type 6
        // sends sIDs, and type 4 sends aIDs, the last two to collect/cancel.
        if (iType == 2) {
             action = String.format("user/favorite/cancel.html");
            mapParams.put("aIDs", ids);

        } else if (iType == 6) {
            action = String.format("member/2.0/collect/cancel");
            mapParams.put("sIDs", ids);
        }
        else if(iType == 4){
            action = String.format("member/2.0/collect/cancel");
            mapParams.put("aIDs", ids);
        }
        DevUtil.v("data_ID", ""+ids);
        mapParams.put("iType", String.valueOf(iType));
        mapParams.put("sToken", sToken);

        return this.postSyn(BaseEntity.class, hostUrl, action, mapParams);
    }

	/**
	 *
	 * @param iUserID 用户id
	 * @param iHousingID 房源id
	 * @param iType 收藏类型
	 */
	public  BaseEntity userFavoriteOneCancel(int iUserID,int iHousingID,int iType,int subType, String sToken){

		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", String.valueOf(iUserID));// 用户id
		mapParams.put("houseId", String.valueOf(iHousingID));
		mapParams.put("type", String.valueOf(iType));
		mapParams.put("subType", String.valueOf(subType));
		mapParams.put("sToken", sToken);// 令牌

		return this.getSyn(BaseEntity.class, hostUrl, "/hf/2.0/member/follow/cancel", mapParams);
	}

	public void userFavoriteClear(int iUserId, int iType, String sToken, PaJsonResponseCallback<BaseBean> callback){
		String actionUrl = String.format("hf/2.0/member/follow/clear");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iUserID", String.valueOf(iUserId));
		mapParams.put("type", String.valueOf(iType));
		mapParams.put("sToken", sToken);
		// A second put of iUserID replaces the first with the same value, so only one iUserID is
		// sent.
		mapParams.put("iUserID", String.valueOf(iUserId));

		this.getAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}
	
	public int userFavoriteCount(int iUserID, int iType, String sToken) {
		String action = null;
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", String.valueOf(iUserID));//用户id

        // Types 0 and 2 go to the older count path and are the only ones that send iType. Types 6
        // and 4 share collect/count without it.
        if (iType == 2 || iType == 0) {
			action = String.format("user/favorite/count.html");
			mapParams.put("iType", String.valueOf(iType));

		} else if (iType == 6) {
			action = String.format("member/2.0/collect/count");

		}else if(iType == 4){
            action = String.format("member/2.0/collect/count");

        }

		mapParams.put("sToken", sToken);
		CollectNumEntity collectNumEntity = this.postSyn(
                CollectNumEntity.class,hostUrl, action,
				mapParams);
		// Returns 0 when there is no response or no data. A caller cannot tell a failed request
		// from an empty collection.
		if (collectNumEntity != null && collectNumEntity.getData() != null) {
			return collectNumEntity.getData().getiTotal();
		} else {
			return 0;
		}
	}


	//判断单个房源是否收藏
		public CollectIsCollectedEntity userFavoriteCheck(int iUserID, int iType,
	                                                      int iHousingID, String sToken) {
			String action = null;
			// Types 6 and 4 are checked through the collect path. Every other type uses the older
			// favorite check path.
			if (iType == 6 || iType == 4) {
				action = "hf/1.0/member/collect/check";
			}else {
				action = "user/favorite/check.html";
			}
			HashMap<String, String> mapParams = new HashMap<String, String>();
			mapParams.put("iHousingID", String.valueOf(iHousingID)); //房源ID
			mapParams.put("iType", String.valueOf(iType));
			mapParams.put("iUserID", String.valueOf(iUserID));//用户id
			// A null token is sent as the text "null", because String.valueOf returns that for a
			// null reference.
			mapParams.put("sToken", String.valueOf(sToken));
			DevUtil.v("data_ID", ""+iHousingID);
			return this.postSyn(
                    CollectIsCollectedEntity.class,hostUrl, action,
					mapParams);
		}

	public HouseManageListEntity houseManageList(String token, String uid,
												 int iPage, int iRows) { //用户中心-房产列表
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", token);
		// A page or row count of 0 is left out of the request entirely rather than sent as "0".
		if(iPage != 0){
			mapParams.put("iPage", String.valueOf(iPage));
		}
		if(iRows != 0){
			mapParams.put("iRows", String.valueOf(iRows));
		}
		return this.postSyn(HouseManageListEntity.class ,hostUrl, "user/renting/published/list.html", mapParams);
	}

	public void rent(String token, String uid, int iHousingID, PaJsonResponseCallback<BaseBean> callback) {
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", token);
		mapParams.put("iHousingID", String.valueOf(iHousingID));
		this.postAsy(BaseBean.class, hostUrl, "user/renting/published/rented.html", mapParams, callback);

	}

	public void refresh(String token, String uid, int iHousingID, PaJsonResponseCallback<HouseZfDetailBean> callback) {
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", token);
		mapParams.put("iHousingID", String.valueOf(iHousingID));
		this.postAsy(HouseZfDetailBean.class, hostUrl, "user/renting/published/refresh.html", mapParams, callback);
	}

	public AuthCodeEntity checkMobileAndSms(String mobile){
		String actionUrl = String.format("hf/1.0/member/user/user/checkmobileandsms");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sMobile", mobile); //手机号
		return this.postSyn(AuthCodeEntity.class, hostUrl, actionUrl, mapParams);
	}

	public void appDeviceRegist(int iUserID, final String baiduUserID, PaJsonResponseCallback<BaseBean> callback) {
		// The push name becomes part of the format string. Any '%' in it would be parsed as a
		// format specifier.
		String actionUrl = String.format(PUSH_STATUS.HAO_FANG.getName() + "/device/regist.html");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", String.valueOf(iUserID)); // 用户id
		// TextUtils.isEmpty is true for both null and "", so the push id is only sent when it has
		// text.
		if (!TextUtils.isEmpty(baiduUserID)) {
			mapParams.put("sBaiduUserID", baiduUserID);
		}
		this.getAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}
	/**
	 * 推送所有消息接口
	 * @param iAction
	 * 行为(0=关闭，1=打开)
	 * @param iUserID
	 * 非必填
	 * @param sBaiduUserID
	 *            用户ID(百度推送)
	 */
	public void pushSwithAll(int iAction, int iUserID, String sBaiduUserID,  PUSH_STATUS host, PaJsonResponseCallback<BaseBean> callback) {
		String actionUrl = String.format("hf/1.0/common/msgPushSwitch");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iAction", String.valueOf(iAction));
		// The user id is only sent when positive, so 0 and -1 both leave it out.
		if(iUserID > 0){
			mapParams.put("iUserID", String.valueOf(iUserID));
		}
		// Unlike pushSwitch, the push id is put in even when null or empty.
		mapParams.put("sBaiduUserID", sBaiduUserID);
		this.getAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	/**
	 *
	 * @param iAction
	 * 行为(0=关闭，1=打开)
	 * @param iType
	 * 开关类型
	 * @param sBaiduUserID
	 *            用户ID(百度推送)，为空时不传
	 */
	public void pushSwitch(int iAction, int iType, int iUserId, String sBaiduUserID, PUSH_STATUS host,PaJsonResponseCallback<BaseStatusBean> callback) {
		String actionUrl = String.format("hf/1.0/common/msgPushSwitch");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iAction", String.valueOf(iAction));
		mapParams.put("iType", String.valueOf(iType));
		mapParams.put("iUserID", String.valueOf(iUserId));
		// The push id is left out when null or empty. iUserID, by contrast, is always sent,
		// including 0.
		if (!TextUtils.isEmpty(sBaiduUserID)) {
			mapParams.put("sBaiduUserID", sBaiduUserID);
		}
		this.getAsy(BaseStatusBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	public OneBillBindEntity oneBillBind(String mobile,String code, String uid, String accessTicket
	,int type,String sCustomData,String sign){
		String actionUrl = String.format("hf/1.0/member/yzt/bundle");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sMobile", mobile);
		mapParams.put("sCaptcha", code);
		mapParams.put("sOutUserID", uid);
		// The accessTicket argument goes out under the sOutMobile key, and uid goes out as
		// sOutUserID.
		mapParams.put("sOutMobile", accessTicket);
		mapParams.put("iType", String.valueOf(type));
		mapParams.put("sCustomData", sCustomData);
		mapParams.put("sign", sign);
		return this.postSyn(OneBillBindEntity.class, hostUrl, actionUrl, mapParams);
	}

	/**
	 * Plain concatenation with no separator, which works only while hostUrl ends with "/".
	 */
	public String getYztLoginURL() {
		return hostUrl + "hf/1.0/member/yzt/login";
	}



	//用户状态（SSO单点登录方式）
	public OneBillLoginStateEntity  createYztLoginStatus(String sdkVersion,String signSHA1,
														 String timestamp,String ssoTicket
																	 ,String memberId) {
		String actionUrl = String.format("user/belvorix/loginstatus/createYztLoginStatus.html");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sdkVersion", sdkVersion);
		mapParams.put("signSHA1", signSHA1);
		mapParams.put("timestamp", timestamp);
		mapParams.put("ssoTicket",ssoTicket);
		mapParams.put("memberId",memberId);
		return this.postSyn(OneBillLoginStateEntity.class, hostUrl, actionUrl, mapParams);
	}

	//用户状态（非SSO单点登录方式）
	public UnOneBillLoginStateEntity  createLoginStatus(String sdkVersion,
														 String memberId) {
		String actionUrl = String.format("member/2.0/belvorix/login");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sdkVersion", sdkVersion);
		mapParams.put("memberId",memberId);
		return this.postSyn(UnOneBillLoginStateEntity.class, hostUrl, actionUrl, mapParams);
	}

	//注销
	public void logoutStatus(String sdkVersion,String accessTicket, final PaJsonResponseCallback<BaseBean> callback){
		String actionUrl = String.format("user/belvorix/loginstatus/LogoutStatus.html");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sdkVersion", sdkVersion);
		mapParams.put("accessTicket", accessTicket);
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	//刷新返回
	public void refreshLogoutStatus(String sdkVersion,String accessTicket, PaJsonResponseCallback<OneBillRefreshData> callback) {
		String actionUrl = String.format("user/belvorix/loginstatus/refreshLogoutStatus.html");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("sdkVersion", sdkVersion);
		mapParams.put("accessTicket", accessTicket);
		this.postAsy(OneBillRefreshData.class, hostUrl, actionUrl, mapParams, callback);
	}

	/**
	 * 我的钱包
	 *
	 * @param token
	 * @param uid
	 */
	public BankInfoEntity getBankInfo(String token, String uid) {
		String actionUrl = String.format("member/2.0/account/get");
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("iUserID", uid);
		mapParams.put("sToken", token);
		return this.getSyn(BankInfoEntity.class, hostUrl, actionUrl, mapParams);
	}

	/**
	 * 删除绑定的银行卡
	 * @param uid
	 * @param token
	 * @param bandId
	 * @param callback
	 */
	public void deleteBindBankCard(int uid, String token, int bandId, PaJsonResponseCallback<BaseBean> callback) {
		String actionUrl = String.format("/member/2.0/bankcard/deleteunbind");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iUserID",String.valueOf(uid));
		mapParams.put("sToken",token);
		mapParams.put("iCardID",String.valueOf(bandId));
		this.postAsy(BaseBean.class, hostUrl, actionUrl, mapParams,callback);
	}

	/**
	 * 提现
	 * @param token
	 * @param userId
	 * @param iAmount
	 * @param iCardID
	 * @param sPayPassword
	 * @param callback
	 */

	public void takeWidthDraw(String token, int userId, String iAmount, int iCardID, String sPayPassword, PaJsonResponseCallback<BindBankCardData> callback) {
		String actionUrl = String.format("hf/1.0/member/account/withdraw");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iUserID",String.valueOf(userId));
		mapParams.put("sToken",token);
		// The amount arrives as text and is sent as given, with no number conversion. A null
		// becomes "null".
		mapParams.put("iAmount",String.valueOf(iAmount));
		mapParams.put("iCardID",String.valueOf(iCardID));
		mapParams.put("sPayPassword",String.valueOf(sPayPassword));
		this.postAsy(BindBankCardData.class, hostUrl, actionUrl, mapParams,callback);
	}

	/**
	 * 首页消息中心
	 * @param community_msg_page 页码
	 * @param callback
	 */

	public void getMessage(int community_msg_page, int community_msg_row,int iUserID , PaJsonResponseCallback<MessageCenterEntity.MessageData> callback) {
		String actionUrl = String.format("app/message/newlist.html");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("community_msg_page", String.valueOf(community_msg_page)); // 页码
		// This endpoint takes the key spelled iAppid, while the other message calls use iAppID.
		// Map keys are case-sensitive, so keep each spelling as written.
		mapParams.put("iAppid",1 + "");
		// A user id of -1 is sent as 0, and any other value is sent unchanged. For example, -1
		// gives "0" and 25 gives "25".
		mapParams.put("iUserID",String.valueOf(iUserID == -1 ? 0 : iUserID));  //  用户id
		// The row count is only sent when positive.
		if (community_msg_row > 0) {
			mapParams.put("community_msg_row", String.valueOf(community_msg_row));
		}
		getAsy(MessageCenterEntity.MessageData.class,hostUrl,actionUrl, mapParams,callback);
	}


	/**
	 * 二级消息中心
	 * @param msg_page 页码
	 * @param callback
	 */

	public void getCategoryMessage(int msg_page, int msg_row,int type_id,int community_id , int iUserID, PaJsonResponseCallback<MessageListEntity.CategoryData> callback) {
		String actionUrl = String.format("app/message/newsinfo.html");
		HashMap<String, String> mapParams = new HashMap<>();
		// The -1 to 0 mapping happens before iUserID is put into the map below. Moving the put
		// above this check would send -1.
		if (iUserID == -1) {
			iUserID = 0;
		}
		mapParams.put("msg_page", String.valueOf(msg_page)); // 页码
		// Each filter and the row count are only added when positive. Passing 0 drops the
		// parameter.
		if (type_id > 0) {
			mapParams.put("type_id", String.valueOf(type_id));
		}
		if (community_id > 0) {
			mapParams.put("community_id", String.valueOf(community_id));
		}
		if (msg_row > 0) {
			mapParams.put("msg_row", String.valueOf(msg_row));  // 获取条目数
		}

		mapParams.put("iUserID", String.valueOf(iUserID)); // 用户ID
		getAsy(MessageListEntity.CategoryData.class,hostUrl,actionUrl, mapParams,callback);
	}


	/**
	 * 全部信息设置为已读
	 *
	 * @param type_id
	 * @param iUserID
	 * @param community_id
	 * @param callback
	 */
	public void setMsgReadedByBatch(int type_id, int iUserID, int community_id, PaJsonResponseCallback<BaseBean> callback) {
		String actionUrl = String.format("app/message/batchread.html");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("community_id", String.valueOf(community_id)); // 小区ID
		mapParams.put("type_id", String.valueOf(type_id)); // 消息分类id
		// The -1 to 0 user id mapping matches getMessage. community_id and type_id are always sent
		// here, including 0.
		mapParams.put("iAppID",1 + "");  //  固定值1
		mapParams.put("iUserID", String.valueOf(iUserID == -1 ? 0 : iUserID));
		getAsy(BaseBean.class,hostUrl,actionUrl, mapParams,callback);
	}

	/**
	 * 消息删除
	 */
	public void deleteMsg(int msg_id,int iUserID, PaJsonResponseCallback<HouseMsgdeleteBean> callback) {
		String actionUrl = String.format("app/message/deletenews.html");
		HashMap<String, String> mapParams = new HashMap<>();
		mapParams.put("iAppID", 1 + "");
		mapParams.put("msg_id", String.valueOf(msg_id));
		// Same -1 to 0 user id mapping as the other message calls.
		mapParams.put("iUserID", String.valueOf(iUserID == -1 ? 0 : iUserID));
		this.getAsy(HouseMsgdeleteBean.class, hostUrl, actionUrl, mapParams, callback);
	}

	/**
	 * 「个人消息」统计数字
	 * @param iUserID
	 * @param token
	 */
	public void getIndividualMsgNum(int iUserID, String token, PaJsonResponseCallback<HouseMsgNumBean> callback) {
		String actionUrl = String.format("member/2.0/message/newtotal/count");
		HashMap<String, String> mapParams = new HashMap<>();
		// Same -1 to 0 user id mapping, sent together with the token.
		mapParams.put("iUserID", String.valueOf(iUserID == -1 ? 0 : iUserID));
		mapParams.put("sToken", token);
		mapParams.put("iAppID",1+"");
		this.getAsy(HouseMsgNumBean.class, hostUrl, actionUrl, mapParams, callback);
	}
}
