/*
 * Holds two int constants and nothing else. The class is final.
 */
package resourceids;

public final class ViewIds {
    public static final int firstViewId = 0x7f0a0955;
    public static final int secondViewId = 0x7f0a1491;
}
