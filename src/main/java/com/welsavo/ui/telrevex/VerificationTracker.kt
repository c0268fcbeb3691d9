package com.welsavo.ui.telrevex

import app.analytics.VerificationEvents
import app.resources.AppBase
import com.welsavo.ui.AuthActivity

/** The verification analytics that the post-listing verification screens report to. */
internal val AuthActivity.tracker: VerificationEvents
    get() = (application as AppBase).chatPreferences
