/*
 * Holds a single int constant and nothing else. The class is final.
 */
package resourceids;

public final class LayoutIds {
    public static final int layoutId = 0x7f0d003c;
}
