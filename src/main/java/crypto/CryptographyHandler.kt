/*
 * Declares a single operation turning a CryptographyRequest into a CryptographyResponse.
 */
package crypto

import crypto.model.CryptographyRequest
import crypto.model.CryptographyResponse

interface CryptographyHandler {

    fun performCryptography(cryptographyRequest: CryptographyRequest): CryptographyResponse
}
