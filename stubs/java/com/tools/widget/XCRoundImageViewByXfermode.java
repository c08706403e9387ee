// Stand-in for the maker's private util/widget library (not served).
package com.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView masked (Xfermode DST_IN) to a circle, or to a rounded rectangle for type 2. */
public class XCRoundImageViewByXfermode extends ImageView {
    private static final int TYPE_CIRCLE = 1;
    private static final int TYPE_ROUND = 2;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int type = TYPE_CIRCLE;
    private float radiusPx;

    public XCRoundImageViewByXfermode(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /** Corner radius in dp for the rounded-rectangle type. */
    public void setRoundBorderRadius(int radiusDp) {
        radiusPx = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        if (type == TYPE_ROUND) {
            canvas.drawRoundRect(0, 0, w, h, radiusPx, radiusPx, maskPaint);
        } else {
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, maskPaint);
        }
        canvas.restoreToCount(layer);
    }
}
