package push.registration

/**
 * Type of request made to the backend.
 */
enum class RequestType { REGISTER_DEVICE, UNREGISTER_DEVICE }
