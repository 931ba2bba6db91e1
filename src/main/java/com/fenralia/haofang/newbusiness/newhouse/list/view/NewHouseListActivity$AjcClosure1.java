/*
 * Holds the arguments of one onCreate call so an around advice can run
 * NewHouseListActivity.onCreateBody later, or choose not to, through run.
 */
package com.fenralia.haofang.newbusiness.newhouse.list.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewHouseListActivity$AjcClosure1 extends AroundClosure {
    public NewHouseListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are read in the order onCreate stores them: activity, saved-state Bundle, join
        // point.
        NewHouseListActivity.onCreateBody((NewHouseListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
