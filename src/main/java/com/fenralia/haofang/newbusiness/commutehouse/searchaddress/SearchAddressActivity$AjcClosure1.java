/*
 * Packs the arguments of one SearchAddressActivity.onCreate call so that PermissionAspect's around
 * advice can call onCreateBody through run. run unpacks the activity, bundle and join point in the
 * order onCreate stored them.
 */
package com.fenralia.haofang.newbusiness.commutehouse.searchaddress;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchAddressActivity$AjcClosure1 extends AroundClosure {
	public SearchAddressActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SearchAddressActivity.onCreateBody((SearchAddressActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
