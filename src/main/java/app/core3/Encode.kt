package app.core3

/** URL-encodes [value] (the list requests' channel URLs in their paths). */
fun encode(value: String): String = UrlEncoder.encode(value)
