package app.core3

/**
 * The user ids that a group channel creation request sends (app.request.GroupChannelCreateWith*):
 * each id once, in the order given; none for null.
 */
object IdConverter {
    fun convert(ids: Collection<String>?): Set<String> = LinkedHashSet(ids.orEmpty())
}
