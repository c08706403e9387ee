// Stand-in for the maker's private util/widget library (not served).
package com.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/** An ImageView masked (Xfermode DST_IN) to a circle, or to a rounded rectangle for type 2. */
public class XCRoundImageViewByXfermode extends CircleImageView {
    private static final int TYPE_CIRCLE = 1;
    private static final int TYPE_ROUND = 2;
    private int type = TYPE_CIRCLE;
    private float radiusPx;

    public XCRoundImageViewByXfermode(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    void drawMask(Canvas canvas, int w, int h) {
        if (type == TYPE_ROUND) {
            canvas.drawRoundRect(0, 0, w, h, radiusPx, radiusPx, maskPaint);
        } else {
            super.drawMask(canvas, w, h);
        }
    }
}
