/*
 * Adapts the LaunchDarkly Android client to FlagClient. Construction starts the SDK, flag reads
 * are delegated directly, and user updates build a new LDUser through LdUserFactory before
 * identifying it.
 */
package featureflags

import android.app.Application
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import kotlinx.serialization.json.Json as JsonFormat

internal class LaunchDarklyFlagClient(
  private val json: JsonFormat,
  application: Application,
  ldConfig: LDConfig,
  ldUser: LDUser,
  startWaitSeconds: Int
) : FlagClient {

  /**
   * Initialised once per instance at construction, with startWaitSeconds passed through as the
   * start wait.
   */
  private val ldClient = LDClient.init(application, ldConfig, ldUser, startWaitSeconds)

  override fun boolVariation(key: String, defaultValue: Boolean): Boolean {
    return ldClient.boolVariation(key, defaultValue)
  }

  /**
   * The new user comes only from updatedUserKey and userConfig, so earlier attributes are not
   * carried over.
   */
  override fun updateUser(updatedUserKey: String, userConfig: UserScope.() -> Unit) {
    ldClient.identify(
      LdUserFactory.create(updatedUserKey, userConfig)
    )
  }
}
