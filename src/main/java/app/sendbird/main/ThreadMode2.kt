package app.sendbird.main

/**
 * Three constants naming where work runs. They carry no data.
 */
enum class ThreadMode2 {
    UI_THREAD,

    NEW_THREAD,

    HANDLER,
}
