/*
 * Holds five user fields, each mapped to its JSON key through fastjson's JSONField annotation on
 * the getter and on the setter.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.alibaba.fastjson.annotation.JSONField;

public class OneBillBindInfo {
    /**
     * 用户的昵称。
     */
    private String _sNickname;

    /**
     * 用户的手机号码。
     */
    private String _sMobile;

    /**
     * 用户的唯一标识
     */
    private int _iUserID;

    /**
     * 用户的头像
     */
    private String _sHeadImgURL;

    /**
     * 用户的token
     */
    private String _sToken;

    /**
     * Each accessor pair carries the same JSONField name as its field. Serializing and parsing
     * therefore both use the exact underscore-prefixed key, not a name derived from the method.
     */
    @JSONField(name="_sNickname")
    public String get_sNickname() {
        return _sNickname;
    }

    @JSONField(name="_sNickname")
    public void set_sNickname(String _sNickname) {
        this._sNickname = _sNickname;
    }

    @JSONField(name="_sMobile")
    public String get_sMobile() {
        return _sMobile;
    }

    @JSONField(name="_sMobile")
    public void set_sMobile(String _sMobile) {
        this._sMobile = _sMobile;
    }

    /**
     * _iUserID is a primitive int, so a freshly built instance holds 0, never null, until the
     * setter runs.
     */
    @JSONField(name="_iUserID")
    public int get_iUserID() {
        return _iUserID;
    }

    @JSONField(name="_iUserID")
    public void set_iUserID(int _iUserID) {
        this._iUserID = _iUserID;
    }

    @JSONField(name="_sHeadImgURL")
    public String get_sHeadImgURL() {
        return _sHeadImgURL;
    }

    @JSONField(name="_sHeadImgURL")
    public void set_sHeadImgURL(String _sHeadImgURL) {
        this._sHeadImgURL = _sHeadImgURL;
    }

    @JSONField(name="_sToken")
    public String get_sToken() {
        return _sToken;
    }

    @JSONField(name="_sToken")
    public void set_sToken(String _sToken) {
        this._sToken = _sToken;
    }
}
