/*
 * Lists two key kinds, DEFAULT and APP, carrying no further data.
 */
package crypto

enum class KeyType {
    DEFAULT,
    APP
}
