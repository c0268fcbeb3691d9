package serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Serialized name of a field or method, with alternate names.
 */
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.METHOD})
public @interface FieldName {
    /**
     * The serialized name.
     */
    String value();

    /**
     * Other names of the field.
     */
    String[] alternate() default {};

}
