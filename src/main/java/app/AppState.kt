/*
 * Two values for whether the app is in the foreground or the background.
 */
package app

enum class AppState {
    FOREGROUND, BACKGROUND
}
