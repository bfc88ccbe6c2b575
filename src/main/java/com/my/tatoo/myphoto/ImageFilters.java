/*
 * Sixteen fixed colour treatments, each one call to a shared tone routine with its own saturation,
 * per-channel gains and offsets. tone folds those numbers into one ColorMatrix and draws the
 * source through it onto a fresh ARGB_8888 bitmap of the same size. The source pixels are only
 * read, and each call returns a new bitmap.
 */
package com.my.tatoo.myphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Colour treatments for the filter list: each one returns a new bitmap and leaves the source as is.
 */
public class ImageFilters {

    public Bitmap applyFilter1(Context context, Bitmap src) {
        return tone(src, 0.6f, 1.25f, 1.2f, 1.0f, -20, -25, -10);
    }

    public Bitmap applyFilter2(Context context, Bitmap src) {
        return tone(src, 0.5f, 1.1f, 0.95f, 0.75f, 25, 15, 10);
    }

    public Bitmap applyFilter3(Context context, Bitmap src) {
        return tone(src, 1.3f, 1.2f, 1.1f, 0.9f, -15, -15, -20);
    }

    public Bitmap applyFilter4(Context context, Bitmap src) {
        return tone(src, 0.9f, 0.95f, 1.05f, 1.2f, 10, 10, 20);
    }

    public Bitmap applyFilter5(Context context, Bitmap src) {
        return tone(src, 1.1f, 1.1f, 0.95f, 1.0f, 30, 5, 15);
    }

    public Bitmap applyFilter6(Context context, Bitmap src) {
        // Saturation 0 makes every pixel grey, and the three equal gains and offsets keep the
        // channels equal afterwards: a grey of 128 becomes 128 × 1.1 − 10 ≈ 131 in each channel.
        return tone(src, 0f, 1.1f, 1.1f, 1.1f, -10, -10, -10);
    }

    public Bitmap applyFilter7(Context context, Bitmap src) {
        return tone(src, 1.5f, 1.3f, 1.3f, 1.2f, -35, -35, -30);
    }

    public Bitmap applyFilter8(Context context, Bitmap src) {
        return tone(src, 1.1f, 1.3f, 1.05f, 0.7f, 10, 0, -10);
    }

    public Bitmap applyFilter9(Context context, Bitmap src) {
        return tone(src, 0.8f, 1.05f, 0.95f, 0.85f, 25, 15, 40);
    }

    public Bitmap applyFilter10(Context context, Bitmap src) {
        // All neutral values make the matrix the identity, so the result matches the source pixel
        // for pixel.
        return tone(src, 1f, 1f, 1f, 1f, 0, 0, 0);
    }

    public Bitmap applyFilter11(Context context, Bitmap src) {
        return tone(src, 0.9f, 1.05f, 1.03f, 0.95f, 20, 15, 5);
    }

    public Bitmap applyFilter12(Context context, Bitmap src) {
        return tone(src, 0.75f, 0.85f, 0.85f, 0.85f, 35, 30, 25);
    }

    public Bitmap applyFilter13(Context context, Bitmap src) {
        return tone(src, 0.6f, 0.9f, 0.8f, 0.85f, -5, -15, -5);
    }

    public Bitmap applyFilter14(Context context, Bitmap src) {
        return tone(src, 1.1f, 1.2f, 0.95f, 0.75f, 30, 0, -15);
    }

    public Bitmap applyFilter15(Context context, Bitmap src) {
        return tone(src, 0.9f, 1.08f, 1.0f, 0.9f, 15, 8, 0);
    }

    public Bitmap applyFilter16(Context context, Bitmap src) {
        return tone(src, 0.8f, 1.0f, 1.0f, 0.8f, 25, 25, 20);
    }

    // Saturation first, then per-channel scale and offset (offsets in 0..255 units).
    private Bitmap tone(Bitmap src, float sat, float r, float g, float b, float ro, float go, float bo) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(sat);
        // postConcat applies this gain-and-offset matrix after the saturation step, so offsets act
        // on already desaturated values; with r 1.25 and ro −20, a red of 100 after saturation
        // comes out as 105. The last row leaves alpha untouched, so transparency carries over.
        matrix.postConcat(new ColorMatrix(new float[]{
                r, 0, 0, 0, ro,
                0, g, 0, 0, go,
                0, 0, b, 0, bo,
                0, 0, 0, 1, 0}));
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        // Copying the density keeps the result drawn at the same size as the source.
        out.setDensity(src.getDensity());
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
