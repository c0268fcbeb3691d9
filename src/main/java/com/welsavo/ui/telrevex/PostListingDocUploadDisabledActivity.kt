package com.welsavo.ui.telrevex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import app.theme.CitrusTheme
import com.welsavo.ui.AuthActivity
import telrevex.PostListingDocUploadDisabledScreen

/**
 * Shown in place of the document upload when its feature flag is off. Its only button closes it,
 * back to the screen that opened it (the caller's posting flow has already finished by then).
 */
class PostListingDocUploadDisabledActivity : AuthActivity() {

    companion object {
        fun createIntent(context: Context, screenSource: String, propertyType: Int): Intent =
            Intent(context, PostListingDocUploadDisabledActivity::class.java).apply {
                putExtra("ScreenSource", screenSource)
                putExtra("PropertyType", propertyType)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CitrusTheme {
                PostListingDocUploadDisabledScreen(modifier = Modifier, onClick = ::finish)
            }
        }
    }
}
