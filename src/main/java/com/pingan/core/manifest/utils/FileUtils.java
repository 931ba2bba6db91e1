/*
 * Static helpers that read a whole input stream into a byte array and report the free space on a
 * storage volume through Android's StatFs.
 */
package com.pingan.core.manifest.utils;

import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作工具集
 * 
 */
public class FileUtils {

    /**
     * Copies the stream in 1 KB chunks until read returns -1. The stream is not closed here, and
     * any IOException reaches the caller.
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        byte[] data = outputStream.toByteArray();
        return data;
    }

    /**
     * 获取sd卡可用空间
     * 
     * @param sdcard 指定SD卡所在文件夹，例如:"/mnt/sdcard/"
     * @return SD卡可用空间
     */
    public static long getAvailableSize(String sdcard) {
        StatFs fileStats = new StatFs(sdcard);
        // Casting to long before multiplying keeps large volumes from overflowing int. For
        // example, 4096-byte blocks × 1,000,000 free blocks gives 4,096,000,000 bytes.
        long size = (long) fileStats.getBlockSize() * fileStats.getAvailableBlocks();
        return size;
    }

}
