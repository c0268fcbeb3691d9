/*
 * Stand-in for the chat UI kit (not served): the sections of the channel list screen, a header
 * (the title), the list with its adapter and a feature section (a status line: loading, empty,
 * error), which a screen may switch off.
 */
package app.ui.sections

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.BaseChannelAdapter
import com.welsavo.R

class ChannelModule(private val context: Context, private val showHeader: Boolean) {

    class AdapterModule {
        var adapter: BaseChannelAdapter = BaseChannelAdapter()
            private set
        internal var list: RecyclerView? = null

        fun setAdapter(adapter: BaseChannelAdapter) {
            this.adapter = adapter
            list?.adapter = adapter
        }
    }

    class FeatureModule {
        var enabled = true
            private set
        internal var view: TextView? = null

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
            view?.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    private val adapterModule = AdapterModule()
    private val featureModule = FeatureModule()

    fun getAdapterModule() = adapterModule

    fun getFeatureModule() = featureModule

    fun createView(): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        if (showHeader) {
            val header = TextView(context)
            header.id = R.id.chat_channel_header
            header.setText(R.string.chat_channels)
            header.textSize = 20f
            header.setPadding(32, 32, 32, 16)
            root.addView(header)
        }
        val status = TextView(context)
        status.id = R.id.chat_status
        status.setPadding(32, 16, 32, 16)
        status.visibility = if (featureModule.enabled) View.VISIBLE else View.GONE
        featureModule.view = status
        root.addView(status)
        val list = RecyclerView(context)
        list.id = R.id.chat_channel_list
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapterModule.adapter
        adapterModule.list = list
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }
}
