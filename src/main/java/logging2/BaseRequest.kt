package logging2

import org.json.JSONObject

/**
 * What every request to the campaign service carries: the device's query parameters. A request type
 * built on another passes it to the copy constructor, which keeps the same parameters.
 */
open class BaseRequest(val queryParams: JSONObject) {

    constructor(request: BaseRequest) : this(request.queryParams)
}
