/*
 * Launches an already-built intent unchanged and turns the started activity's reply into a listing
 * list.
 */
package ui.singpass

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.welsavo.models.parcelable.ListingParcelable

class PropertyChooserResultContract : ActivityResultContract<Intent, List<ListingParcelable>?>() {
    companion object {}

    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * A successful result always yields a list, which is empty when the "ListingKey" extra is
     * absent. Any other result code yields null, so callers can tell a cancelled flow from a
     * success with no listings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): List<ListingParcelable>? =
        when (resultCode) {
            Activity.RESULT_OK -> intent?.getParcelableArrayExtra("ListingKey")?.let { parcelables ->
                parcelables.toList() as List<ListingParcelable>
            } ?: emptyList()
            else -> null
        }
}
