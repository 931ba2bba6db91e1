/*
 * Response wrapper whose payload, AuthCode, holds a single string sAuthCode; the String
 * constructor passes errorInfo on to BaseEntity.
 */
package com.fenralia.haofang.api.entity.hfb;

import com.fenralia.haofang.api.entity.BaseEntity;

public class AuthCodeEntity extends BaseEntity {
    /**
     * Public as well as exposed through getData/setData, so any code can read or replace the
     * payload directly.
     */
    public AuthCode data;

    public AuthCode getData() {
        return data;
    }

    public void setData(AuthCode data) {
        this.data = data;
    }


    public AuthCodeEntity() {
    }

    public AuthCodeEntity(String errorInfo) {
        super(errorInfo);
    }


    public static class AuthCode {
        private String sAuthCode;

        public String getsAuthCode() {
            return sAuthCode;
        }

        public void setsAuthCode(String sAuthCode) {
            this.sAuthCode = sAuthCode;
        }
    }
}
