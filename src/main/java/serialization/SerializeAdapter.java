package serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the adapter class used for an annotated type or field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface SerializeAdapter {
    /**
     * The adapter class to use.
     */
    Class<?> value();

    /**
     * Sets whether the adapter should be null-safe.
     */
    boolean nullSafe() default true;
}
