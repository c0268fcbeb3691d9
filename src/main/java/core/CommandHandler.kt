package core

/** Told when the app comes to the foreground or goes to the background (AppStateHandler). */
interface CommandHandler {
    fun onForeground()
    fun onBackground()
}
