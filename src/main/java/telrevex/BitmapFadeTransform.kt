/*
 * Supplies the transition spec for content keyed on a nullable Bitmap: every change of bitmap, to
 * or from null included, fades the new content in while the old fades out.
 */
package telrevex

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

object BitmapFadeTransform : (AnimatedContentTransitionScope<Bitmap?>) -> ContentTransform {
    override fun invoke(transition: AnimatedContentTransitionScope<Bitmap?>) =
        fadeIn() togetherWith fadeOut()
}
