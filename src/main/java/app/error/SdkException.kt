/*
 * Exception holding only a message, with a fixed serialVersionUID for serialization.
 */
package app.error

public class SdkException(detailMessage: String?) : Exception(detailMessage) {
  companion object {
    private const val serialVersionUID = -5429313798902234160L
  }
}
