/*
 * Shows a login form whose submit button has a listener, so it reacts to taps but starts no
 * sign-in.
 */
package com.welsavo.ui.chat2.sdkusage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.LoginFormBinding

class SendbirdAuthActivity : AppCompatActivity() {

    lateinit var binding: LoginFormBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.submitButton.setOnClickListener {
            // The click is consumed without any action
        }
    }

}
