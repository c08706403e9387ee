package com.zentavex.study.common.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Guide lines over the camera preview: the picture split in thirds each way, to line the question
 * up with.
 */
public class GuidelineView extends View {
    private final Paint paint = new Paint();

    public GuidelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99FFFFFF);
        // Stroke is 2 dp turned into pixels, so lines look equally thick on any screen; density 3
        // gives 6 px.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        for (int i = 1; i < 3; i++) {
            // Dividing by 3f keeps fractions, so lines land on exact thirds; width 1080 gives x =
            // 360 and 720.
            canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, paint);
            canvas.drawLine(0, h * i / 3f, w, h * i / 3f, paint);
        }
    }
}
