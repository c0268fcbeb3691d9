package utils

/** Helpers of the campaign code. */
object MoEUtils {

    @JvmStatic
    fun currentISOTime(): String = TimeUtils.getCurrentTimeString()
}
