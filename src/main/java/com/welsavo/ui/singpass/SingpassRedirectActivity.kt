/*
 * Receives the Singpass redirect URI, takes its "state" query parameter and forwards it to
 * PropertyVerificationWebViewActivity. If that activity returns RESULT_CANCELED, this screen
 * broadcasts "Singpass.Redirect" instead and waits for a "Singpass.Destroy" broadcast before it
 * finishes. onDestroy removes the receiver registered for that wait.
 */
package com.welsavo.ui.singpass

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welsavo.ui.AuthActivity
import android.os.Bundle

class SingpassRedirectActivity : AuthActivity() {
    companion object {}

    private val state by lazy {
        // Empty when the activity was started without data or without a state parameter.
        intent?.data?.getQueryParameter("state") ?: ""
    }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_CANCELED) {
            // The verification screen's receiver reacts by relaunching itself with the refresh
            // action, which sends "Singpass.Destroy" back here.
            val announceIntent = Intent("Singpass.Redirect")
            LocalBroadcastManager.getInstance(this).sendBroadcast(announceIntent)

            redirectReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    finish()
                }
            }
            val intentFilter = IntentFilter("Singpass.Destroy")
            LocalBroadcastManager.getInstance(this).registerReceiver(
                redirectReceiver as BroadcastReceiver,
                intentFilter,
            )
        }
    }

    private var redirectReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, PropertyVerificationWebViewActivity::class.java)
        intent.action = "Singpass.Redirect"
        intent.putExtra("Singpass.Redirect.Message", state)
        // CLEAR_TOP with SINGLE_TOP delivers the intent to a running verification screen through
        // onNewIntent. Without one, a new instance starts and finishes immediately, which yields
        // RESULT_CANCELED.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )

        resultLauncher.launch(intent)
    }

    override fun onDestroy() {
        if (redirectReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(redirectReceiver!!)
        }

        super.onDestroy()
    }
}
