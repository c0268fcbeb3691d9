package util

/** A list of the collection's items, or null for none (the channel params' merged ids). */
object CollectionUtils {
    fun <T> toList(values: Collection<T>?): List<T>? = values?.toList()
}
