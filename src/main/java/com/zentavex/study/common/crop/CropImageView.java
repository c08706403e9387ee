/*
 * Draws a bitmap fitted inside the view with a movable, resizable crop frame, and cuts the framed
 * part out of the full-size bitmap. setImageBitmap clears the frame. onLayout then places the
 * picture in imageRect and, when the frame is empty, a default frame. Touches update the frame,
 * and getCroppedBitmap maps it back to bitmap pixels.
 */
package com.zentavex.study.common.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame over it. Dragging inside the frame moves
 * it, dragging a corner resizes it; the frame always stays on the picture.
 */
public class CropImageView extends View {
    /**
     * Smallest frame side in view pixels when resizing; it is not scaled by screen density.
     */
    private static final float MIN_SIZE = 48;
    private final Paint paint = new Paint();
    /**
     * Corner grab distance: 24dp in pixels, e.g. 48 on a density-2 screen.
     */
    private final float touchSlop;
    private Bitmap bitmap;
    /** Where the picture is drawn, and the frame, in view coordinates. */
    private final RectF imageRect = new RectF(), frame = new RectF();
    /**
     * -1 means no drag, 0..3 a corner being dragged, 4 the whole frame being moved.
     */
    private int corner = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = 24 * getResources().getDisplayMetrics().density;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // An empty frame makes the next onLayout place a default frame for this picture.
        frame.setEmpty();
        requestLayout();
        invalidate();
    }

    /** The part of the picture inside the frame. */
    public Bitmap getCroppedBitmap() {
        // One factor serves both axes, since onLayout keeps the aspect ratio. E.g. 2000 px shown
        // 500 wide gives 4, so frame.left 60 over imageRect.left 10 becomes column 200.
        float scale = bitmap.getWidth() / imageRect.width();
        Rect r = new Rect(Math.round((frame.left - imageRect.left) * scale), Math.round((frame.top - imageRect.top) * scale),
                Math.round((frame.right - imageRect.left) * scale), Math.round((frame.bottom - imageRect.top) * scale));
        // Clamps rounding overshoot to the bitmap; Math.max keeps both sizes at least 1, since
        // createBitmap rejects a zero size.
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    /** Fits the picture into the view; a new picture gets a frame inset by a tenth on each side. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // E.g. a 1080x1920 view and a 2000x1500 bitmap give scale 0.54 and a 1080x810 picture
        // starting at y 555. The default frame is then (108, 636, 972, 1284).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        // Later layout passes keep the frame the user has set.
        if (frame.isEmpty()) {
            frame.set(imageRect);
            frame.inset(w / 10, h / 10);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        // The bands above and below the frame span the picture's width; the side bands fill only
        // between the frame's top and bottom.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(3);
        canvas.drawRect(frame, paint);
    }

    /** Corner 0..3 (top-left, top-right, bottom-left, bottom-right) near the touch, 4 inside the frame, -1 elsewhere. */
    private int hit(float x, float y) {
        boolean left = Math.abs(x - frame.left) < touchSlop, right = Math.abs(x - frame.right) < touchSlop;
        boolean top = Math.abs(y - frame.top) < touchSlop, bottom = Math.abs(y - frame.bottom) < touchSlop;
        if ((left || right) && (top || bottom)) {
            // Top gives 0 and bottom 2, plus 1 for right. On a frame narrower than two slops, left
            // and top win.
            return (top ? 0 : 2) + (left ? 0 : 1);
        }
        // Corners are tested first, so a touch near a corner resizes the frame even when it is
        // inside it.
        return frame.contains(x, y) ? 4 : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            corner = hit(x, y);
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = x - lastX, dy = y - lastY;
            if (corner == 4) {
                // Clamps the shift to the gaps on each side. E.g. a frame at 108..972 in a 0..1080
                // picture allows a shift of -108..108.
                dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                frame.offset(dx, dy);
            } else if (corner >= 0) {
                // Even corners move the left edge, and corners 0 and 1 move the top. Each moved
                // edge stays on the picture and at least MIN_SIZE from its opposite edge.
                if (corner % 2 == 0) {
                    frame.left = Math.max(imageRect.left, Math.min(frame.right - MIN_SIZE, frame.left + dx));
                } else {
                    frame.right = Math.min(imageRect.right, Math.max(frame.left + MIN_SIZE, frame.right + dx));
                }
                if (corner < 2) {
                    frame.top = Math.max(imageRect.top, Math.min(frame.bottom - MIN_SIZE, frame.top + dy));
                } else {
                    frame.bottom = Math.min(imageRect.bottom, Math.max(frame.top + MIN_SIZE, frame.bottom + dy));
                }
            }
            invalidate();
            break;
        default:
            // ACTION_UP, ACTION_CANCEL and the unmasked multi-touch actions all end the drag.
            corner = -1;
        }
        // Stored after every event, so each move applies only the step since the previous one.
        lastX = x;
        lastY = y;
        return true;
    }
}
