/*
 * Title bar inflated from R.layout.widget_title_bar into this view. The constructor looks up the
 * left image, centre text, right image and right text, and the setters change their content,
 * listeners and visibility. A screen either calls link so the left image finishes the activity, or
 * routes that image to a listener of its own. The add and set methods that take a listener also
 * make the right image or right text visible.
 */
package com.zentavex.study.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskujuniormath.R;

/**
 * Screen title bar (R.id.titlebar in the layouts): back image on the left, title in the centre,
 * an optional image or text button on the right.
 */
public class TitleBarView extends RelativeLayout {
    private ImageView leftImage;
    private TextView centerText;
    private ImageView rightImage;
    private TextView rightText;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);
        leftImage = (ImageView) findViewById(R.id.titlebar_left_image);
        centerText = (TextView) findViewById(R.id.titlebar_center_text);
        rightImage = (ImageView) findViewById(R.id.titlebar_right_image);
        rightText = (TextView) findViewById(R.id.titlebar_right_text);
    }

    /** The left image closes the activity. */
    public void link(final Activity activity) {
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** The left image goes to the activity's own onClick (case R.id.titlebar_left_image). */
    public void setLeftImageView(Activity activity) {
        // The cast requires the activity to implement View.OnClickListener; otherwise it throws
        // ClassCastException.
        leftImage.setOnClickListener((OnClickListener) activity);
    }

    public void setLeftImageView(int resId, OnClickListener listener) {
        leftImage.setImageResource(resId);
        leftImage.setOnClickListener(listener);
        // Made visible again, so this also undoes disableLeftImageView.
        leftImage.setVisibility(View.VISIBLE);
    }

    public void disableLeftImageView() {
        leftImage.setVisibility(View.GONE);
    }

    public ImageView getLeftIv() {
        return leftImage;
    }

    public void setCenterText(int resId) {
        centerText.setText(resId);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public TextView addRightTextView(String text, int bgResId, OnClickListener listener) {
        rightText.setText(text);
        rightText.setBackgroundResource(bgResId);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(View.VISIBLE);
        // Returns the view so callers can adjust it further.
        return rightText;
    }

    public void setRightTextView(String text, int bgResId, OnClickListener listener) {
        // Same as addRightTextView without returning the view; calling either one again replaces
        // the text, background and listener of the single right text view.
        addRightTextView(text, bgResId, listener);
    }

    public void setRightTvText(String text) {
        rightText.setText(text);
    }

    public ImageView addRightImageView(int resId, OnClickListener listener) {
        rightImage.setImageResource(resId);
        rightImage.setOnClickListener(listener);
        rightImage.setVisibility(View.VISIBLE);
        return rightImage;
    }

    public void setRightImg(int resId, OnClickListener listener) {
        addRightImageView(resId, listener);
    }

    public void setRightImg(int resId) {
        // Changes only the image; the listener and visibility stay as they were.
        rightImage.setImageResource(resId);
    }
}
