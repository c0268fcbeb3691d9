package app.session

/**
 * The queue that ClientContext.requestQueue and ChangeLogDependencies hold. Its send/submit
 * members take the request and response types (request.RequestSpec, app.core3.ApiResponse), which
 * are not written yet, so it has no members so far.
 */
interface RequestQueue
