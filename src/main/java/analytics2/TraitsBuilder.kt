/*
 * Gathers an id, names and extra attributes through TraitsScope; build creates RudderTraits from
 * the id and names, then adds each extra attribute afterwards.
 */
package analytics2

import com.rudderstack.android.sdk.core.RudderTraits
import com.rudderstack.android.sdk.core.RudderTraitsBuilder

internal class TraitsBuilder : TraitsScope {
    private val builder: RudderTraitsBuilder = RudderTraitsBuilder()
    /**
     * Insertion-ordered, so attributes are added in the order first put; putting a key again keeps
     * its last value.
     */
    private val attributes: MutableMap<String, Any> = LinkedHashMap()

    override fun putAttribute(key: String, value: Any) {
        attributes[key] = value
    }

    override fun setId(id: String) {
        builder.setId(id)
    }

    override fun setLastName(lastName: String) {
        builder.setLastName(lastName)
    }

    override fun setFirstName(firstName: String) {
        builder.setFirstName(firstName)
    }

    fun build(): RudderTraits {
        val traits = builder.build()
        for ((key, value) in attributes) {
            traits.put(key, value)
        }
        return traits
    }
}
