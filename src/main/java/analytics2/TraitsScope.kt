package analytics2

/**
 * This is a mapping class for [RudderTraits] class
 * which provides convenience methods for easy setup
 * of the user traits
 */
interface TraitsScope {
    /**
     * Adds a custom trait; repeating a key keeps the last value.
     */
    fun putAttribute(key: String, value: Any)
    fun setId(id: String)
    fun setLastName(lastName: String)
    fun setFirstName(firstName: String)
}
