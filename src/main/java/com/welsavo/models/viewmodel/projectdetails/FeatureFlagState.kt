/*
 * The two states a FeatureFlag can report: Disabled or Shown.
 */
package com.welsavo.models.viewmodel.projectdetails

enum class FeatureFlagState {
  Disabled,
  Shown,
}
