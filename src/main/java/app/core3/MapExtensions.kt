package app.core3

/** Puts [value] under [key] only when there is one (the requests' optional parameters). */
fun <K, V> MutableMap<K, V>.putOptional(key: K, value: V?) {
    if (value != null) put(key, value)
}

/** Puts [value] under [key] only when [predicate] holds (app.chat.search.MessageSearchParams' bounds). */
fun <K, V> putIf(map: MutableMap<K, V>, key: K, value: V, predicate: () -> Boolean) {
    if (predicate()) map[key] = value
}
