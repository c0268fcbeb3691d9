/*
 * Shows a sample verification document screen built in Compose, and logs one tracking event when
 * it is created.
 */
package com.welsavo.ui.telrevex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.welsavo.ui.AuthActivity
import telrevex.PostListingSampleComposables

class PostListingSampleDocumentActivity : AuthActivity() {

	/**
	 * createIntent stores the extras that the lazy properties below read back; a missing source
	 * becomes an empty string.
	 */
	companion object Launcher {
		fun createIntent(context: Context, screenSource: String, propertyType: Int): Intent {
			return Intent(context, PostListingSampleDocumentActivity::class.java).apply {
				putExtra("PropertyType", propertyType)
				putExtra("ScreenSource", screenSource)
			}
		}
	}

	private val screenSource: String by lazy {
		intent.getStringExtra("ScreenSource") ?: ""
	}

	private val propertyType: Int by lazy {
		// Defaults to -1 when absent, which is tracked as "Private Property", as is every value
		// other than 1.
		intent.getIntExtra("PropertyType", -1)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		tracker.trackVerifyDocumentSample(
			screenSource,
			if (propertyType == 1) "HDB" else "Private Property"
		)

		setContent(content = PostListingSampleComposables.previewLambda)
	}
}
