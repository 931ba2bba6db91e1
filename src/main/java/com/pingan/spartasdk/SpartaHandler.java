/*
 * Gathers device and storage attributes into a JSONObject under short fixed keys and passes it to
 * a native routine, whose string result is returned. The constructor records the external storage
 * root and registers a light-sensor listener. That listener's only effect is to set sensorState to
 * 1 when a reading arrives. getResponsed reports that state under j6 and unregisters the listener
 * in finally. File counts come from SpartaNativeHandler.getFileNums over several standard folders,
 * with 0 for folders that do not exist; the other values come from DeviceInfo2.
 */
package com.pingan.spartasdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;

import org.json.JSONObject;

/**
 * SDK功能
 */
public class SpartaHandler {

    public static String SDK_NAME = "Sparta";
    public static String VERSION = "1.5.1";

    /**
     * These are kept so that unregisterSensor removes exactly the listener that was registered.
     */
    SensorManager sensorManager = null;
    MySensorListener listener = null;
    Sensor sensor = null;

    /**
     * Stays "" when external storage is unavailable. In that case the folder paths begin at the
     * filesystem root, for example "/Music/".
     */
    private String storagePath = "";
    private Context context = null;
    private DeviceInfo2 deviceInfo = null;
    /**
     * Starts at 0. It becomes 2 when there is no light sensor, or 1 on the first event, and is
     * never reset.
     */
    private int sensorState = 0; // 0：没加载；1：收到传感器数据；2：无传感器；

    /**
     * 构造函数
     */
    public SpartaHandler(Context ctx) {
        // With a null ctx every field stays null, and getResponsed returns "".
        if (ctx != null) {
            this.context = ctx;
            deviceInfo = new DeviceInfo2();
            if (DeviceInfo2.isExternalStorageAvailable()) {
                storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            try {
                // Any exception here is swallowed, leaving sensorState at 0.
                sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
                if (sensorManager != null) {
                    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                    // With no light sensor the constructor returns early, so listener stays null
                    // and unregisterSensor does nothing.
                    if (sensor == null) {
                        sensorState = 2;
                        return;
                    }
                    listener = new MySensorListener();
                    sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 获取所有的数据
     */
    public String getResponsed() {
        // Stays "" if any step below throws.
        String result = "";
        if(context == null){
            return "";
        }

        JSONObject parts = new JSONObject();// 定义返回参数json对象
        try {
            // 获取设备2.0信息数组
            String[] deviceInfoArray = DeviceInfo2.getDeviceInfoArray();

            // def 获取e4-e7的值
            // e4
            String soundFolder = storagePath + "/" + "Music" + "/";
            // false is passed for the specific folders; true is passed only for the storage root
            // (e7).
            int musicFiles = !FileUtils.exists(soundFolder) ? 0 : SpartaNativeHandler.getFileNums(soundFolder, false);
            parts.put("e4", musicFiles);

            // e5
            String capFolder1 = storagePath + "/" + "DCIM" + "/" + "100ANDRO" + "/";
            String capFolder2 = storagePath + "/" + "DCIM" + "/" + "Camera" + "/";
            int cameraFiles = !FileUtils.exists(capFolder1) ? 0 : SpartaNativeHandler.getFileNums(capFolder1, false);
            // The two camera folder counts are added together, each counting 0 when absent.
            cameraFiles += !FileUtils.exists(capFolder2) ? 0 : SpartaNativeHandler.getFileNums(capFolder2, false);
            parts.put("e5", cameraFiles);

            // e6
            String downloaderFolder = storagePath + "/" + "Download" + "/";
            int downloadFiles = !FileUtils.exists(downloaderFolder) ? 0 : SpartaNativeHandler.getFileNums(downloaderFolder, false);
            parts.put("e6", downloadFiles);

            // e7
            int storageFiles = !FileUtils.exists(storagePath) ? 0 : SpartaNativeHandler.getFileNums(storagePath, true);
            // Any exception from the remaining getters, including a deviceInfoArray shorter than
            // three entries, skips the native call.
            parts.put("e7", storageFiles);

            // def 获取g8-k2的值
            // g8
            parts.put("g8", DeviceInfo2.getG8());
            // g9
            parts.put("g9", deviceInfoArray[0]);
            // h1
            parts.put("h1", deviceInfoArray[1]);
            // h2
            parts.put("h2", DeviceInfo2.getH2(context));
            // h3
            parts.put("h3", DeviceInfo2.getH3());
            // h4
            parts.put("h4", DeviceInfo2.getH4());
            // h5
            parts.put("h5", DeviceInfo2.getH5());
            // h6
            parts.put("h6", DeviceInfo2.getH6());
            // h9
            parts.put("h9", DeviceInfo2.getH9(context));
            // i1
            parts.put("i1", DeviceInfo2.getI1());
            // i2
            parts.put("i2", DeviceInfo2.getI2());
            // i4
            parts.put("i4", deviceInfoArray[2]);
            // i5
            parts.put("i5", DeviceInfo2.getI5());
            // i6
            parts.put("i6", DeviceInfo2.getI6(context));
            // i7
            parts.put("i7", DeviceInfo2.getI7(context));
            // i8
            parts.put("i8", DeviceInfo2.getI8());
            // i9
            parts.put("i9", DeviceInfo2.getI9(context));
            // j1
            parts.put("j1", DeviceInfo2.getJ1());
            // j3
            parts.put("j3", DeviceInfo2.getJ3());
            // j4
            parts.put("j4", DeviceInfo2.getJ4());
            // j5
            parts.put("j5", DeviceInfo2.getJ5(context));
            // j6
            parts.put("j6", sensorState);
            // j7
            parts.put("j7", DeviceInfo2.getJ7(context));
            // k1
            parts.put("k1", DeviceInfo2.getK1(context));
            // k2
            parts.put("k2", context.getApplicationInfo().dataDir);
            // 调用native函数获取返回值
            result = SpartaNativeHandler.start(context, parts);
        } catch (Exception ex) {
            // The string is discarded, so the exception is swallowed and "" is returned.
            ex.toString();
        } finally {
            // Runs on success and on failure, so sensorState stops changing after the first call.
            unregisterSensor();
        }

        return result;
    }


    /**
     * 注册j6传感器状态
     */
    private void registerSensor() {
        // Repeats the constructor's lookup and registration, overwriting the stored fields.
        // unregisterSensor then removes only the most recently stored listener.
        try {
            sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT); // 光线传感器
                if (sensor == null) {
                    sensorState = 2;
                    return;
                }
                listener = new MySensorListener();
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception Ex) {
            return;
        }
    }

    /**
     * 注销j6传感器状态
     */
    private void unregisterSensor() {
        try {
            // Requires all three fields, since each may still be null after a failed or skipped
            // registration.
            if ((listener != null) && (sensorManager != null) && (sensor != null)) {
                sensorManager.unregisterListener(listener, sensor);
            }
        } catch (Exception Ex) {
            return;
        }
    }

    /**
     * 统计音频文件数
     */
    private int countMusicFiles() {
        // Performs the same computation as the e4 value in getResponsed.
        String soundFolder = storagePath + "/" + "Music" + "/";
        return !FileUtils.exists(soundFolder) ? 0 : SpartaNativeHandler.getFileNums(soundFolder, false);
    }

    /**
     * 统计根目录文件数
     */
    private int countRootFiles() {
        // Performs the same computation as the e7 value.
        return !FileUtils.exists(storagePath) ? 0 : SpartaNativeHandler.getFileNums(storagePath, true);
    }

    /**
     * 统计camera文件数
     */
    private int countCameraFiles() {
        // Performs the same computation as the e5 value.
        String capFolder1 = storagePath + "/" + "DCIM" + "/" + "100ANDRO" + "/";
        String capFolder2 = storagePath + "/" + "DCIM" + "/" + "Camera" + "/";
        int cameraFiles = !FileUtils.exists(capFolder1) ? 0 : SpartaNativeHandler.getFileNums(capFolder1, false);
        cameraFiles += !FileUtils.exists(capFolder2) ? 0 : SpartaNativeHandler.getFileNums(capFolder2, false);
        return cameraFiles;
    }

    /**
     * 统计download文件数
     */
    private int countDownloadFiles() {
        // Performs the same computation as the e6 value.
        String downloaderFolder = storagePath + "/" + "Download" + "/";
        return !FileUtils.exists(downloaderFolder) ? 0 : SpartaNativeHandler.getFileNums(downloaderFolder, false);
    }

    /**
     * A non-static inner class, so it can write the outer instance's sensorState. Accuracy changes
     * are ignored.
     */
    private class MySensorListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            sensorState = 1;
        }
    }
}
