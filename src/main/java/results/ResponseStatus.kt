package results

/** Whether a request to the campaign service succeeded. */
class ResponseStatus(val isSuccess: Boolean)
