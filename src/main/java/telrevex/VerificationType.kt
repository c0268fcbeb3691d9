/*
 * Two verification choices, Singpass or Manual, taken by VerificationTypeSelection callbacks.
 */
package telrevex

enum class VerificationType {
    Singpass, Manual
}
