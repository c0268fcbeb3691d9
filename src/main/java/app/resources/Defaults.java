/*
 * Holds one shared default, 23 (24 - 1), boxed as an Integer.
 */
package app.resources;

public final class Defaults {
    public static final Integer defaultLimit = 24 - 1;
}
