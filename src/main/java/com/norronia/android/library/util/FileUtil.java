package com.norronia.android.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写：assets 文本、图片缓存目录、位图存盘
 */
public class FileUtil {

    private static final String IMAGE_CACHE_DIR = "images";

    /**
     * 读取 assets 中的文本文件（UTF-8），读取失败返回 null
     */
    public static String getFromAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            DevUtil.e("FileUtil", "getFromAssets " + fileName + ": " + e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 图片缓存目录，以分隔符结尾；优先外部缓存目录
     */
    public static String getImageCheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, IMAGE_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 以 JPEG 保存位图，见 {@link #saveBitmap(Context, Bitmap, String, String, Bitmap.CompressFormat)}
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String dir, String name) {
        return saveBitmap(context, bitmap, dir, name, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 保存位图。dir 为空时：name 是绝对路径则写到该路径，否则写到图片缓存目录下。
     * 保存失败返回 null
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String dir, String name,
                                  Bitmap.CompressFormat format) {
        File file;
        if (dir != null) {
            file = new File(dir, name);
        } else if (name.startsWith(File.separator)) {
            file = new File(name);
        } else {
            file = new File(getImageCheDir(context), name);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            DevUtil.e("FileUtil", "saveBitmap " + file + ": " + e);
            return null;
        } finally {
            close(out);
        }
    }

    /**
     * 删除文件，返回是否删除成功
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /**
     * Base64 编码的图片解码为位图，内容不是图片时返回 null
     */
    public static Bitmap decode64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
