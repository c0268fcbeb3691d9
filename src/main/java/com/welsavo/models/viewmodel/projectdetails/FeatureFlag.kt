/*
 * Contract for any type that exposes one FeatureFlagState through a read-only property.
 */
package com.welsavo.models.viewmodel.projectdetails

interface FeatureFlag {
  val featureFlagState: FeatureFlagState
}
