package projectdetails

/**
 * The slide direction comes from ViewMode ordinals, so reordering the enum constants reverses both
 * animations.
 */
object AnimatedMapsTransition : kotlin.jvm.functions.Function1<u.d_2<ViewMode>, u.l_2> {
    override operator fun invoke(transition: u.d_2<ViewMode>): u.l_2 {
        val initialIndex = transition.a().ordinal
        val targetIndex = transition.b().ordinal

        // Determine the direction of animation based on the indices of the current and target states
        val content: u.l_2 = when {
            // Moving to a lower ordinal: entering content uses the offset as is, and leaving
            // content uses the negated offset.
            initialIndex > targetIndex -> {
                u.b_2.e(
                    u.o_2.J(null, IdentityOffsetMapper, 1, null).c(
                        u.o_2.v(
                            null,
                            0.0f,
                            3,
                            null
                        )
                    ),
                    u.o_2.P(null, NegatedOffsetMapper, 1, null)
                        .c(u.o_2.x(null, 0.0f, 3, null))
                )
            }

            // Moving to a higher ordinal swaps the two mappers relative to the lower-ordinal
            // branch.
            initialIndex < targetIndex -> {
                u.b_2.e(
                    u.o_2.J(null, NegatedOffsetMapperAlt, 1, null).c(
                        u.o_2.v(
                            null,
                            0.0f,
                            3,
                            null
                        )
                    ),
                    u.o_2.P(null, IdentityOffsetMapperAlt, 1, null)
                        .c(u.o_2.x(null, 0.0f, 3, null))
                )
            }

            else -> {
                // Same state: no enter or exit animation
                u.b_2.e(u.p_2.a.a(), u.r_2.a.a())
            }
        }
        return transition.m(content, u.b_2.d(false, null, 2, null))
    }
}
