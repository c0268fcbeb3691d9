package com.welsavo.ui.telrevex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import app.theme.CitrusTheme
import com.welsavo.ui.AuthActivity
import telrevex.PostListingDocResultScreen

/**
 * Shown once the verification documents are submitted: tells the user they are under review. The
 * close button and back both end it.
 */
class PostListingDocResultActivity : AuthActivity() {

    companion object {
        fun createIntent(context: Context, screenSource: String, propertyType: Int): Intent =
            Intent(context, PostListingDocResultActivity::class.java).apply {
                putExtra("ScreenSource", screenSource)
                putExtra("PropertyType", propertyType)
            }
    }

    private val screenSource: String by lazy { intent.getStringExtra("ScreenSource") ?: "" }

    // Type 1 is tracked as "HDB", every other as "Private Property", as on the upload screen.
    private val propertyType: String by lazy {
        if (intent.getIntExtra("PropertyType", -1) == 1) "HDB" else "Private Property"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker.trackVerifyDocumentSuccess(screenSource, propertyType)
        setContent {
            CitrusTheme {
                PostListingDocResultScreen(modifier = Modifier, onClose = ::onClose)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        tracker.trackVerifyDocumentSuccessBack(screenSource, propertyType)
        super.onBackPressed()
    }

    private fun onClose() {
        tracker.trackVerifyDocumentSuccessBack(screenSource, propertyType)
        finish()
    }
}
