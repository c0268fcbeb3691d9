/*
 * Receives verification fetch results and verified-state changes from VerificationPresenter, on
 * the presenter's worker thread.
 */
package app.verify

import push.registration.NetworkResult

interface VerificationCallback {
    fun onVerificationResult(result: NetworkResult)
    fun onVerifiedChanged(verified: Boolean)
}
