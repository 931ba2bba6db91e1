package com.fenralia.imagelibrary.picasso;

import java.lang.ref.ReferenceQueue;

/**
 * 图片加载器：持有请求目标的引用队列，目标被回收后其请求可从队列中找到
 */
public class Picasso {

    /** 图片的来源 */
    public enum LoadedFrom {
        MEMORY,
        DISK,
        NETWORK
    }

    /** 请求的优先级 */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH
    }

    final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
}
