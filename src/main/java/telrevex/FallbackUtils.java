package telrevex;

import java.util.Objects;

public final class FallbackUtils {

    /**
     * Returns {@code obj}, or {@code defaultObj} if {@code obj} is null.
     * {@code defaultObj} must be non-null; otherwise this method throws
     * {@link NullPointerException}.
     *
     * @param obj       value to check
     * @param defaultObj fallback value (must not be null)
     * @return non-null value
     */
    public static Object firstNonNull(Object obj, Object defaultObj) {

        if (obj != null) {
            return obj;
        }

        // defaultObj is checked only when obj is null; a non-null obj is returned even if
        // defaultObj is null.
        return Objects.requireNonNull(
                defaultObj,
                "defaultObj"
        );
    }
}
