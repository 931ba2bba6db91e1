/*
 * Holds the activity, its saved-state bundle and the onCreate join point, and when the around
 * advice proceeds, passes all three to BrandDetailActivity.onCreateBody and returns null.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrandDetailActivity$AjcClosure1 extends AroundClosure {
	public BrandDetailActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BrandDetailActivity.onCreateBody((BrandDetailActivity) state[0],
				(Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
