/*
 * Bridges an H5 page to a native e-signature screen. The JS entry point passes the JSON argument
 * to the inherited startActivity, together with the name of the JSON-parsing openEsignature, which
 * reads four fields and launches SignActivity for a result under getRequestCode(). onESignResult
 * accepts only that request code with result code 2. It converts the returned signature text and
 * image into JSON and passes it as a single-quoted string literal to the callback registered under
 * the given name.
 */
package com.galsarel.plugin.esign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;

import com.galsarel.plugin.ILoanPlugin;
import com.galsarel.util.ILoanLog;
import com.galsarel.util.StringUtils;
import com.iloan.pluginHelpler.SendInfoToH5Listener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ZedESign extends ILoanPlugin {
    private static final StringBuilder SDCARD_PATH = new StringBuilder();
    private static final String APP_NAME = "PAYiDaiXian";
    /**
     * Built once at class load from the external storage root, so a root R gives R/PAYiDaiXian/
     * with a trailing separator; the static builder is appended to only here.
     */
    public static final String saveIconPathDir = SDCARD_PATH.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(APP_NAME).append(File.separator).toString();


    public ZedESign(Context context) {
        super(context);
    }

    public void openEsignatureByJs(String arg,String callbackName) {
        ILoanLog.i("IloanPlugin", "openEsignature,1");
        // The string openEsignature names the overload that takes the JSON text and the callback
        // name, not the four-argument one.
        startActivity(getClass().getSimpleName(), "openEsignature", arg, callbackName);
    }

    /**
     * 打开电子签名activity
     *
     * @param info = {"businessNo":"业务流水号", "clientName":"姓名", "idNo":"身份证号", "auth":"auth"}
     * @param callbackName
     */
    public void openEsignature(String info,String callbackName) {
        ILoanLog.i("IloanPlugin", "openEsignature,2");
        String barCode = null;
        String clientName = null;
        String idNo = null;
        String auth = null;
        try {
            // getString throws JSONException for any missing key, so the first absent field among
            // businessNo, auth, clientName and idNo aborts before SignActivity is launched.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(info);
            barCode = jsonObject.getString("businessNo");
            auth = jsonObject.getString("auth");
            clientName = jsonObject.getString("clientName");
            idNo = jsonObject.getString("idNo");
            openEsignature(barCode, clientName, idNo, auth);
        } catch (JSONException e) {
            // On bad input the host activity is finished and the parse error is shown as a toast.
            mActivity.finish();
            ILoanLog.toast(context, "方法调用失败：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开电子签名Activity
     *
     * @param barCode
     * @param clientName
     * @param idCard
     * @param auth
     */
    public void openEsignature(String barCode, String clientName, String idCard, String auth) {
        ILoanLog.i("IloanPlugin", "openEsignature,3");
        Intent intent = new Intent(context, SignActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("barCode", barCode);
        bundle.putString("auth", auth);
        bundle.putString("clientName", clientName);
        // The idCard parameter travels under the key idNo, matching the JSON field name.
        bundle.putString("idNo", idCard);
        intent.putExtras(bundle);
        // The result comes back through onESignResult, which ignores any request code other than
        // this one.
        mActivity.startActivityForResult(intent, getRequestCode());
    }

    public void onESignResult(int requestCode, int resultCode, Intent data, String esignListenerKey,String callback) {
        ILoanLog.w("IloanPlugin", "esign,onESignResult");
        // Both the request code and a result code of exactly 2 must match; null data or extras are
        // dropped without any log or callback.
        if (getRequestCode() == requestCode && resultCode == 2) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    byte[] signDataDatas = bundle.getByteArray("signDataData");
                    String signDataStr = new String(signDataDatas);
                    byte[] signImgDatas = bundle.getByteArray("signImgData");
                    // 签名图片
                    String signDataImg = Base64.encodeToString(signImgDatas, Base64.DEFAULT);
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("signData", StringUtils.replace(signDataStr));
                        jo.put("imageData", signDataImg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SendInfoToH5Listener callBack = getCallback(callback);
                    if (callBack != null) {
                        // Backslashes are doubled before single quotes are escaped; in the reverse
                        // order the backslash added before each quote would be doubled too, so
                        // it's would arrive as it\\'s instead of it\'s.
                        callBack.sendInfoToH5("'" + NBSJSONObjectInstrumentation.toString(jo).replace("\\", "\\\\").replace("'", "\\'") + "'");
                    } else {
                        ILoanLog.w("esign", "电子签名，callback为null");
                    }

                }
            }
        }
    }

    /**
     * Creates missing parent directories and the file, then overwrites its contents with str
     * encoded in the platform default charset; I/O errors are only printed.
     */
    public static void saveFile(String str, String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                File dirs = new File(f.getParent());
                dirs.mkdirs();
                f.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(str.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void test(String msg) {
        // Logs msg in 1000-character slices: for 2500 characters piece is 2 and last is 500,
        // giving slices 0-1000, 1000-2000 and 2000-2500, while an empty string logs nothing.
        int strLength = msg.length();
        int pieceLength = 1000;
        int piece = strLength / pieceLength;
        int last = strLength % pieceLength;
        for (int i = 0; i < piece; i++) {
            ILoanLog(msg.substring(i * pieceLength, (i + 1) * pieceLength));
        }
        if (last > 0) {
            ILoanLog(msg.substring(strLength - last, strLength));
        }
    }

    public void ILoanLog(String msg) {
        ILoanLog.i("iloant", msg);
    }
}
