/*
 * Builds a FlagClient backed by LaunchDarklyFlagClient, forwarding every argument unchanged.
 */
package featureflags

import android.app.Application
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDConfig
import kotlinx.serialization.json.Json as JsonFormat

object FlagClientFactory {
  fun create(
    application: Application,
    ldConfig: LDConfig,
    ldUser: LDUser,
    startWaitSeconds: Int,
    json: JsonFormat
  ): FlagClient {
    // The constructor takes json first, unlike the parameter order of create.
    return LaunchDarklyFlagClient(json, application, ldConfig, ldUser, startWaitSeconds)
  }
}
