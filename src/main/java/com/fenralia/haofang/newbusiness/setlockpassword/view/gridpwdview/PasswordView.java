package com.fenralia.haofang.newbusiness.setlockpassword.view.gridpwdview;

/**
 * 密码显示控件的公共接口，目前没有方法。
 */

interface PasswordView {

}
