/*
 * Saves a User to Realm by mapping it with ModelMapper and inserting or updating it in an async
 * transaction. The Realm instance is closed in both the success and the error callback, and every
 * outcome is only logged.
 */
package app.realm

import app.resources.AppBase
import com.welsavo.models.pojo.User
import io.realm.Realm
import util2.DebugLog
import util2.ModelMapper

class UserRealmDao {

    fun saveUser(user: User?) {
        try {
            // A missing app instance or Realm config throws here and is caught below, so nothing
            // is saved.
            val realmConfig = AppBase.getInstance2()!!.realmConfig!!
            val realm = Realm.getInstance(realmConfig)

            realm.executeTransactionAsync({ writeUser(user, it) }, { onInsertSuccess(); realm.close() },
                    { error -> onInsertError(error); realm.close() })
        } catch (e: Exception) {
            DebugLog.logError(logTag, "error insert user")
        }
    }

    companion object {
        fun writeUser(user: User?, realm: Realm) {
            realm.insertOrUpdate(ModelMapper.toUserRealm(user))
        }
    }

    val logTag = "UserRealmDao"

    private fun onInsertSuccess() {
        DebugLog.logError(logTag, "Inserted realm messages successfully")
    }

    private fun onInsertError(error: Throwable) {
        DebugLog.logError(logTag, "error insert messages")
    }
}
