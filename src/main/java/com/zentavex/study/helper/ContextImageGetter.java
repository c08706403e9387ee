package com.zentavex.study.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Images that need no network: "drawable:<resId>" resources and local files ("/..." or
 * "file://..."). Other sources give null (Html shows its placeholder) until a NetworkImageGetter
 * pass replaces them.
 */
public class ContextImageGetter implements Html.ImageGetter {

    private Context context;

    public ContextImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        if (source.startsWith("drawable")) {
            // The text after the colon is parsed as a decimal resource id; a non-number throws
            // NumberFormatException.
            drawable = context.getResources().getDrawable(Integer.parseInt(source.split(":")[1]));
        } else if (source.startsWith("/") || source.startsWith("file://")) {
            drawable = Drawable.createFromPath(source.replaceFirst("^file://", ""));
        }
        if (drawable != null) {
            // Html draws an image at its bounds, so it is given its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
