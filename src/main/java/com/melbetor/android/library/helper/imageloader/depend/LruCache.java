package com.melbetor.android.library.helper.imageloader.depend;

/**
 * 内存 LRU 缓存；不指定大小时为虚拟机最大内存的八分之一（子类按字节计算 sizeOf）
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache() {
        this((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    public LruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * 是否缓存了 key，不改变条目的使用顺序
     */
    public boolean containsKey(K key) {
        return snapshot().containsKey(key);
    }
}
