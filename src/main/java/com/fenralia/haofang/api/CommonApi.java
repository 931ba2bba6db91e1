/*
 * Wraps common server endpoints (file upload, feedback, error-log reporting and version check) on
 * top of request helpers inherited from ApiInit. getInstance creates the single instance and, on
 * its first successful call, picks hostUrl and UPLOAD_FILE_URL by DevUtil.isDebug(). Every request
 * method reads these statics when it runs, so getInstance should run before them. Each method
 * builds a String map of parameters and hands it, with a path and a response class, to postAsy,
 * getAsy, postSyn or uploadAsy.
 */
package com.fenralia.haofang.api;

import android.text.TextUtils;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.UpdateBean;

import java.io.File;
import java.util.HashMap;

public class CommonApi extends ApiInit {
  private static CommonApi instance_ = null;
  /**
   * Production base URL by default. It is public and mutable, and the first getInstance call
   * reassigns it, so each request uses whatever value it holds at the moment it runs.
   */
  public static String hostUrl = "https://api.estate-app.example/";

  /**
   * Lazily creates the instance under the class lock. It throws while DeviceInfo.mOutContext is
   * null, and only the call that creates the instance rewrites the two URL statics.
   */
  public static synchronized CommonApi getInstance() {
    if (instance_ == null) {
      if (DeviceInfo.mOutContext == null) {
        throw new RuntimeException(
            DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
      }

      instance_ = new CommonApi();
      if (DevUtil.isDebug()) {
        hostUrl = RELEASE_HOST_URL;
        UPLOAD_FILE_URL = "http://upd.estate-test.example/upload/";
      } else {
        hostUrl = "https://api.estate-app.example/";
        UPLOAD_FILE_URL = "https://upd.estate-app.example/upload/";
      }
    }
    return instance_;
  }

  public enum UploadFileType {
    /**
     * 默认
     */
    DEFAULT,
    /**
     * 头像
     */
    AVATAR,
    /**
     * 身份证
     */
    IDCARD,
    SECRET,
    INTERACT,
    HOUSE
  }

  public static String UPLOAD_FILE_URL = "https://upd.estate-app.example/upload/";

  /**
   * 文件上传
   *
   * @param type
   * @param upyunFileUrl
   * @param uploadFile
   * @param callback
   */
  public void UploadFileToServerAsy(final UploadFileType type,
                                    String upyunFileUrl, File uploadFile, final PaUploadResponseCallback callback) {
    HashMap<String, String> params = new HashMap<String, String>();
    // Name and version are joined without a separator, e.g. AppName "X" and VersionName "1.0" give
    // ".../X1.0".
    params.put("Referer", "http://androidapp.estate-app.example/" + DeviceInfo.AppName + DeviceInfo.VersionName);
    DevUtil.v("CommonApi", params.get("Referer"));
    String url = String.format(UPLOAD_FILE_URL);
    // Selects the upload page. HOUSE matches no case and keeps the bare UPLOAD_FILE_URL, while
    // DEFAULT maps to house.html.
    switch (type) {

      case IDCARD:
        url = String.format(UPLOAD_FILE_URL + "idcard.html");
        break;

      case AVATAR:
        url = String.format(UPLOAD_FILE_URL + "avatar.html");
        break;

      case DEFAULT:
        url = String.format(UPLOAD_FILE_URL + "house.html");
        break;

      case SECRET:
        // In debug builds SECRET uploads go to a fixed test host, ignoring UPLOAD_FILE_URL.
        if (DevUtil.isDebug()) {
          url = String.format("http://upd.dev-test.example/upload/secret.html");
        } else {
          url = String.format(UPLOAD_FILE_URL + "secret.html");
        }

        break;
      case INTERACT:
        url = String.format(UPLOAD_FILE_URL + "interact.html");
        break;
      default:
        break;
    }

    uploadAsy(upyunFileUrl, uploadFile, url, params, callback);
  }

  public void ZfUploadFileToServer(String upyunFileUrl, File uploadFile, final PaUploadResponseCallback callback) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("Referer", "http://upd.estate-app.example/upload/house.html/" + DeviceInfo.AppName + DeviceInfo.VersionName);
    DevUtil.v("CommonApi", params.get("Referer"));
    String url = String.format(UPLOAD_FILE_URL + "house.html");
    uploadAsy(upyunFileUrl, uploadFile, url, params, callback);
  }

  /**
   * 反馈
   *
   * @param content
   * @param contact
   * @param accessToken
   * @param callback
   */
  public void feedback(String content, String contact, String accessToken,
                       final PaJsonResponseCallback<BaseBean> callback) {
    String url = String.format("hf/1.0/common/feedback");

    HashMap<String, String> params = new HashMap<String, String>();
    params.put("content", content);
    params.put("source", "android");

    // Token and contact are added only when non-null and non-empty, while content is put
    // unconditionally.
    if (!TextUtils.isEmpty(accessToken)) {
      params.put("token", accessToken);
    }

    if (!TextUtils.isEmpty(contact)) {
      params.put("contact", contact);
    }

    postAsy(BaseBean.class, hostUrl, url,
        params, callback);
  }

  /**
   * 异常处理
   *
   * @param content
   * @return
   */
  public BaseEntity reportErrorLog(String content, int type) {
    // Blocks until the response arrives, via postSyn. A type of 1 or 2 picks the appid, and any
    // other value leaves appid out.
    String url = String.format("common/misc/log.html");
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("type", "err");
    if (1 == type) {
      params.put("appid", "android-hf");
    } else if (2 == type) {
      params.put("appid", "android-hgj");
    }
    params.put("content", content);
    return postSyn(BaseEntity.class, hostUrl, url, params);
  }

  /**
   * 资讯链接生产环境与测试环境不一样
   *
   * @return
   */
  public String getHTMLHostURL() {
    // This local variable shadows the static hostUrl, so the method never changes the API host.
    String hostUrl = "";
    if (DevUtil.isDebug()) {
      hostUrl = HTML_RELEASE_HOST_URL;
    } else {
      hostUrl = "https://www.estate-app.example/";
    }

    return hostUrl;
  }

  /**
   * 升级接口
   *
   * @param nowVersion
   * @param packageCode
   * @param callback
   */
  public void update(String nowVersion, int packageCode,
                     final PaJsonResponseCallback<UpdateBean> callback) {
    String url = String.format("common/misc/version.html");
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("ver", nowVersion);
    params.put("package", String.valueOf(packageCode));
    params.put("os", "2");

    // Release builds always use the production API regardless of the static field, while debug
    // builds use the static hostUrl as set by getInstance.
    String hostUrl;
    if (!DevUtil.isDebug()) {
      hostUrl = "https://api.estate-app.example/";
    } else {
      hostUrl = CommonApi.hostUrl;
    }
    getAsy(UpdateBean.class, hostUrl, url,
        params, callback);
  }

}
