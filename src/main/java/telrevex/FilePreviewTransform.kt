/*
 * Gives content keyed on a LoadState a simultaneous fade-in of the incoming content and fade-out
 * of the outgoing one on every state change.
 */
package telrevex

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

object FilePreviewTransform : (AnimatedContentTransitionScope<LoadState>) -> ContentTransform {
    override fun invoke(transition: AnimatedContentTransitionScope<LoadState>) =
        fadeIn() togetherWith fadeOut()
}
