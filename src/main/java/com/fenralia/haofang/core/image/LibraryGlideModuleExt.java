/*
 * Registers with Glide an OkHttp-based loader for GlideUrl models, so Glide's network image
 * fetches go through the client that OkHttp3Ext returns for this context instead of Glide's
 * default HTTP stack.
 */
package com.fenralia.haofang.core.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.fenralia.haofang.core.network.OkHttp3Ext;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class LibraryGlideModuleExt extends LibraryGlideModule {
	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		OkHttpClient okHttpClient = OkHttp3Ext.getInstance().getClient(context, 1);
		registry.replace(GlideUrl.class,
				InputStream.class,
				new OkHttpUrlLoader.Factory(okHttpClient));
	}
}
