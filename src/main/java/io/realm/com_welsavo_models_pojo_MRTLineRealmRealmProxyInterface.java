/*
 * Declares the Realm accessor pairs for a line record's code, color code and name, all held as
 * strings.
 */
package io.realm;

public interface com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$colorCode();
    public void realmSet$colorCode(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
