package serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Sets whether a field takes part in serialization and deserialization.
 */
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD})
public @interface SerializeOptions {
    /**
     * Sets whether the field should be serialized.
     */
    boolean serialize() default true;

    /**
     * Sets whether the field should be deserialized.
     */
    boolean deserialize() default true;

}
