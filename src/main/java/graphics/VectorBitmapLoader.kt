package graphics

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import util2.SnackbarUtils

/** Draws a drawable resource (a vector, for the map's marker icons) into a bitmap (ui.compose.loadVectorImage). */
object VectorBitmapLoader {
    /** The drawable at its own size, tinted when tintColor is given; null when the resource is no drawable. */
    fun loadBitmap(context: Context, vectorResId: Int, tintColor: Int?): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, vectorResId)?.mutate() ?: return null
        if (tintColor != null) DrawableCompat.setTint(drawable, tintColor)
        return SnackbarUtils.drawableToBitmap(drawable)
    }
}
