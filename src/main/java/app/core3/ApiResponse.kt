package app.core3

import app.error2.SendbirdException

/** The outcome of a request or command sent through the request queue (app.session.RequestQueue). */
sealed class ApiResponse<out T> {
    data class Success<out T>(val value: T) : ApiResponse<T>() {
        val data: T
            get() = value
    }

    data class Failure(val exception: SendbirdException) : ApiResponse<Nothing>() {
        val value: SendbirdException
            get() = exception
    }
}
