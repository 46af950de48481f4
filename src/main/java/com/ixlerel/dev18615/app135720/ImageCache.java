package com.ixlerel.dev18615.app135720;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes the gallery's photos from the assets off the main thread and keeps them in memory, so
 * the grid and the pager share each decoded photo.
 */
public final class ImageCache {
    private static ImageCache instance;

    private Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String path, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private ImageCache() {
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Returns the photo at once when it is cached. Otherwise returns null, decodes it in the
     * background and hands it to the callback on the main thread.
     */
    public BitmapDrawable loadBitmap(final String path, final ImageTagCallback callback) {
        BitmapDrawable cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        final Context appContext = context;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable;
                try (InputStream in = appContext.getAssets().open(path)) {
                    drawable = new BitmapDrawable(appContext.getResources(), BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        cache.put(path, drawable);
                        callback.onImageLoaded(drawable);
                    }
                });
            }
        });
        return null;
    }
}
