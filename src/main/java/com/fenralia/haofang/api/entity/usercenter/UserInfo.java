/*
 * Holds one user's profile, counters and session strings as a mutable bean, filled and read
 * through plain getters and setters with no checks. Most yes/no states are stored as ints. Only
 * two methods add logic: isHfb compares iIsHfb with IS_HFB_USER, and canPublishHouse compares
 * is_can_publish_house with 1. Any other value, including the defaults 0 and -1, reads as false.
 * UserInfoEntity carries this class as the payload type of its ResultData.
 */
package com.fenralia.haofang.api.entity.usercenter;

public class UserInfo {
    /**
     * This is the only iIsHfb value for which isHfb returns true.
     */
    public static final int IS_HFB_USER = 1;
    /**
     * Starts at -1, not 0, so an instance whose id was never set can be told apart from a real id
     * of 0.
     */
    private int iUserID = -1;
    private String sNickname;
    private String sMobile;
    private String sHeadImgURL;
    private String sToken;
    private String sWechatId;
    private int iRedPacketSum;
    private int iCouponSum;
    /**
     * This is a String despite the i prefix. Its getter and setter pass it through without
     * parsing, so any number check is left to the caller.
     */
    private String iUsableIntegral;
    private int iIsSetPaymentPassword;
    private int iIsSetLoginPassword;
    private int iIsPromoter;
    private String accessTicket;
    private int iBroker;
    private int is_have_lock;
    private int is_set_openlock_pwd;
    /**
     * Defaults to -1, so canPublishHouse is false until a setter stores 1. No getter exists;
     * canPublishHouse is the only reader.
     */
    private int is_can_publish_house = -1;
    /**
     * Left at 0 when unset, which isHfb reads as false.
     */
    private int iIsHfb;


    /**
     * The getter is named isLoan and the setter setIsLoan, so the two names do not share one bean
     * prefix pattern.
     */
    private boolean isLoan;
    /**
     * setXiaoe stores the given reference as is, and getXiaoe returns that same reference. It
     * stays null until set.
     */
    private SmallAccountInfo xiaoe;

    private String sessionSecret;
    private String mamcId;
    private String ssoTicket;
    private int isSetUserSafeQuestion;
    private int isSetUserSafeEmail;
    private String refereeTel;
    private int isRegister;


    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public String getRefereeTel() {
        return refereeTel;
    }

    public void setRefereeTel(String refereeTel) {
        this.refereeTel = refereeTel;
    }

    public int getIsSetUserSafeQuestion() {
        return isSetUserSafeQuestion;
    }

    public void setIsSetUserSafeQuestion(int isSetUserSafeQuestion) {
        this.isSetUserSafeQuestion = isSetUserSafeQuestion;
    }

    public int getIsSetUserSafeEmail() {
        return isSetUserSafeEmail;
    }

    public void setIsSetUserSafeEmail(int isSetUserSafeEmail) {
        this.isSetUserSafeEmail = isSetUserSafeEmail;
    }

    public int getIs_have_lock() {
        return is_have_lock;
    }

    public void setIs_have_lock(int is_have_lock) {
        this.is_have_lock = is_have_lock;
    }

    public int getIs_set_openlock_pwd() {
        return is_set_openlock_pwd;
    }

    public void setIs_set_openlock_pwd(int is_set_openlock_pwd) {
        this.is_set_openlock_pwd = is_set_openlock_pwd;
    }

    public String getsWechatId() {
        return sWechatId;
    }

    public void setsWechatId(String sWechatId) {
        this.sWechatId = sWechatId;
    }

    public int getiIsSetPaymentPassword() {
        return iIsSetPaymentPassword;
    }

    public void setiIsSetPaymentPassword(int iIsSetPaymentPassword) {
        this.iIsSetPaymentPassword = iIsSetPaymentPassword;
    }

    public int getiIsSetLoginPassword() {
        return iIsSetLoginPassword;
    }

    public void setiIsSetLoginPassword(int iIsSetLoginPassword) {
        this.iIsSetLoginPassword = iIsSetLoginPassword;
    }

    public int getiRedPacketSum() {
        return iRedPacketSum;
    }

    public void setiRedPacketSum(int iRedPacketSum) {
        this.iRedPacketSum = iRedPacketSum;
    }

    public int getiCouponSum() {
        return iCouponSum;
    }

    public void setiCouponSum(int iCouponSum) {
        this.iCouponSum = iCouponSum;
    }

    public boolean isLoan() {
        return isLoan;
    }

    public void setIsLoan(boolean isLoan) {
        this.isLoan = isLoan;
    }


    public SmallAccountInfo getXiaoe() {
        return xiaoe;
    }

    public void setXiaoe(SmallAccountInfo mXiaoe) {
        this.xiaoe = mXiaoe;
    }

    public String getsNickname() {
        return sNickname;
    }

    public void setsNickname(String sNickname) {
        this.sNickname = sNickname;
    }

    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsToken() {
        return sToken;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    public String getsHeadImgURL() {
        return sHeadImgURL;
    }

    public void setsHeadImgURL(String sHeadImgURL) {
        this.sHeadImgURL = sHeadImgURL;
    }

    public int getiIsHfb() {
        return iIsHfb;
    }

    public void setiIsHfb(int iIsHfb) {
        this.iIsHfb = iIsHfb;
    }

    /**
     * True only when iIsHfb equals IS_HFB_USER (1); for example, 0 or 2 both give false.
     */
    public boolean isHfb() {
        return iIsHfb == IS_HFB_USER;
    }

    public int getiIsPromoter() {
        return iIsPromoter;
    }

    public void setiIsPromoter(int iIsPromoter) {
        this.iIsPromoter = iIsPromoter;
    }

    public String getSsoTicket() {
        return ssoTicket;
    }

    public void setSsoTicket(String mSsoTicket) {
        this.ssoTicket = mSsoTicket;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }

    public String getMamcId() {
        return mamcId;
    }

    public void setMamcId(String mamcId) {
        this.mamcId = mamcId;
    }

    public String getAccessTicket() {
        return accessTicket;
    }

    public void setAccessTicket(String accessTicket) {
        this.accessTicket = accessTicket;
    }

    public String getiUsableIntegral() {
        return iUsableIntegral;
    }

    public void setiUsableIntegral(String iUsableIntegral) {
        this.iUsableIntegral = iUsableIntegral;
    }

    public int getiBroker() {
        return iBroker;
    }

    public void setiBroker(int iBroker) {
        this.iBroker = iBroker;
    }

    /**
     * Stores the value unchecked; for example, 2 is kept but canPublishHouse still returns false
     * for it.
     */
    public void setIs_can_publish_house(int is_can_publish_house) {
        this.is_can_publish_house = is_can_publish_house;
    }

    /**
     * True only for exactly 1, so the default -1, as well as 0, returns false.
     */
    public boolean canPublishHouse() {
        return this.is_can_publish_house == 1;
    }
}
