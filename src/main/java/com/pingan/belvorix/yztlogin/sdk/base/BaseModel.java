/*
 * Model lifecycle: init with an Android Context, then release.
 */
package com.pingan.belvorix.yztlogin.sdk.base;

import android.content.Context;

public interface BaseModel {

	void init(Context context);

	void release();

}
