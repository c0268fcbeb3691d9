package util2

import java.util.Locale
import kotlin.math.roundToLong

// Walking distances and times of nearby places, as the project page and the listing's nearby list
// show them.

/** Hours it takes to cover meters at this speed in meters per hour. */
fun Double.timeForDistance(meters: Double): Double = meters / this

/** Meters as "850 m" below a kilometre, else as "1.2 km". */
fun Double.formatDistance(): String =
    if (this < 1000) "${roundToLong()} m" else String.format(Locale.getDefault(), "%.1f km", this / 1000)

/** Milliseconds as whole minutes, "15 min", or as "1 h 5 min" from an hour on. */
fun Double.formatDuration(): String {
    val minutes = (this / 60_000).roundToLong()
    return if (minutes < 60) "$minutes min" else "${minutes / 60} h ${minutes % 60} min"
}
