/*
 * Declares the Realm accessor pairs for an attachment record tied to a listing by numeric
 * listingId. It holds a type, an order index, timestamps, and text fields for title, description,
 * url, name, uri and videoUrl.
 */
package io.realm;

public interface com_welsavo_models_realm_AttachmentRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    long realmGet$listingId();

    void realmSet$listingId(long value);

    int realmGet$attachmentType();

    void realmSet$attachmentType(int value);

    int realmGet$orderIdx();

    void realmSet$orderIdx(int value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$url();

    void realmSet$url(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$uri();

    void realmSet$uri(String value);

    /**
     * url, uri and videoUrl are three independent string fields.
     */
    String realmGet$videoUrl();

    void realmSet$videoUrl(String value);
}
