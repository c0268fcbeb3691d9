/*
 * Transition spec for content keyed on a LoadState: every state change cross-fades, with the new
 * content fading in while the old fades out.
 */
package telrevex

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

object ChoiceContentTransform : (AnimatedContentTransitionScope<LoadState>) -> ContentTransform {
    override fun invoke(transition: AnimatedContentTransitionScope<LoadState>) =
        fadeIn() togetherWith fadeOut()
}
