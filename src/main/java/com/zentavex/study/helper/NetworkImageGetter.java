/*
 * Turns each img source from Html.fromHtml into a sized Drawable. getDrawable chooses one of four
 * loaders by the form of the source: a "drawable:<id>" resource, a relative path completed with
 * the application's current grade and subject ids, a gif URL decoded by GifDrawable on API 19 and
 * up, or any other URL loaded through the ImageLoader with displayOptions. Each result then passes
 * through scaleDrawable, which sets its bounds against the display width. Network loads are
 * synchronous, so getDrawable blocks the thread that calls it.
 */
package com.zentavex.study.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;

import com.zentavex.study.BaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 支持网络图片/gif and drawable resources
 */
public class NetworkImageGetter implements Html.ImageGetter {

    private Context context;
    private ImageLoader imageLoader;

    public NetworkImageGetter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public Drawable getDrawable(String source) {
        LogUtil.d("NetworkImageGetter source=" + source);
        Drawable drawable = null;
        if (source.startsWith("drawable")) { //使用android resource id
            //drawable:12343
            String[] item = source.split(":");
            // The text after the colon must be a decimal resource id; anything else throws
            // NumberFormatException.
            int resourceId = Integer.parseInt(item[1]);
            drawable = context.getResources().getDrawable(resourceId);
        } else if (!source.startsWith("http")) { //使用相对路径
            BaseApplication application = BaseApplication.getApplication();
            int gradeId = application.getGrade().getId();
            int subjectId = application.getSubject().getId();
            // Relative sources are resolved under the app's grade and subject, e.g.
            // "a.png" with grade 2 and subject 3 becomes ".../img/2/3/a.png".
            source = "http://content-host.example/img/" + gradeId +
                    "/" + subjectId + "/" + source;
            drawable = new BitmapDrawable(context.getResources(),
                    imageLoader.loadImageSync(source, displayOptions));
        } else if (source.toLowerCase(Locale.ENGLISH).endsWith("gif") && Build.VERSION.SDK_INT > 18) {
            //gif支持
            // required android api >= 19
            try {
                // The gif is read straight from the URL stream and does not go through the image
                // loader.
                URL url = new URL(source);
                LogUtil.d("NetworkImageGetter url=" + url);
                InputStream is =
                        new BufferedInputStream(url.openStream());
                drawable = new GifDrawable(is);
            } catch (IOException e) {
                // On failure drawable stays null; scaleDrawable skips null, so null is returned.
                e.printStackTrace();
            }
        } else {
            //网络图片
            drawable = new BitmapDrawable(context.getResources(), imageLoader.loadImageSync(source, displayOptions));
        }
        scaleDrawable(drawable);
        return drawable;
    }

    /**
     * Fraction of the display width that an oversized image is shrunk to.
     */
    final private static float SCALE_RATIO = 0.8f;

    /**
     * Keeps the aspect ratio at the shrunk width: for a 1000x500 image and fixedHeight 720, 720 *
     * 500 * 0.8 / 1000 gives 288.
     */
    private int computeScaledHeight(int intrinsicImgWidth, int intrinsicImgHeight, int fixedHeight) {
        return (int) (fixedHeight * intrinsicImgHeight * SCALE_RATIO / intrinsicImgWidth);
    }

    private void scaleDrawable(Drawable drawable) {
        if (drawable != null) {
            int myImgWidth = 0;
            int myImgHeight = 0;
            // An image whose scaled width is below getDisplaySize(context)[0] keeps its size times
            // UIUtil.getScale. A wider image gets 80% of that width. Example: width 1000 at scale
            // 2 is 2000, which is not under 720, so the bounds become 576 by 288.
            if (drawable.getIntrinsicWidth() * UIUtil.getScale(context) < UIUtil.getDisplaySize(context)[0]) {
                //不缩放
                myImgWidth = (int) (drawable.getIntrinsicWidth() * UIUtil.getScale(context));
                myImgHeight = (int) (drawable.getIntrinsicHeight() * UIUtil.getScale(context));
            } else {
                //根据屏幕大小自动缩放图片
                myImgWidth = (int) (UIUtil.getDisplaySize(context)[0] * SCALE_RATIO);
                myImgHeight = computeScaledHeight(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), UIUtil.getDisplaySize(context)[0]);
            }
            LogUtil.d(myImgWidth + "," + myImgHeight);
            drawable.setBounds(0, 0, myImgWidth, myImgHeight);
        }
    }

    /**
     * Caches bitmaps in memory and on disk, applies EXIF orientation, and decodes at ARGB_4444,
     * which uses two bytes per pixel instead of the four of ARGB_8888.
     */
    final private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_4444)
            .build();
}
