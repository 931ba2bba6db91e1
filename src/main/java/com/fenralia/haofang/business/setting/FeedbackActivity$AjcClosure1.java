/*
 * Holds AspectJ's around-advice closure for FeedbackActivity.onCreate; running it unpacks the
 * activity, bundle and join point and calls FeedbackActivity.proceedOnCreate.
 */
package com.fenralia.haofang.business.setting;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackActivity$AjcClosure1 extends AroundClosure{
    public FeedbackActivity$AjcClosure1(Object[] args) {super(args);}
    @Override
    public Object run(Object[] args) {Object[] state = (Object[]) this.state;FeedbackActivity.proceedOnCreate((FeedbackActivity) state[0],(Bundle) state[1],(JoinPoint) state[2]);return null;}
}
