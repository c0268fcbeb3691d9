/*
 * Callback that AckMap calls with each tracked request's success or failure.
 */
package app.handler

import app.core3.ApiResponse

fun interface ResponseHandler<T> {
    fun onResult(result: ApiResponse<T>)
}
