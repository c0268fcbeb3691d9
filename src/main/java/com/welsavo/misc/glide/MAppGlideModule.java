package com.welsavo.misc.glide;

import android.content.Context;

import c9.j_2;

import com.bumptech.glide.c_2;

import d9.f_2;
import d9.g_2;

import p9.a_2;

/**
 * Glide module that overrides Glide's default configuration for the whole app.
 * <p>
 * Used for:
 * - Custom memory, bitmap pool and disk cache sizes (currently 50MB each)
 */
public class MAppGlideModule extends a_2 {

    /**
     * Applies the custom cache sizes to the Glide builder.
     *
     * @param context A {@link android.content.Context}.
     * @param builder A {@link com.bumptech.glide.c_2} for constructing
     *                Glide.
     */
    @Override
    public void a(Context context, c_2 builder) {
        // Set custom memory, bitmap pool and disk cache sizes
        long cacheSize = 52428800;
        // The same value, 50 * 1024 * 1024 = 52428800 bytes, is passed to all three builder
        // setters below, so changing cacheSize changes every one of them together.
        builder.d(new g_2(cacheSize));
        builder.b(new j_2(cacheSize));
        builder.c(new f_2(context, cacheSize));
    }

    @Override
    public boolean c() {
        return false;
    }
}
