/*
 * Wraps CommunityListActivity's onCreate body so an around aspect can run it later: run unpacks
 * the stored state as activity, Bundle and JoinPoint, in that order, and calls onCreateInternal.
 */
package com.fenralia.haofang.newbusiness.community.communitylist.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class CommunityListActivity$AjcClosure1 extends AroundClosure { 
public CommunityListActivity$AjcClosure1(java.lang.Object[] args) { 
super(args); 
} 
@Override
public java.lang.Object run(java.lang.Object[] args) { 
Object[] state = (Object[]) this.state; 
CommunityListActivity.onCreateInternal((com.fenralia.haofang.newbusiness.community.communitylist.view.CommunityListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]); 
return null; 
} }
