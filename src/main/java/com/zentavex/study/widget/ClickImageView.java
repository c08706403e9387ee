/*
 * Loads a small picture from one URL through the app's shared image loader and keeps a second URL
 * for the full-size version. Each click builds a new full-screen dialog and loads the big URL into
 * it, and a BigImageCloseListener closes the dialog when that picture is clicked.
 */
package com.zentavex.study.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zentavex.study.common.net.RequestManager;

/**
 * Shows a thumbnail; a click opens the full-size picture in a full-screen dialog, and a click
 * on that picture closes it.
 */
public class ClickImageView extends ImageView implements View.OnClickListener {

    private String bigUrl;

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String smallUrl, String bigUrl) {
        this.bigUrl = bigUrl;
        RequestManager.getInstance(getContext()).getImageLoader().displayImage(smallUrl, this);
        // The click listener is set only here, so a click does nothing until setImage has stored
        // bigUrl.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ScaleType.FIT_CENTER);
        image.setOnClickListener(new BigImageCloseListener(dialog));
        RequestManager.getInstance(getContext()).getImageLoader().displayImage(bigUrl, image);
        dialog.setContentView(image);
        dialog.show();
    }
}
