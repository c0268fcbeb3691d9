/*
 * Stand-in for the chat UI kit (not served): a channel screen's header view, a title line.
 */
package app.ui.components

import android.content.Context
import android.view.View
import android.widget.TextView
import com.welsavo.R

open class HeaderComponent {

    var rootView: View? = null
        private set
    private var title: TextView? = null

    open fun onCreateView(context: Context): View {
        val view = TextView(context)
        view.id = R.id.chat_channel_header
        view.textSize = 20f
        view.setPadding(32, 32, 32, 16)
        title = view
        rootView = view
        return view
    }

    fun setTitle(text: CharSequence) {
        title?.text = text
    }
}
