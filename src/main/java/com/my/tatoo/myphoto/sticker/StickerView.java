/*
 * Keeps one sticker's position, size and turn in a single Matrix: a drag on the picture translates
 * it, and dragging the bottom-right handle scales and rotates it about the picture's centre.
 * ACTION_DOWN picks the gesture mode, testing the delete handle, then the scale handle, then the
 * picture body, and later move and up events act on that mode. Centring waits until both a bitmap
 * and a non-zero size exist, whichever arrives last.
 */
package com.my.tatoo.myphoto.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A picture that fills its container and is drawn through a Matrix, first centred. In edit mode
 * it draws a frame, a delete handle at the top-left corner and a scale/rotate handle at the
 * bottom-right corner; out of edit mode it draws only the picture. Touches that start outside
 * the picture and the handles are not consumed, so views below get them.
 */
public class StickerView extends View {

    public interface StickerOperationListener {
        void onRemove();

        void onSelected(StickerView stickerView);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;
    private static final int MODE_DELETE = 3;

    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    /**
     * Set once the picture has been centred, so later size changes keep the user's placement;
     * setBitmap clears it.
     */
    private boolean placed = false;
    private boolean inEdit = false;
    private StickerOperationListener operationListener;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels: at density 2 the handles are drawn with a 24 px radius and touches within
     * 36 px of a corner hit them.
     */
    private float handleRadius;
    private int mode = MODE_NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        // Centres now if the view already has a size; otherwise onSizeChanged does it when the
        // size arrives.
        placeInCentre(getWidth(), getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre(w, h);
    }

    // Centres the picture once the view has a size, shrinking it to at most half the view.
    private void placeInCentre(int w, int h) {
        if (placed || bitmap == null || w <= 0 || h <= 0)
            return;
        // For a 600×400 bitmap in a 1080×1920 view: 1080 / 2 / 600 = 0.9, so it is drawn 540×360
        // at ((1080 − 540) / 2, (1920 − 360) / 2) = (270, 780). Smaller bitmaps keep scale 1 and
        // are never enlarged.
        float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    // Corners of the picture in view coordinates: top-left, top-right, bottom-right, bottom-left.
    private float[] corners() {
        // Corner order matters: entries 0 and 1 are the delete handle and 4 and 5 the scale
        // handle, both in onDraw and onTouchEvent.
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    private float[] centre() {
        // The mapped centre is the pivot for scaling and rotation, so the picture turns in place.
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null)
            return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit)
            return;
        float[] p = corners();
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], linePaint);
        }
        canvas.drawCircle(p[0], p[1], handleRadius, deletePaint);
        float d = handleRadius / 2f;
        canvas.drawLine(p[0] - d, p[1] - d, p[0] + d, p[1] + d, linePaint);
        canvas.drawLine(p[0] - d, p[1] + d, p[0] + d, p[1] - d, linePaint);
        canvas.drawCircle(p[4], p[5], handleRadius, scalePaint);
        canvas.drawCircle(p[4], p[5], d, linePaint);
    }

    private boolean nearPoint(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    private boolean onPicture(float x, float y) {
        // Maps the touch back into bitmap coordinates so the hit test follows rotation and scale;
        // a matrix that cannot be inverted, such as one with scale zero, counts as a miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse))
            return false;
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] >= 0 && pt[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null)
            return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = corners();
                // Handles are tested before the body, so a touch near a corner that also lies on
                // the picture starts delete or scale, not a drag; handles count only in edit mode.
                if (inEdit && nearPoint(x, y, p[0], p[1])) {
                    mode = MODE_DELETE;
                } else if (inEdit && nearPoint(x, y, p[4], p[5])) {
                    mode = MODE_SCALE;
                } else if (onPicture(x, y)) {
                    mode = MODE_DRAG;
                    if (operationListener != null)
                        operationListener.onSelected(this);
                } else {
                    mode = MODE_NONE;
                    // Returning false on ACTION_DOWN lets the touch fall through to views below,
                    // and the rest of this gesture is not delivered here.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_SCALE) {
                    float[] c = centre();
                    float oldDist = (float) Math.hypot(lastX - c[0], lastY - c[1]);
                    float newDist = (float) Math.hypot(x - c[0], y - c[1]);
                    // Stops shrinking once the handle comes too close to the centre.
                    if (oldDist > 0 && newDist > handleRadius * 2) {
                        // The handle moving from 100 px to 150 px away from the centre gives scale
                        // 1.5, and the change in angle between the two points becomes the
                        // rotation, so one finger both scales and turns.
                        float scale = newDist / oldDist;
                        float degrees = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0])
                                - Math.atan2(lastY - c[1], lastX - c[0]));
                        matrix.postScale(scale, scale, c[0], c[1]);
                        matrix.postRotate(degrees, c[0], c[1]);
                        lastX = x;
                        lastY = y;
                    }
                }
                invalidate();
                return mode != MODE_NONE;
            }
            case MotionEvent.ACTION_UP: {
                if (mode == MODE_DELETE) {
                    float[] p = corners();
                    // Removal needs the finger to lift still near the delete corner, so sliding
                    // away before lifting cancels it.
                    if (nearPoint(x, y, p[0], p[1]) && operationListener != null)
                        operationListener.onRemove();
                }
                mode = MODE_NONE;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        return mode != MODE_NONE;
    }
}
