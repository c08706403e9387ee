// Stand-in for the maker's private util/widget library (not served).
package com.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose picture is clipped to the largest circle centred in the view. */
public class CircleImageView extends ImageView {
    final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        drawMask(canvas, w, h);
        canvas.restoreToCount(layer);
    }

    /** Draws with maskPaint (DST_IN) the shape the picture keeps. */
    void drawMask(Canvas canvas, int w, int h) {
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, maskPaint);
    }
}
