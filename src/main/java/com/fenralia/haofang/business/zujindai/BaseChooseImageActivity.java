/*
 * Lets subclasses obtain an image from the gallery or the camera and receive it through
 * overridable hooks. showChooseImageDialog starts a gallery pick (request 1) or a camera capture
 * into DCIM/temp.jpg (request 2). onActivityResult routes each successful result by its request
 * code. A pick goes to onImagePicked, a crop result goes to onImageCropped as a File, and a
 * capture goes through rotateImageFile on a background thread and then to onImageReady.
 * getImageFileFromIntent and compressImage are helpers that subclasses call themselves;
 * compressImage hands the path of a scaled JPEG to onImagePathReady.
 */
package com.fenralia.haofang.business.zujindai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.norronia.android.library.helper.ImageHelper;
import com.norronia.android.library.util.BitmapUtils;
import com.norronia.android.library.util.FileUtil;
import com.norronia.android.library.util.UIUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.takephoto.TakePicByCameralActivity;
import com.fenralia.haofang.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;

@EActivity
public abstract class BaseChooseImageActivity extends BaseActivity {

    /**
     * Both the capture intent and the capture result build the temp.jpg path from this directory,
     * so the two must keep using the same location and file name.
     */
    private String getDcimPath() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return file.getAbsolutePath();
    }

    /**
     * 显示选择图片对话框
     *
     * @param msg 显示的提示语
     */
    public void showChooseImageDialog(String msg) {
        // The negative button opens the album and the positive button opens the camera. Their
        // request codes 1 and 2 must match the cases in onActivityResult.
        new AlertDialog.Builder(this)
                .setTitle(msg)
                .setNegativeButton(R.string.uif_album, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // ACTION_PICK is limited to images on external media, and the chosen image
                        // comes back as request 1 with its Uri in the result intent.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                    }
                })
                .setPositiveButton(R.string.uif_take_photo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        String path = getDcimPath();
                        if (path != null) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT makes the camera write the full image to the fixed
                            // DCIM/temp.jpg instead of returning it in the intent. The same name
                            // is reused for every capture.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path, "temp.jpg")));
                            startActivityForResult(intent, 2);
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled or failed result reaches no hook.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 选择图片
                    if (data != null) {
                        onImagePicked(data);
                    }
                    break;
                // Request code 6709 is treated as a crop result. The result intent is handed on to
                // read the output Uri.
                case 6709:// 裁剪图片
                    handleCropResult(resultCode, data);
                    break;
                case 2:// 拍照
                    // A capture result carries no file, so the path that was passed as
                    // EXTRA_OUTPUT is rebuilt here.
                    File imageFile = new File(getDcimPath() + File.separator + "temp.jpg");
                    rotateImageFile(imageFile);
                    break;
            }
        }
    }

    private void handleCropResult(int resultCode, Intent data) {
        // The output Uri is turned into a File through java.net.URI. A malformed URI is only
        // logged, and onImageCropped is then not called.
        Uri output = Crop.getOutput(data);
        try {
            File cropFile = new File(new URI(output.toString()));
            onImageCropped(cropFile);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the EXIF orientation to degrees of clockwise rotation. Flipped or transposed
     * orientations, a missing tag and an unreadable file all give 0, which means no rotation.
     */
    private int getImageRotation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int rotation = 0;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
            return rotation;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 根据EXIF方向信息旋转图片后保存，并通知图片已准备好进行处理了..
     */
    @Background
    void rotateImageFile(File imageFile) {
        // rotatedFile starts as the input, so onImageReady still gets a file when no rotation is
        // needed or when saving throws.
        File rotatedFile = imageFile;
        String origPath = imageFile.getPath();
        int rotation = getImageRotation(origPath);
        Bitmap origBmp = null;
        Bitmap destBmp = null;
        if (rotation != 0) {
            try {
                ImageHelper helper = ImageHelper.getInstance(this);
                int windowWidth = UIUtil.getWindowWidth(this);
                // The window width is passed as both size bounds, so the rotated copy is decoded
                // at a size tied to the screen rather than at full resolution.
                origBmp = helper.loadImage(origPath, windowWidth, windowWidth);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // Rotating by the matrix swaps the sides for 90 and 270 degrees; for example, a
                // 1080x810 bitmap becomes 810x1080. The last argument turns filtering on.
                destBmp = Bitmap.createBitmap(origBmp, 0, 0, origBmp.getWidth(), origBmp.getHeight(),
                        matrix, true);
                rotatedFile = FileUtil.saveBitmap(this, destBmp, null, origPath, Bitmap.CompressFormat.JPEG);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both bitmaps are recycled in finally, after the save has finished or failed, so
                // their memory is released on every path.
                if (origBmp != null) {
                    origBmp.recycle();
                }
                if (destBmp != null) {
                    destBmp.recycle();
                }
            }
        }
        // Because of @Background, this runs on a worker thread, and so does the onImageReady
        // override.
        onImageReady(rotatedFile);
    }

    /**
     * Turns a pick or capture result into a JPEG file. A content Uri is decoded and scaled with
     * 800 as the size argument; otherwise the bitmap in the "data" extra is used. The method
     * returns null for a null intent, when no bitmap is found, or when decoding throws.
     */
    File getImageFileFromIntent(Intent data) {
        if (data != null) {
            Uri mImageCaptureUri = data.getData();
            Bitmap bmp = null;
            if (mImageCaptureUri != null) {
                try {
                    bmp = BitmapUtils.getSCaleSizeBitmap(this, mImageCaptureUri, 800);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                Bundle extras = data.getExtras();
                if (extras != null) {
                    bmp = extras.getParcelable("data");
                }
            }
            if (bmp != null) {
                // The file name carries the current milliseconds. The bitmap is recycled only
                // after it has been written.
                File imageFile = FileUtil.saveBitmap(this, bmp, null, "hf_image" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
                bmp.recycle();
                return imageFile;
            }
        }
        return null;
    }

    /**
     * 根据本地路径,获取压缩的图片对象
     */
    @Background(id = "compress_image")
    void compressImage(File filePath, final int width, final int height, final int quality) {//压缩图片
        // The progress indicator is shown first, and every path ends at closeLoadingProgress
        // because both catch blocks swallow their exceptions. A null or missing file does nothing
        // except show and hide the indicator.
        showLoadingProgress();
        try {
            if (filePath != null) {
                if (filePath.exists()) {
                    ImageHelper helper = ImageHelper.getInstance(this);
                    try {
                        String compressPath = saveCompressedImage(filePath.getAbsolutePath(), width, height, quality, helper);
                        onImagePathReady(compressPath);
                    } catch (Exception e) {
                        // This catch covers failures while loading or writing the compressed
                        // image. The outer catch handles anything thrown before that point.
                        showToast("压缩图片失败！");
                    }
                }
            }
        } catch (Exception e) {
            showToast("当前系统相册路径不可用,添加失败");
        }
        closeLoadingProgress();
    }

    /**
     * Loads the image within the given bounds and writes it as a JPEG at the given quality. The
     * file goes into the camera cache directory under a nanoTime name, creating any missing parent
     * directories. The method returns the new path.
     */
    private String saveCompressedImage(String path, int width, int height, int quality, ImageHelper helper) throws IOException {
        //加载图片
        Bitmap bitmap = helper.loadImage(path, width, height);
        String imagePath = TakePicByCameralActivity.getImageCacheDir(this) + System.nanoTime() + ".jpg";
        File destFile = new File(imagePath);
        File destParent = destFile.getParentFile();
        if (destParent != null) {
            destParent.mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile(); //创建文件
        }
        helper.writeToFile(bitmap, Bitmap.CompressFormat.JPEG, quality, destFile);
        return imagePath;
    }

    /**
     * Receives the raw gallery result intent. An override can pass it to getImageFileFromIntent.
     */
    protected void onImagePicked(Intent data) {
    }

    /**
     * Called from the rotateImageFile worker thread, not the UI thread.
     */
    protected void onImageReady(File image) {
    }

    protected void onImageCropped(File croppedImage) {
    }

    protected void onImagePathReady(String path) {

    }
}
