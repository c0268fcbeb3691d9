package ui.compose

import android.content.Context
import graphics.VectorBitmapLoader
import marker.MarkerIcon
import marker.MarkerIconFactory

/**
 * Load a vector image from resource
 *
 * @param context Context of the activity or the application
 * @param vectorResId The ID of the vector image. e.g. R.drawable.image_id
 * @param tintColor Optional color to be used for tinting
 * @return null if no bitmap could be created from the resource
 * */
fun loadVectorImage(context: Context, vectorResId: Int, tintColor: Int? = null): MarkerIcon? {
    // Returns null early when no bitmap is produced, so MarkerIconFactory is never given null.
    val bitmap = VectorBitmapLoader.loadBitmap(context, vectorResId, tintColor) ?: return null
    return MarkerIconFactory.fromBitmap(bitmap)
}
