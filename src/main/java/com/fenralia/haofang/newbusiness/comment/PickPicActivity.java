/*
 * Base activity for screens that pick photos. showPickDialog opens a bottom sheet whose camera and
 * gallery listeners start the capture or album activity. onActivityResult then routes the results
 * to the subclass hooks onPhotoPicked and onImagesSelected. onCreate hands a closure to
 * PermissionAspect.aroundOnCreate, and super.onCreate runs only when that closure calls
 * proceedOnCreate. The pending camera file lives in photoFile: the camera listener sets it,
 * instance state carries it across recreation, and compressCapturedPhoto consumes and clears it.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;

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

public abstract class PickPicActivity extends BaseActivity {

    private static JoinPoint.StaticPart onCreateStaticPart;

    /**
     * Package-private so the camera listener in this package can set it before launching the
     * capture.
     */
    File photoFile = null;
    private static final String KEY_PHOTO_FILE = "photo_file_path";

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("PickPicActivity.java", PickPicActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.comment.PickPicActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 53);
    }

    /**
     * The closure calls this; it reaches super.onCreate through callSuperOnCreate, because a
     * static method can't call super.
     */
    static final void proceedOnCreate(PickPicActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
    }

    /**
     * Any throwable from the aspect is rethrown unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.getInstance();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.aroundOnCreate(new PickPicActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture target path across recreation while the camera app is in front.
        if (photoFile != null) {
            outState.putString(KEY_PHOTO_FILE, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pending capture file only when a path was saved.
        String photoPath = savedInstanceState.getString(KEY_PHOTO_FILE);
        if (photoPath != null) {
            photoFile = new File(photoPath);
        }
    }

    /**
     * requestCode goes to the camera option and requestCode2 to the gallery option.
     * onActivityResult handles camera results only under 101 and gallery results only under 100,
     * so those values reach the subclass hooks.
     */
    protected void showPickDialog(int requestCode, int requestCode2, int maxSelectedNum) {
        HFBottomSheetUtil.showPickPhotoSheet(this, new PickPicActivity$1(this, requestCode),
                new PickPicActivity$2(this, maxSelectedNum, requestCode2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip every case, so a cancelled capture leaves photoFile
        // set.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    ArrayList<String> images = getSelectedImagePaths(data);
                    // An empty selection doesn't reach onImagesSelected.
                    if (images.size() != 0) {
                        onImagesSelected(data.getStringArrayListExtra("file_path_key"));
                    }
                    break;
                case 101:
                    compressCapturedPhoto();
                    break;
                // This code is only logged.
                case 6709:
                    DevUtil.i("TAG", data.toString());
                    
                    break;
            }
        }
        // super runs for every request code after the cases above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    protected ArrayList<String> getSelectedImagePaths(Intent data) {
        if (data != null) {
            return data.getStringArrayListExtra("file_path_key");
        }

        return null;
    }

    protected abstract void onPhotoPicked(String filePath);

    protected abstract void onImagesSelected(List<String> pathList);

    /**
     * Shows progress and, when the captured file exists, compresses it and passes the new path to
     * onPhotoPicked. Exceptions are swallowed, so photoFile is still cleared and the progress
     * closed; the hook just isn't called.
     */
    void compressCapturedPhoto() {

        showLoadingProgress(R.string.mul_album_compress);

        try {
            // 保证没有截图, 未选择图片 时不做压缩处理...
            if (photoFile != null && photoFile.exists()) {
                ImageHelper imageHelper = ImageHelper.getInstance(this);
                String newPath = compressImage(photoFile.getAbsolutePath(), imageHelper);
                // 让外部(子类)做处理...
                onPhotoPicked(newPath);
            }
        } catch (Exception ignored) {
        }

        photoFile = null;
        closeLoadingProgress();
    }

    /**
     * Reads the file's rotation in degrees and decodes a sampled bitmap with 1000 by 1000 as the
     * requested size. It rotates the bitmap by that angle when it is non-zero, so a 90-degree
     * photo is stored upright. It then writes a JPEG at quality 80 under a new nanoTime name and
     * returns that path. The source file isn't changed.
     */
    protected String compressImage(String srcPath, ImageHelper helper) throws IOException {
        int degree = BitmapUtils.getBitmapDegree(srcPath);
        Bitmap bitmap = helper.decodeSampledBitmap(srcPath, 1000, 1000);
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        // 重新命名
        String newPath = FileUtil.getImageCheDir(this) + System.nanoTime() + ".jpg";
        File file = new File(newPath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        helper.compressToFile(bitmap, Bitmap.CompressFormat.JPEG, 80, file);

        // The bitmap is recycled only after it has been written to the file.
        if(bitmap!=null){
            bitmap.recycle();
        }

        return newPath;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static proceedOnCreate run the base class's onCreate.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
