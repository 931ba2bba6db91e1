package com.norronia.android.library.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norronia.android.library.util.BitmapUtils;
import com.norronia.android.library.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片读写：按尺寸解码本地或网络图片，压缩存盘
 */
public class ImageHelper {

    private static ImageHelper instance;

    private final Context context;

    public static synchronized ImageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageHelper(context.getApplicationContext());
        }
        return instance;
    }

    private ImageHelper(Context context) {
        this.context = context;
    }

    /**
     * 原尺寸加载图片，见 {@link #loadImage(String, int, int)}
     */
    public Bitmap loadImage(String url) throws IOException {
        return loadImage(url, 0, 0);
    }

    /**
     * 原尺寸加载图片，同 {@link #loadImage(String)}
     */
    public Bitmap getBitmap(String url) throws IOException {
        return loadImage(url, 0, 0);
    }

    /**
     * 加载 http(s) 地址或本地路径的图片，宽高缩小到不超过 width、height（为 0 时不缩小）
     */
    public Bitmap loadImage(String url, int width, int height) throws IOException {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            byte[] data = download(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = BitmapUtils.sampleSize(options.outWidth, options.outHeight, width, height);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            return bitmap;
        }
        return decodeBitmap(url, width, height);
    }

    /**
     * 按尺寸解码本地图片，无法解码时抛出 IOException
     */
    public Bitmap decodeBitmap(String path, int width, int height) throws IOException {
        Bitmap bitmap = decodeSampledBitmap(path, width, height);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }

    /**
     * 按尺寸解码本地图片，宽高缩小（2 的幂）到不超过 width、height；无法解码时返回 null
     */
    public Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapUtils.sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 位图按格式和质量写入文件
     */
    public void writeToFile(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(format, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    public void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) throws IOException {
        writeToFile(bitmap, format, quality, file);
    }

    public void compressToFile(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) throws IOException {
        writeToFile(bitmap, format, quality, file);
    }

    /**
     * 位图以 JPEG 压缩到不超过 maxKb（质量最低降到 10），写到图片缓存目录的新文件；
     * 写入失败时返回的文件长度为 0
     */
    public File compressToFile(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(FileUtil.getImageCheDir(context), System.currentTimeMillis() + ".jpg");
        try {
            OutputStream fileOut = new FileOutputStream(file);
            try {
                out.writeTo(fileOut);
            } finally {
                fileOut.close();
            }
        } catch (IOException e) {
            file.delete();
        }
        return file;
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
