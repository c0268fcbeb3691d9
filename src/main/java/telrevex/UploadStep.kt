/*
 * Two-valued enum, First and Second, naming the steps of an upload.
 */
package telrevex

enum class UploadStep {
    First, Second
}
