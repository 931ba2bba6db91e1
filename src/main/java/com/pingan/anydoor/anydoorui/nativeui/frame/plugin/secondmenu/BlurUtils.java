/*
 * Makes a frosted-glass copy of a bitmap and converts between Drawable and Bitmap for the menu
 * background. blur copies the pixels into an int array. It runs five rounds of a radius-5 box
 * blur; each pass averages along rows and writes its result transposed, so a pair of passes covers
 * rows and then columns and restores the layout. A fractional-radius pass pair follows, and the
 * pixels go into a new ARGB_8888 bitmap. The source bitmap is only read. toBitmap and toDrawable
 * adapt the input and output for callers that hold drawables.
 */
package com.pingan.anydoor.anydoorui.nativeui.frame.plugin.secondmenu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

class BlurUtils {


    /**
     * 毛玻璃效果
     */
    public static Bitmap blur( Bitmap sentBitmap) {
        if(sentBitmap == null){
            return null;
        }

        int width = sentBitmap.getWidth();
        int height = sentBitmap.getHeight();

        // The integer part 5 gives a box 11 pixels wide; the fractional part 0 makes
        // blurPassVertical leave every pixel value unchanged (s = 0, k = 1).
        float radius = 5;

        int[] pix = new int[width * height];
        int[] pixTemp = new int[width * height];
        Bitmap bitmap;
        try {
            // A failed allocation returns null instead of throwing, so callers must treat a null
            // result like a null input.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }catch(OutOfMemoryError e){
            return null;
        }
        sentBitmap.getPixels(pix, 0, width, 0, 0, width, height);

        // Each round is two transposing passes: the first blurs rows into pixTemp as columns, and
        // the second blurs those (the original columns) back into pix in the original orientation.
        for(int i = 0 ; i < 5 ; i++) {
            blurPassHorizontal(pix, pixTemp, width, height, radius);
            blurPassHorizontal(pixTemp, pix, height, width, radius);
        }

        blurPassVertical(pix, pixTemp, width, height, radius);
        blurPassVertical(pixTemp, pix, height, width, radius);

        bitmap.setPixels(pix, 0, width, 0, 0, width, height);

        return bitmap;
    }

    // 按行做盒式模糊，结果转置写入 pixTemp
    private static void blurPassHorizontal(int[] pix, int[] pixTemp, int width, int height
            ,float radius) {
        int x;
        int y;
        int i;

        // Offset in pix of the start of the current row.
        int yw = 0;

        int ymin;

        int radiusInt = (int) radius;
        int div = radiusInt * 2 + 1;

        // Lookup table for sum / 11: the largest channel sum is 11 × 255 = 2805, which is below
        // the table size 256 × 11 = 2816, so dv[sum] never goes out of range.
        int dv[] = new int[256 * div];
        for (i = 0; i < 256 * div; ++i) {
            dv[i] = (i / div);
        }

        int p;

        int rsum;
        int gsum;
        int bsum;
        int asum;

        int rr;
        int gg;
        int bb;
        int aa;


        for (y = 0; y < height; y++) {
            rsum = gsum = bsum = asum = 0;

            // Seeds the window for x = 0. Indices left of the row clamp to 0, so the edge pixel
            // counts radiusInt + 1 times and the border is replicated.
            for (i = -radiusInt; i <= radiusInt; ++i) {
                p = pix[yw + clamp(i, 0, width - 1)];
                asum += (p >> 24) & 0xff;
                rsum += (p >> 16) & 0xff;
                gsum += (p >> 8) & 0xff;
                bsum += p & 0xff;
            }

            for ( x = 0; x < width; ++x) {


                // Row y, column x lands at x * height + y, so the output is the transpose, with
                // rows of length height.
                pixTemp[y + x * height] = dv[asum] << 24 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];

                // Slides the window one step: the pixel entering on the right (x + r + 1, clamped
                // to the last column) is added and the one leaving on the left (x − r, clamped to
                // 0) is subtracted, so each sum always covers div samples.
                ymin = x + radiusInt + 1;
                if(ymin > width -1){
                    ymin = width-1;
                }
                int ymax = x - radiusInt;
                if(ymax < 0){
                    ymax = 0;
                }

                p = pix[yw + ymin];
                aa = (p >> 24) & 0xff;
                rr = (p & 0xff0000) >> 16;
                gg = (p & 0xff00) >> 8;
                bb = p & 0xff;


                p = pix[yw + ymax];
                asum += aa - ((p >> 24) & 0xff);
                rsum += rr - ((p & 0xff0000) >> 16);
                gsum += gg - ((p & 0xff00) >> 8);
                bsum += bb - (p & 0xff);
            }
            yw += width;
        }
    }

    // 按半径的小数部分与相邻像素混合，结果转置写入 pixTemp
    private static void blurPassVertical(int[] pix, int[] pixTemp, int width, int height,
            float radius) {

        // s is the fractional part of the radius, and k scales the weights 1, s, s so they add up
        // to 1; radius 5 gives s = 0 and k = 1, so this pass only transposes.
        float s = radius - (int)(radius);

        float k = 1 / (1 + 2 * s);

        int yw = 0;
        for (int y = 0; y < height; y++) {
            // The first and last pixel of each row are copied unmixed because each lacks a
            // neighbour on one side.
            pixTemp[y] = pix[yw];
            int index = y + height;
            for (int x = 1; x < width - 1; x++) {
                int pix1 = pix[yw + x - 1];
                int pix2 = pix[yw + x];
                int pix3 = pix[yw + x + 1];

                int new_a = (int) ((((pix2 >> 24) & 0xff) + (int) ((((pix1 >> 24) & 0xff) + ((pix3 >> 24) & 0xff)) * s)) * k);
                int new_r = (int) ((((pix2 >> 16) & 0xff) + (int) ((((pix1 >> 16) & 0xff) + ((pix3 >> 16) & 0xff)) * s)) * k);
                int new_g = (int) ((((pix2 >> 8) & 0xff) + (int) ((((pix1 >> 8) & 0xff) + ((pix3 >> 8) & 0xff)) * s)) * k);
                int new_b = (int) (((pix2 & 0xff) + (int) (((pix1 & 0xff) + (pix3 & 0xff)) * s)) * k);

                // Written transposed as in blurPassHorizontal, so the two calls with swapped
                // dimensions restore the original layout.
                pixTemp[index] = new_a << 24 | new_r << 16 | new_g << 8 | new_b;
                index += height;
            }
            pixTemp[index] = pix[yw + width - 1];
            yw += width;
        }

    }

    private static int clamp(int x, int a, int b) {
        return (x < a) ? a : (x > b) ? b : x;
    }



    /**
     * Null in, null out.
     */
    public static Drawable toDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            // A null drawable yields a new 200×200 grey bitmap rather than null, so the caller
            // still has something to blur.
            Bitmap grayBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_4444);
            grayBitmap.eraseColor(Color.GRAY);
            return grayBitmap;
        }
        if (drawable instanceof BitmapDrawable) {
            // Bitmap drawables return their own bitmap without redrawing.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // A drawable with no intrinsic size (≤ 0) is drawn into a 200-pixel side, and its bounds
        // are then left as they were.
        int width = drawable.getIntrinsicWidth();
        width = width > 0 ? width : 200;
        int height = drawable.getIntrinsicHeight();
        height = height > 0 ? height : 200;

        Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_4444);

        if (bitmap != null ) {
            Canvas canvas = new Canvas(bitmap);
            if (drawable.getIntrinsicWidth()>0 && drawable.getIntrinsicHeight()>0){
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            }
            drawable.draw(canvas);
            // When both sides exceed 50, the result is the region from (50, 50) to the
            // bottom-right corner: 120×80 becomes 70×30, while 120×40 is returned whole.
            return (width > 50 && height > 50) ? Bitmap.createBitmap(bitmap,50,50,width-50,height-50) : bitmap;

        }
        return null;
    }


}
