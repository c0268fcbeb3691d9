package app.feature;

/**
 * Install type for telling an application install from an update
 */
public enum InstallType {
    /**
     * ordinal() and compareTo follow this declaration order: INSTALL 0, UPDATE 1.
     */
    INSTALL, UPDATE
}
