package com.fenralia.haofang.business.takephoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 拍照页面: 预览相机画面, 拍照后确认保存到图片缓存目录
 */
@EActivity(R.layout.activity_take_pic_by_cameral)
public class TakePicByCameralActivity extends BaseActivity implements SurfaceHolder.Callback {

    @ViewById(R.id.take_pic_surface)
    SurfaceView surfaceView;
    @ViewById(R.id.take_pic_camera_take)
    View takeButton;
    @ViewById(R.id.back_tv)
    TextView backView;

    private Camera camera;
    private Bitmap picture;
    private boolean cameraReleased;

    /**
     * 图片缓存目录, 以路径分隔符结尾
     */
    public static String getImageCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, "images").getAbsolutePath() + File.separator;
    }

    @AfterViews
    void initViews() {
        surfaceView.getHolder().addCallback(this);
        takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        openCamera();
    }

    @Background(id = "openCameral")
    void openCamera() {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            showToast(getString(R.string.take_pic_camera_error));
            return;
        }
        startPreview();
    }

    @UiThread
    void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                picture = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        });
    }

    @Click(R.id.back_tv)
    void onBackClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Click(R.id.complete)
    void onConfirmClick() {
        if (picture == null) {
            showToast(getString(R.string.take_pic_no_picture));
            return;
        }
        saveBitmap(picture);
    }

    @Background(id = "savebitMap")
    void saveBitmap(Bitmap bitmap) {
        File file = new File(getImageCacheDir(this) + System.nanoTime() + ".jpg");
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        Intent intent = new Intent();
        intent.putStringArrayListExtra("file_path_key", paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.release();
            camera = null;
            cameraReleased = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraReleased) {
            cameraReleased = false;
            openCamera();
        }
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
