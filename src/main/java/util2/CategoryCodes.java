package util2;

/**
 * Type codes shared by the screens.
 */
public class CategoryCodes {
    /** Infrastructure types in tab order: 0 is the user's own places, 1 to 7 the types the server gives. */
    public static final int[] INFRASTRUCTURE_TYPES = {0, 1, 2, 3, 4, 5, 6, 7};
    /** Sub-property types of HDB (property type 1): 1 Room to Multi-Generation. */
    public static final int[] dayIds = {1, 2, 3, 4, 5, 6, 7};
    /** Sub-property types of landed (property type 2): Terrace House to Land Only. */
    public static final int[] rangeIdsEight = {8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    /** Sub-property types of condo (property type 3): Condo to Service Apartment. */
    public static final int[] rangeIdsEighteen = {18, 19, 20, 21, 22};
    /** Sub-property types of the MY property types 4 to 7 and the PH ones 8 to 10, in the order of their label lists. */
    public static final int[] FILTER_LISTINGS_BUNGALOW_SUBTYPES = {23, 24, 25, 26, 27};
    public static final int[] FILTER_LISTINGS_APARTMENT_SUBTYPES = {28, 29, 30, 31, 32, 33, 34, 35, 36};
    public static final int[] FILTER_LISTINGS_TERRACE_SUBTYPES = {37, 38, 39, 40, 41, 42, 43, 44, 45};
    public static final int[] FILTER_LISTINGS_SEMI_D_SUBTYPES = {45};
    public static final int[] FILTER_LISTINGS_PH_CONDO_SUBTYPES = {46, 47, 48, 49, 50, 51, 52, 53, 54, 67};
    public static final int[] FILTER_LISTINGS_PH_HOUSE_AND_LOT_SUBTYPES = {55, 56, 57, 58, 59, 60, 61, 62, 68, 70};
    public static final int[] FILTER_LISTINGS_PH_VACANT_LOT_SUBTYPES = {63, 64, 65, 66, 69};
    /**
     * Facility bits of a listing's fitture flags, in the order of the facility labels:
     * AppHelper.getLabelsFromBits reads label i back from the same bit.
     */
    public static final long[] bitFlags = {1L, 0x80000L, 0x100000L, 0x200000L, 0x400000L, 0x800000L, 0x1000000L,
            0x2000000L, 0x4000000L, 0x8000000L, 0x10000000L, 0x20000000L, 0x40000000L, 0x80000000L, 0x100000000L,
            0x200000000L, 0x400000000L, 0x80L, 0x800000000L, 0x1000000000L, 0x2000000000L, 0x200000000000L,
            0x4000000000L, 0x8000000000L, 0x10000000000L, 0x20000000000L, 0x40000000000L, 0x80000000000L,
            0x100000000000L};
}
