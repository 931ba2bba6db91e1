/*
 * Holds the fragment, view and join point from one call to a; run ignores its argument and passes
 * that stored state, read by index, to saveViewToGallery.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveViewClosure extends AroundClosure {
    public SaveViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AgentWeChatDialogFragment.saveViewToGallery((AgentWeChatDialogFragment) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
