/*
 * Lazily creates one shared InAppRepository, checking again inside the lock so only one is stored.
 */
package inapp

internal object InAppStateHolder {
  private var repository: InAppRepository? = null

  fun getRepository(): InAppRepository {
    var instance = repository
    if (instance == null) {
      synchronized(InAppStateHolder::class.java) {
        instance = repository
        if (instance == null) {
          instance = InAppRepository()
        }
        repository = instance
      }
    }
    return instance!!
  }
}
