/*
 * Picks the animation used when the shown tour tab changes, based only on whether the virtual tour
 * tab is the old or the new state, and lets size changes animate without clipping.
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
import com.welsavo.models.viewmodel.projectdetails.TourTab
import com.welsavo.models.viewmodel.projectdetails.VirtualTourTab

// Slides horizontally when switching to or from the virtual tour tab, otherwise no transition.
object TourTabTransitionSpec : (AnimatedContentTransitionScope<TourTab>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<TourTab>): ContentTransform {
        // width and initial are Booleans, and the comparisons rely on false < true, so width >
        // initial means leaving VirtualTourTab and width < initial means entering it.
        val width = scope.initialState == VirtualTourTab
        val initial = scope.targetState == VirtualTourTab
        return with(scope) {
        when {
            // On leaving the virtual tour, new content slides in from the right while old content
            // slides out to the left; with a 400px width, the new content moves 400 to 0 and the
            // old 0 to -400, both fading.
            width > initial -> {
                val toState: (Int) -> Int = { it }
                toState.let {
                    (slideInHorizontally(initialOffsetX = it) +
                            fadeIn(initialAlpha = 0f)) togetherWith
                            (slideOutHorizontally(targetOffsetX = { -it }) +
                                    fadeOut(targetAlpha = 0f))
                }
            }

            // On entering the virtual tour the motion is mirrored: new content arrives from the
            // left and old content leaves to the right.
            width < initial -> {
                val toState: (Int) -> Int = { -it }
                toState.let {
                    (slideInHorizontally(initialOffsetX = it) +
                            fadeIn(initialAlpha = 0f)) togetherWith
                            (slideOutHorizontally(targetOffsetX = { it }) +
                                    fadeOut(targetAlpha = 0f))
                }
            }

            else -> EnterTransition.None togetherWith ExitTransition.None
        } using SizeTransform(clip = false)
        }
    }

}
