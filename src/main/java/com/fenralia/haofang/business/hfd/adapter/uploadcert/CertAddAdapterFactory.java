/*
 * Builds a CertBaseAddAdapter subclass by reflection. It calls the class's first public
 * constructor with (images, context, app). On any caught reflective failure it prints the trace
 * and returns null.
 */
package com.fenralia.haofang.business.hfd.adapter.uploadcert;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class CertAddAdapterFactory {
	
	public static CertBaseAddAdapter create(Class<?> clazz,ArrayList<CertificationImageBean> images, Context context,App app){
		CertBaseAddAdapter adapter = null;
		try {
			// Takes whichever public constructor comes first. Each adapter class here declares
			// exactly one.
			Constructor<?> constructor = clazz.getConstructors()[0];
			adapter = (CertBaseAddAdapter) constructor.newInstance(images,context,app);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return adapter;
	}
	
}
