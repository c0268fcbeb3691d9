/*
 * Hosts a chat screen. onCreate inflates the header layout, builds the country view model, puts a
 * ChannelFragment in the info area, and wires back navigation, a tap that opens the Intercom
 * messenger, and an avatar image. A successful sign-in result closes the auth sheet and starts a
 * chat with the user's id, name, token and country.
 */
package com.welsavo.ui.chat2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resources.AppBase
import app.resources.ResourceIds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.binding.DetailHeaderBinding
import app.chat.channel.ChannelFragment
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.ui.AuthActivity
import com.bumptech.glide.Glide
import io.intercom.android.sdk.Intercom
import com.bumptech.glide.request.RequestOptions

class SendBirdMainChatActivity : AuthActivity() {

    lateinit var binding: DetailHeaderBinding
    lateinit var countryViewModel: CountryViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A chat starts only for request code 1100 with RESULT_OK; every other result just goes on
        // to the superclass.
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                // The coroutine runs in lifecycleScope, so the pause and the chat start are
                // cancelled if the activity is destroyed within the 500 ms.
                delay(500)
                // A failing dismiss is only printed, so launchChat still runs.
                try {
                    authBottomSheet.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // authType is 0x240 (576) ORed with 392 when the country is SGP, giving 968, and
                // stays 576 for any other country.
                launchChat(
                    null, uid = AppBase.getInstance()!!.uid
                    , nickname = AppBase.getInstance()!!.refreshUser().user?.displayName
                    , at =  AppBase.getInstance()!!.token, chosenCountry = countryViewModel.chosenCountry , authType = 0x240 or
                            if(countryViewModel.chosenCountry == "SGP") 392 else 0)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    val logTag = SendBirdMainChatActivity::class.java.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DetailHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The factory passes the application cast to AppBase, and that cast throws if the
        // application is another class.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CountryViewModel(applicationContext as AppBase) as T
            }
        }).get(
            CountryViewModel::class.java
        )

        addChatFragment()

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.contentLayout.setOnClickListener {
            Intercom.client().displayMessenger()
        }

        Glide.with(binding.root.context)
            .load("https://media.example/store/cms/media/new-launches/Agent/Agent_Circle.png")
            .apply(RequestOptions().placeholder(ResourceIds.avatarPlaceholder).error(ResourceIds.avatarPlaceholder).diskCacheStrategy(DiskCacheStrategy.ALL).autoClone())
            .into(binding.avatar)

    }

    fun addChatFragment() {
        val xyz = ChannelFragment()
        // Queued transactions are flushed before infoLayout's content is replaced.
        supportFragmentManager.executePendingTransactions()
        val transation = supportFragmentManager.beginTransaction()
        transation.replace(binding.infoLayout.id, xyz).commit()
    }

}
