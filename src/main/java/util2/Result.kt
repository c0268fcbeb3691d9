/*
 * Wraps an optional value and error; Success fills only data.
 */
package util2

sealed class Result<T: Any>(val data: T? = null, val error: Throwable? = null) {
    class Success<T: Any>(data: T?): Result<T>(data)
}
