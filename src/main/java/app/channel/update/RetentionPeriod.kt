/*
 * Holds a three-day span, expressed in milliseconds, as a top-level constant.
 */
package app.channel.update

import java.util.concurrent.TimeUnit

val retentionMillis: Long = TimeUnit.DAYS.toMillis(3L)
