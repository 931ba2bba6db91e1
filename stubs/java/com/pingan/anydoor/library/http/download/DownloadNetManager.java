// Stand-in for the any-door SDK's DownloadNetManager: fetches a URL into a file on the calling thread with OkHttp (no real SDK here).
package com.pingan.anydoor.library.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadNetManager {
    private static final OkHttpClient client = new OkHttpClient();

    public static void syncDownload(String url, File target, DownloadProgressListener listener) {
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                if (listener != null) listener.onFailed(response.code(), response.message());
                return;
            }
            long total = body.contentLength();
            long done = 0;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null) listener.onProgress(done, total, false);
                }
            } finally {
                out.close();
                response.close();
            }
            if (listener != null) {
                listener.onProgress(done, total, true);
                listener.onSuccess(target);
            }
        } catch (Exception e) {
            if (listener != null) listener.onFailed(-100, String.valueOf(e));
        }
    }
}
