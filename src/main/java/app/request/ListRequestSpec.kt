package app.request

/** A GET request: [params] and [multiParams] (sent once per value) make its query string. */
interface ListRequestSpec : ApiRequest {
    val params: Map<String, String?>
        get() = emptyMap()

    val multiParams: Map<String, Collection<String?>>
        get() = emptyMap()
}
