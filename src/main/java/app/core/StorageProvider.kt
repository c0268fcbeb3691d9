package app.core

import android.content.Context
import storage.LocalCache

object StorageProvider {

    @Volatile
    private var cache: LocalCache? = null

    // Creates the shared cache on first use, guarded by a class-level lock.
    fun getCache(context: Context): LocalCache {
        return cache ?: synchronized(StorageProvider::class.java) {
            // Checked again under the lock so threads that both saw null build only one
            // LocalCache.
            val instance = cache ?: LocalCache(context)
            cache = instance
            instance
        }
    }
}
