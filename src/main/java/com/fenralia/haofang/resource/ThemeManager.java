/*
 * Shared resource lookup that prefers a theme's Resources over the app's own. An integer, drawable
 * or color id is turned into its entry name, then looked up by that name and type in appResources
 * under packageName; if found, the value comes from there, otherwise from the app resource with
 * the original id. loadTheme hands the theme name and the listener to a background task.
 */
package com.fenralia.haofang.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ThemeManager {
    Context context;

    //主题资源，不为空时优先使用
    Resources appResources;

    //默认资源
    Resources systemResources;

    //资源所在的包名
    String packageName;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ThemeManager instance;

    private Typeface typeface = null;

    private ThemeManager(Context context) {
        this.context = context;
        this.systemResources = context.getResources();
    }

    /**
     * Only the first caller's context is kept; once the instance exists, later ctx arguments are
     * ignored.
     */
    public static ThemeManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager(ctx);
                }
            }
        }

        return instance;
    }

    public void loadTheme(String theme, OnLoadResourceListener listener) {
        ThemeManager$1 task = new ThemeManager$1(this, listener);
        if(!(task instanceof AsyncTask)) {
            task.execute(new String[]{theme});
        } else {
            NBSAsyncTaskInstrumentation.execute(task, new String[]{theme});
        }

    }

    public Typeface getTypeface() {
        Resources res = this.appResources != null?this.appResources:this.systemResources;
        // The typeface is cached from whichever resources are active on the first successful call;
        // if loading fails it stays null, and the next call tries again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(res.getAssets(), "haofang.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return typeface;
    }

    public int getInteger(int id) {
        int resId = this.getResourceId(id, "integer");
        // getIdentifier returns 0 for a missing name, so resId 0 falls back to the app resource
        // with the original id.
        return resId > 0?this.appResources.getInteger(resId):this.systemResources.getInteger(id);
    }

    public Drawable getDrawable(int id) {
        int resId = this.getResourceId(id, "drawable");
        return resId > 0?this.appResources.getDrawable(resId):this.systemResources.getDrawable(id);
    }

    public int getColor(int id) {
        int resId = this.getResourceId(id, "color");
        return resId > 0?this.appResources.getColor(resId):this.systemResources.getColor(id);
    }

    private int getResourceId(int id, String type) {
        int resId = 0;
        if (this.appResources != null) {
            String key = this.getResourceShortName(id);
            if (key != null) {
                resId = this.appResources.getIdentifier(key, type, this.packageName);
            }
        }

        return resId;
    }

    private String getResourceShortName(int id) {
        String ret = this.systemResources.getResourceName(id);
        if (ret != null) {
            // Names have the form package:type/entry, so cutting after the slash keeps the entry:
            // com.example:color/primary gives primary.
            ret = ret.substring(ret.indexOf(47) + 1);
        }

        return ret;
    }

    public interface OnLoadResourceListener {
        void onStart();

        void onSuccess();

        void onError();
    }
}
