/*
 * Implements the user-info model by forwarding each call to one UserCenterApi made through
 * RetrofitExt, and adds account, bank, password, WeChat and upload requests beyond the interface.
 * Most methods pass the response through GeneralResponseFunc with map, and a few return the API
 * result unmapped. getAuthenticationResultAsync, deleteBindBankCard and getBankInfo subscribe on
 * the io scheduler and turn the response with flatMap into a single value or an error. makeBindUrl
 * makes no request; it only builds a URL string.
 */
package com.fenralia.haofang.business.usercenter.userInfoModel;

import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.WechatEntity;
import com.fenralia.haofang.api.entity.facedetect.FaceDetectBean;
import com.fenralia.haofang.api.entity.hfb.CheckBaseEntity;
import com.fenralia.haofang.api.entity.hfb.IdentityEntity;
import com.fenralia.haofang.api.entity.pub.bank.AccountDetailListData;
import com.fenralia.haofang.api.entity.pub.bank.BindBankCardData;
import com.fenralia.haofang.api.entity.pub.bank.PubBankListData;
import com.fenralia.haofang.api.entity.usercenter.AuthCode;
import com.fenralia.haofang.api.entity.usercenter.BankInfoEntity;
import com.fenralia.haofang.api.entity.usercenter.HeadImg;
import com.fenralia.haofang.api.entity.usercenter.RefereeEntity;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.ResultInfo;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.usercenter.account.AccountData;
import com.fenralia.haofang.api.entity.usercenter.account.ContactServiceBean;
import com.fenralia.haofang.api.entity.usercenter.authen.UpLoadStateBean;
import com.fenralia.haofang.api.entity.voicedetect.VoiceRecognizeBean;
import com.fenralia.haofang.api.util.HFPassEncodeUtil;
import com.fenralia.haofang.business.usercenter.userInfoConstract.UserInfoConstract;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.reactivestreams.Publisher;

public class UserInfoModel implements UserInfoConstract.UserInfoM {
  /**
   * Created once per model instance, so all methods of one instance share this API proxy.
   */
  private UserCenterApi userCenterApi= RetrofitExt.create(UserCenterApi.class);

  @Override
  public Flowable<AccountData> getAccountList(String uId,String token) {
    // The API receives the token before the user id, the reverse of this method's parameter order.
    return userCenterApi.getAccountList(token,uId).map(new GeneralResponseFunc<AccountData>());
  }

  @Override
  public Flowable<FaceDetectBean> getFaceDetectStatus(String userId) {
    return userCenterApi.getLoginByFaceStatus(userId).map(new GeneralResponseFunc<FaceDetectBean>());
  }

  @Override
  public Flowable<VoiceRecognizeBean> getVoiceDetectStatus(String userId) {
    return userCenterApi.getLoginByVoice(userId).map(new GeneralResponseFunc<VoiceRecognizeBean>());
  }

  @Override
  public Flowable<HeadImg> setHeadImage(String passwd, String headImgContent, String imgName, String token) {
    return userCenterApi.userSetHeadimg(passwd,headImgContent,imgName,token).map(new GeneralResponseFunc<HeadImg>());
  }

  @Override
  public Flowable<AuthenticationResultEntity> getAuthenticationResult(String uId,String token) {
    // Returned as is, without GeneralResponseFunc, so the caller gets the raw
    // AuthenticationResultEntity.
    return userCenterApi.getAnthenticationResult(uId,token);
  }

  /**
   * Not part of the interface. Like submitFeedBack and checkAuthCodeNew, it returns the whole
   * GeneralEntity wrapper and leaves the caller to unwrap it.
   */
  public Flowable<GeneralEntity<BaseBean>> setNickname(String passWd, String nickName,String token) {
    return userCenterApi.userSetNickname(passWd,nickName,token);
  }

  @Override
  public Flowable<BaseBean> logout(int uiId,String token) {
    return userCenterApi.userLogout(uiId,token).map(new GeneralResponseFunc<BaseBean>());
  }

  @Override
  public Flowable<BaseBean> getLogoutStatus(String passWd, String token) {
    return userCenterApi.logoutStatus(passWd,token).map(new GeneralResponseFunc<BaseBean>());
  }


  public Flowable<AccountDetailListData> getAccountDetailList(int userId, String passWd,int pageIndex,
                                                              int pageSize ,int flag) {
    // Paging values go to the server unchanged; no range check is made here.
    return userCenterApi.getAccountDetailList(userId, passWd,pageIndex,pageSize,flag).map(new GeneralResponseFunc<AccountDetailListData>());
  }

  public Flowable<PubBankListData> getPubBankList(int userId, String passWd) {
    return userCenterApi.getPubBankList(userId, passWd).map(new GeneralResponseFunc<PubBankListData>());
  }

  /**
   * 反馈
   * @param title 标题
   * @param fuser 反馈人
   * @param des   反馈内容
   */
  public Flowable<GeneralEntity<BaseBean>> submitFeedBack(String title, String fuser, String des) {
    // The second API argument is fixed to "android", so every feedback is sent with that platform
    // value.
    return userCenterApi.feedBack(title, "android",fuser,des);
  }


  @Override
  public Flowable<ResultData<UserInfo>> getUserInfo() {
    return userCenterApi.userGetUserinfo().map(new GeneralResponseFunc<ResultData<UserInfo>>());
  }

  public Flowable<RefereeEntity> bindReferee(String referee) {
    return userCenterApi.bindReferee(referee).map(new GeneralResponseFunc<RefereeEntity>());
  }

  public Flowable<AuthenticationResultEntity> getAuthenticationResultAsync() {
    // Runs on the io scheduler and turns the response into a one-item Flowable, or into an error
    // whose Throwable carries the response's message.
    return userCenterApi.getAnthenticationResultA().subscribeOn(Schedulers.io()).flatMap(new Function<AuthenticationResultEntity, Publisher<? extends
            AuthenticationResultEntity>>() {
      @Override
      public Publisher<? extends AuthenticationResultEntity> apply(AuthenticationResultEntity authenticationResultEntity) throws Exception {
        if (authenticationResultEntity != null || authenticationResultEntity.getData() != null){
          return Flowable.just(authenticationResultEntity);
        }
        return Flowable.error(new Throwable(authenticationResultEntity.getMsg()));
      }
    });
  }
  public Flowable<Object> deleteBindBankCard(int id) {
    // The int id is sent as its decimal string, so 42 becomes "42". A null response emits a
    // placeholder Object so subscribers still get a value, and a response with data emits that
    // data. Otherwise the stream fails with a Throwable carrying the response's msg.
    return userCenterApi.deleteBindBankCard(String.valueOf(id)).subscribeOn(Schedulers.io()).flatMap(new Function<GeneralEntity<Object>, Publisher<?>>() {
      @Override
      public Publisher<?> apply(GeneralEntity<Object> objectGeneralEntity) throws Exception {
        if(objectGeneralEntity == null){
          return Flowable.just(new Object());
        } else if (objectGeneralEntity.data != null) {
          return Flowable.just(objectGeneralEntity.data);
        }
        return Flowable.error(new Throwable(objectGeneralEntity.msg));
      }
    });
  }

  public Flowable<BankInfoEntity> getBankInfo() {
    // Runs on the io scheduler and emits a non-null response unchanged.
    return userCenterApi.getBankInfo().subscribeOn(Schedulers.io()).flatMap(new Function<BankInfoEntity, Publisher<? extends BankInfoEntity>>() {
      @Override
      public Publisher<? extends BankInfoEntity> apply(BankInfoEntity bankInfoEntity) throws Exception {
        if(bankInfoEntity != null) {
          return Flowable.just(bankInfoEntity);
        }
        return Flowable.error(new Throwable(bankInfoEntity.getMsg()));
      }
    });
  }

  public Flowable<BindBankCardData> withdraw(String userId, String passWd,String money) {
    return userCenterApi.takeWidthDraw(userId, passWd,money).map(new GeneralResponseFunc<BindBankCardData>());
  }

  public Flowable<CheckBaseEntity.CheckBaseResult> setPayPassword(String passWd) {
    return userCenterApi.setPayPassword(passWd).map(new GeneralResponseFunc<CheckBaseEntity.CheckBaseResult>());
  }
  public Flowable<CheckBaseEntity.CheckBaseResult> checkPayPassword(String passWd) {
    return userCenterApi.checkPayPasswd(passWd).map(new GeneralResponseFunc<CheckBaseEntity.CheckBaseResult>());
  }

  public Flowable<ContactServiceBean> getContactService(String userId) {
    return userCenterApi.contactService(userId).map(new GeneralResponseFunc<ContactServiceBean>());
  }

  public Flowable<WechatEntity.WechatInfo> bindWechatAccount(String userId) {
    return userCenterApi.bindWechatAccount(userId).map(new GeneralResponseFunc<WechatEntity.WechatInfo>());
  }
  public Flowable<WechatEntity.WechatInfo> getWechatLoginInfo(String userId) {
    return userCenterApi.getWechatLoginInfo(userId).map(new GeneralResponseFunc<WechatEntity.WechatInfo>());
  }

  public Flowable<WechatEntity.WechatInfo> bindTelWithUserInfo(String userId, String accountType, String newAccount) {
    // The fourth API argument is always the literal "0"; callers cannot set it.
    return userCenterApi.bindUserInfoWithTel(userId,accountType,newAccount,"0").map(new GeneralResponseFunc<WechatEntity.WechatInfo>());
  }

  /**
   * 获取验证码
   */
  public Flowable<AuthCode> getAuthCode(String token, String mobile) {
    return userCenterApi.getAuthCode(token, mobile).map(new GeneralResponseFunc<AuthCode>());
  }

  /**
   * 上传照片
   */
  public Flowable<UpLoadStateBean> uploadPhotos(String upLoadId, String idUrlA, String idUrlB) {
    // The literal ",jpg" is appended to each of the three values before upload, so an id "a1" is
    // sent as "a1,jpg".
    return userCenterApi.addPhotoToServer(String.format("%s%s", upLoadId, ",jpg")
            , String.format("%s%s", idUrlA,",jpg")
            , String.format("%s%s", idUrlB,",jpg")
    ).map(new GeneralResponseFunc<UpLoadStateBean>());

  }

  /**
   * 设置新密码
   */
  public Flowable<ResultInfo> setPassword(String password, String passWd, String phone) {
    // Only the first argument is encoded with HFPassEncodeUtil.passWdEncode; passWd and phone are
    // sent unchanged.
    return userCenterApi.setPassword(HFPassEncodeUtil.passWdEncode(password), passWd, phone).map(new GeneralResponseFunc<ResultInfo>());
  }

  /**
   * 校验身份
   */
  public Flowable<IdentityEntity> checkIdentity(String passWd, String phone) {
    return userCenterApi.checkIdentity(passWd, phone).map(new GeneralResponseFunc<IdentityEntity>());
  }

  /**
   * 新的检验验证码的方法
   */
  public Flowable<GeneralEntity<BaseBean>> checkAuthCodeNew(String phone, int accountType, String authCode) {
    // Returns the raw wrapper, unlike getAuthCodeNew, which maps its response through
    // GeneralResponseFunc.
    return userCenterApi.checkAuthCodeNew(phone, accountType, authCode);
  }

  /**
   * 新的获取短信验证码接口
   */
  public Flowable<AuthCode> getAuthCodeNew(String phone, int accountType) {
    return userCenterApi.getAuthCodeNew(phone, accountType).map(new GeneralResponseFunc<AuthCode>());
  }

  public String makeBindUrl(String userId,String phoneNumber) {
    // The same two values go into the map passed to DeviceInfo.buildUrl and are then appended
    // again after its result.
    HashMap<String, String> params = new HashMap<>();
    params.put("iUserID", userId);
    // sToken is filled with the phone number argument, not with a login token.
    params.put("sToken", phoneNumber);
    String basePath = DeviceInfo.buildUrl(params, ApiInit.ENV_API_HOST_URL, "member/2.0/yzt/bindurl/make");
    // Plain concatenation without encoding: userId "7" and phone "138" add "&iUserID=7&sToken=138"
    // to the end of basePath.
    return basePath + "&iUserID=" + userId + "&sToken=" + phoneNumber ;
  }
}
