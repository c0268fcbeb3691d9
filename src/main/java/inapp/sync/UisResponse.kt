/*
 * UIS call result; uisData stays null unless it is supplied.
 */
package inapp.sync

data class UisResponse(
    val isSuccess: Boolean,
    val uisData: UisData? = null
)
