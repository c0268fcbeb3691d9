/*
 * Embeds an Android WebView in Compose and makes the system back press walk the page history. The
 * factory creates, configures and loads the view once, stores it in remembered state and, while
 * the view is attached, registers a draw listener that copies canGoBack into state. BackHandler is
 * enabled only while that state is true, so back presses fall through to the host when there is no
 * history.
 */
package ui.compose.utility

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(
    url: String,
    modifier: Modifier = Modifier,
    configure: (WebView.() -> Unit) = WebSettingsConfigurator::configure
) {
    // Holds the created view so back presses can walk its history
    val reportEntryLabel = remember { mutableStateOf<android.webkit.WebView?>(null) }
    // Tracks whether the view has history, refreshed whenever the view draws
    val historyAvailable = remember { mutableStateOf(false) }
    BackHandler(
        enabled = historyAvailable.value
    ) {
        reportEntryLabel.value?.goBack()
    }
    AndroidView(
        factory = { context ->
            android.webkit.WebView(context).apply {
                id = View.generateViewId()
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // configure runs before loadUrl so that settings such as JavaScript already apply
                // to the first page.
                configure(this)
                loadUrl(url)
                reportEntryLabel.value = this
                val historyListener = ViewTreeObserver.OnDrawListener { historyAvailable.value = canGoBack() }
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    // The listener is added on attach and removed on detach, so a detached view's
                    // observer stops updating the history state.
                    override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnDrawListener(historyListener)
                    override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnDrawListener(historyListener)
                })
            }
        },
        modifier = modifier
    )
}
