package network

/** The campaign service's answer: the status code and the body (null when it sent none). */
class HttpResponse(@JvmField val statusCode: Int, @JvmField val body: String?) {

    fun isSuccessful(): Boolean = statusCode == 200
}
