package com.welsavo.misc.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide module that overrides Glide's default configuration for the whole app.
 * <p>
 * Used for:
 * - Custom memory, bitmap pool and disk cache sizes (currently 50MB each)
 */
public class MAppGlideModule extends AppGlideModule {

    /**
     * Applies the custom cache sizes to the Glide builder.
     *
     * @param context A {@link android.content.Context}.
     * @param builder A {@link com.bumptech.glide.GlideBuilder} for constructing
     *                Glide.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Set custom memory, bitmap pool and disk cache sizes
        long cacheSize = 52428800;
        // The same value, 50 * 1024 * 1024 = 52428800 bytes, is passed to all three builder
        // setters below, so changing cacheSize changes every one of them together.
        builder.setMemoryCache(new LruResourceCache(cacheSize));
        builder.setBitmapPool(new LruBitmapPool(cacheSize));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheSize));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
