/*
 * Bundles the activity, its saved-state Bundle and the onCreate join point so that an AspectJ
 * around advice can later run the real onCreate body through run.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KanfangtuanListActivity$AjcClosure1 extends AroundClosure
{
	public KanfangtuanListActivity$AjcClosure1(final Object[] args)
	{
		super(args);
	}
	
	@Override
	public Object run(final Object[] args)
	{
		KanfangtuanListActivity.runOnCreateAdvice((KanfangtuanListActivity)this.state[0],(Bundle)this.state[1],(JoinPoint)this.state[2]);
		return null;
	}
}
