/*
 * Carries the activity, its saved-state bundle and the join point in its state array, and when run
 * passes them to SettingAboutUsActivity.onCreateAdvice, returning null.
 */
package com.fenralia.haofang.business.setting;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingAboutUsActivity$AjcClosure1 extends AroundClosure {
    public SettingAboutUsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingAboutUsActivity.onCreateAdvice((SettingAboutUsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
