/*
 * Keeps bitmaps in memory under string keys and evicts the least recently used ones once their
 * total byte size passes one eighth of the app's memory class.
 */
package util2;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapCache {

    public LruCache<String, Bitmap> bitmapLruCache;

    public BitmapCache(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        int memoryClass = activityManager.getMemoryClass();
        memoryClass = 1024 * 1024 * memoryClass;

        // Example: a memory class of 256 gives 268435456 bytes, so the cache holds up to 33554432
        // bytes of bitmaps.
        final int cacheSize = memoryClass / 8;

        bitmapLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public void clear() {
        bitmapLruCache.evictAll();
    }

    public Bitmap get(String key) {
        return bitmapLruCache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        // An entry already stored under the key is kept, not replaced, and the lookup also marks
        // it as recently used.
        if (get(key) == null) {
            bitmapLruCache.put(key, bitmap);
        }
    }
}
