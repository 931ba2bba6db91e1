/*
 * Abstract base activity that lets the user take a photo or pick from the album, then hands the
 * result to a subclass. onCreate runs inside PermissionAspect's aroundActivityCreate, and its body
 * resolves the public DCIM directory used for camera output. showPickOptions shows a bottom sheet
 * whose two listeners start the camera or the album for a result. onActivityResult then sends
 * album paths to onPhotosPicked and compresses a captured photo for onPhotoPicked. cameraFile is
 * shared with the camera listener and survives activity recreation through the saved-instance
 * Bundle.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;

import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.util.BitmapUtils;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.FileUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.widget.HFBottomSheetUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class SinglePickPicActivity extends BaseActivity {
    private static JoinPoint.StaticPart createStaticPart = null;
    /**
     * Stays null until onCreateBody runs, or if the lookup fails; the camera listener checks it
     * before launching.
     */
    protected String dcimPath = null;
    /**
     * Set by the camera listener before the capture starts, and cleared after each
     * compressCapturedPhoto.
     */
    File cameraFile = null;
    private static final String KEY_CAMERA_FILE = "camera_file_path";

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SinglePickPicActivity.java", SinglePickPicActivity.class);
        createStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.usercenter.authentication.view.SinglePickPicActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 62);
    }

    /**
     * Called from SinglePickPicActivity$AjcClosure1.run when the aspect proceeds. super.onCreate
     * must come first, as Android requires, before dcimPath is set.
     */
    static final void onCreateBody(SinglePickPicActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.dcimPath = activity.getDcimPath();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The actual body runs inside PermissionAspect's around advice
        try {
            JoinPoint joinPoint = Factory.makeJP(createStaticPart, this, this, savedInstanceState);
            PermissionAspect aspectOf = PermissionAspect.getInstance();
            // If the advice never proceeds, super.onCreate is not called and dcimPath stays null.
            aspectOf.aroundActivityCreate(new SinglePickPicActivity$AjcClosure1(new java.lang.Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The system may recreate this activity while the camera app is open. Saving the path lets
        // compressCapturedPhoto still find the file afterwards.
        if (cameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null when no capture was pending at save time; cameraFile then keeps its default null.
        String cameraPath = savedInstanceState.getString(KEY_CAMERA_FILE);
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
    }

    /**
     * Each call builds fresh listeners: the camera one carries cameraRequestCode, and the album
     * one carries albumRequestCode and maxSelectedNum.
     */
    public void showPickOptions(final int cameraRequestCode, final int albumRequestCode, final int maxSelectedNum) {
        HFBottomSheetUtil.showPickPhotoSheet(this, new SinglePickPicActivity$1(this, cameraRequestCode),
                new SinglePickPicActivity$2(this, maxSelectedNum, albumRequestCode));
    }

    /**
     * Returns null when the lookup throws; subclasses may override it to use another directory.
     */
    protected String getDcimPath() {
        String dcimPath = null;
        try {
            dcimPath = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    .getAbsolutePath();
        } catch (Exception ignored) {

        }
        return dcimPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling here but are still passed to super below.
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                // Only request code 100 triggers album handling and only 101 triggers camera
                // handling, so callers of showPickOptions must pass these codes for the work here
                // to run.
                case 100:
                    ArrayList<String> paths = getSelectedPaths(data);
                    if (0 != paths.size()) {
                        // Reads the same file_path_key extra again rather than reusing paths.
                        ArrayList<String> photoPaths = data.getStringArrayListExtra("file_path_key");
                        onPhotosPicked(photoPaths);
                    }
                    break;
                case 101:
                    compressCapturedPhoto();
                    break;
                // Results for 6709 are only logged.
                case 6709:
                    DevUtil.i("TAG",data.toString());
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives album paths as listed in the result's file_path_key extra.
     */
    protected abstract void onPhotosPicked(List<String> photos);

    /**
     * Receives the path of the compressed copy, not the original camera file.
     */
    protected abstract void onPhotoPicked(String photoPath);

    /**
     * Null when no data Intent came back or when the extra is absent.
     */
    protected ArrayList<String> getSelectedPaths(Intent data){
        return null != data ? data.getStringArrayListExtra("file_path_key") : null;
    }

    void compressCapturedPhoto() {
        // The dialog is closed below in every case, because exceptions from compression are
        // swallowed.
        showLoadingProgress(R.string.mul_album_compress);

        try{
            // The file can be missing if the camera app returned without writing it; in that case
            // no photo is delivered.
            if ((cameraFile != null) && cameraFile.exists()) {
                ImageHelper helper = ImageHelper.getInstance(this);
                String path = compressImage(cameraFile.getAbsolutePath(), helper);
                onPhotoPicked(path);
            }
        }catch (Exception ignored){

        }
        // Cleared after each attempt so a later result cannot reuse an old capture.
        cameraFile = null;
        closeLoadingProgress();
    }

    protected String compressImage(String file, ImageHelper helper) throws IOException {
        int degree = BitmapUtils.getBitmapDegree(file);
        // The two 1000 values are passed to ImageHelper as size bounds for decoding.
        Bitmap bitmap = helper.decodeBitmap(file, 1000, 1000);
        // A rotation, for example 90 degrees, produces a copy with width and height swapped so the
        // saved image is upright. The true flag filters the scaled pixels.
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }

        String username = FileUtil.getImageCheDir(this);

        // Produces a fresh path per call: the directory string from FileUtil.getImageCheDir
        // followed by nanoTime and .jpg.
        String newfile = username + System.nanoTime() + ".jpg";
        File f = new File(newfile);
        File dir = f.getParentFile();
        // The parent directories are created first so that createNewFile can succeed.
        if (dir != null) {
            dir.mkdirs();
        }

        if (!f.exists()) {
            f.createNewFile();
        }

        // Written as JPEG at quality 80; the original camera file is left in place.
        helper.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 80, f);
        if(bitmap != null) {
            // Freed right after saving, since only the path is returned.
            bitmap.recycle();
        }

        return newfile;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static onCreateBody reach BaseActivity's onCreate, which the closure cannot
        // call directly.
        super.onCreate(savedInstanceState);
    }
}
