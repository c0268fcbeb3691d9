/*
 * Holds a self-handled payload, dismiss interval and cancellable flag, compared by value.
 */
package app.inapp2

data class SelfHandledCampaign(
    val payload: String,
    val dismissInterval: Long,
    val isCancellable: Boolean
)
