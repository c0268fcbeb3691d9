package ui.compose

import android.content.Context
import graphics.VectorBitmapLoader
import com.google.android.gms.maps.model.BitmapDescriptor as MarkerIcon
import com.google.android.gms.maps.model.BitmapDescriptorFactory as MarkerIconFactory

/**
 * Load a vector image from resource
 *
 * @param vectorResId The ID of the vector image. e.g. R.drawable.image_id
 * @param tintColor Optional color to be used for tinting
 * @return null if no bitmap could be created from the resource
 * */
fun Context.loadVectorImage(vectorResId: Int, tintColor: Int? = null): MarkerIcon? {
    // Returns null early when no bitmap is produced, so MarkerIconFactory is never given null.
    val bitmap = VectorBitmapLoader.loadBitmap(this, vectorResId, tintColor) ?: return null
    return MarkerIconFactory.fromBitmap(bitmap)
}
