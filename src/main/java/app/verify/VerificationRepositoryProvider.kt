/*
 * Lazily builds one shared VerificationRepository from a remote source and a local source that
 * uses the context and SDK config, then returns that same instance on every later call.
 */
package app.verify

import android.content.Context
import com.moengage.integrationverifier.internal.repository.VerificationRepository
import sdk.SdkConfig
import verification.VerificationConfig
import verification.VerificationDataSource
import verification.VerificationRemoteSource

object VerificationRepositoryProvider {

    private var repository: VerificationRepository? = null

    fun getRepository(context: Context): VerificationRepository {
        // The context from the first call is kept for the repository's lifetime; later calls
        // ignore theirs.
        if (repository == null) {

            val config = VerificationConfig()
            val remoteDataSource = VerificationRemoteSource(config)

            val sdkConfig = SdkConfig.getConfig()

            val localDataSource = VerificationDataSource(
                context,
                sdkConfig
            )

            repository = VerificationRepository(
                remoteDataSource,
                localDataSource
            )
        }

        return repository!!
    }
}
