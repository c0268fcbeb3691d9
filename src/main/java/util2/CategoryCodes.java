package util2;

/**
 * Type codes shared by the screens.
 */
public class CategoryCodes {
    /** Infrastructure types in tab order: 0 is the user's own places, 1 to 7 the types the server gives. */
    public static final int[] INFRASTRUCTURE_TYPES = {0, 1, 2, 3, 4, 5, 6, 7};
}
