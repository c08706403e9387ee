package com.zentavex.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain view laid over the player.
 */
public class OverlayView extends View {

    /**
     * Constructor used when inflating from layout XML.
     */
    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
