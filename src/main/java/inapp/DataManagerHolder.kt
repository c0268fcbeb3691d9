/*
 * Lazily builds one shared InAppDataManager from a local source, a remote source and a cache, and
 * returns it on every later call.
 */
package inapp

import android.content.Context
import sdk.SdkConfig
import app.campaign.data.InAppLocalSource
import remote.InAppRemoteSource
import inapp2.InAppCache
import inapp2.InAppDataManager

internal object DataManagerHolder {
  private var dataManager: InAppDataManager? = null

  /**
   * Only the first caller's context and config are used; later calls ignore their arguments.
   */
  fun getDataManager(context: Context, sdkConfig: SdkConfig): InAppDataManager {
    if (dataManager != null) {
      return dataManager!!
    }
    synchronized(DataManagerHolder::class.java) {
      if (dataManager == null) {
        dataManager = InAppDataManager(
          InAppLocalSource(context, sdkConfig),
          InAppRemoteSource(),
          InAppCache()
        )
      }
    }
    return dataManager!!
  }
}
