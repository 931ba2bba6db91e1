/*
 * Handles share requests from H5 pages. checkShare reports whether share resource data exists.
 * shareMessage parses the page's JSON into static fields, validates them for the message type, and
 * hands a Bundle to the registered IShareH5DataListener. Because the parsed values live in shared
 * static fields, shareMessage reads them after getShareMsgBundle to choose an error code, and
 * concurrent calls overwrite each other. Four of the five isValid* helpers return true when a
 * value is empty or too long, meaning it is rejected; isValidUrlDescription returns false only for
 * an over-long description.
 */
package com.pingan.anydoor.hybird.bridge;

import android.os.Bundle;
import android.text.TextUtils;

import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.anydoor.sdk.extramodule.share.PAAnydoorShare;
import com.pingan.anydoor.sdk.extramodule.share.listener.IShareH5DataListener;

import org.json.JSONObject;

public class ADH5IfShare {

    /**
     * This is a single listener slot, so a new registration replaces the previous listener without
     * notice.
     */
    private static IShareH5DataListener mH5ShareListener;

    private static final String TAG = "ADH5IfShare";

    // 分享标题最大字节数
    private final static int MAX_URL_TITLE_BYTES_COUNT = 512;
    // 分享文本最大字符数
    private final static int MAX_TEXT_CHARS_COUNT = 140;
    /**
     * This is the title limit in characters; isValidUrlTitle also checks the UTF-8 byte count
     * against MAX_URL_TITLE_BYTES_COUNT.
     */
    private final static int MAX_URL_TITLE_CHARS_COUNT = 128;

    // 分享内容最大字节数
    private final static int MAX_URL_DESCRIPTION_BYTES_COUNT = 1000;
    // 分享内容最大字符数
    private final static int MAX_URL_DESCRIPTION_CHARS_COUNT = 512;
    // 分享URL最大字节数
    private final static int MAX_URL_BYTES_COUNT = 255;

    /**
     * These hold the last parsed share fields and are reset on every getShareMsgBundle call;
     * shareMessage reads them afterwards to pick a failure code.
     */
    private static String title;
    private static String description;
    private static String url;
    private static String imageUrl;
    private static String messageType;
    // 缩略图
    private static String thumbImage;

    /**
     * <p>Description: 是否有可用的分享数据</p>
     *
     * @param data
     */
    public static void checkShare(HFJsCallbackParam param, String data) {
        if (null == param) {
            return;
        }
        // Any non-empty share resource list counts as available. A null or empty list is answered
        // through the fail path (1002) with result false.
        if (PAAnydoorShare.getInstance().getShareResData() != null && PAAnydoorShare.getInstance().getShareResData().size() > 0) {
            ADH5IfManager.postEventJson(param, 1001, "{\"result\":true}");
        } else {
            ADH5IfManager.postEventJson(param, 1002, "{\"result\":false}");
        }
    }

    /**
     * <p>Description: 分享</p>
     *
     * @param jsonString
     */
    public static void shareMessage(HFJsCallbackParam param, String jsonString) {
        if(param == null){
            return;
        }
        Logger.i(TAG, "jsonString = " + jsonString);
        if (null != mH5ShareListener) {
            // A null bundle means parsing or validation failed, and the static fields then decide
            // which code is reported.
            Bundle bundle = getShareMsgBundle(param, jsonString);
            if (null != bundle) {
                // Success is posted before the listener runs, so it confirms the data was
                // accepted, not that a share finished. The bundle carries the callback names for
                // the share's own outcome.
                ADH5IfManager.postEventJson(param, 1001, "success");
                mH5ShareListener.onUpdate(bundle);
            } else {
                // The checks run in a fixed order and the first match wins. Example: type 4 data
                // with a url but an empty title skips the 1001 branch and sends "1002". After a
                // JSON parse failure every field is null, so "1001" is sent.
                if (isValidUrl(url)) {
                    ADH5IfManager.postEventJson(param, 1002, "1001");
                } else if (isValidUrlTitle(title)) {
                    ADH5IfManager.postEventJson(param, 1002, "1002");
                } else if (isValidText(description)) {
                    ADH5IfManager.postEventJson(param, 1002, "1003");
                } else if (imageUrl != null && !"".equals(imageUrl)) {
                    ADH5IfManager.postEventJson(param, 1002, "fail bundle error");
                } else {
                    ADH5IfManager.postEventJson(param, 1002, "1004");
                }
            }
        } else {
            ADH5IfManager.postEventJson(param, 1002, "fail");
        }
    }

    /**
     * 获取分享消息所组成的Bundle
     *
     * @param jsonString
     * @return
     */
    private static Bundle getShareMsgBundle(HFJsCallbackParam param, String jsonString) {
        Bundle bundle = null;
        JSONObject obj = null;
        // The fields are cleared first. A null or empty jsonString skips parsing, so the fields
        // stay empty and are validated as they are.
        title = description = url = imageUrl = messageType = thumbImage = null;
        if (null != jsonString && !jsonString.equals("")) {
            try {
                obj = new JSONObject(jsonString);
                title = obj.optString("title");
                description = obj.optString("content");
                url = obj.optString("url");
                imageUrl = obj.optString("imageUrl");
                // The default "4" applies only when the key is absent. For the other keys,
                // optString returns "" rather than null when the key is missing.
                messageType = obj.optString("messageType", "4");
                // messageType，"1"为文字，"2"为图片，"3"为图文，"4"为链接
                thumbImage = obj.optString("shareThumbImage");

            } catch (Exception e) {
                Logger.e(TAG, "Share data error!");
                // The JSONObject constructor throws before any field is assigned, so after a parse
                // failure the fields stay cleared.
                return bundle;
            }
        }
        // When jsonString is null or empty, messageType stays null. isH5DataRight then falls back
        // to type 4 and fails, because title and url are null.
        if (!isH5DataRight(messageType, title, description, url, imageUrl, thumbImage)) {
            return bundle;
        }
        bundle = new Bundle();
        bundle.putString("messageType", messageType);
        bundle.putString("title", title);
        bundle.putString("content", description);
        bundle.putString("url", url);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("shareThumbImage", thumbImage);

        // 设置成功回调和失败回调
        String successCallback = param.getSuccessCallback();
        String failCallback = param.getFailCallback();
        bundle.putString("successCallback", successCallback);
        bundle.putString("errorCallback", failCallback);

        return bundle;
    }

    /**
     * Returns true when the fields meet the rules for their type. Type 1 (text) needs a
     * description of 1 to 140 chars. Type 2 (image) needs a non-empty imageUrl. Type 3 needs a
     * description of 1 to 140 chars and at least one of imageUrl or thumbImage. Type 4 needs a
     * title of 1 to 128 chars and at most 512 UTF-8 bytes, a description within 512 chars and 1000
     * bytes (empty allowed), and a non-empty url. Any other number fails.
     */
    public static boolean isH5DataRight(String messageType, String title, String description, String url, String imageUrl,
                                        String thumbImage) {
        // A null or non-numeric messageType keeps this value, so the link rules apply.
        int msgType = 4;
        try {
            msgType = Integer.parseInt(messageType);
        } catch (Exception e) {

        }
        boolean isRight = true;
        switch (msgType) {
            case 1:
                if (isValidText(description)) {
                    isRight = false;
                }
                break;

            case 2:
                if (isValidImageUrl(imageUrl)) {
                    isRight = false;
                }
                break;

            case 4:
                if (isValidUrlTitle(title) ||
                        !isValidUrlDescription(description) ||
                        isValidUrl(url)) {
                    isRight = false;
                }
                break;

            case 3:
                if (isValidText(description) ||
                        isValidImageUrl(imageUrl) && isValidImageUrl(thumbImage)) {
                    isRight = false;
                }
                break;

            default:
                isRight = false;
                break;
        }

        return isRight;
    }

    // 文本为空或超出最大字符数时返回true
    private static boolean isValidText(String text) {
        Logger.d(TAG, "isValidText(), text = " + text);
        boolean isValid = true;
        if (TextUtils.isEmpty(text)) {
            return isValid;
        }
        // Example: a 141-char text returns true, which isH5DataRight and shareMessage treat as a
        // failure.
        return text.length() > MAX_TEXT_CHARS_COUNT;
    }

    /**
     * Returns true for empty or within-limit text. It returns false when the text exceeds 512
     * chars or 1000 UTF-8 bytes, or when encoding throws.
     */
    private static boolean isValidUrlDescription(String description) {
        boolean isValid = true;

        if (description == null || description.equals("")) {
            return isValid;
        }

        int charsLength = description.length();

        try {
            // The byte limit matters for non-ASCII text: 400 Chinese characters take 1200 UTF-8
            // bytes and fail, though they are under the char limit.
            int bytesLength = description.getBytes("utf-8").length;
            Logger.i(TAG, "isValidDescription(), length = " + charsLength + ", size = " + bytesLength);

            if (charsLength > MAX_URL_DESCRIPTION_CHARS_COUNT
                    || bytesLength > MAX_URL_DESCRIPTION_BYTES_COUNT) {
                isValid = false;
            }
        } catch (Exception e) {
            Logger.e(e);
            isValid = false;
        }
        return isValid;
    }

    // 标题为空或超出长度限制时返回true
    private static boolean isValidUrlTitle(String title) {
        boolean isValid = true;
        if (title == null || title.equals("")) {
            return isValid;
        }

        int charsLength = title.length();

        try {
            int bytesLength = title.getBytes("utf-8").length;
            Logger.d(TAG, "isValidTitle(), length = " + charsLength + ", size = " + bytesLength);

            // Example: 100 Chinese characters are 300 bytes and pass, giving false. 200 characters
            // exceed 128 and stay true. If encoding throws, the result also stays true.
            if (charsLength <= MAX_URL_TITLE_CHARS_COUNT
                    && bytesLength <= MAX_URL_TITLE_BYTES_COUNT) {
                isValid = false;
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        return isValid;
    }

    /**
     * Only null or empty is checked, and the text is not parsed as a URL.
     */
    private static boolean isValidUrl(String url) {
        boolean isValid = true;
        if (url == null || url.equals("")) {
            return isValid;
        }
        return false;
    }

    private static boolean isValidImageUrl(String url) {
        boolean isValid = true;
        if (url == null || url.equals("")) {
            return isValid;
        }
        return false;
    }
    /**
     * <p>Description: 注册分享数据监听</p>
     *
     * @param l
     */
    public static void regH5ShareDataListener(IShareH5DataListener l) {
        mH5ShareListener = l;
    }

    /**
     * <p>Description: 反注册分享数据监听</p>
     *
     * @param l
     */
    public static void unregH5ShareDataListener(IShareH5DataListener l) {
        // Only the registered instance is cleared, so unregistering an older listener cannot drop
        // a newer one.
        if (mH5ShareListener == l) {
            Logger.d(TAG, "mH5ShareListener == listener");
            mH5ShareListener = null;
        } else {
            Logger.d(TAG, "mH5ShareListener != listener");
        }
    }
}
