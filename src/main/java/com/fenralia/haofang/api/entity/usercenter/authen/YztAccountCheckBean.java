/*
 * Holds five independent boolean account flags, all false until their setters run. Accessor names
 * follow the is-prefix style for booleans. For example, the field isUpgrade is read by isUpgrade()
 * and written by setUpgrade(), while hasIdentityInfo is read by isHasIdentityInfo(). A name search
 * by field alone therefore misses most setters.
 */
package com.fenralia.haofang.api.entity.usercenter.authen;

public class YztAccountCheckBean {

    /**
     * 是否已升级账号
     */
    private boolean isUpgrade;

    /**
     * 是否含有身份信息
     */
    private boolean hasIdentityInfo;

    /**
     * 是否同步密码
     */
    private boolean isSyncPwd;

    /**
     * 是否 Hf 平台账号
     */
    private boolean isHfAccount;

    /**
     * 是否 Yzt 平台账号
     */
    private boolean isYztAccount;

    public boolean isUpgrade() {
        return isUpgrade;
    }

    /**
     * The parameter drops the is prefix, so it does not shadow the field and the assignment needs
     * no this.
     */
    public void setUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    public boolean isHasIdentityInfo() {
        return hasIdentityInfo;
    }

    public void setHasIdentityInfo(boolean hasIdentityInfo) {
        this.hasIdentityInfo = hasIdentityInfo;
    }

    public boolean isSyncPwd() {
        return isSyncPwd;
    }

    public void setSyncPwd(boolean syncPwd) {
        isSyncPwd = syncPwd;
    }

    public boolean isHfAccount() {
        return isHfAccount;
    }

    public void setHfAccount(boolean hfAccount) {
        isHfAccount = hfAccount;
    }

    public boolean isYztAccount() {
        return isYztAccount;
    }

    public void setYztAccount(boolean yztAccount) {
        isYztAccount = yztAccount;
    }
}
