/*
 * Callback a password view calls once the sixth digit is entered.
 */
package com.fenralia.haofang.newstyle.doorlock.view.password;

/**
 * 门锁密码输入回调
 *
 */
public interface OnLockInputPassword {
	public void onPasswordComplete();
}
