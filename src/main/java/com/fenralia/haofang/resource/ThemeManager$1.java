package com.fenralia.haofang.resource;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Task behind ThemeManager.loadTheme: loads the resources of the theme package file given as the
 * only argument and installs them as the manager's theme resources.
 */
class ThemeManager$1 extends AsyncTask<String, Void, Resources> {

    private final ThemeManager manager;
    private final ThemeManager.OnLoadResourceListener listener;
    private String themePackageName;

    ThemeManager$1(ThemeManager manager, ThemeManager.OnLoadResourceListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected Resources doInBackground(String... params) {
        try {
            String themePath = params[0];
            if (themePath == null || !new File(themePath).exists()) {
                return null;
            }
            PackageInfo info = manager.context.getPackageManager()
                    .getPackageArchiveInfo(themePath, PackageManager.GET_ACTIVITIES);
            if (info == null) {
                return null;
            }
            themePackageName = info.packageName;
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, themePath);
            Resources superRes = manager.systemResources;
            return new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Resources resources) {
        if (resources != null) {
            manager.appResources = resources;
            manager.packageName = themePackageName;
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (listener != null) {
            listener.onError();
        }
    }
}
