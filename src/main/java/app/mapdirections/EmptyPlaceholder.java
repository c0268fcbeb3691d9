/*
 * Declares an empty final class with no members or behavior.
 */
package app.mapdirections;

public final class EmptyPlaceholder {
}
