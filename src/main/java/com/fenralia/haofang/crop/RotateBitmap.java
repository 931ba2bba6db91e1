/*
 * Pairs a bitmap with a rotation in degrees and derives the matrix and view size that show it
 * turned about its center. getImageMatrix relies on getViewWidth and getViewHeight, which swap the
 * bitmap's sides for odd quarter turns.
 */
package com.fenralia.haofang.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class RotateBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Only the constructor reduces the angle, e.g. 450 becomes 90 and -90 stays -90;
        // setRotation stores its value unchanged.
        this.rotation = (rotation % 360);
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix getImageMatrix() {
        Matrix matrix = new Matrix();

        // Example: a 200x100 bitmap at 90 degrees is moved by (-100,-50) to center it at the
        // origin, rotated, then moved to the 100x200 view's center (50,100).
        if ((bitmap != null) && (rotation != 0)) {

            // 图片中心
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));

            matrix.postRotate(rotation);

            // view中心
            matrix.postTranslate((getViewWidth() / 2), (getViewHeight() / 2));
        }
        return matrix;
    }

    public boolean isOrthogonalRotation() {
        // Integer division: 90 and 270 give odd quotients and return true, 180 gives 2 and returns
        // false, and 45 gives 0 and returns false.
        return (rotation / 90) % 2 != 0;
    }

    public int getViewHeight() {
        if (bitmap == null)
            return 0;

        return isOrthogonalRotation() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public int getViewWidth() {
        if (bitmap == null)
            return 0;

        return isOrthogonalRotation() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public void recycle() {
        // After this the view sizes read 0 and getImageMatrix returns an identity matrix.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
