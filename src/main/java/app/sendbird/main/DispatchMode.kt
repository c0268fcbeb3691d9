/*
 * Names three dispatch targets: the UI thread, a new thread, or a handler.
 */
package app.sendbird.main

enum class DispatchMode {
    UI_THREAD,

    NEW_THREAD,

    HANDLER,
}
