/*
 * Swaps in a custom header component and plugin when the header module is created, then makes a
 * click on that header open a listing details screen. The screen is chosen by parsing the
 * channel's data string as JSON. A "countryCode" of "PHL" under "address" opens
 * ListingDetailsPHActivity, and anything else opens ListingDetailsActivity. Both get the "_uid"
 * value as the listing id extra.
 */
package app.chat.channel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.components.HeaderComponent
import app.ui.fragments.BaseChannelFragment
import app.ui.sections.HeaderModule
import app.ui.viewmodels.ChannelHeaderViewModel
import channel.GroupChannel
import com.welsavo.ui.chat2.channelmodule.ChannelHeaderPlugin
import com.welsavo.ui.chat2.channelmodule.CustomChannelHeaderComponent
import com.welsavo.ui.listing.ListingDetailsActivity
import com.welsavo.ui.listing.ListingDetailsPHActivity
import org.json.JSONException
import org.json.JSONObject
import util2.DebugLog

class ChannelHeaderFragment : BaseChannelFragment() {

    override fun onCreateModule(args: Bundle): HeaderModule {
        val module = super.onCreateModule(args)
        module.setHeaderComponent(CustomChannelHeaderComponent())

        module.setHeaderPlugin(ChannelHeaderPlugin())

        return module
    }

    override fun bindHeaderComponent(headerComponent: HeaderComponent, viewModel: ChannelHeaderViewModel, channel: GroupChannel?) {
        super.bindHeaderComponent(headerComponent, viewModel, channel)

        // The listener goes only on the custom component set in onCreateModule, and any other
        // header component gets no click handling.
        if (headerComponent is CustomChannelHeaderComponent)
            (getModule().getHeaderComponent() as CustomChannelHeaderComponent).setOnClickListener(android.view.View.OnClickListener {
                openListingDetails(this, channel, it)
            })
    }

    companion object {
        private fun openListingDetails(fragment: ChannelHeaderFragment, channel: GroupChannel?, view: View) {
            // Nothing happens unless the fragment is active and a channel is bound.
            if (fragment?.isActiveFragment() == true && channel != null) {
                try {
                    val data = JSONObject(channel.getData())
                    // A missing address object gives null and a missing countryCode gives an empty
                    // string; either one falls through to the generic ListingDetailsActivity.
                    val country = data.optJSONObject("address")?.optString("countryCode")
                    if(country == "PHL") {
                        val intent = Intent(fragment.activity, ListingDetailsPHActivity::class.java)
                        intent.putExtra("intent_xtra_listing_id", data.getString("_uid"))
                        fragment.startActivity(intent)
                    }else{
                        val intent = Intent(fragment.activity, ListingDetailsActivity::class.java)
                        intent.putExtra("intent_xtra_listing_id", data.getString("_uid"))
                        fragment.startActivity(intent)
                    }
                } catch (ex: JSONException) {
                    DebugLog.logError("Error", ex.toString())
                    Toast.makeText(fragment?.context, ex.toString(), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
