/*
 * Holds the app's networking singletons, built once from the application context: a Volley queue
 * for API calls, a second queue, a Volley SimpleImageLoader with an "images" disk cache, and the
 * process-wide Universal Image Loader set up by buildImageLoaderConfig. RequestHelper reaches the
 * queue and the Volley image loader through getInstance.
 */
package com.zentavex.study.common.net;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.cache.DiskLruBasedCache;
import com.android.volley.cache.plus.ImageCache;
import com.android.volley.cache.plus.SimpleImageLoader;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class RequestManager {
    /**
     * volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * another thread.
     */
    private static volatile RequestManager instance = null;
    private static final String IMAGE_CACHE_DIR = "images";
    private static final int DEFAULT_LIMIT = 20;
    private Context context;
    private RequestQueue requestQueue;
    private RequestQueue imageRequestQueue;
    private DisplayImageOptions displayOptions;
    private ImageCache imageCache;
    private SimpleImageLoader volleyImageLoader;
    private ImageLoader imageLoader;

    /**
     * Limits the Universal Image Loader to 3 threads at below-normal priority, decodes for memory
     * up to 480x800, and takes the newest task first (LIFO). The memory cache is 2 MB
     * frequency-limited, the disk cache 50 MB, and downloads allow 5 s to connect and 30 s to
     * read.
     */
    private ImageLoaderConfiguration buildImageLoaderConfig(Context context) {
        return new ImageLoaderConfiguration.Builder(
                context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(5 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                // 设置图片下载和显示的工作队列排序
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(
                        new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                // connectTimeout
                // (5s),
                // readTimeout
                // (30s)超时时间
                .build();
    }

    private RequestManager(Context context) {
        this.context = context;
        // Each queue created here runs its own worker threads, which is why the manager is kept as
        // a single instance.
        requestQueue = Volley.newRequestQueue(context);
        imageRequestQueue = Volley.newRequestQueue(context);
        DiskLruBasedCache.ImageCacheParams cacheParams = new DiskLruBasedCache.ImageCacheParams(context,
                IMAGE_CACHE_DIR);

        // Set memory cache to 25% of mem class
        cacheParams.setMemCacheSizePercent(0.25f);
        volleyImageLoader = new SimpleImageLoader(context, cacheParams);
        // Loader image
        imageLoader = ImageLoader.getInstance();
        // Initialize ImageLoader with configuration
        imageLoader.init(buildImageLoaderConfig(context));
        // ARGB_4444 uses 2 bytes per pixel instead of 4, halving cached bitmap memory at the cost
        // of colour depth.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_4444)
                .build();
    }

    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    // The application context is kept so that the singleton holds no Activity; the
                    // contexts passed on later calls are ignored.
                    instance = new RequestManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public SimpleImageLoader getImageLoaderVolley() {
        return volleyImageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
