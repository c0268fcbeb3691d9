package logging2

import android.app.job.JobParameters

/** A background job's parameters and whom to tell when the job's sync is done. */
class SyncCallback(val params: JobParameters?, val jobHandler: JobHandler) {

    fun interface JobHandler {
        fun jobComplete(callback: SyncCallback)
    }
}
