/*
 * Static helpers for request URLs and download targets. appendParams adds URL-encoded query pairs
 * to a URL and uses appendSlash and appendQuestionMark to prepare the separator. normalizeUrl
 * turns a URL containing spaces or non-ASCII characters into an ASCII string. buildCacheEntity
 * wraps a body in a cache entity with an expiry stamp. The download helpers require a folder and a
 * file name on the request, create the folder, and add an extension chosen from the MIME type when
 * the name has none.
 */
package com.fenralia.http.utils;

import android.text.TextUtils;

import com.fenralia.http.PaHttpException;
import com.fenralia.http.cache.PaHttpCacheEntity;
import com.fenralia.http.cache.PaHttpCacheMode;
import com.fenralia.http.request.PaHttpRequestParams;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TimeZone;

public class PaHttpRequestUtil {

    /**
     * The Constant GMT_TIME_ZONE.
     */
    public final static TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

    /**
     * Matched by substring in appendExtension, so a type with parameters, such as
     * "application/pdf; name=x", still matches.
     */
    private static String mimeApk = "application/vnd.android.package-archive";
    private static String mimePng = "image/png";
    private static String mimePdf = "application/pdf";
    private static String mimeJpeg = "image/jpeg";

    /**
     * 用于追加GET请求URL参数
     */
    public static String appendParams(String url, Map<String, String> parameters) {
        // A null or empty map returns the URL unchanged, with no "?" added.
        if (parameters == null || parameters.isEmpty()) {
            return url;
        }
        String fullPath = url;
        StringBuilder paramBuilder = new StringBuilder(fullPath);
        paramBuilder = appendSlash(url, paramBuilder);
        paramBuilder = appendQuestionMark(url, paramBuilder);
        // Keys are appended as they are and only values are encoded; a null or empty value gives
        // "key=".
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            paramBuilder.append(entry.getKey());
            paramBuilder.append('=');
            try {
                paramBuilder.append(TextUtils.isEmpty(entry.getValue()) ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                paramBuilder.append(TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue());
                e.printStackTrace();
            }
            paramBuilder.append('&');
        }
        // The map is non-empty here, so the loop always leaves one trailing '&' to remove.
        int lastIndex = paramBuilder.length() - 1;
        if (paramBuilder.charAt(lastIndex) == '&') {
            paramBuilder.deleteCharAt(lastIndex);
        }
        return paramBuilder.toString();
    }

    public static StringBuilder appendSlash(String url, StringBuilder paramBuilder) {
        // Both indices are equal only when both are -1, so '/' is added only to a URL with neither
        // '/' nor '<', e.g. "host" becomes "host/".
        if (url.indexOf('<') == url.lastIndexOf('/')) {
            paramBuilder.append('/');
        }
        return paramBuilder;
    }

    public static StringBuilder appendQuestionMark(String url, StringBuilder paramBuilder) {
        int questionMarkIndexInUrl = url.indexOf('?');
        int lastIndex = paramBuilder.length() - 1;

        // No '?' adds one. An existing '?' before the last character adds '&' unless one is
        // already there. A URL ending in '?' gets nothing.
        if (questionMarkIndexInUrl == -1) {
            paramBuilder.append('?');
        } else if (questionMarkIndexInUrl < lastIndex && paramBuilder.charAt(lastIndex) != '&') {
            paramBuilder.append('&');
        }
        return paramBuilder;
    }

    /**
     * Normalize url contains Chinese character
     *
     * @param urlStr url String
     * @return the normalized url as an ASCII string
     * @throws PaHttpException if occur error
     */
    public static String normalizeUrl(CharSequence urlStr) throws PaHttpException {
        //order a url,like such---http://host.example/ha ha/abc.gif
        URL url;
        URI uri;
        try {
            // A malformed URL throws MalformedURLException, an IOException, which is wrapped in
            // PaHttpException.
            url = new URL(urlStr.toString());
        } catch (IOException e) {
            throw new PaHttpException(e);
        }

        String path = url.getHost();
        int port = url.getPort();
        // -1 means no explicit port, so none is written into the authority.
        if (port != -1) {
            path += ":" + Integer.toString(port);
        }

        try {
            uri = new URI(url.getProtocol(), path, url.getPath(), url.getQuery(), null);
        } catch (URISyntaxException e) {
            IOException ioException = new IOException("Parsing URI failed");
            ioException.initCause(e);
            throw new PaHttpException(ioException);
        }

        String result = uri.toASCIIString();
        int queryIndex = result.indexOf('?');
        if (queryIndex > 0 && queryIndex + 1 < result.length()) {
            // The URI constructor leaves '+' literal in a query, where form decoders read it as a
            // space; so "?a=1+2" becomes "?a=1%2B2".
            result = result.substring(0, queryIndex + 1) + result.substring(queryIndex + 1).replace("+", "%2B");
        }
        return result;
    }

    public static PaHttpCacheEntity buildCacheEntity(String body, PaHttpCacheMode cacheMode, String cacheKey) {

        // Only NO_NETWORK_ELSE_CACHE gets -1; every other mode, including null, gets the current
        // time.
        long localAvailableTime = cacheMode == PaHttpCacheMode.CACHE_ELSE_NETWORK ? System.currentTimeMillis() :
                (cacheMode == PaHttpCacheMode.NO_NETWORK_ELSE_CACHE ? -1 : System.currentTimeMillis());

        PaHttpCacheEntity entity = new PaHttpCacheEntity();
        entity.setKey(cacheKey);
        entity.setData(body);
        entity.setLocalExpire(localAvailableTime);
        return entity;
    }

    public static File getDownloadFile(PaHttpRequestParams requestParams, String mimeType) {
        if (TextUtils.isEmpty(requestParams.getDownloadFolder())) {
            throw new RuntimeException("you should define downloadFolder path!");
        }
        if (TextUtils.isEmpty(requestParams.getDownloadFileName())) {
            throw new RuntimeException("you should define downloadFileName !");
        }
        File folder = new File(requestParams.getDownloadFolder());
        // Creates the folder and any missing parents when it does not exist.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(getDownloadFolder(requestParams), getDownloadFileNameFor(requestParams, mimeType));
    }

    public static String getDownloadFolder(PaHttpRequestParams params) {
        if (TextUtils.isEmpty(params.getDownloadFolder())) {
            throw new RuntimeException("you should define downloadFolder path!");
        }
        return params.getDownloadFolder();
    }

    public static String getDownloadPath(PaHttpRequestParams requestParams, String mimeType) {
        // Same path as getDownloadFile, joined with File.separator, without creating the folder.
        return getDownloadFolder(requestParams) + File.separator + getDownloadFileNameFor(requestParams, mimeType);
    }

    public static String getDownloadFileNameFor(PaHttpRequestParams params, String mimeType) {
        if (TextUtils.isEmpty(params.getDownloadFolder())) {
            throw new RuntimeException("you should define downloadFolder path!");
        }
        if (TextUtils.isEmpty(params.getDownloadFileName())) {
            throw new RuntimeException("you should define downloadFileName !");
        }
        return appendExtension(params.getDownloadFileName(), mimeType);
    }

    private static String appendExtension(String filenName, String mimeType) {
        // A name with any dot is kept as is, e.g. "report.v2" gets no extension.
        if (TextUtils.isEmpty(filenName) || filenName.contains(".")) {
            return filenName;
        }

        if (!TextUtils.isEmpty(mimeType)) {
            String extension = "";
            // Checked in the order apk, png, jpeg, pdf; an unmatched type appends "", so "setup"
            // with the apk type becomes "setup.apk" but stays "setup" for other types.
            if (mimeType.contains(mimeApk)) {
                extension = ".apk";
            } else if (mimeType.contains(mimePng)) {
                extension = ".png";
            } else if (mimeType.contains(mimeJpeg)) {
                extension = ".jpg";
            } else if (mimeType.contains(mimePdf)) {
                extension = ".pdf";
            }
            return filenName + extension;
        }
        return filenName;
    }
}
