package app.core3

/**
 * [Either] represents values with two possibilities: a value of type [Left] or [Right].
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>() {
        override fun toString(): String = "Either.Left(value: $value)"
    }

    data class Right<out R>(val value: R) : Either<Nothing, R>() {
        override fun toString(): String = "Either.Right(value: $value)"
    }

    /**
     * Null both for a Right and for a Left holding null.
     */
    val left: L?
        get() = leftOrNull()
    val right: R?
        get() = rightOrNull()

    fun leftOrNull() = (this as? Left<L>)?.value
    fun rightOrNull() = (this as? Right<R>)?.value
}

/** The left value of [either], or its right value mapped by [map]; [default] when there is none. */
fun <L, R> eitherToLeft(either: Either<L, R>?, default: L?, map: (R) -> L): L? = when (either) {
    is Either.Left -> either.value
    is Either.Right -> map(either.value)
    null -> default
}
