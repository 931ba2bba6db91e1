/*
 * Lets PermissionAspect's around advice run ChatMenu's onCreate body. run unpacks the menu, bundle
 * and join point in the same order that ChatMenu.onCreate packs them.
 */
package com.fenralia.haofang.newbusiness.im.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatMenu$AjcClosure1 extends AroundClosure {
    public ChatMenu$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChatMenu chatMenu = (ChatMenu) state[0];
        ChatMenu.onCreateBody(chatMenu, (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
