package app.core

/**
 * Do-not-disturb hours: start and end are times of day as HHMM (e.g. 2200 and 700); a window may
 * run past midnight; -1 for either means no window.
 */
class DndChecker {

    fun isInDnd(start: Long, end: Long, currentHour: Int, currentMinutes: Int): Boolean {
        if (start < 0 || end < 0 || start == end) {
            return false
        }
        val now = currentHour * 100L + currentMinutes
        return if (start < end) now in start until end else now >= start || now < end
    }
}
