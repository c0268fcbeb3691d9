/*
 * Chooses the AnimatedContent transition for a change between ViewMode values by comparing the
 * enum ordinals of the old and new states. A move to a lower ordinal slides new content in with
 * the given offset and old content out with its negation, and a move to a higher ordinal does the
 * mirror. Both directions fade as well, and equal ordinals get no animation.
 */
package projectdetails

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

object AnimatedMapsTransition : (AnimatedContentTransitionScope<ViewMode>) -> ContentTransform {
    override operator fun invoke(transition: AnimatedContentTransitionScope<ViewMode>): ContentTransform {
        val initialIndex = transition.initialState.ordinal
        val targetIndex = transition.targetState.ordinal

        // Determine the direction of animation based on the indices of the current and target states
        val content: ContentTransform = when {
            // Example: going from ordinal 1 to 0 with a full width of 400, the new view enters
            // from x 400 and the old leaves toward -400.
            initialIndex > targetIndex -> {
                (slideInHorizontally { IdentityOffsetMapper(it) } + fadeIn()) togetherWith
                    (slideOutHorizontally { NegatedOffsetMapper(it) } + fadeOut())
            }

            initialIndex < targetIndex -> {
                (slideInHorizontally { NegatedOffsetMapperAlt(it) } + fadeIn()) togetherWith
                    (slideOutHorizontally { IdentityOffsetMapperAlt(it) } + fadeOut())
            }

            else -> {
                // Same state: no enter or exit animation
                EnterTransition.None togetherWith ExitTransition.None
            }
        }
        // clip = false lets the content draw outside the container while its size animates.
        return with(transition) { content using SizeTransform(clip = false) }
    }
}
