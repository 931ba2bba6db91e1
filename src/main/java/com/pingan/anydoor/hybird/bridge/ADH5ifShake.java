/*
 * Lets H5 pages receive phone-shake readings and read or set the SDK's shake switch.
 * shakeMobilePhone stores ifShake and shakeTime in static fields, saves the callback param and
 * registers an accelerometer listener, replacing any earlier one. The listener vibrates at most
 * once every 2 seconds when ifShake is y. It reports each reading to the saved param and then
 * clears the param, so only the first reading after shakeMobilePhone reaches the page. clearShake
 * unregisters the listener and drops the param. getShakeInfo and setShakeInfo work on preference
 * flags and ADShakeManager instead.
 */
package com.pingan.anydoor.hybird.bridge;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.extramodule.shake.ADShakeManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5结合客户端摇一摇
 * h5选择是否开启摇一摇，以及摇一摇后手机的震动时长
 *
 */

public class ADH5ifShake {
    /**
     * This is the X-axis threshold in m/s²: a reading of 10 or more in either direction counts as
     * a shake.
     */
    private static final int DEFAULT_VALUE = 10;
    private static SensorManager sensorManager;
    private static SensorEventListener listener;
    private static String ifShake;
    private static String shakeTime;
    /**
     * startTime is the time of the current check, and endTime is the time of the last accepted
     * shake.
     */
    static long startTime = 0;
    //上次摇一摇的时间，第一次为0
    static long endTime = 0;

    /**
     * 检测摇一摇
     *
     * @param jsonData
     */
    public static void shakeMobilePhone(HFJsCallbackParam param, String jsonData) {
        JSONObject jsonObject;
        try {
            // A parse failure is only logged. ifShake and shakeTime keep their previous values,
            // and the listener is still registered.
            jsonObject = new JSONObject(jsonData);
            ifShake = jsonObject.optString("ifShake");
            shakeTime = jsonObject.optString("shakeTime");

        } catch (Exception e) {
            Logger.e(e);
        }
        setH5GetListCallBackParam(param);
        sensorManager = (SensorManager) PAAnydoorInternal.getInstance()
                .getContext().getSystemService(Context.SENSOR_SERVICE);
        // 获得加速度传感器的实例
        Sensor sensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Each call unregisters the earlier listener and stores a new one, so clearShake
        // unregisters the only one registered.
        if (listener != null) {
            sensorManager.unregisterListener(listener);
        }
        listener = new ISensorEventListener();
        // 开始监听
        sensorManager.registerListener(listener,
                sensor,
                SensorManager.SENSOR_DELAY_GAME);

    }

    /**
     * listener is not reset to null, so a later shakeMobilePhone unregisters it again. Success is
     * answered even when nothing was registered.
     */
    public static void clearShake(HFJsCallbackParam param, String jsonData) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
        setH5GetListCallBackParam(null);
        ADH5IfManager.postEventJson(param, 1001, "success");
    }

    private static class ISensorEventListener implements SensorEventListener {
        /**
         * This is the vibration length in ms taken from shakeTime, falling back to 1000 when
         * shakeTime is missing or not a number.
         */
        int time;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null || event.sensor == null) {
                return;
            }
            @SuppressWarnings("deprecation")
            int sensorType = event.sensor.getType();
            // values[0]:X轴，values[1]：Y轴，values[2]：Z轴
            float[] values = event.values;
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // Only the X axis is tested. For example, values[0] = -12.3 passes and 9.8 does
                // not.
                if (values[0] >= DEFAULT_VALUE || values[0] <= -DEFAULT_VALUE) {
                    if (allowShake()) {//2秒才执行一次shake
                        try {
                            time = Integer.parseInt(shakeTime);
                        } catch (Exception e) {
                            time = 1000;
                            Logger.e(e);
                        }
                        Vibrate(PAAnydoorInternal.getInstance().getContext(), time);
                    }
                }
                // A reading is built for every accelerometer event, shake or not, and x, y and z
                // are sent as strings.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("x", "" + values[0]);
                    jsonObject.put("y", "" + values[1]);
                    jsonObject.put("z", "" + values[2]);
                } catch (JSONException e) {
                }
                String xyz = jsonObject.toString();
                // The JSON is inserted as a raw JS object, e.g. ({"x":"0.5","y":"9.7","z":"1.2"}).
                // Once mParam is null, postEventObject returns without posting.
                ADH5IfManager.postEventObject(mParam, 1001, xyz);
                setH5GetListCallBackParam(null);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            Logger.i("SHAKE", "onAccuracyChanged-->");
        }
    }

    //判断是否可以摇晃
    private static boolean allowShake() {
        // Example: with endTime at 10000, a check at 11500 gives a gap of 1500 and is refused. A
        // check at 12000 is allowed and moves endTime to 12000. ifShake must also equal y,
        // ignoring case.
        startTime = System.currentTimeMillis();
        if (startTime - endTime >= 2000 && "y".equalsIgnoreCase(ifShake)) {//距上次摇一摇满2秒且开关打开，才允许通知
            Logger.i("SHAKE", "startTime=" + startTime + ",endTime=" + endTime);
            endTime = startTime;
            return true;
        }
        return false;
    }

    //设置震动
    private static void Vibrate(final Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * Holds the param of the pending shakeMobilePhone request; while it is null, readings are
     * dropped.
     */
    private static HFJsCallbackParam mParam;

    public static void setH5GetListCallBackParam(
            HFJsCallbackParam HFJsCallbackParam) {
        mParam = HFJsCallbackParam;
    }

    /**
     * 获取摇一摇信息
     *
     * @param param
     */
    public static void getShakeInfo(HFJsCallbackParam param) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null) {
            return;
        }
        /**
         * 该boolean值表示sdk初始化时app定下的摇一摇开关
         */
        boolean initShake = AnydoorInfoInternal.getInstance().isInitShake;//true,表示初始化开启，false表示关闭
        boolean hasShakeData = PreferencesUtils.getBoolean(context, "isHasData");//表示本地有摇一摇的数据，才允许真正摇一摇

        String isSupportShake;
        // Y requires both the app's init flag and locally stored shake data.
        if (initShake && hasShakeData) {
            isSupportShake = "Y";
        } else {
            isSupportShake = "N";
        }

        // The SDK switch defaults to on when it has never been set, so a fresh install reports Y.
        boolean isOpenShake = PreferencesUtils.getBoolean(context, "setShakeState", true);
        String sdkShakeState;
        if (isOpenShake) {
            sdkShakeState = "Y";
        } else {
            sdkShakeState = "N";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isSupportShake", isSupportShake);
            jsonObject.put("sdkShakeState", sdkShakeState);
            // The reply is posted inside the try block, so a JSONException skips it and is only
            // logged.
            ADH5IfManager.postEventJson(param, 1001, jsonObject.toString());
        } catch (JSONException e) {
            Logger.e(e);
        }
    }

    /**
     * 设置摇一摇信息
     *
     * @param param
     * @param jsonStr
     */
    public static void setShakeInfo(HFJsCallbackParam param, String jsonStr) {
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context == null) {
            ADH5IfManager.postEventJson(param, 1002, "set setShakeInfo failed");
            return;
        }
        /**
         * 该boolean值表示sdk初始化时app定下的摇一摇开关
         */
        boolean initShake = AnydoorInfoInternal.getInstance().isInitShake;//true,表示初始化开启，false表示关闭
        // When the app-level switch is off, no preference is written and H5 cannot turn shaking
        // on.
        if (!initShake) {//app端未打开摇一摇开关
            ADH5IfManager.postEventJson(param, 1002, "fail: app turns off the shake switch");
            return;

        }
        if (TextUtils.isEmpty(jsonStr)) {
            ADH5IfManager.postEventJson(param, 1002, "set setShakeInfo failed");
            return;
        }

        String shakeState;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            shakeState = jsonObject.optString("shakeState");

            if (TextUtils.isEmpty(shakeState)) {
                ADH5IfManager.postEventJson(param, 1002, "set setShakeInfo failed");
                return;
            }

            // Any value other than y or Y, such as "N" or "off", stores false and closes
            // ADShakeManager.
            if ("Y".equalsIgnoreCase(shakeState)) {//sdk内开启摇一摇开关
                PreferencesUtils.putBoolean(context, "setShakeState", true);
                ADShakeManager.getInstance().init(context);
            } else {
                PreferencesUtils.putBoolean(context, "setShakeState", false);
                ADShakeManager.getInstance().closeShake();
            }

            ADH5IfManager.postEventJson(param, 1001, "set shakeInfo successfully");
        } catch (JSONException e) {
            ADH5IfManager.postEventJson(param, 1002, "set setShakeInfo failed");
            Logger.e(e);
        }
    }
}
