package app.feature;

/**
 * Gender values
 */
public enum Gender {
    /**
     * ordinal() and compareTo follow this declaration order: MALE 0, OTHER 2.
     */
    MALE, FEMALE, OTHER
}
