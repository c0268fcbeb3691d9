package app.request

/** A request that can be found (and cancelled) by its id while it is in flight (file uploads). */
interface TrackedRequest {
    val requestId: String
}
