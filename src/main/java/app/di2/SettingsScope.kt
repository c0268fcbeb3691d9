/*
 * Names a settings scope, of which AppSettings is the only constant.
 */
package app.di2

public enum class SettingsScope {
    AppSettings;
}
