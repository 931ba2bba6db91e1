/*
 * Launches an ID-card scanning activity from an H5 call and returns the recognised card fields as
 * JSON. idCardScanning passes the name idCardScanningFun to the inherited startActivity, and that
 * method starts CaptureActivity with request code 1145. onIdCardResult then reads the scan from
 * the static CaptureActivity.result field rather than from the returned Intent.
 */
package com.galsarel.plugin.exocr;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galsarel.plugin.ILoanPlugin;
import com.galsarel.util.ILoanLog;
import com.iloan.pluginHelpler.SendInfoToH5Listener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class FjsExocrIDCard extends ILoanPlugin {
    /**
     * Request code used to start CaptureActivity; onIdCardResult itself does not compare against
     * it or against resultCode.
     */
    public static final int MY_SCAN_REQUEST_CODE = 1145;
    public static final int RESULT_OK = 0;

    public FjsExocrIDCard(Context context) {
        super(context);
    }

    /**
     * 扫描身份证
     */
    public void idCardScanning(String callback) {
        ILoanLog.i("IloanPlugin", "idCardScanning,1");
        startActivity(getClass().getSimpleName(), "idCardScanningFun", "", callback);
    }

    /**
     * 打开身份证扫描Activity
     *
     * @param nothing
     */
    public void idCardScanningFun(String  nothing ) {
        ILoanLog.i("IloanPlugin", "idCardScanning,2");
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        mActivity.startActivityForResult(intent, MY_SCAN_REQUEST_CODE);
    }

    public void onIdCardResult(int requestCode, int resultCode, Intent data, String callback) {
        ILoanLog.w("IloanPlugin", "esign,onESignResult");
        // 处理扫描结果


        if (data != null) {
            // The scan is read from a static field and cleared at once, so a later result cannot
            // pick up this same card; data only signals that a result arrived.
            EXIDCardResult result =  CaptureActivity.result;
            CaptureActivity.result =null;
            String userName = result.name;//姓名
            String idCardNuber = result.cardnum;

            String sex = result.sex;// 性别
            String address = result.address;// 住址
            String nation = result.nation;// 民族
            String issue = result.office;// 签发机关
            String Valid = result.validdate;// 有效期

            String imgBytes = result.imgBytes;
            String headImgBytes = result.headImgBytes;

            JSONObject jo = new JSONObject();
            try {
                jo.put("userName", userName);
                jo.put("idCardNuber", idCardNuber);
                jo.put("sex", sex);
                jo.put("address", address);
                jo.put("nation", nation);
                jo.put("issue", issue);
                jo.put("valid", Valid);

                // The two image strings are added only when both are non-empty, so the page gets
                // either both or neither.
                if (!TextUtils.isEmpty(imgBytes) && !TextUtils.isEmpty(headImgBytes)) {
                    jo.put("imgBytes", imgBytes);
                    jo.put("headImgBytes", headImgBytes);
                }

                ILoanLog.i("IloanPlugin", "身份证ID 姓名----- " + NBSJSONObjectInstrumentation.toString(jo));

                SendInfoToH5Listener infoToH5Listener = getCallback(callback);

                if (infoToH5Listener != null) {
                    // Unlike the e-signature result, this JSON is sent as is, without surrounding
                    // quotes or escaping.
                    infoToH5Listener.sendInfoToH5(NBSJSONObjectInstrumentation.toString(jo));
                } else {
                    ILoanLog.i("IloanPlugin","身份证ID callback 为 null");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            ILoanLog.i("IloanPlugin","身份证ID data 为 null");
        }
    }
}
