package app.core3

import java.util.Objects

/** Hash codes of several values together, for the message classes' hashCode. */
object HashUtil {
    fun hash(vararg values: Any?): Int = Objects.hash(*values)
}

fun hashCodeOf(vararg values: Any?): Int = Objects.hash(*values)
