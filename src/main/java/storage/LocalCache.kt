package storage

import android.content.Context

/** The campaign SDK's cache of the process, made once by app.core.StorageProvider. */
class LocalCache(val context: Context)
