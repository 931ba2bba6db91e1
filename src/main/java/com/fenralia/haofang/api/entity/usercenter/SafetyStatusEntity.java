/*
 * Groups two URL strings with two SafetyBean entries, one for a question and one for an email.
 * Each field is set and read only through its own accessor, with no checks.
 */
package com.fenralia.haofang.api.entity.usercenter;

public class SafetyStatusEntity {

    private String changeTelUrl;
    /**
     * Either nested entry is null if it was never set, so callers must check it before reading its
     * URLs or open value.
     */
    private SafetyBean userSafeQuestion;
    private SafetyBean userSafeEmail;
    private String forgotLoginPwdUrl;

    public String getChangeTelUrl() {
        return changeTelUrl;
    }

    public void setChangeTelUrl(String changeTelUrl) {
        this.changeTelUrl = changeTelUrl;
    }

    public SafetyBean getUserSafeQuestion() {
        return userSafeQuestion;
    }

    public void setUserSafeQuestion(SafetyBean userSafeQuestion) {
        this.userSafeQuestion = userSafeQuestion;
    }

    public SafetyBean getUserSafeEmail() {
        return userSafeEmail;
    }

    public void setUserSafeEmail(SafetyBean userSafeEmail) {
        this.userSafeEmail = userSafeEmail;
    }

    public String getForgotLoginPwdUrl() {
        return forgotLoginPwdUrl;
    }

    public void setForgotLoginPwdUrl(String forgotLoginPwdUrl) {
        this.forgotLoginPwdUrl = forgotLoginPwdUrl;
    }
}
