/*
 * Builds what each signed API request needs: common device headers, an MD5 signature over sorted
 * parameters, and the final signed URL. It also formats login passwords, log text and image lists
 * for upload. getSignatureUrl takes the current time in seconds, passes it with the parameters to
 * getSignature, and puts the same time, the hashed path and the signature into the query string,
 * so all three must match. getCommonParameters requires DeviceInfo to have been given a context
 * before any call. All methods are static and keep no state of their own.
 */
package com.fenralia.haofang.api.util;

import android.content.Context;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.EncryptUtils;
import com.norronia.android.library.util.NetworkUtil;
import com.fenralia.haofang.api.entity.PubImageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新api工具方法
 */
public class ApiUtil {

    /**
     * Sent as signFuncID both inside the signed string and in the URL query, so changing it alters
     * every signature.
     */
    public static final int SIGNFUNC_ID = 100;

    /**
     * 获取通用请求header参数
     *
     * @return hashmap
     */
    public static HashMap<String, String> getCommonParameters() {
        // A fresh map is built on each call, so a caller can add headers without affecting other
        // requests.
        HashMap<String, String> rtnStrMap = new HashMap<String, String>();
        // Fails immediately when DeviceInfo has no outer context instead of continuing to read its
        // fields.
        if (DeviceInfo.mOutContext == null) {
            throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
        }
        rtnStrMap.put("app-source", "A");
        rtnStrMap.put("app-v", DeviceInfo.VersionName);
        // app-m marks the build: Dev when DevUtil.isDebug is true, Prod otherwise.
        if (DevUtil.isDebug()) {
            rtnStrMap.put("app-m", "Dev");
        } else {
            rtnStrMap.put("app-m", "Prod");
        }
        rtnStrMap.put("app-type", DeviceInfo.AppType);
        rtnStrMap.put("app-deviceID", DeviceInfo.UniqueId);
        rtnStrMap.put("app-ip", NetworkUtil.getLocalIpAddress());
        rtnStrMap.put("app-mac", DeviceInfo.MAC);
        rtnStrMap.put("app-channel", DeviceInfo.AppCHANNEL);
        rtnStrMap.put("app-deviceModel", DeviceInfo.OSModel);
        rtnStrMap.put("app-osVersion", DeviceInfo.OSVersion);
        rtnStrMap.put("Accept", "application/json");
        return rtnStrMap;
    }


    /**
     * 获取签名
     * @param data data参数，以JsonFormat作为唯一
     */
    public static String getSignature(Map<String, String> data, String apiKey, String apiSecret, long time, String path) {
        // TIMESTAMP是秒数
        List<String> keys = new ArrayList<String>();
        // Keys are collected and sorted so the signed text does not depend on the map's iteration
        // order. For example, {b=2, a=null} is always written with a first, then b.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            keys.add(entry.getKey());
        }
        Collections.sort(keys);
        StringBuffer sb = new StringBuffer();
        for (String key : keys) {
            String value = data.get(key);
            // A null value is signed as an empty string, so a=null contributes "a":"".
            if (value == null) {
                value = "";
            }
            String temp = String.format("\"%s\":\"%s\"", key, value);
            // Entries are joined with commas and no spaces, giving JSON-like text such as
            // "a":"","b":"2" for the example above.
            if (sb.toString().length() == 0) {
                sb.append(temp);
            } else {
                sb.append("," + temp);
            }
        }
        // The path is hashed with a leading slash. getSignatureUrl sends the same hash as
        // apiSequence, so both places must compute it the same way.
        String path_md5 = EncryptUtils.Md5("/" + path);
        // The secret is appended directly after the signFuncID value with no separator, and the
        // whole string is then hashed. For example:
        // data={"a":"","b":"2"}&time=1000&apiSequence=<md5 of /path>&signFuncID=100, immediately
        // followed by the secret.
        String param = String.format("data={%s}&time=%s&apiSequence=%s&signFuncID=%s%s", sb.toString(), time, path_md5, SIGNFUNC_ID,
                apiSecret);

        return EncryptUtils.Md5(param);
    }

    /**
     * Signs data for path at the current Unix time in seconds and returns apiRoot + path with
     * time, apiKey, apiSequence, signFuncID and signature as query parameters. One time value
     * feeds both the signature and the URL so the two agree. The data values themselves are not
     * added to the URL; only their signature is.
     */
    public static String getSignatureUrl(Map<String, String> data, String apiRoot, String path, String apiKey, String apiSecrete) {
        // TIMESTAMP是秒数
        long time = System.currentTimeMillis() / 1000;
        String signature = getSignature(data, apiKey, apiSecrete, time, path);
        String pathMd5 = EncryptUtils.Md5("/" + path);

        // In debug builds, a path that is already a full http URL is returned unchanged with no
        // signing parameters. The signature above is still computed in that case but not used.
        if (DevUtil.isDebug() && path.startsWith("http")) {
            return path;
        }

        // A null apiRoot becomes an empty string, leaving path alone at the start of the URL.
        String url = String.format("%s%s?time=%s&apiKey=%s&apiSequence=%s&signFuncID=%s&signature=%s", apiRoot == null ? "" : apiRoot, path, time, apiKey,
                pathMd5, SIGNFUNC_ID, signature);
        return url;
    }

    /**
     * 用户登录加密算法
     */
    public static String passWdEncode(String plainText) {
        // Hashes the text, reverses the characters of the hex digest, appends the fixed suffix,
        // and hashes again. For example, a digest starting with ab12 ends with 21ba before the
        // suffix is added.
        return EncryptUtils.Md5(new StringBuffer(EncryptUtils.Md5(plainText)).reverse().toString() + "paf");
    }

    /**
     * 收集当前时间，版本，系统版本
     */
    public static String collectLogMsg(Context context) {
        // A null context gives an empty string. Otherwise the context is not read, since every
        // value comes from DeviceInfo.
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Any exception is swallowed, and whatever was appended before it is still returned.
        try {
            sb.append("Time :")
                    .append(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
            sb.append(", os:").append(DeviceInfo.OSVersion);
            sb.append(", model:").append(DeviceInfo.OSModel);
            sb.append(", deviceId:").append(DeviceInfo.DeviceID);
            sb.append(", verName:").append(DeviceInfo.VersionName);
            sb.append(", verCode:").append(DeviceInfo.VersionCode);
            sb.append(", channel:").append(DeviceInfo.AppCHANNEL);
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * 根据传入的list，组装传给接口的数据
     */
    public static String combineImageData(ArrayList<PubImageBean> imageList) {
        // Each non-null image adds key,ext followed by a semicolon, including after the last one,
        // so two images give k1,jpg;k2,png; and an empty list gives an empty string. The list
        // itself must not be null, since the loop iterates over it.
        StringBuffer sb = new StringBuffer();
        for (PubImageBean image : imageList) {
            if (image != null) {
                sb.append(image.getsImageKey());
                sb.append(",");
                sb.append(image.getsImageExt());
                sb.append(";");
            }
        }
        return sb.toString();
    }


    /**
     * 根据传入的list，组装传给接口的封面图片数据
     */
    public static String combineImageDataCover(ArrayList<PubImageBean> imageList) {
        StringBuffer sb = new StringBuffer();
        for (PubImageBean image : imageList) {
            if (image != null) {
                // Only the first image whose cover status is 1 is used, written as key,ext with no
                // trailing semicolon. If no image has that status, the result is empty.
                if (image.getiCoverStatus() == 1) {
                    sb.append(image.getsImageKey());
                    sb.append(",");
                    sb.append(image.getsImageExt());
                    break;
                }
            }
        }
        return sb.toString();
    }

    public static String string2Unicode(String string) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            // Each UTF-16 code unit becomes a backslash and u followed by four lowercase hex
            // digits, so 'A' gives u0041 after the backslash. A character outside the basic plane
            // yields two such escapes, one per surrogate.
            unicode.append("\\u" + String.format("%04x", (int) c));
        }
        return unicode.toString();
    }


}
