/*
 * Enumerates the two ways a user can be verified.
 */
package telrevex

enum class VerificationMethod {
    Singpass,
    ManualVerification
}
