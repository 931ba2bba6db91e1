/*
 * Around-closure body for HaofangStatisProxy.b: run unpacks the event id, map and join point in
 * the order b packed them, and passes them to handleSendEvent.
 */
package com.fenralia.haofang.statics;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HaofangStatisProxy$SendPaEventClosure extends AroundClosure {

    public HaofangStatisProxy$SendPaEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        HaofangStatisProxy.handleSendEvent((String) state[0], (HashMap) state[1], (JoinPoint) state[2]);
        return null;
    }
}
