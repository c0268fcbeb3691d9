/*
 * Runs verification repository reads on one background thread and reports each result to the
 * current callback. Tasks run in submit order, and each task reads the callback only when it
 * finishes, so a result is dropped if clearCallback ran first.
 */
package app.verify

import com.moengage.integrationverifier.internal.repository.VerificationRepository
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import util.TimeUtils

class VerificationPresenter(
    private val verificationRepository: VerificationRepository
) {

    private var callback: VerificationCallback? = null
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun setCallback(callback: VerificationCallback) {
        this.callback = callback
    }

    fun loadVerifiedData() {
        executor.submit(Runnable {
            callback?.onVerificationResult(verificationRepository.getVerifiedData())
        })
    }

    fun loadPendingData() {
        executor.submit(Runnable {
            callback?.onVerificationResult(verificationRepository.getPendingData())
        })
    }

    fun refreshVerificationStatus() {
        executor.submit(Runnable {
            val status = verificationRepository.isVerified()
            val lastCheckedAt = verificationRepository.getLastCheckedTime()

            // Verified state only counts if it was checked within the last hour
            val isFresh = status && lastCheckedAt + 60L * 60L * 1000L > TimeUtils.currentTimeMillis()

            // Reports false when the stored status is false or older than 3,600,000 ms; for
            // example, a check at 1,000,000 stays fresh only while now is below 4,600,000.
            callback?.onVerifiedChanged(isFresh)
        })
    }

    fun clearCallback() {
        callback = null
    }
}
