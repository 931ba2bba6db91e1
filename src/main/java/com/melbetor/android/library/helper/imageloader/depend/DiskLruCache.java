package com.melbetor.android.library.helper.imageloader.depend;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 磁盘位图缓存：一个 key 一个 PNG 文件，总大小超过 maxSize 时删除最久未用的文件
 */
public class DiskLruCache {

    private final File directory;
    private final long maxSize;

    public DiskLruCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        directory.mkdirs();
    }

    /**
     * 读取缓存的位图，没有时返回 null
     */
    public synchronized Bitmap getBitmap(String key) {
        File file = new File(directory, key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return BitmapFactory.decodeFile(file.getPath());
    }

    public synchronized void putBitmap(String key, Bitmap bitmap) {
        File file = new File(directory, key);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
            return;
        }
        trimToSize();
    }

    private void trimToSize() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
