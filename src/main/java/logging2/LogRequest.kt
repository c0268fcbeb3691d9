/*
 * Carries remote logs with a base request, which also goes to the superclass constructor.
 */
package logging2

data class LogRequest(
    val request: BaseRequest,
    val remoteLogs: List<RemoteLog>
) : BaseRequest(request)
