/*
 * Immutable result of a network call: status code, body text, an optional campaign payload and a
 * parsing-error flag, with success derived from the code.
 */
package app.network

import campaign.CampaignPayload

internal class NetworkResponse {

  val responseCode: Int

  val responseBody: String

  val campaignPayload: CampaignPayload?

  val isSuccess: Boolean

  val hasParsingException: Boolean

  constructor(
      responseCode: Int,
      responseBody: String,
      campaignPayload: CampaignPayload?,
      hasParsingException: Boolean
  ) {
    this.responseCode = responseCode
    this.responseBody = responseBody
    this.campaignPayload = campaignPayload
    this.hasParsingException = hasParsingException
    // Only exactly 200 counts as success; for example, 204 gives isSuccess false.
    isSuccess = responseCode == 200
  }

  /**
   * null cannot be a Boolean here, so this resolves to the CampaignPayload overload, which sets
   * hasParsingException to false.
   */
  constructor(responseCode: Int, responseBody: String) : this(responseCode, responseBody, null)

  constructor(responseCode: Int, responseBody: String, hasParsingException: Boolean) : this(
      responseCode, responseBody, null, hasParsingException)

  constructor(responseCode: Int, responseBody: String, campaignPayload: CampaignPayload?) : this(
      responseCode, responseBody, campaignPayload, false)

}
