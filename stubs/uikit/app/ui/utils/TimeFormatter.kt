/*
 * Stand-in for the chat UI kit (not served): a message time as a channel row shows it, the time of
 * day for today's and the date for earlier ones.
 */
package app.ui.utils

import android.content.Context
import android.text.format.DateUtils

object TimeFormatter {
    fun format(context: Context, millis: Long): String =
        DateUtils.formatDateTime(context, millis,
            if (DateUtils.isToday(millis)) DateUtils.FORMAT_SHOW_TIME else DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
}
