/*
 * Tracks one certification image slot. The image URLs, key and extension come from PubImageBean,
 * and this class adds a label string resource, a default icon resource and an upload status code.
 * A new bean is cleared by resetUrl, and CheckUploadStatus later works out the status from which
 * of the origin URL, key and extension are set. Static factories build single beans or
 * index-paired lists from resource ids. createImagePath gathers token-bound URLs for the filled
 * slots.
 */
package com.fenralia.haofang.api.entity.hfd.replenishInfo;

import android.text.TextUtils;

import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.PubImageBean;

import java.util.ArrayList;

public class CertificationImageBean extends PubImageBean {
    /**
     * Upload state code, one of 500, 501 or 502 as set by resetUrl, CheckUploadStatus and the
     * factories; setUploadStatus itself accepts any int.
     */
    int iUploadStatus;
    /**
     * Resource id of the slot's label string, for example R.string.hfd_add_cert_string in
     * CreateDefault.
     */
    int iStr;
    /**
     * Drawable resource id used as the slot's default icon.
     */
    int iDefaultIcon;

    public int getUploadStatus() {
        return iUploadStatus;
    }

    public void setUploadStatus(int iUploadStatus) {
        this.iUploadStatus = iUploadStatus;
    }


    public int getDefaultIcon() {
        return iDefaultIcon;
    }

    public void setDefaultIcon(int iDefaultIcon) {
        this.iDefaultIcon = iDefaultIcon;
    }


    /**
     * Calls resetUrl, so a fresh bean starts with an empty origin URL, a null key and extension,
     * and status 500.
     */
    public CertificationImageBean() {
        resetUrl();
    }

    public int getiStr() {
        return iStr;
    }

    /**
     * Logs the value under the cert.debug tag before storing it.
     */
    public void setiStr(int iStr) {
        DevUtil.i("cert.debug", String.valueOf(iStr));
        this.iStr = iStr;
    }

    /**
     * The origin URL is set to the empty string, not null, which lets getBindOriginImageUrl call
     * contains on it. The thumbnail URL is not touched here.
     */
    public void resetUrl() {
        setsOriginImageUrl("");
        setsImageKey(null);
        setsImageExt(null);
        setUploadStatus(500);
    }

    // 500: nothing selected, 501: uploading, 502: uploaded
    public int CheckUploadStatus() {
        // For example, origin "a.jpg" with a key but a null extension gives 501, both set gives
        // 502, and an empty origin gives 500 whatever the key holds.
        int uploadStatus = 500;
        if (TextUtils.isEmpty(this.getsOriginImageUrl())) {
            uploadStatus = 500;
        } else {
            if (!TextUtils.isEmpty(this.getsImageKey()) &&
                    !TextUtils.isEmpty(this.getsImageExt())) {
                uploadStatus = 502;
            } else {
                uploadStatus = 501;
            }
        }
        // The derived value is stored as well as returned, so getUploadStatus agrees with it
        // afterwards.
        setUploadStatus(uploadStatus);
        return uploadStatus;
    }


    public static CertificationImageBean Create() {
        CertificationImageBean bean = new CertificationImageBean();
        return bean;
    }

    /**
     * Create has already reset the bean, so setting status 500 again repeats the value set by
     * resetUrl.
     */
    public static CertificationImageBean CreateBeanWithType(int iStr, int iDefaultICONID) {
        CertificationImageBean bean = Create();
        DevUtil.i("cert.debug", String.valueOf(iStr));
        bean.setiStr(iStr);
        bean.setDefaultIcon(iDefaultICONID);
        bean.setUploadStatus(500);
        return bean;
    }

    public static CertificationImageBean CreateDefault() {
        return CreateBeanWithType(R.string.hfd_add_cert_string, R.drawable.hfd_upload_cert_add);
    }


    /**
     * Pairs the two arrays by index, making one bean per entry of istrRes. iImageDefaultIcon must
     * be at least as long, or an ArrayIndexOutOfBoundsException is thrown. An empty istrRes gives
     * an empty list.
     */
    public static ArrayList<CertificationImageBean> createBeanListWithSameCert(int[] istrRes, int[] iImageDefaultIcon) {
        ArrayList<CertificationImageBean> array = new ArrayList<>();
        for (int i = 0; i < istrRes.length; i++) {
            array.add(CreateBeanWithType(istrRes[i], iImageDefaultIcon[i]));
        }
        return array;
    }

    public static ArrayList<CertificationImageBean> createOneBeanList(int istrRes, int iImageDefaultIcon) {
        ArrayList<CertificationImageBean> array = new ArrayList<>();
        array.add(CreateBeanWithType(istrRes, iImageDefaultIcon));
        return array;
    }

    /**
     * Keeps list order and skips slots whose origin URL is null or empty, so the result can be
     * shorter than dataList; three slots with only the second filled give one path.
     */
    public static ArrayList<String> createImagePath(ArrayList<CertificationImageBean> dataList, App app) {
        ArrayList<String> arrayPath = new ArrayList<>();
        for (CertificationImageBean imagePath : dataList) {
            if (!TextUtils.isEmpty(imagePath.getsOriginImageUrl())) {
                arrayPath.add(imagePath.getBindOriginImageUrl(app));
            }
        }
        return arrayPath;
    }

    /**
     * Any URL containing "http" gets "&sToken=" plus app.getToken() appended, and any other value, such
     * as a local path, is returned unchanged. The origin URL must not be null.
     */
    public String getBindOriginImageUrl(App app) {
        String bindImageUrl = "";
        if (getsOriginImageUrl().contains("http")) {
            bindImageUrl = getsOriginImageUrl() + "&sToken=" + app.getToken();
        } else {
            bindImageUrl = getsOriginImageUrl();
        }
        return bindImageUrl;
    }

    /**
     * Applies the same rule as getBindOriginImageUrl to the thumbnail URL. resetUrl does not clear
     * that URL, so it must be non-null before this is called.
     */
    public String getBindThumbnailImageUrl(App app) {
        String bindImageUrl = "";

        if (getsThumbnailImageUrl().contains("http")) {
            bindImageUrl = getsThumbnailImageUrl() + "&sToken=" + app.getToken();
        } else {
            bindImageUrl = getsThumbnailImageUrl();
        }
        return bindImageUrl;
    }

    @Override
    public String toString() {
        // Appends the label and icon ids to the parent's text with no separator between the parts.
        return super.toString() +
                "iStr:" + getiStr() + "iDefaultIcon:" + iDefaultIcon;
    }
}
