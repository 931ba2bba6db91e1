// Stand-in for the chat library's avatar cache (its class is not in the project): bitmaps kept in memory by user or room name.
package com.pingan.im.imlibrary.util;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;

public class IMImageCache {
    private static IMImageCache instance;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);

    public static synchronized IMImageCache getInstance() {
        if (instance == null) {
            instance = new IMImageCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public void remove(String key) {
        cache.remove(key);
    }

    public void loadUserIcon(ImageView view, GotyeUser user) {
        loadIcon(view, user.getName(), user.getIcon() == null ? null : user.getIcon().getPath());
    }

    public void loadRoomIcon(ImageView view, GotyeRoom room) {
        loadIcon(view, String.valueOf(room.getRoomID()), room.getIcon() == null ? null : room.getIcon().getPath());
    }

    /**
     * From the cache, else from the icon file; the view is left as it is when neither has it.
     */
    private void loadIcon(ImageView view, String key, String path) {
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            bitmap = IMBitmapUtil.loadBitmap(path);
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
