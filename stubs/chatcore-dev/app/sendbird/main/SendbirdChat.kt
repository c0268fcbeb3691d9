package app.sendbird.main
// TEMPORARY dev-only placeholder (helper chatcore), deleted before report
object SendbirdChat {
    fun isSdkReady(): Boolean = false
    class Q { val handler = android.os.Handler(android.os.Looper.getMainLooper()) }
    class M { val queue = Q() }
    val main = M()
}
