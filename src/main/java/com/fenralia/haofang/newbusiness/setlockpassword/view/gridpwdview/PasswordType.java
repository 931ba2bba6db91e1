/*
 * Declares four fixed constants, with no fields or methods of their own.
 */
package com.fenralia.haofang.newbusiness.setlockpassword.view.gridpwdview;

/**
 * 密码框的类型。
 */

public enum PasswordType {
    NUMBER,
    TEXT,
    TEXTVISIBLE,
    TEXTWEB;
}
