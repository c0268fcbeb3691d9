package inapp.engine

import android.content.Context

/** Hands the app the self-handled in-app that waits for no event (ShowInAppTask, self-handled only). */
internal class ShowSelfHandledTask(private val context: Context) {

    fun execute() {
        ShowInAppTask(context, true).execute()
    }
}
