package app.core3

/** Puts [value] under [key] only when there is one (the requests' optional parameters). */
fun <K, V> MutableMap<K, V>.putOptional(key: K, value: V?) {
    if (value != null) put(key, value)
}
