/*
 * Cross-fade transition spec for content driven by LoadState; it does not look at which states are
 * involved, so every change animates the same way.
 */
package telrevex

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

object FadeContentTransform : (AnimatedContentTransitionScope<LoadState>) -> ContentTransform {
    override fun invoke(transition: AnimatedContentTransitionScope<LoadState>) =
        fadeIn() togetherWith fadeOut()
}
