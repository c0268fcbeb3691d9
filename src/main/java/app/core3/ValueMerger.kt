/*
 * Merges a default pair of alternative values with caller overrides, and reduces a list of ids or
 * objects to plain ids.
 */
package app.core3

import app.log.Logger

fun <A, B> resolveConflict(originalValA: A?, manualValA: A?, originalValB: B?, manualValB: B?): Pair<A?, B?> {
    var pair = originalValA to originalValB
    // Changed values win, with A over B: originals (a, b) with manuals (a2, b2) give (a2, null)
    // and a warning, and manuals (a, b2) give (null, b2). With nothing changed and both originals
    // set, A is kept alone as (a, null).
    when {
        (originalValA != manualValA && originalValB != manualValB) -> {
            Logger.warnDefault("Ignoring value: $manualValB; overwritten by $manualValA.")
            pair = manualValA to null
        }
        originalValA != manualValA -> {
            pair = manualValA to null
        }
        originalValB != manualValB -> {
            pair = null to manualValB
        }
        originalValA != null && originalValB != null -> {
            pair = originalValA to null
        }
    }
    return pair
}

fun <T> collectIds(original: Either<List<String>, List<T>>?, defaultValue: List<String>? = emptyList(), idSelector: (T) -> String): List<String>? {
    // A Right list is mapped through idSelector, a Left list is returned as is, and null yields
    // defaultValue.
    return when (original) {
        is Either.Right -> {
            original.value.map(idSelector)
        }
        else -> {
            original?.leftOrNull() ?: defaultValue
        }
    }
}

/** The merge helpers above, for the callers that name their holder (chat.params). */
object ValueMerger {
    fun <A, B> resolveConflict(originalValA: A?, manualValA: A?, originalValB: B?, manualValB: B?): Pair<A?, B?> =
        app.core3.resolveConflict(originalValA, manualValA, originalValB, manualValB)

    fun <T> collectIds(original: Either<List<String>, List<T>>?, defaultValue: List<String>? = emptyList(), idSelector: (T) -> String): List<String>? =
        app.core3.collectIds(original, defaultValue, idSelector)
}
