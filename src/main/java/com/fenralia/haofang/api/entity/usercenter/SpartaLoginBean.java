/*
 * Login result bean with nine string fields, each with a getter and setter named after its
 * underscore key. Every value, including reg_time, stays as raw text; nothing is parsed or checked
 * here.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseBean;

/**
 * Sparta Json Bean
 */
public class SpartaLoginBean extends BaseBean {
    /**
     * account_login	String	登陆账号
     * result_detail	String	返回结构描述
     * account_username	String	用户昵称
     * account_mobile	String	用户手机号
     * login_type	String	登陆类型
     * src	String	用户注册来源
     * reg_source	String	用户注册来源
     * reg_time	String	注册时间
     */

    private String account_login;
    private String result_detail;
    /**
     * txResult is not in the field list above; like the rest, it is a plain string.
     */
    private String txResult;
    private String account_username;
    private String account_mobile;
    private String login_type;
    private String src;
    private String reg_source;
    /**
     * src and reg_source are separate fields even though both are described as the registration
     * source; setting one never updates the other.
     */
    private String reg_time;

    /**
     * Accessor names keep the underscores, as in getAccount_login, so the property name derived
     * from them, account_login, matches the field.
     */
    public String getAccount_login() {
        return account_login;
    }

    public void setAccount_login(String account_login) {
        this.account_login = account_login;
    }

    public String getTxResult() {
        return txResult;
    }

    public void setTxResult(String txResult) {
        this.txResult = txResult;
    }

    public String getResult_detail() {
        return result_detail;
    }

    public void setResult_detail(String result_detail) {
        this.result_detail = result_detail;
    }

    public String getAccount_username() {
        return account_username;
    }

    public void setAccount_username(String account_username) {
        this.account_username = account_username;
    }

    public String getAccount_mobile() {
        return account_mobile;
    }

    public void setAccount_mobile(String account_mobile) {
        this.account_mobile = account_mobile;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getReg_source() {
        return reg_source;
    }

    public void setReg_source(String reg_source) {
        this.reg_source = reg_source;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }
}
