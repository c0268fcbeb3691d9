/*
 * Wraps a CollectionEventSource as a NamedSource whose name is the source's own name.
 */
package quatetra

class GroupChannelContext(val source: CollectionEventSource) : NamedSource {
    override val name: String
        get() = source.name

    override fun toString(): String {
        return "GroupChannelContext{source=$source}"
    }
}
