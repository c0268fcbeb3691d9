/*
 * Converts a color string to a Compose Color; unparseable strings throw.
 */
package ui.compose.utility

import android.graphics.Color
import androidx.compose.ui.graphics.Color as Color2

fun String.color() = Color2(Color.parseColor(this))
