/*
 * Base for in-app views; only the campaign payload is exposed to subclasses.
 */
package inapp

import android.app.Activity
import campaign.CampaignPayload

internal abstract class InAppViewBase(
  private val activity: Activity,
  val campaignPayload: CampaignPayload,
  private val viewCreationMeta: ViewCreationMeta,
)
