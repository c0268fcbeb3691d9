package app.callback

/**
 * The answer to ConnectionHandler.onReconnectCompleted: the app calls onSuccess with the new token,
 * or onFail when it has none.
 */
interface ConnectionState {
    fun onSuccess(token: String?)

    fun onFail()
}
